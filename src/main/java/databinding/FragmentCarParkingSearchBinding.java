/*
 * Binds the car park search screen: inflate creates fragment_car_parking_search and bind looks up
 * nine required children, stopping at the first one that is absent. The toolbar child is wrapped
 * in a CarParkToolbarBinding, so callers reach it through toolbar.getRoot. All lookups happen
 * once, in bind, and the constructor only stores what bind found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.firsttranspennineexpress.R;

/** The car park search screen (fragment_car_parking_search). */
public final class FragmentCarParkingSearchBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CarParkToolbarBinding toolbar;

  public final RecyclerView carParkRecyclerView;

  public final EditText searchEditText;

  public final View retryButton;

  public final ProgressBar progressBar;

  public final View resultsLayout;

  public final ImageView infoImage;

  public final TextView messageTextView;

  public final View networkErrorLayout;

  /**
   * Receives views already checked for null by bind; it does no lookups of its own.
   */
  private FragmentCarParkingSearchBinding(LinearLayout rootView, CarParkToolbarBinding toolbar,
      RecyclerView carParkRecyclerView, EditText searchEditText, View retryButton,
      ProgressBar progressBar, View resultsLayout, ImageView infoImage, TextView messageTextView,
      View networkErrorLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.carParkRecyclerView = carParkRecyclerView;
    this.searchEditText = searchEditText;
    this.retryButton = retryButton;
    this.progressBar = progressBar;
    this.resultsLayout = resultsLayout;
    this.infoImage = infoImage;
    this.messageTextView = messageTextView;
    this.networkErrorLayout = networkErrorLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentCarParkingSearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from parent, and
    // attaching afterwards with addView keeps the returned view the layout's own LinearLayout,
    // since inflating with attach true would hand back parent instead.
    View root = inflater.inflate(R.layout.fragment_car_parking_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCarParkingSearchBinding bind(View rootView) {
    // Holds the id being looked up, so after a failed check it still names the view that was
    // missing.
    int id;
    // Every failed check breaks out of this block to the error below; only a full set of views
    // reaches the return inside it.
    missingId: {
      id = R.id.toolbar;
      // findChildViewById searches the root's descendants, not the root itself, and returns the
      // first match.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.car_park_recycler_view;
      RecyclerView carParkRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (carParkRecyclerView == null) {
        break missingId;
      }
      id = R.id.search_edit_text;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }
      id = R.id.retry_button;
      View retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.results_layout;
      View resultsLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultsLayout == null) {
        break missingId;
      }
      id = R.id.info_image;
      ImageView infoImage = ViewBindings.findChildViewById(rootView, id);
      if (infoImage == null) {
        break missingId;
      }
      id = R.id.message_text_view;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }
      id = R.id.network_error_layout;
      View networkErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (networkErrorLayout == null) {
        break missingId;
      }
      // These casts fail with ClassCastException if the root is not a LinearLayout or the toolbar
      // view is not a Toolbar.
      return new FragmentCarParkingSearchBinding((LinearLayout) rootView, CarParkToolbarBinding.bind(toolbar),
          carParkRecyclerView, searchEditText, retryButton, progressBar, resultsLayout, infoImage,
          messageTextView, networkErrorLayout);
    }
    // Checks run in a fixed order, so only the first absent view is reported: with toolbar present
    // and search_edit_text absent, id is search_edit_text and the message ends with its full
    // resource name, such as package:id/search_edit_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
