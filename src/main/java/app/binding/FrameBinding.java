/*
 * Binds a layout whose only bound view is its FrameLayout root: bind rejects null, casts the root
 * and exposes it both as the root and as frameLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout frameLayout;

  private FrameBinding(FrameLayout rootView, FrameLayout frameLayout) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FrameBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    FrameLayout frameLayout = (FrameLayout) rootView;

    return new FrameBinding((FrameLayout) rootView, frameLayout);
  }
}
