/*
 * Binds the progress layout inflated into a caller's parent, which becomes the root; bind requires
 * only the progress_bar child beneath it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.R;

public final class ProgressBinding implements ViewBinding {
  private final View rootView;

  public final ProgressBar progressBar;

  private ProgressBinding(View rootView, ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ProgressBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent, so bind receives parent and searches beneath it for
    // progress_bar.
    inflater.inflate(R.layout.progress, parent);
    return bind(parent);
  }

  public static ProgressBinding bind(View rootView) {
    int id = R.id.progress_bar;
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
    // A missing progress_bar throws a NullPointerException carrying the resource name of its id.
    if (progressBar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ProgressBinding(rootView, progressBar);
  }
}
