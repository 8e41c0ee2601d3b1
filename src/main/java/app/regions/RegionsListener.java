/*
 * Callbacks for request start, loaded regions, a selected region and errors.
 */
package app.regions;

import com.selridex.app.model.regions.Region;

import java.util.List;

public interface RegionsListener {
    void onError(Throwable error);

    void onRegionSelected(Region region);

    void onRegionsLoaded(List<Region> regions);

    void onRequestStarted();
}
