/*
 * Holds the bus_calling_points layout's root and four child views, each looked up once by id.
 * inflate builds the layout unattached and then adds it to the parent when asked, and bind wraps
 * an existing root, which must be a LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.firsttranspennineexpress.R;

public final class BusCallingPointsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView route;

  public final ProgressBar progress;

  public final TextView message;

  public final RecyclerView stopList;

  private BusCallingPointsBinding(LinearLayout rootView) {
    this.rootView = rootView;
    // The lookups are not checked: a child absent from the layout leaves its field null instead of
    // failing here.
    this.route = ViewBindings.findChildViewById(rootView, R.id.calling_points_route);
    this.progress = ViewBindings.findChildViewById(rootView, R.id.calling_points_progress);
    this.message = ViewBindings.findChildViewById(rootView, R.id.calling_points_message);
    this.stopList = ViewBindings.findChildViewById(rootView, R.id.calling_points_list);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BusCallingPointsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the layout's own root comes back; it is then added by
    // hand only when asked.
    View root = inflater.inflate(R.layout.bus_calling_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BusCallingPointsBinding bind(View rootView) {
    // Throws ClassCastException when the root is not a LinearLayout.
    return new BusCallingPointsBinding((LinearLayout) rootView);
  }
}
