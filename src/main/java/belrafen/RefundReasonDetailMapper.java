/*
 * An empty class: it holds no state and declares no methods.
 */
package belrafen;

public class RefundReasonDetailMapper {
}
