/*
 * An interface that declares no methods or constants.
 */
package common;

public interface NetworkClient {
}
