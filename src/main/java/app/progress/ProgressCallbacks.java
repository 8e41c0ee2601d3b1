/*
 * Callbacks to show or hide progress and to show a message given by an int id.
 */
package app.progress;

public interface ProgressCallbacks {
  void showProgress();

  void showMessage(int stringId);

  void hideProgress();
}
