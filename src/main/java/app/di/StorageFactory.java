/*
 * Dagger factory that builds LocalStorage from a Context: get lets the proxy resolve the Context
 * from the injected provider, then provideStorage calls AppModule.provideLocalStorage and applies
 * the non-null check.
 */
package app.di;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import storage.LocalStorage;

public final class StorageFactory implements Factory<LocalStorage> {
    private final AppModule module;
    private final Provider<Context> provider;

    public StorageFactory(AppModule module, Provider<Context> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static StorageFactory create(AppModule module, Provider<Context> provider) {
        return new StorageFactory(module, provider);
    }

    public static LocalStorage proxyProvideStorage(AppModule module, Provider<Context> provider) {
        return provideStorage(module, provider.get());
    }

    public static LocalStorage provideStorage(AppModule module, Context context) {
        // The Context is resolved before the module runs, so a Context failure prevents any
        // storage from being built; whether instances are shared depends on scoping outside this
        // class.
        return Preconditions.checkNotNull(module.provideLocalStorage(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LocalStorage get() {
        return proxyProvideStorage(module, provider);
    }
}
