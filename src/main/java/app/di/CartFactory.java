/*
 * Dagger factory for CartManager: each get pulls a DefaultCartManager from the provider and passes
 * it to FeatureModule.provideCartManager, whose result is returned under the CartManager
 * interface. No instance is cached here, so whether callers share one cart manager depends on the
 * provider and the module.
 */
package app.di;

import cart.CartManager;
import cart.DefaultCartManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CartFactory implements Factory<CartManager> {
    private final FeatureModule module;
    private final Provider<DefaultCartManager> provider;

    public CartFactory(FeatureModule module, Provider<DefaultCartManager> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static CartFactory create(FeatureModule module, Provider<DefaultCartManager> provider) {
        return new CartFactory(module, provider);
    }

    public static CartManager proxyProvideCart(FeatureModule module, Provider<DefaultCartManager> provider) {
        return provideCart(module, provider.get());
    }

    public static CartManager provideCart(FeatureModule module, DefaultCartManager provider) {
        // A null from the module fails fast with NullPointerException carrying this message.
        return Preconditions.checkNotNull(module.provideCartManager(provider), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CartManager get() {
        return proxyProvideCart(module, provider);
    }
}
