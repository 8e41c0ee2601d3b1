package app.view.loading;

/**
 * A single callback, with no matching hide method in this contract.
 */
public interface RefreshableView {

    void showLoading();

}
