/*
 * Binds the item_card layout: a ConstraintLayout root holding a title TextView and left, right and
 * chevron ImageViews. inflate builds the view and can add it to a parent, and bind finds all four
 * children or throws, naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.R;

public final class ItemCardBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView titleText;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final ImageView chevronIcon;

  private ItemCardBinding(ConstraintLayout rootView, TextView titleText,
      ImageView leftIcon, ImageView rightIcon, ImageView chevronIcon) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.chevronIcon = chevronIcon;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflation never attaches, so parent only supplies layout params; attachToParent true with a
   * null parent makes addView throw.
   */
  public static ItemCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks title, left, right and chevron in that order. If the title and left icon are present
   * but right_icon is missing, the exception names right_icon even when the chevron is missing
   * too.
   */
  public static ItemCardBinding bind(View rootView) {
    // A missing child leaves the block with its id still set for the error message.
    int id;
    missingId: {
      id = R.id.card_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.chevron_icon;
      ImageView chevronIcon = ViewBindings.findChildViewById(rootView, id);
      if (chevronIcon == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only once all four lookups have succeeded.
      return new ItemCardBinding((ConstraintLayout) rootView, titleText, leftIcon, rightIcon,
          chevronIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
