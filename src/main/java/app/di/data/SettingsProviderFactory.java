/*
 * Dagger factory that exposes SettingsRepositoryImpl as SettingsRepository. Each get takes an impl
 * from the supplied provider and passes it through the module's bind method, which returns it
 * unchanged. A null result fails with NullPointerException. Whether instances are shared depends
 * on the supplied provider.
 */
package app.di.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import settings.SettingsRepository;
import settings.SettingsRepositoryImpl;

public final class SettingsProviderFactory implements Factory<SettingsRepository> {
    private final ServiceModule module;

    private final Provider<SettingsRepositoryImpl> provider;

    public SettingsProviderFactory(ServiceModule module, Provider<SettingsRepositoryImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static SettingsProviderFactory create(ServiceModule module, Provider<SettingsRepositoryImpl> provider) {
        return new SettingsProviderFactory(module, provider);
    }

    public static SettingsRepository provide(ServiceModule module, Provider<SettingsRepositoryImpl> provider) {
        return provideNonNull(module, provider.get());
    }

    public static SettingsRepository provideNonNull(ServiceModule module, SettingsRepositoryImpl impl) {
        return Preconditions.checkNotNull(module.bindSettingsRepository(impl), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SettingsRepository get() {
        return provide(module, provider);
    }
}
