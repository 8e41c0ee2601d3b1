/*
 * Implements Reporter without adding any members; both types are empty.
 */
package reporting;

public class DefaultReporter implements Reporter {
}
