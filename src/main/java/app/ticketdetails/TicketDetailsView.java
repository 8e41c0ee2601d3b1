package app.ticketdetails;

import analytics.TrackingHelper;

import config.AppConfig;

/**
 * Each show method takes the AppConfig.State to render; showResult also takes a result.
 */
public interface TicketDetailsView extends TrackingHelper {

    void showProgress(AppConfig.State state);

    void showEmpty(AppConfig.State state);

    void showDetails(AppConfig.State state);

    void showResult(AppConfig.State state, AppConfig.Result result);

}
