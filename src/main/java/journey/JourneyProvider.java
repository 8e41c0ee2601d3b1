/*
 * Declares no methods; DefaultJourneyProvider implements it as an empty class.
 */
package journey;

public interface JourneyProvider {
}
