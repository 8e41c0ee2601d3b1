/*
 * An empty interface, so implementers such as DefaultReporter owe no methods.
 */
package reporting;

public interface Reporter {
}
