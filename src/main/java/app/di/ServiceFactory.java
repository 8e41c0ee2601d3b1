/*
 * Dagger factory supplying FeatureService from FeatureModule.provideFeatureService, which takes no
 * arguments; get goes through the proxy to the static method.
 */
package app.di;

import base.FeatureService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceFactory implements Factory<FeatureService> {
    private final FeatureModule module;

    public ServiceFactory(FeatureModule module) {
        this.module = module;
    }

    public static ServiceFactory create(FeatureModule module) {
        return new ServiceFactory(module);
    }

    public static FeatureService proxyProvideService(FeatureModule module) {
        return provideService(module);
    }

    public static FeatureService provideService(FeatureModule module) {
        // The module is called on every get, and a null return fails with NullPointerException.
        return Preconditions.checkNotNull(module.provideFeatureService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public FeatureService get() {
        return proxyProvideService(module);
    }
}
