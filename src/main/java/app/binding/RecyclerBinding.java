/*
 * Binds the recycler layout inflated into a caller's parent, which becomes the root, and requires
 * one RecyclerView with the id recycler_view beneath it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.R;

public final class RecyclerBinding implements ViewBinding {
  private final View rootView;

  public final RecyclerView recyclerView;

  private RecyclerBinding(View rootView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static RecyclerBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.recycler, parent);
    // bind receives parent, because attaching makes parent the root that holds the inflated views.
    return bind(parent);
  }

  public static RecyclerBinding bind(View rootView) {
    int id = R.id.recycler_view;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    // A missing recycler_view throws a NullPointerException carrying the resource name of the id.
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new RecyclerBinding(rootView, recyclerView);
  }
}
