/*
 * Assigns already built dependencies to a TicketDetailsActivity by writing directly to its fields,
 * one static method per field, so those fields must stay public. Nothing checks for null or call
 * order; whatever is passed, including null, replaces the previous value.
 */
package app.ticketdetails;

import providers.FlavourProvider;
import providers.ResourceProvider;

import com.selridex.feature.ticketdetails.mvp.TicketDetailsActivity;

import railcard.RailcardPresenter;

public final class TicketDetailsInjector {
    public static void injectFlavourProvider(TicketDetailsActivity instance, FlavourProvider flavourProvider) {
        instance.flavourProvider = flavourProvider;
    }

    public static void injectPresenter(TicketDetailsActivity instance, TicketActionsView presenter) {
        instance.presenter = presenter;
    }

    public static void injectRailcardPresenter(TicketDetailsActivity instance, RailcardPresenter railcardPresenter) {
        instance.railcardPresenter = railcardPresenter;
    }

    public static void injectResourceProvider(TicketDetailsActivity instance, ResourceProvider resourceProvider) {
        instance.resourceProvider = resourceProvider;
    }
}
