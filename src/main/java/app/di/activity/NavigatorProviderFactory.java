/*
 * Dagger factory for Navigator. Each get calls the module, which builds a new Navigator every
 * time, so callers never share one through this factory.
 */
package app.di.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import sections.Navigator;

public final class NavigatorProviderFactory implements Factory<Navigator> {
    private final ActivityModule module;

    public NavigatorProviderFactory(ActivityModule module) {
        this.module = module;
    }

    public static NavigatorProviderFactory create(ActivityModule module) {
        return new NavigatorProviderFactory(module);
    }

    public static Navigator provide(ActivityModule module) {
        return provideNonNull(module);
    }

    public static Navigator provideNonNull(ActivityModule module) {
        return Preconditions.checkNotNull(module.provideNavigator(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Navigator get() {
        return provide(module);
    }
}
