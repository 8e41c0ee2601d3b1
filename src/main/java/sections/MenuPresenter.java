package sections;

/** The "more sections" menu's presenter. */
public interface MenuPresenter {
}
