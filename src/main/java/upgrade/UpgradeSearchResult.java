package upgrade;

/** Backend model: UpgradeSearchResult. */
public class UpgradeSearchResult {
}
