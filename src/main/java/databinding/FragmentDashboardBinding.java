/*
 * Wraps the dashboard layout's ScrollView root and binds no children, so callers find any inner
 * views on getRoot. There is no bind method here; inflate casts the inflated root directly after
 * attaching it to parent when asked.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.firsttranspennineexpress.R;

public final class FragmentDashboardBinding implements ViewBinding {
  private final ScrollView rootView;

  private FragmentDashboardBinding(ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static FragmentDashboardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentDashboardBinding((ScrollView) root);
  }
}
