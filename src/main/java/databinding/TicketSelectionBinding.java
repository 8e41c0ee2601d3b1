/*
 * Binds the ticket selection screen. bind casts the root to LinearLayout, and the constructor
 * looks up the header, the fare list, the empty state and the three class choice views. It also
 * builds three nested holders: the stations row, the date and passenger texts, and the progress
 * overlay. Only the stations holder searches below its own row; the other two search from the
 * screen root. No lookup is checked, so any missing id leaves its field null instead of failing.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.firsttranspennineexpress.R;

import selvodor.view.EmptyView;

public final class TicketSelectionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final View serviceHeader;

  public final Stations serviceHeaderStations;

  public final DateAndPassengers serviceHeaderDateAndPassengerCount;

  public final Overlay progressOverlay;

  public final RecyclerView recyclerView;

  public final View emptyViewContainer;

  public final EmptyView emptyView;

  public final View choiceStandard;

  public final View choiceStdPremium;

  public final View choiceFirstClass;

  /** The stations row: origin, arrow and destination, and the destination shown below when the row is full. */
  public static final class Stations {
    public final LinearLayout root;
    public final View headerContent;
    public final TextView headerOrigin;
    public final View ticketBuyArrow;
    public final TextView headerDestination;
    public final View headerLine;
    public final TextView headerDestinationDetail;
    public final View serviceInfoDestinationHidden;

    /**
     * The row is found first, and every child is then searched only below it. A child id such as
     * header_origin therefore matches inside that row even if the same id appears elsewhere on the
     * screen.
     */
    Stations(View parent) {
      root = ViewBindings.findChildViewById(parent, R.id.service_header_stations);
      headerContent = ViewBindings.findChildViewById(root, R.id.header_content);
      headerOrigin = ViewBindings.findChildViewById(root, R.id.header_origin);
      ticketBuyArrow = ViewBindings.findChildViewById(root, R.id.ticket_buy_arrow);
      headerDestination = ViewBindings.findChildViewById(root, R.id.header_destination);
      headerLine = ViewBindings.findChildViewById(root, R.id.header_line);
      headerDestinationDetail = ViewBindings.findChildViewById(root, R.id.header_destination_detail);
      serviceInfoDestinationHidden = ViewBindings.findChildViewById(root, R.id.service_info_destination_hidden);
    }
  }

  /** The dates and the passengers. */
  public static final class DateAndPassengers {
    public final TextView date;
    public final TextView dateReturn;
    public final TextView details;

    /**
     * The three texts are searched from the screen root, so each field takes the first view with
     * that id anywhere in the screen.
     */
    DateAndPassengers(View parent) {
      date = ViewBindings.findChildViewById(parent, R.id.header_date);
      dateReturn = ViewBindings.findChildViewById(parent, R.id.header_date_return);
      details = ViewBindings.findChildViewById(parent, R.id.header_details);
    }
  }

  /** The progress shown over the list. */
  public static final class Overlay {
    /**
     * Set once from the progress_overlay lookup and exposed only through getRoot.
     */
    private final View root;

    Overlay(View parent) {
      root = ViewBindings.findChildViewById(parent, R.id.progress_overlay);
    }

    public View getRoot() {
      return root;
    }
  }

  private TicketSelectionBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.serviceHeader = ViewBindings.findChildViewById(rootView, R.id.service_header);
    this.serviceHeaderStations = new Stations(rootView);
    this.serviceHeaderDateAndPassengerCount = new DateAndPassengers(rootView);
    this.progressOverlay = new Overlay(rootView);
    // The list field is named recyclerView, but its id is fare_list.
    this.recyclerView = ViewBindings.findChildViewById(rootView, R.id.fare_list);
    this.emptyViewContainer = ViewBindings.findChildViewById(rootView, R.id.empty_view_container);
    this.emptyView = ViewBindings.findChildViewById(rootView, R.id.empty_view);
    // The three class choices are kept as plain View, looked up by camelCase ids.
    this.choiceStandard = ViewBindings.findChildViewById(rootView, R.id.choiceStandard);
    this.choiceStdPremium = ViewBindings.findChildViewById(rootView, R.id.choiceStdPremium);
    this.choiceFirstClass = ViewBindings.findChildViewById(rootView, R.id.choiceFirstClass);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TicketSelectionBinding bind(View rootView) {
    return new TicketSelectionBinding((LinearLayout) rootView);
  }
}
