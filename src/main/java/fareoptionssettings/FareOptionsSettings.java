package fareoptionssettings;

/** The fare class the user last chose, kept while the app runs. */
public class FareOptionsSettings {

    private String fareClass = "STANDARD";

    public String getFareClass() {
        return fareClass;
    }

    public void setFareClass(String fareClass) {
        this.fareClass = fareClass;
    }
}
