/*
 * Binds the calling points screen, inflating fragment_calling_points with no parent and looking up
 * nine children in the constructor. None of the lookups is checked, so any field whose id is
 * absent from the layout stays null and callers must allow for that. The nested disruption header
 * is wrapped in its own DisruptionHeaderBinding, which then looks up the header's children below
 * that view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.firsttranspennineexpress.R;

public final class FragmentCallingPointsBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final View contentContainer;

  public final TextView header;

  public final LinearLayout trains;

  public final Button refreshButton;

  public final ProgressBar progress;

  public final TextView errorText;

  public final Button retryButton;

  public final RecyclerView stations;

  public final DisruptionHeaderBinding disruptionHeader;

  private FragmentCallingPointsBinding(FrameLayout rootView) {
    this.rootView = rootView;
    this.contentContainer = ViewBindings.findChildViewById(rootView, R.id.content_container);
    this.header = ViewBindings.findChildViewById(rootView, R.id.calling_points_header);
    this.trains = ViewBindings.findChildViewById(rootView, R.id.calling_points_trains);
    this.refreshButton = ViewBindings.findChildViewById(rootView, R.id.calling_points_refresh);
    this.progress = ViewBindings.findChildViewById(rootView, R.id.calling_points_progress);
    this.errorText = ViewBindings.findChildViewById(rootView, R.id.calling_points_error);
    this.retryButton = ViewBindings.findChildViewById(rootView, R.id.calling_points_retry);
    this.stations = ViewBindings.findChildViewById(rootView, R.id.calling_points_stations);
    // The header view is found first and passed to DisruptionHeaderBinding.bind, which casts it to
    // FrameLayout.
    this.disruptionHeader = DisruptionHeaderBinding.bind(ViewBindings.findChildViewById(rootView, R.id.disruption_header));
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentCallingPointsBinding inflate(LayoutInflater inflater) {
    // With a null parent the root is attached to nothing and gets no layout params from a
    // container.
    return new FragmentCallingPointsBinding((FrameLayout) inflater.inflate(R.layout.fragment_calling_points, null, false));
  }
}
