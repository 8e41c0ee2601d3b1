/*
 * Dagger factory for NavigationHelper: get calls the proxy, which resolves a Context from the
 * provider, and then provideNavigation, which asks AppModule.provideNavigationHelper and rejects
 * null. Nothing is cached, so each get repeats both the Context lookup and the module call.
 */
package app.di;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import navigation.NavigationHelper;

public final class NavigationFactory implements Factory<NavigationHelper> {
    private final AppModule module;
    private final Provider<Context> provider;

    public NavigationFactory(AppModule module, Provider<Context> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static NavigationFactory create(AppModule module, Provider<Context> provider) {
        return new NavigationFactory(module, provider);
    }

    public static NavigationHelper proxyProvideNavigation(AppModule module, Provider<Context> provider) {
        return provideNavigation(module, provider.get());
    }

    public static NavigationHelper provideNavigation(AppModule module, Context context) {
        // Use this static form directly when a Context is already at hand; it skips the provider.
        return Preconditions.checkNotNull(module.provideNavigationHelper(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public NavigationHelper get() {
        return proxyProvideNavigation(module, provider);
    }
}
