/*
 * Supplies providers.FlavourProvider with the flavour FlavourChecker reports at construction.
 */
package appconfig;

import flags.FlavourChecker;

public class DefaultFlavourProvider extends providers.FlavourProvider {
    public DefaultFlavourProvider() {
        super(FlavourChecker.flavour());
    }
}
