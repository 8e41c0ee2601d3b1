/*
 * Dagger factory exposing the Context held by ActivityModule, which is the fragment's getActivity
 * result, read again on each get.
 */
package app.di;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
    private final ActivityModule module;

    public ContextFactory(ActivityModule module) {
        this.module = module;
    }

    public static ContextFactory create(ActivityModule module) {
        return new ContextFactory(module);
    }

    public static Context proxyProvideContext(ActivityModule module) {
        return provideContext(module);
    }

    public static Context provideContext(ActivityModule module) {
        // If the fragment yields no activity at that moment, this throws NullPointerException, so
        // resolve the Context only while the fragment has one.
        return Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Context get() {
        return proxyProvideContext(module);
    }
}
