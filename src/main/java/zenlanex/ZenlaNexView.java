package zenlanex;

import busrealtime.ZenlaNexData;

import com.selridex.app.model.bus.BusCode;
import com.selridex.app.model.bus.BusRealTime;

public interface ZenlaNexView extends realtimebase.BaseRealTimeView {
    void showZenlaNex(BusRealTime busRealTime);

    void showRealTimeData(ZenlaNexData zenlaNexData);

    void showError(Throwable throwable);

    void showNoResults();

    void showServerError(Throwable throwable);

    void showBusCode(BusCode busCode);

    /**
     * In ZenlaNexFragment this also restarts loading through loadData, not just the spinner.
     */
    void showLoading();

    void openJourneyStops();
}
