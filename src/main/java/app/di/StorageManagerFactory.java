/*
 * Dagger factory that exposes the SecureStorageManagerImpl from its provider as the
 * SecureStorageManager interface, routed through AppModule.provideSecureStorageManager. get calls
 * the proxy, which resolves the implementation, and then provideStorageManager, which calls the
 * module and rejects null.
 */
package app.di;

import com.selridex.app.persistence.SecureStorageManager;
import com.selridex.app.persistence.SecureStorageManagerImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StorageManagerFactory implements Factory<SecureStorageManager> {
    private final AppModule module;
    private final Provider<SecureStorageManagerImpl> provider;

    public StorageManagerFactory(AppModule module, Provider<SecureStorageManagerImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static StorageManagerFactory create(AppModule module, Provider<SecureStorageManagerImpl> provider) {
        return new StorageManagerFactory(module, provider);
    }

    public static SecureStorageManager proxyProvideStorageManager(AppModule module, Provider<SecureStorageManagerImpl> provider) {
        return provideStorageManager(module, provider.get());
    }

    public static SecureStorageManager provideStorageManager(AppModule module, SecureStorageManagerImpl provider) {
        // The module chooses what to return for the given implementation; a null return throws
        // NullPointerException with this message, and no result is cached here.
        return Preconditions.checkNotNull(module.provideSecureStorageManager(provider), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SecureStorageManager get() {
        return proxyProvideStorageManager(module, provider);
    }
}
