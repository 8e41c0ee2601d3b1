/*
 * Lets the bus ticket screen close itself without holding an Activity.
 */
package busticketnavigation;

public interface GalreVanNavigator {
    void close();
}
