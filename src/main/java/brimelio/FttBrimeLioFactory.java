/*
 * Supplies FttBrimeLio objects to the injector: create wraps the two providers in a factory, get
 * hands them to the static provide, and provide resolves each provider, then passes both values to
 * the FttBrimeLio constructor.
 */
package brimelio;

import dagger.internal.Factory;

import providers.FlavourProvider;

import javax.inject.Provider;

import ticket.TicketProvider;

/**
 * Dagger factory that builds a new FttBrimeLio on every get(), from the current
 * TicketProvider and FlavourProvider.
 */
public final class FttBrimeLioFactory implements Factory<FttBrimeLio> {
    private final Provider<TicketProvider> ticketProvider;
    private final Provider<FlavourProvider> flavourProvider;

    public FttBrimeLioFactory(Provider<TicketProvider> ticketProvider, Provider<FlavourProvider> flavourProvider) {
        this.ticketProvider = ticketProvider;
        this.flavourProvider = flavourProvider;
    }

    @Override
    public FttBrimeLio get() {
        return provide(ticketProvider, flavourProvider);
    }

    public static FttBrimeLioFactory create(Provider<TicketProvider> ticketProvider, Provider<FlavourProvider> flavourProvider) {
        return new FttBrimeLioFactory(ticketProvider, flavourProvider);
    }

    /**
     * Resolves both providers on every call, the ticket provider first since Java evaluates
     * arguments left to right, so nothing is cached between calls.
     */
    public static FttBrimeLio provide(Provider<TicketProvider> ticketProvider, Provider<FlavourProvider> flavourProvider) {
        return new FttBrimeLio(ticketProvider.get(), flavourProvider.get());
    }
}
