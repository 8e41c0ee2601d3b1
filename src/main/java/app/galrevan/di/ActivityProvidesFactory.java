/*
 * Dagger factory that yields the AppCompatActivity held by a GalreVanModule; get, provideInstance
 * and proxyProvide each hand off to the next, ending in the module's provideActivity.
 */
package app.galrevan.di;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityProvidesFactory implements Factory<AppCompatActivity> {
    private final GalreVanModule module;

    public ActivityProvidesFactory(GalreVanModule module) {
        this.module = module;
    }

    public static ActivityProvidesFactory create(GalreVanModule module) {
        return new ActivityProvidesFactory(module);
    }

    public static AppCompatActivity proxyProvide(GalreVanModule instance) {
        // checkNotNull throws with this message if the module's activity field is null, so a
        // module built with a null activity fails here.
        return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AppCompatActivity provideInstance(GalreVanModule module) {
        return proxyProvide(module);
    }

    @Override
    public AppCompatActivity get() {
        return provideInstance(this.module);
    }
}
