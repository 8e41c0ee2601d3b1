/*
 * Dagger factory that yields the activity of ActivityModule's fragment. It reads the activity
 * afresh on each get. Fragment.getActivity returns null when detached, and then checkNotNull
 * throws NullPointerException with the message given.
 */
package app.di.activity;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityProviderFactory implements Factory<Activity> {
    private final ActivityModule module;

    public ActivityProviderFactory(ActivityModule module) {
        this.module = module;
    }

    public static ActivityProviderFactory create(ActivityModule module) {
        return new ActivityProviderFactory(module);
    }

    public static Activity provide(ActivityModule module) {
        return provideNonNull(module);
    }

    public static Activity provideNonNull(ActivityModule module) {
        return Preconditions.checkNotNull(module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Activity get() {
        return provide(module);
    }
}
