/*
 * Each get() passes the stored module and provider to proxyProvideResources, which resolves a
 * DefaultResourceProvider and hands it to provideResources; that asks
 * AppModule.provideResourceProvider for the result and throws NullPointerException if it is null.
 * Because AppModule returns its argument, the ResourceProvider given out is the same instance the
 * provider supplied.
 */
package app.di;

import appconfig.DefaultResourceProvider;
import appconfig.ResourceProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ResourceProvider from AppModule, given a DefaultResourceProvider.
 */
public final class ResourceProviderFactory implements Factory<ResourceProvider> {
    private final AppModule module;
    private final Provider<DefaultResourceProvider> provider;

    public ResourceProviderFactory(AppModule module, Provider<DefaultResourceProvider> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ResourceProviderFactory create(AppModule module, Provider<DefaultResourceProvider> provider) {
        return new ResourceProviderFactory(module, provider);
    }

    /**
     * Resolves DefaultResourceProvider from its provider at call time, not when the factory is
     * created, then applies the module's null check.
     */
    public static ResourceProvider proxyProvideResources(AppModule module, Provider<DefaultResourceProvider> provider) {
        return provideResources(module, provider.get());
    }

    public static ResourceProvider provideResources(AppModule module, DefaultResourceProvider provider) {
        return Preconditions.checkNotNull(module.provideResourceProvider(provider), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ResourceProvider get() {
        // Nothing is cached here, so repeated get() calls share an instance only if the provider
        // returns one.
        return proxyProvideResources(module, provider);
    }
}
