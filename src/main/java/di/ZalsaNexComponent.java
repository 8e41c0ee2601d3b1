/*
 * Injects the fragment's presenter and parent, and exposes the menu, host callbacks, navigator and
 * menu presenter. Each is obtained by creating a provider factory over the module and calling get
 * on it. Each accessor creates a new factory on every call.
 */
package di;

import android.view.Menu;

import app.di.activity.ActivityProviderFactory;
import app.di.activity.BindingProviderFactory;
import app.di.activity.HostProviderFactory;
import app.di.activity.MenuProviderFactory;
import app.di.activity.NavigatorProviderFactory;
import app.di.activity.ParentFragmentProviderFactory;
import com.selridex.app.AppComponent;
import sections.MenuPresenter;
import sections.MenuPresenterImpl;
import sections.Navigator;
import zalsanex.HostCallbacks;
import zalsanex.ZalsaNexFragment;

/** Sub-component of the car park search screen; the activity module's objects come from its factories. */
public final class ZalsaNexComponent {

    private final AppComponent app;
    private final ZalsaNexModule module;

    public ZalsaNexComponent(AppComponent app, ZalsaNexModule module) {
        this.app = app;
        this.module = module;
    }

    public void inject(ZalsaNexFragment fragment) {
        // The analytics is built from the app's service first and passed into the presenter
        // together with the app's network manager.
        fragment.mPresenter = module.providePresenter(app.networkManager(), module.provideAnalytics(app.analyticsService()));
        fragment.mParent = ParentFragmentProviderFactory.create(module).get();
    }

    /** The search's "more sections" menu, inflated with its activity's inflater. */
    public Menu menu() {
        // The menu factory takes the activity provider, built over the same module, as its second
        // input.
        return MenuProviderFactory.create(module, ActivityProviderFactory.create(module)).get();
    }

    public HostCallbacks hostCallbacks() {
        return HostProviderFactory.create(module).get();
    }

    public Navigator navigator() {
        return NavigatorProviderFactory.create(module).get();
    }

    public MenuPresenter menuPresenter() {
        // The factory receives MenuPresenterImpl's constructor as a reference, so the presenter
        // type is chosen here rather than in the module.
        return BindingProviderFactory.create(module, MenuPresenterImpl::new).get();
    }
}
