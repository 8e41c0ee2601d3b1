/*
 * Binds the service selection layout. inflate inflates it unattached, adds it to parent when
 * asked, and passes the root to bind. bind casts the root to LinearLayout, and the constructor
 * then looks up the header texts, the adjust time and date text and the edit journey button. No
 * lookup is checked, so a view missing from the layout leaves its field null rather than failing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.firsttranspennineexpress.R;

public final class ServiceSelectionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Header header;

  public final TextView adjustTimeDateText;

  public final Button editJourneyButton;

  /** The header: the date and the passengers. */
  public static final class Header {
    public final TextView dateText;

    public final TextView passengerInfoText;

    /**
     * Header searches from the whole screen root rather than from a header sub-view. Its two texts
     * are therefore the first views with those ids anywhere in the layout.
     */
    Header(View root) {
      dateText = ViewBindings.findChildViewById(root, R.id.service_selection_date);
      passengerInfoText = ViewBindings.findChildViewById(root, R.id.service_selection_passengers);
    }
  }

  private ServiceSelectionBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.header = new Header(rootView);
    this.adjustTimeDateText = ViewBindings.findChildViewById(rootView, R.id.service_selection_adjust_time_date);
    this.editJourneyButton = ViewBindings.findChildViewById(rootView, R.id.service_selection_edit_journey);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ServiceSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.service_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ServiceSelectionBinding bind(View rootView) {
    return new ServiceSelectionBinding((LinearLayout) rootView);
  }
}
