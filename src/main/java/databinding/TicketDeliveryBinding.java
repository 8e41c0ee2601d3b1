/*
 * Binds the ticket delivery screen, whose root is a SwipeRefreshLayout. bind casts the given root,
 * looks up the flipper and the error text, and wraps the view_elvi_ria sub-tree in a nested
 * binding that looks up its own info container and list. There is no inflate, so the caller must
 * supply an already inflated view. A missing flipper or error text leaves its field null, but a
 * missing view_elvi_ria throws inside the nested constructor.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.firsttranspennineexpress.R;

/** The ticket delivery screen's views (layout fragment_elvi_ria_update), as its presenter reads them. */
public final class TicketDeliveryBinding implements ViewBinding {
  private final SwipeRefreshLayout rootView;

  public final SwipeRefreshLayout swipeRefreshLayout;
  public final ViewFlipper viewFlipper;
  public final TextView errorText;
  public final ViewElviRiaBinding viewElviRia;

  private TicketDeliveryBinding(SwipeRefreshLayout rootView, ViewFlipper viewFlipper, TextView errorText,
      ViewElviRiaBinding viewElviRia) {
    this.rootView = rootView;
    // swipeRefreshLayout is the root itself, so this field and getRoot return the same view.
    this.swipeRefreshLayout = rootView;
    this.viewFlipper = viewFlipper;
    this.errorText = errorText;
    this.viewElviRia = viewElviRia;
  }

  @Override
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  public static TicketDeliveryBinding bind(View rootView) {
    return new TicketDeliveryBinding((SwipeRefreshLayout) rootView, rootView.findViewById(R.id.view_flipper),
        rootView.findViewById(R.id.error_text), new ViewElviRiaBinding(rootView.findViewById(R.id.view_elvi_ria)));
  }

  /** The options part: the gold card note and the list. */
  public static final class ViewElviRiaBinding implements ViewBinding {
    private final View rootView;
    public final View elviRiaInfoContainer;
    public final RecyclerView recyclerView;

    /**
     * Lookups run only within the nested root, so each id is matched inside that sub-tree.
     */
    ViewElviRiaBinding(View rootView) {
      this.rootView = rootView;
      this.elviRiaInfoContainer = rootView.findViewById(R.id.elvi_ria_info_container);
      this.recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    @Override
    public View getRoot() {
      return rootView;
    }
  }
}
