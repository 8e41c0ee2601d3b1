/*
 * DefaultCartManager adds no members; it is the object AppComponent.cartManager's builder creates.
 */
package cart;

public class DefaultCartManager implements CartManager {
}
