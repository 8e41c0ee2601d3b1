/*
 * Binds the real-time bus layout around a LinearLayout root, looking up eight children in the
 * constructor without checking any of them. Any id absent from the layout leaves its field null,
 * and a view found with that id but of another type fails its cast when the binding is built.
 * inflate creates the view against parent, attaches it only when asked, and then goes through
 * bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.firsttranspennineexpress.R;

public final class FragmentRealTimeBusBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView title;

  public final TextView lineFilter;

  public final Button timeButton;

  public final Button stopButton;

  public final ProgressBar progress;

  public final TextView message;

  public final Button retryButton;

  public final RecyclerView departureList;

  /**
   * Each lookup searches below the root in child order, so if an id appears more than once the
   * first match wins.
   */
  private FragmentRealTimeBusBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.title = ViewBindings.findChildViewById(rootView, R.id.real_time_title);
    this.lineFilter = ViewBindings.findChildViewById(rootView, R.id.real_time_line_filter);
    this.timeButton = ViewBindings.findChildViewById(rootView, R.id.real_time_time_button);
    this.stopButton = ViewBindings.findChildViewById(rootView, R.id.real_time_stop_button);
    this.progress = ViewBindings.findChildViewById(rootView, R.id.real_time_progress);
    this.message = ViewBindings.findChildViewById(rootView, R.id.real_time_message);
    this.retryButton = ViewBindings.findChildViewById(rootView, R.id.real_time_retry);
    this.departureList = ViewBindings.findChildViewById(rootView, R.id.real_time_list);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentRealTimeBusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_real_time_bus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentRealTimeBusBinding bind(View rootView) {
    // A root that is not a LinearLayout throws ClassCastException here.
    return new FragmentRealTimeBusBinding((LinearLayout) rootView);
  }
}
