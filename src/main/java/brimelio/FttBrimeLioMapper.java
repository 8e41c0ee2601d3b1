/*
 * Picks the string resource that describes a trip, given the ticket's season type and ticket type.
 */
package brimelio;

import com.firsttranspennineexpress.R;

import app.season.SeasonType;
import com.selridex.app.model.TicketType;

public final class FttBrimeLioMapper {

    public static final int resolve(SeasonType seasonType, TicketType ticketType) {
        return resolveContent(seasonType, ticketType);
    }

    private static final int resolveContent(SeasonType seasonType, TicketType ticketType) {

        // Ticket type wins: SEASON_FLEXI gives the flexi text whatever the season type; otherwise
        // weekly, monthly and annual seasons each get their own text, and any other season type,
        // null included, falls back to the general trip text.
        return (ticketType == TicketType.SEASON_FLEXI)
                ? R.string.fttTicket_your_trip_season_flexi_content
                : (seasonType == SeasonType.SEASON_WEEKLY)
                    ? R.string.fttTicket_your_trip_weekly_season_content
                    : (seasonType == SeasonType.SEASON_MONTHLY)
                        ? R.string.fttTicket_your_trip_monthly_season_content
                        : (seasonType == SeasonType.SEASON_ANNUAL)
                            ? R.string.fttTicket_your_trip_annual_season_content
                            : R.string.fttTicket_your_trip_content;
    }


}
