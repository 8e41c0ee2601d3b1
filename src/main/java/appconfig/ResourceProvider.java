package appconfig;

/** The app's texts by resource id. */
public interface ResourceProvider {
    String getString(int id);
}
