package busregions;

/** Backend model: BusRegionsResult. */
public class BusRegionsResult {
}
