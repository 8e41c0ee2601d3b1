package sections;

/** The "more sections" menu's presenter. */
public class MenuPresenterImpl implements MenuPresenter {
}
