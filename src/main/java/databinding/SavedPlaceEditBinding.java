/*
 * Binds the views of the saved place editor. inflate builds the layout and hands its root to bind,
 * which looks up the toolbar, the label field and the category list in that order and keeps them
 * as public fields. The constructor is private, so bind is the only way to get an instance. If any
 * of the three views is missing, bind throws an exception that names that view's resource instead
 * of returning a binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.firsttranspennineexpress.R;

/** The saved place editor: toolbar, label field and category list (layout saved_place_edit). */
public final class SavedPlaceEditBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;

  public final EditText labelInput;

  public final RecyclerView categoryList;

  private SavedPlaceEditBinding(LinearLayout rootView, Toolbar toolbar, EditText labelInput,
      RecyclerView categoryList) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.labelInput = labelInput;
    this.categoryList = categoryList;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SavedPlaceEditBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached so that bind runs on the layout's own root, and attaching
    // is done separately with addView. Parent must therefore be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.saved_place_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SavedPlaceEditBinding bind(View rootView) {
    // id always holds the view being looked up, so after a break it names the first one missing.
    // For example, with the toolbar found but label_input absent, the message names label_input
    // and category_list is never looked up.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.label_input;
      EditText labelInput = ViewBindings.findChildViewById(rootView, id);
      if (labelInput == null) {
        break missingId;
      }

      id = R.id.category_list;
      RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new SavedPlaceEditBinding((LinearLayout) rootView, toolbar, labelInput, categoryList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
