/*
 * Binds a FrameLayout root and its one required ProgressBar, exposing the root both through
 * getRoot and as frameLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.R;

public final class FrameProgressBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout frameLayout;

  public final ProgressBar progressBar;

  private FrameProgressBinding(FrameLayout rootView, FrameLayout frameLayout,
      ProgressBar progressBar) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.progressBar = progressBar;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FrameProgressBinding bind(View rootView) {
    // Both casts yield the same FrameLayout object; one becomes the root and the other the
    // frameLayout field.
    FrameLayout frameLayout = (FrameLayout) rootView;

    FrameLayout frameLayout_ = (FrameLayout) rootView;

    int id = R.id.frame_progress_bar;
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
    // Fails the same way as the other bindings, with a NullPointerException naming the missing id.
    if (progressBar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FrameProgressBinding(frameLayout_, frameLayout, progressBar);
  }
}
