package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import provision.PcProvider;
import source.PcSource;

public final class PcProviderFactory implements Factory<PcProvider> {
    /**
     * Static entry only: asks AppModule for a PcProvider and rejects a null result.
     */
    public static PcProvider providePc(AppModule module, PcSource provider) {
        return Preconditions.checkNotNull(module.providePcProvider(provider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
