/*
 * Wraps the root view of the fragment_elvi_ria_update layout for the ViewBinding interface. It
 * holds only the root: inflate creates it and bind wraps a view that is already inflated.
 */
package com.selridex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.firsttranspennineexpress.R;

/** The ticket delivery fragment's layout (fragment_elvi_ria_update); its views are read through TicketDeliveryBinding. */
public final class FragmentElviRiaUpdateBinding implements ViewBinding {
  private final View rootView;

  private FragmentElviRiaUpdateBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentElviRiaUpdateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params; it is
    // then added by hand, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_elvi_ria_update, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static FragmentElviRiaUpdateBinding bind(View rootView) {
    return new FragmentElviRiaUpdateBinding(rootView);
  }
}
