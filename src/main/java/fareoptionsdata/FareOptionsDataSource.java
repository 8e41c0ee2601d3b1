/*
 * Declares the one fare lookup; FareOptionsHandler implements it over FareOptionsService and
 * returns the result as a Single.
 */
package fareoptionsdata;

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyBaseParams;
import com.selridex.main.tabs.tickets.rail.selvodor.net.model.SelvoDorResult;
import io.reactivex.Single;

/** Where fares come from. */
public interface FareOptionsDataSource {

    Single<SelvoDorResult> fares(JourneyBaseParams params);
}
