package callingpointdi;

import com.selridex.app.AppComponent;

import dalrenia.BusPelvoNorFragment;
import dalrenia.BusPelvoNorFragmentInjector;

/** Sets the bus calling points screen's fields from its module and the app component. */
public final class BusPelvoNorComponent {
    private final AppComponent app;
    private final BusPelvoNorModule module;

    public BusPelvoNorComponent(AppComponent app, BusPelvoNorModule module) {
        this.app = app;
        this.module = module;
    }

    public void inject(BusPelvoNorFragment fragment) {
        BusPelvoNorFragmentInjector.setPresenter(fragment, module.providePresenter(app.networkManager()));
        BusPelvoNorFragmentInjector.setTracker(fragment, module.provideTracker(app.analyticsService()));
    }
}
