package appconfig;

/** The build flavour the app runs as. */
public interface FlavourProvider {
    String getFlavour();
}
