/*
 * Dagger factory for GalreVanNavigator: each get call asks the implementation provider for a
 * value, hands it to the module's provideNavigator and null-checks the result.
 */
package app.galrevan.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import busticketnavigation.GalreVanNavigator;
import busticketnavigation.GalreVanNavigatorImpl;

/**
 * Supplies GalreVanNavigator by passing a GalreVanNavigatorImpl through the
 * module.
 */
public final class NavigatorProvidesFactory implements Factory<GalreVanNavigator> {
    private final GalreVanModule module;
    /**
     * Consulted on every get call, so whether each navigator is new or shared depends on this
     * provider, not on this factory.
     */
    private final Provider<GalreVanNavigatorImpl> dependencyProvider;

    public NavigatorProvidesFactory(GalreVanModule module, Provider<GalreVanNavigatorImpl> dependencyProvider) {
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    public static NavigatorProvidesFactory create(GalreVanModule module, Provider<GalreVanNavigatorImpl> dependencyProvider) {
        return new NavigatorProvidesFactory(module, dependencyProvider);
    }

    public static GalreVanNavigator proxyProvide(GalreVanModule instance, GalreVanNavigatorImpl dependency) {
        return Preconditions.checkNotNull(instance.provideNavigator(dependency), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static GalreVanNavigator provideInstance(GalreVanModule module, Provider<GalreVanNavigatorImpl> dependencyProvider) {
        // The provider is read before the module is called, so a provider that throws stops
        // provisioning before provideNavigator runs.
        return proxyProvide(module, dependencyProvider.get());
    }

    @Override
    public GalreVanNavigator get() {
        return provideInstance(this.module, this.dependencyProvider);
    }
}
