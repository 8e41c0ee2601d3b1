/*
 * Reports the partner flavour as true only when FlavourChecker matches one fixed flavour name.
 */
package app.di;

import flags.FlavourChecker;
import resource.FeatureFlagsProvider;

public final class FeatureFlags implements FeatureFlagsProvider {

    @Override
    public boolean isPartnerFlavour() {
        return FlavourChecker.isFlavour("avantiwestcoast");
    }
}
