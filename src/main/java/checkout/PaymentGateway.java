/*
 * Declares no members; AppComponent.paymentGateway returns one built by PaymentFactory.
 */
package checkout;

public interface PaymentGateway {
}
