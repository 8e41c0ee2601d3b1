/*
 * Logging severity levels from DEBUG to ERROR, plus NONE.
 */
package app.logging;

public enum LogLevel {
    DEBUG, INFO, WARNING, ERROR, NONE
}
