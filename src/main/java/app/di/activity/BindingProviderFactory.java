/*
 * Dagger factory that exposes MenuPresenterImpl as MenuPresenter. Each get asks the impl provider
 * for an instance and passes it through the module's bind method, which returns it unchanged. The
 * result is then null-checked. Whether each call yields a new or shared impl depends on the
 * supplied provider.
 */
package app.di.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sections.MenuPresenter;
import sections.MenuPresenterImpl;

public final class BindingProviderFactory implements Factory<MenuPresenter> {
    private final ActivityModule module;

    private final Provider<MenuPresenterImpl> provider;

    public BindingProviderFactory(ActivityModule module, Provider<MenuPresenterImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static BindingProviderFactory create(ActivityModule module, Provider<MenuPresenterImpl> provider) {
        return new BindingProviderFactory(module, provider);
    }

    public static MenuPresenter provide(ActivityModule module, Provider<MenuPresenterImpl> provider) {
        return provideNonNull(module, provider.get());
    }

    public static MenuPresenter provideNonNull(ActivityModule module, MenuPresenterImpl impl) {
        return Preconditions.checkNotNull(module.bindMenuPresenter(impl), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public MenuPresenter get() {
        return provide(module, provider);
    }
}
