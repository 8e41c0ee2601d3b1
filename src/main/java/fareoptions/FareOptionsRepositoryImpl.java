/*
 * Fills in a missing fare class from the settings, then hands the search to the data source.
 */
package fareoptions;

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyBaseParams;
import com.selridex.main.tabs.tickets.rail.selvodor.net.model.SelvoDorResult;
import fareoptionsdata.FareOptionsDataSource;
import fareoptionssettings.FareOptionsSettings;
import io.reactivex.Single;

/** Searches fares in the fare class the settings hold, when the search names none. */
public class FareOptionsRepositoryImpl implements FareOptionsRepository {

    private final FareOptionsDataSource dataSource;
    private final FareOptionsSettings settings;

    public FareOptionsRepositoryImpl(FareOptionsDataSource dataSource, FareOptionsSettings settings) {
        this.dataSource = dataSource;
        this.settings = settings;
    }

    @Override
    public Single<SelvoDorResult> search(JourneyBaseParams params) {
        // Writes into the caller's params object, so the default stays on it after the call; a
        // fare class that is already set is kept.
        if (params.fareClass == null) params.fareClass = settings.getFareClass();
        return dataSource.fares(params);
    }
}
