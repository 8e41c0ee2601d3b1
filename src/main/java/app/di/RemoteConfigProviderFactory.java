/*
 * Each get() runs the static chain proxyProvideRemoteConfig, then provideRemoteConfig, then
 * AppModule.provideRemoteConfigProvider, using the module and provider fixed at construction. The
 * factory caches nothing, so every get() repeats the chain, and since the module's binding returns
 * its argument, the result is the DefaultRemoteConfigProvider the provider gave.
 */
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
public final class RemoteConfigProviderFactory implements Factory<RemoteConfigProvider> {
    private final AppModule module;
    private final Provider<DefaultRemoteConfigProvider> provider;

    public RemoteConfigProviderFactory(AppModule module, Provider<DefaultRemoteConfigProvider> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static RemoteConfigProviderFactory create(AppModule module, Provider<DefaultRemoteConfigProvider> provider) {
        return new RemoteConfigProviderFactory(module, provider);
    }

    /**
     * Pulls a DefaultRemoteConfigProvider from the provider on each call and hands it to the
     * module. Null results throw NullPointerException.
     */
    public static RemoteConfigProvider proxyProvideRemoteConfig(AppModule module, Provider<DefaultRemoteConfigProvider> provider) {
        return provideRemoteConfig(module, provider.get());
    }

    public static RemoteConfigProvider provideRemoteConfig(AppModule module, DefaultRemoteConfigProvider provider) {
        // checkNotNull returns its argument when it is not null, so the module's value passes
        // through unchanged.
        return Preconditions.checkNotNull(module.provideRemoteConfigProvider(provider), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RemoteConfigProvider get() {
        return proxyProvideRemoteConfig(module, provider);
    }
}
