/*
 * A class with no members; it holds no values.
 */
package config;

public class ConfigValues {
}
