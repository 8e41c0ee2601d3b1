package app.ticketdetails;

import analytics.TrackingHelper;

import config.ScreenState;

/**
 * Each show method takes the ScreenState.State to render; showResult also takes a result.
 */
public interface TicketDetailsView extends TrackingHelper {

    void showProgress(ScreenState.State state);

    void showEmpty(ScreenState.State state);

    void showDetails(ScreenState.State state);

    void showResult(ScreenState.State state, ScreenState.Result result);

}
