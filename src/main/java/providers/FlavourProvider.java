package providers;

/** The app's flavour, which decides some texts and the fare classes offered (the system property app.flavour, else the app_flavour setting). */
public class FlavourProvider implements appconfig.FlavourProvider {

    private final String flavour;

    public FlavourProvider(String flavour) {
        this.flavour = flavour;
    }

    @Override
    public String getFlavour() {
        return flavour;
    }

    public boolean isHull() {
        return "hull".equals(flavour);
    }

    public boolean isPremiumFlavour() {
        return "premium".equals(flavour);
    }

    public boolean hasStandardPremium() {
        return !isHull();
    }
}
