/*
 * Dagger factory for the module's Menu. Each get first takes an Activity from the supplied
 * provider, then has the module inflate the menu resource with that activity's inflater. A null
 * menu fails the check with NullPointerException.
 */
package app.di.activity;

import android.app.Activity;
import android.view.Menu;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MenuProviderFactory implements Factory<Menu> {
    private final ActivityModule module;

    private final Provider<Activity> provider;

    public MenuProviderFactory(ActivityModule module, Provider<Activity> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static MenuProviderFactory create(ActivityModule module, Provider<Activity> provider) {
        return new MenuProviderFactory(module, provider);
    }

    public static Menu provide(ActivityModule module, Provider<Activity> provider) {
        return provideNonNull(module, provider.get());
    }

    public static Menu provideNonNull(ActivityModule module, Activity activity) {
        return Preconditions.checkNotNull(module.provideMenu(activity), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Menu get() {
        return provide(module, provider);
    }
}
