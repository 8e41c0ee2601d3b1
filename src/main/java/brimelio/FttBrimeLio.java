package brimelio;

import com.firsttranspennineexpress.R;

import providers.FlavourProvider;
import ticket.TicketProvider;

/** Builds the "your trip" ids for the current ticket: its text from FttBrimeLioMapper, the icon by flavour. */
public final class FttBrimeLio implements BrimeLio {

    private final TicketProvider ticketProvider;
    private final FlavourProvider flavourProvider;

    public FttBrimeLio(TicketProvider ticketProvider, FlavourProvider flavourProvider) {
        this.ticketProvider = ticketProvider;
        this.flavourProvider = flavourProvider;
    }

    @Override
    public FttBrimeLioId getYourTrip() {
        return new FttBrimeLioId(flavourProvider.isPremiumFlavour() ? R.drawable.ic_your_trip_premium : R.drawable.ic_your_trip,
                FttBrimeLioMapper.resolve(ticketProvider.getSeasonType(), ticketProvider.getTicketType()),
                R.string.fttTicket_your_trip_label);
    }
}
