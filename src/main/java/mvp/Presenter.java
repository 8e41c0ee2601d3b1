package mvp;

/** A screen's presenter, as a screen hands it to its base. */
public interface Presenter {
}
