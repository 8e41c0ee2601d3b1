/*
 * Dagger factory returning the DmProvider built by AppModule.provideDmProvider, which needs no
 * other dependencies.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import data.DmProvider;

public final class DmFactory implements Factory<DmProvider> {
    private final AppModule module;

    public DmFactory(AppModule module) {
        this.module = module;
    }

    public static DmFactory create(AppModule module) {
        return new DmFactory(module);
    }

    public static DmProvider proxyProvideDm(AppModule module) {
        return provideDm(module);
    }

    public static DmProvider provideDm(AppModule module) {
        // Null from the module becomes a NullPointerException with this message; each get calls
        // the module again.
        return Preconditions.checkNotNull(module.provideDmProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DmProvider get() {
        return proxyProvideDm(module);
    }
}
