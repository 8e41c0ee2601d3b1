/*
 * Assigns six TicketSearchFragment fields directly, one static method per field, so those fields
 * must be visible to this package; each call replaces the previous value and performs no null
 * check.
 */
package app.ticketsearch;

import controller.ParentController;

import providers.FlavourProvider;
import config.RemoteConfigProvider;
import providers.ResourceProvider;

import recentsearches.RecentTicketSearchesAdapter;

public final class TicketSearchPresenterInjector {

    /**
     * Order of these calls does not matter, as none reads another field.
     */
    public static void injectRemoteConfigProvider(TicketSearchFragment ticketSearchFragment, RemoteConfigProvider remoteConfigProvider) {
        ticketSearchFragment.remoteConfigProvider = remoteConfigProvider;
    }


    public static void injectFlavourProvider(TicketSearchFragment ticketSearchFragment, FlavourProvider flavourProvider) {
        ticketSearchFragment.flavourProvider = flavourProvider;
    }


    public static void injectParentController(TicketSearchFragment ticketSearchFragment, ParentController parentController) {
        ticketSearchFragment.parentController = parentController;
    }


    public static void injectRecentTicketSearchesAdapter(TicketSearchFragment ticketSearchFragment, RecentTicketSearchesAdapter recentTicketSearchesAdapter) {
        ticketSearchFragment.recentTicketSearchesAdapter = recentTicketSearchesAdapter;
    }

    /**
     * The presenter field takes a SeasonTicketView, so any implementation of that interface can be
     * injected here.
     */
    public static void injectPresenter(TicketSearchFragment ticketSearchFragment, SeasonTicketView presenter) {
        ticketSearchFragment.presenter = presenter;
    }

    public static void injectResources(TicketSearchFragment ticketSearchFragment, ResourceProvider resources) {
        ticketSearchFragment.resources = resources;
    }

}
