/*
 * An empty class with no state or methods of its own.
 */
package base;

public class FeatureService {
}
