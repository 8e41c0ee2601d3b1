/*
 * Binds the disruption header layout around a FrameLayout root; the constructor looks up three
 * children itself, so this class only wraps a view inflated elsewhere, as the calling points
 * binding does for its header.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.firsttranspennineexpress.R;

public final class DisruptionHeaderBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final View headerContainer;

  public final View disruptionBanner;

  public final TextView disruptionTitle;

  private DisruptionHeaderBinding(FrameLayout rootView) {
    this.rootView = rootView;
    // Each lookup searches only below the root, and an id absent from the layout leaves its field
    // null instead of failing.
    this.headerContainer = ViewBindings.findChildViewById(rootView, R.id.header_container);
    this.disruptionBanner = ViewBindings.findChildViewById(rootView, R.id.disruption_banner);
    this.disruptionTitle = ViewBindings.findChildViewById(rootView, R.id.disruption_title);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DisruptionHeaderBinding bind(View rootView) {
    return new DisruptionHeaderBinding((FrameLayout) rootView);
  }
}
