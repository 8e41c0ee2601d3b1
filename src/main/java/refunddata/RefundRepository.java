/*
 * An empty class with no fields, methods or constructors of its own.
 */
package refunddata;

public class RefundRepository {
}
