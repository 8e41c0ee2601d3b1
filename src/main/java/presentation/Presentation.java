package presentation;

/** What a screen's host shows around it: its toolbar title. */
public interface Presentation {

    void setToolbarTitle(String title, boolean flag);
}
