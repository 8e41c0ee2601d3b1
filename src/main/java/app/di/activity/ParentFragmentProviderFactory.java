/*
 * Each get reads the fragment's current parent through the module. A parent of another type fails
 * inside the module's cast with ClassCastException. No parent yields null, which checkNotNull then
 * rejects with NullPointerException.
 */
package app.di.activity;

import zalsanex.ZalsaNexParent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the fragment's parent fragment as a ZalsaNexParent.
 */
public final class ParentFragmentProviderFactory implements Factory<ZalsaNexParent> {
    private final ActivityModule module;

    public ParentFragmentProviderFactory(ActivityModule module) {
        this.module = module;
    }

    public static ParentFragmentProviderFactory create(ActivityModule module) {
        return new ParentFragmentProviderFactory(module);
    }

    public static ZalsaNexParent provide(ActivityModule module) {
        return provideNonNull(module);
    }

    public static ZalsaNexParent provideNonNull(ActivityModule module) {
        return Preconditions.checkNotNull(module.provideParentFragment(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ZalsaNexParent get() {
        return provide(module);
    }
}
