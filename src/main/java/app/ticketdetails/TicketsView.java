/*
 * Lists what a tickets screen is asked to render: loading, refreshing and empty flags, a header
 * and title, single or listed tickets, dialogs and URLs, refund, upgrade and post-sales options,
 * and a per-ticket action panel. It extends ErrorDialogHelper, so implementations also carry that
 * type's methods, and TicketActionsView names it as its BaseView parameter.
 */
package app.ticketdetails;

import mvp.ErrorDialogHelper;

import com.selridex.app.model.TicketType;
import com.selridex.app.model.selvodor.OriginalSearch;
import com.selridex.app.model.selvodor.TicketService;
import com.selridex.app.model.upgrade.UpgradeableFare;
import com.selridex.app.provider.model.FareClassType;
import com.selridex.feature.refunds.models.PostSalesOptionsData;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.UnifiedTicket;

import app.ticket.details.FareOptionsContainer;

import ticketactions.TicketAction;

import ticketheader.TicketHeader;

import java.util.List;

public interface TicketsView extends ErrorDialogHelper {

  void setLoading(boolean loading);

  void setRefreshing(boolean refreshing);

  void setEmpty(boolean empty);

  void showService(TicketService service);

  void showHeader(TicketHeader header);

  void showTitle(String title);

  void showTicketAt(UnifiedTicket ticket, int position);

  void showTickets(List<? extends FareOptionsContainer> list, OriginalSearch originalSearch);

  void showTicket(UnifiedTicket ticket);

  void showConfirmation(String title, String message, String ok);

  void showMessage(String title, String message);

  void showUrl(String url);

  /**
   * fareContainer is a boxed Integer and may be null, unlike the int position in showTicketAt.
   */
  void showRefundOptions(PostSalesOptionsData search, String reference, String type, Integer fareContainer);

  void showTicketAction(TicketAction action, UnifiedTicket ticket);

  /**
   * Counterpart of showTicketAction; it takes no ticket, so it hides whatever action is currently
   * shown.
   */
  void hideTicketAction();

  void showUpgradeOptions(FareClassType fareClassType, String ticketReference, TicketType ticketType, UpgradeableFare inbound, UpgradeableFare outbound, TicketService outwardService, TicketService returnService);

  void showPostSalesOptions(String type, String key, PostSalesOptionsData postSalesOptionsData, OriginalSearch search);
}
