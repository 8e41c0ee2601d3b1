/*
 * An empty class that declares no fields and no methods.
 */
package refundreason;

public class RefundService {
}
