/*
 * An empty class implementing JourneyProvider, which declares no methods.
 */
package journey;

public class DefaultJourneyProvider implements JourneyProvider {
}
