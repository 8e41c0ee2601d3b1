package viaavoid;

/** A station the journey goes via, or avoids. */
public class ViaAvoidData {
    public String station;
    public boolean avoid;
}
