/*
 * Dagger factory that yields a BasketManager by asking FeatureModule to build one from a
 * BasketStore drawn from the injected provider. get delegates to the static proxy, which pulls the
 * store, and the proxy hands it to provideBasket, which calls the module and rejects a null
 * result. Nothing is cached here, so every get repeats both the store lookup and the module call.
 */
package app.di;

import basket.BasketManager;
import basket.BasketStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BasketFactory implements Factory<BasketManager> {
    private final FeatureModule module;
    private final Provider<BasketStore> provider;

    public BasketFactory(FeatureModule module, Provider<BasketStore> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static BasketFactory create(FeatureModule module, Provider<BasketStore> provider) {
        return new BasketFactory(module, provider);
    }

    public static BasketManager proxyProvideBasket(FeatureModule module, Provider<BasketStore> provider) {
        return provideBasket(module, provider.get());
    }

    public static BasketManager provideBasket(FeatureModule module, BasketStore provider) {
        // Throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(module.provideBasketManager(provider), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public BasketManager get() {
        return proxyProvideBasket(module, provider);
    }
}
