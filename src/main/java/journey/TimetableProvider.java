/*
 * Declares no methods; DefaultTimetableProvider implements it as an empty class.
 */
package journey;

public interface TimetableProvider {
}
