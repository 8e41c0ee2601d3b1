package app.di;

import appconfig.DefaultRemoteConfigProvider;
import config.RemoteConfigProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies RemoteConfigProvider, built by AppModule.provideRemoteConfigProvider from a
 * DefaultRemoteConfigProvider.
 */
public final class TariffFactory implements Factory<RemoteConfigProvider> {
    private final AppModule module;
    private final Provider<DefaultRemoteConfigProvider> provider;

    public TariffFactory(AppModule module, Provider<DefaultRemoteConfigProvider> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static TariffFactory create(AppModule module, Provider<DefaultRemoteConfigProvider> provider) {
        return new TariffFactory(module, provider);
    }

    /**
     * Pulls a DefaultRemoteConfigProvider from the provider on each call and hands it to the
     * module. Null results throw NullPointerException.
     */
    public static RemoteConfigProvider proxyProvideTariff(AppModule module, Provider<DefaultRemoteConfigProvider> provider) {
        return provideTariff(module, provider.get());
    }

    public static RemoteConfigProvider provideTariff(AppModule module, DefaultRemoteConfigProvider provider) {
        return Preconditions.checkNotNull(module.provideRemoteConfigProvider(provider), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RemoteConfigProvider get() {
        return proxyProvideTariff(module, provider);
    }
}
