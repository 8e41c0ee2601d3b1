package app.ticketdetails;

import providers.FlavourProvider;
import providers.ResourceProvider;

import com.selridex.feature.ticketdetails.mvp.TicketDetailsActivity;

import railcard.RailcardPresenter;

/**
 * Each method writes one field of TicketDetailsActivity directly.
 */
public final class TicketDetailsInjector {
    /**
     * Values are stored as passed, with no null check, so a null argument leaves the field null.
     */
    public static void injectSettings(TicketDetailsActivity instance, FlavourProvider settings) {
        instance.settings = settings;
    }

    public static void injectPresenter(TicketDetailsActivity instance, TicketActionsView presenter) {
        instance.presenter = presenter;
    }

    public static void injectAnalytics(TicketDetailsActivity instance, RailcardPresenter analytics) {
        instance.analytics = analytics;
    }

    public static void injectRouter(TicketDetailsActivity instance, ResourceProvider router) {
        instance.router = router;
    }
}
