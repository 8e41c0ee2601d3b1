/*
 * Dagger factory that hands out the module's fragment as HostCallbacks. Each get returns the
 * fragment the module was built with, after a null check that throws NullPointerException on null.
 */
package app.di.activity;

import zalsanex.HostCallbacks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HostProviderFactory implements Factory<HostCallbacks> {
    private final ActivityModule module;

    public HostProviderFactory(ActivityModule module) {
        this.module = module;
    }

    public static HostProviderFactory create(ActivityModule module) {
        return new HostProviderFactory(module);
    }

    public static HostCallbacks provide(ActivityModule module) {
        return provideNonNull(module);
    }

    public static HostCallbacks provideNonNull(ActivityModule module) {
        return Preconditions.checkNotNull(module.provideHostCallbacks(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public HostCallbacks get() {
        return provide(module);
    }
}
