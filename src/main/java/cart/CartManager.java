/*
 * Declares no members; AppComponent.cartManager returns one built by CartFactory.
 */
package cart;

public interface CartManager {
}
