package ticket;

import app.season.SeasonType;
import com.selridex.app.model.TicketType;

/** The ticket a screen shows: its season type and ticket type. */
public interface TicketProvider {

    SeasonType getSeasonType();

    TicketType getTicketType();
}
