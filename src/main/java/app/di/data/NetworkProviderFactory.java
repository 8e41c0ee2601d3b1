/*
 * Dagger factory for NetworkClient. Each get returns the SettingsDataSource that ServiceModule was
 * built with, always that same object, and throws NullPointerException if it was null.
 */
package app.di.data;

import common.NetworkClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkProviderFactory implements Factory<NetworkClient> {
    private final ServiceModule module;

    public NetworkProviderFactory(ServiceModule module) {
        this.module = module;
    }

    public static NetworkProviderFactory create(ServiceModule module) {
        return new NetworkProviderFactory(module);
    }

    public static NetworkClient provide(ServiceModule module) {
        return provideNonNull(module);
    }

    public static NetworkClient provideNonNull(ServiceModule module) {
        return Preconditions.checkNotNull(module.provideNetworkClient(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public NetworkClient get() {
        return provide(module);
    }
}
