package presentation;

/** A screen's presenter: refresh its data, then start. */
public interface Presenter {
    void refresh();

    void start();
}
