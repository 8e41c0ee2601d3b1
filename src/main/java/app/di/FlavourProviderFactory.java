/*
 * Each get() runs proxyProvideFlavour, which pulls a DefaultFlavourProvider from the stored
 * provider and hands it to provideFlavour, which asks AppModule.provideFlavourProvider for the
 * result and null-checks it. The static methods let callers enter the chain with or without a
 * factory instance, and nothing is cached, so each get() repeats the whole chain.
 */
package app.di;

import appconfig.DefaultFlavourProvider;
import appconfig.FlavourProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies FlavourProvider from AppModule, built from a DefaultFlavourProvider.
 */
public final class FlavourProviderFactory implements Factory<FlavourProvider> {
    private final AppModule module;
    private final Provider<DefaultFlavourProvider> provider;

    public FlavourProviderFactory(AppModule module, Provider<DefaultFlavourProvider> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static FlavourProviderFactory create(AppModule module, Provider<DefaultFlavourProvider> provider) {
        return new FlavourProviderFactory(module, provider);
    }

    public static FlavourProvider proxyProvideFlavour(AppModule module, Provider<DefaultFlavourProvider> provider) {
        // Whether successive calls share one DefaultFlavourProvider depends only on the provider
        // passed in.
        return provideFlavour(module, provider.get());
    }

    /**
     * The module receives the resolved DefaultFlavourProvider. A null FlavourProvider coming back
     * throws NullPointerException with the message below.
     */
    public static FlavourProvider provideFlavour(AppModule module, DefaultFlavourProvider provider) {
        return Preconditions.checkNotNull(module.provideFlavourProvider(provider), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public FlavourProvider get() {
        return proxyProvideFlavour(module, provider);
    }
}
