/*
 * Injects the car park fragment's presenter. The module first wraps the app's analytics service in
 * the screen's analytics, then builds the presenter from that wrapper and the app's network
 * manager.
 */
package di;

import carpark.CarParkFragment;
import com.selridex.app.AppComponent;

/** Sub-component of the car park details screen. */
public final class CarParkComponent {

    private final AppComponent app;
    private final CarParkModule module;

    public CarParkComponent(AppComponent app, CarParkModule module) {
        this.app = app;
        this.module = module;
    }

    public void inject(CarParkFragment fragment) {
        fragment.presenter = module.providePresenter(app.networkManager(), module.provideAnalytics(app.analyticsService()));
    }
}
