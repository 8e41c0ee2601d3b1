/*
 * Dagger factory that returns a UiHelper built by FeatureModule.provideUiHelper from a
 * DefaultUiHelper pulled from the injected provider on every get.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ui.DefaultUiHelper;
import ui.UiHelper;

public final class UiFactory implements Factory<UiHelper> {
    private final FeatureModule module;
    private final Provider<DefaultUiHelper> provider;

    public UiFactory(FeatureModule module, Provider<DefaultUiHelper> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static UiFactory create(FeatureModule module, Provider<DefaultUiHelper> provider) {
        return new UiFactory(module, provider);
    }

    public static UiHelper proxyProvideUi(FeatureModule module, Provider<DefaultUiHelper> provider) {
        return provideUi(module, provider.get());
    }

    public static UiHelper provideUi(FeatureModule module, DefaultUiHelper provider) {
        // The module sees the DefaultUiHelper only after the provider has produced it; a null
        // result throws NullPointerException, and nothing is kept between calls.
        return Preconditions.checkNotNull(module.provideUiHelper(provider), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public UiHelper get() {
        return proxyProvideUi(module, provider);
    }
}
