/*
 * Declares what TicketDetailsInjector assigns to the activity's presenter field, typed through
 * BaseView with TicketsView as its parameter. It mixes rendering calls, such as show and hide for
 * errors, progress, tickets, upgrade options, links and searches, with event callbacks for retry,
 * refresh and cancellation.
 */
package app.ticketdetails;

import mvp.BaseView;

import com.selridex.app.model.TicketType;
import com.selridex.app.model.selvodor.OriginalSearch;
import com.selridex.app.model.selvodor.TicketService;
import com.selridex.app.model.upgrade.UpgradeableFare;
import com.selridex.app.provider.model.FareClassType;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.UnifiedTicket;

public interface TicketActionsView extends BaseView<TicketsView> {

  /**
   * retry is a boxed Integer, so callers may pass null.
   */
  void showError(String error, Integer retry);

  void hideError();

  void showProgress();

  void hideProgress();

  void showTicket(UnifiedTicket ticket);

  void showReference(String reference);

  void showRetry();

  void onRetry();

  void showUpgrade();

  void showUpgradeOptions(FareClassType fareClassType, String ticketReference, TicketType ticketType, UpgradeableFare inbound, UpgradeableFare outbound, TicketService outwardService, TicketService returnService);

  void onRefresh();

  void showLink(String popUp, String refund);

  void showService(TicketService service);

  void showTicketDetails(UnifiedTicket ticket);

  void showSearch(String inbound, String key, OriginalSearch originalSearchKey);

  void onCancelled();
}
