/*
 * Dagger factory exposing ActivityModule's host as the Navigator; the host is the BaseFragment the
 * module was built with, so every get returns that same fragment.
 */
package app.di;

import base.Navigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavigatorFactory implements Factory<Navigator> {
    private final ActivityModule module;

    public NavigatorFactory(ActivityModule module) {
        this.module = module;
    }

    public static NavigatorFactory create(ActivityModule module) {
        return new NavigatorFactory(module);
    }

    public static Navigator proxyProvideNavigator(ActivityModule module) {
        return provideNavigator(module);
    }

    public static Navigator provideNavigator(ActivityModule module) {
        // Throws NullPointerException with this message if the module was built with a null
        // fragment.
        return Preconditions.checkNotNull(module.provideHost(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Navigator get() {
        return proxyProvideNavigator(module);
    }
}
