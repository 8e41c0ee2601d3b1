package busticketview;

/** The bus ticket screen. */
public interface GalreVanView {
    void showTicket(String title);
}
