/*
 * Declares one boolean query; each implementer decides what it returns.
 */
package resource;

public interface FeatureFlagsProvider {
    boolean isPartnerFlavour();
}
