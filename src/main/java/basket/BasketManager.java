package basket;

/** The ticket basket. */
public interface BasketManager {
}
