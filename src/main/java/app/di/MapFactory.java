/*
 * Dagger factory that builds a MapHelper from a Context, resolving the Context through the
 * injected provider on each get and passing it to AppModule.provideMapHelper.
 */
package app.di;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import navigation.MapHelper;

public final class MapFactory implements Factory<MapHelper> {
    private final AppModule module;
    private final Provider<Context> provider;

    public MapFactory(AppModule module, Provider<Context> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static MapFactory create(AppModule module, Provider<Context> provider) {
        return new MapFactory(module, provider);
    }

    public static MapHelper proxyProvideMap(AppModule module, Provider<Context> provider) {
        return provideMap(module, provider.get());
    }

    public static MapHelper provideMap(AppModule module, Context context) {
        // The Context is fetched before the module call, so a failing Context provider stops
        // construction; a null MapHelper throws NullPointerException.
        return Preconditions.checkNotNull(module.provideMapHelper(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public MapHelper get() {
        return proxyProvideMap(module, provider);
    }
}
