/*
 * An empty class implementing TimetableProvider, which declares no methods.
 */
package journey;

public class DefaultTimetableProvider implements TimetableProvider {
}
