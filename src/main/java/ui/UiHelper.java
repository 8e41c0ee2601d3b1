/*
 * Declares an empty interface, which DefaultUiHelper implements, with nothing to provide.
 */
package ui;

public interface UiHelper {
}
