/*
 * Each get reaches FeatureModule.provideLayoutManager through the proxy and static provider
 * methods, keeping no reference to the result.
 */
package app.di;

import androidx.recyclerview.widget.RecyclerView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a RecyclerView.LayoutManager from FeatureModule with no other inputs.
 */
public final class LayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
    private final FeatureModule module;

    public LayoutManagerFactory(FeatureModule module) {
        this.module = module;
    }

    public static LayoutManagerFactory create(FeatureModule module) {
        return new LayoutManagerFactory(module);
    }

    public static RecyclerView.LayoutManager proxyProvideLayoutManager(FeatureModule module) {
        return provideLayoutManager(module);
    }

    public static RecyclerView.LayoutManager provideLayoutManager(FeatureModule module) {
        // A LayoutManager can serve only one RecyclerView at a time, so whether repeated gets give
        // distinct instances rests on the module; a null return throws NullPointerException with
        // this message.
        return Preconditions.checkNotNull(module.provideLayoutManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RecyclerView.LayoutManager get() {
        return proxyProvideLayoutManager(module);
    }
}
