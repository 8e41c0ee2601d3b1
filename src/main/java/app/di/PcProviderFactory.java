/*
 * Dagger factory for PcProvider: get pulls a PcSource from the injected provider and passes it to
 * AppModule.providePcProvider, with the static method enforcing a non-null result.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import provision.PcProvider;
import source.PcSource;

public final class PcProviderFactory implements Factory<PcProvider> {
    private final AppModule module;
    private final Provider<PcSource> provider;

    public PcProviderFactory(AppModule module, Provider<PcSource> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static PcProviderFactory create(AppModule module, Provider<PcSource> provider) {
        return new PcProviderFactory(module, provider);
    }

    @Override
    public PcProvider get() {
        return providePc(module, provider.get());
    }

    public static PcProvider providePc(AppModule module, PcSource provider) {
        // Callers holding a PcSource can call this directly; a null module result throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(module.providePcProvider(provider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
