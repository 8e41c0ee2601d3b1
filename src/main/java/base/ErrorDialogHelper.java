package base;

/** A screen that shows the backend's messages for the user (BaseFragment.showErrorDialog). */
public interface ErrorDialogHelper {
}
