/*
 * Holds only the root LinearLayout of child_fragment, with no child views bound, so callers find
 * any inner views on getRoot themselves. inflate builds the view and hands it to bind, which
 * rejects null and casts it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.firsttranspennineexpress.R;

/** A child screen (layout child_fragment); its presenter looks up its own views. */
public final class ChildFragmentBinding implements ViewBinding {
  private final LinearLayout rootView;

  private ChildFragmentBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ChildFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from
    // parent while still returning the root rather than parent.
    View root = inflater.inflate(R.layout.child_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChildFragmentBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ChildFragmentBinding((LinearLayout) rootView);
  }
}
