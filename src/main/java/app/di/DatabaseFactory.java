/*
 * Dagger factory that builds an AppDatabase by passing a Context from the injected provider to
 * AppModule.provideDatabase. get goes through the proxy, which resolves the Context first, and
 * then through provideDatabase, which applies the non-null check.
 */
package app.di;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import db.AppDatabase;
import javax.inject.Provider;

public final class DatabaseFactory implements Factory<AppDatabase> {
    private final AppModule module;
    private final Provider<Context> provider;

    public DatabaseFactory(AppModule module, Provider<Context> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static DatabaseFactory create(AppModule module, Provider<Context> provider) {
        return new DatabaseFactory(module, provider);
    }

    public static AppDatabase proxyProvideDatabase(AppModule module, Provider<Context> provider) {
        return provideDatabase(module, provider.get());
    }

    public static AppDatabase provideDatabase(AppModule module, Context context) {
        // Whether a new database is created per call depends on the module and its scoping, since
        // this factory stores nothing.
        return Preconditions.checkNotNull(module.provideDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AppDatabase get() {
        return proxyProvideDatabase(module, provider);
    }
}
