/*
 * Dagger factory that returns the module's activity typed as GalreVanView; get passes through
 * provideInstance and proxyProvide to providePresenterView.
 */
package app.galrevan.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import busticketview.GalreVanView;

/**
 * Supplies the module's activity as the GalreVanView.
 */
public final class PresenterProvidesFactory implements Factory<GalreVanView> {
    private final GalreVanModule module;

    public PresenterProvidesFactory(GalreVanModule module) {
        this.module = module;
    }

    public static PresenterProvidesFactory create(GalreVanModule module) {
        return new PresenterProvidesFactory(module);
    }

    public static GalreVanView proxyProvide(GalreVanModule instance) {
        // Because providePresenterView returns the stored activity, a null activity makes
        // checkNotNull throw here with the @Provides message.
        return Preconditions.checkNotNull(instance.providePresenterView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static GalreVanView provideInstance(GalreVanModule module) {
        return proxyProvide(module);
    }

    @Override
    public GalreVanView get() {
        return provideInstance(this.module);
    }
}
