/*
 * Binds the list_screen layout when it is inflated straight into an existing parent, so its views
 * become children of parent and parent itself is the binding's root. bind requires a placeholder
 * view, a RecyclerView, four TextViews and two ConstraintLayout Guidelines, and throws naming the
 * first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.R;

public final class ListScreenBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever ViewGroup the caller passed, not a view this
   * layout creates.
   */
  private final View rootView;

  public final View placeholderView;

  public final RecyclerView recyclerView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView priceText;

  public final TextView statusText;

  /**
   * A Guideline is an invisible ConstraintLayout anchor; moving it, for example with
   * setGuidelinePercent, shifts every view constrained to it.
   */
  public final Guideline startGuideline;

  public final Guideline endGuideline;

  private ListScreenBinding(View rootView, View placeholderView,
      RecyclerView recyclerView, TextView titleText,
      TextView subtitleText, TextView priceText, TextView statusText,
      Guideline startGuideline, Guideline endGuideline) {
    this.rootView = rootView;
    this.placeholderView = placeholderView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.statusText = statusText;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attach flag here: the two-argument LayoutInflater.inflate attaches to a non-null
   * parent. For that reason parent is checked first, and null is rejected with a
   * NullPointerException.
   */
  public static ListScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.list_screen, parent);
    // Binds parent rather than the value inflate returns; with attaching they are the same view,
    // because inflate returns the root it attached to.
    return bind(parent);
  }

  /**
   * The order is placeholder_view, recycler_view, title_text, subtitle_text, price_text,
   * status_text, start_guideline, end_guideline, and the first absent id is the one reported. No
   * cast is applied, so any View holding these children can serve as root.
   */
  public static ListScreenBinding bind(View rootView) {
    // A missing child leaves the block with its id still set for the error message.
    int id;
    missingId: {
      id = R.id.placeholder_view;
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      return new ListScreenBinding(rootView, placeholderView, recyclerView, titleText, subtitleText,
          priceText, statusText, startGuideline, endGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
