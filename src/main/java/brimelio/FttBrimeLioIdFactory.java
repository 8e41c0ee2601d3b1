package brimelio;

import dagger.internal.Factory;

import providers.FlavourProvider;

import javax.inject.Provider;

import ticket.TicketProvider;

/**
 * Dagger factory that builds a new FttBrimeLio on every get(), from the current
 * TicketProvider and FlavourProvider.
 */
public final class FttBrimeLioIdFactory implements Factory<FttBrimeLio> {
    private final Provider<TicketProvider> ticketProvider;
    private final Provider<FlavourProvider> contextProvider;

    public FttBrimeLioIdFactory(Provider<TicketProvider> ticketProvider, Provider<FlavourProvider> contextProvider) {
        this.ticketProvider = ticketProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public FttBrimeLio get() {
        return provide(ticketProvider, contextProvider);
    }

    public static FttBrimeLioIdFactory create(Provider<TicketProvider> ticketProvider, Provider<FlavourProvider> contextProvider) {
        return new FttBrimeLioIdFactory(ticketProvider, contextProvider);
    }

    /**
     * Each provider is read once per call. The results go to the constructor in the order ticket,
     * then flavour.
     */
    public static FttBrimeLio provide(Provider<TicketProvider> ticketProvider, Provider<FlavourProvider> contextProvider) {
        return new FttBrimeLio(ticketProvider.get(), contextProvider.get());
    }
}
