package appconfig;

import flags.FlavourChecker;

public class DefaultFlavourProvider implements FlavourProvider {
    @Override
    public String getFlavour() {
        return FlavourChecker.flavour();
    }
}
