/*
 * A class with no members or behaviour.
 */
package data;

public class DmProvider {
}
