/*
 * Binds one saved place category row with a FrameLayout root, requiring the icon and the selected
 * indicator below it. inflate creates saved_place_category_item against parent, attaches it only
 * when asked, and runs bind, which reports the first missing view by its resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.firsttranspennineexpress.R;

/** One category row of the saved place editor (layout saved_place_category_item). */
public final class SavedPlaceCategoryItemBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * The same object as the root, not a separate child; bind passes the root for both.
   */
  public final FrameLayout container;

  public final ImageView icon;

  public final View selectedIndicator;

  private SavedPlaceCategoryItemBinding(FrameLayout rootView, FrameLayout container, ImageView icon,
      View selectedIndicator) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.selectedIndicator = selectedIndicator;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static SavedPlaceCategoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.saved_place_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SavedPlaceCategoryItemBinding bind(View rootView) {
    // Holds the id being looked up, so the error names icon when it is absent and
    // selected_indicator only when icon was found.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.selected_indicator;
      View selectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectedIndicator == null) {
        break missingId;
      }

      // The row's root is the click target.
      return new SavedPlaceCategoryItemBinding((FrameLayout) rootView, (FrameLayout) rootView, icon,
          selectedIndicator);
    }
    // getResourceName gives the full name of the missing id, such as package:id/icon, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
