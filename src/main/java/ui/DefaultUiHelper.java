/*
 * An empty implementation of UiHelper that adds no members.
 */
package ui;

public class DefaultUiHelper implements UiHelper {
}
