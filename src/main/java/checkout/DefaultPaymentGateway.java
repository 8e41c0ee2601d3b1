/*
 * DefaultPaymentGateway adds no members; it is the object AppComponent.paymentGateway's builder
 * creates.
 */
package checkout;

public class DefaultPaymentGateway implements PaymentGateway {
}
