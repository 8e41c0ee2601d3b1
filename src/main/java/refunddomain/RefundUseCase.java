/*
 * Declares an empty class that carries no state and no behaviour.
 */
package refunddomain;

public class RefundUseCase {
}
