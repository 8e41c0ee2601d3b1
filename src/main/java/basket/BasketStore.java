/*
 * Implements BasketManager and adds no members of its own.
 */
package basket;

public class BasketStore implements BasketManager {
}
