/*
 * Dagger factory returning the Route from AppModule.provideRoute; get calls the static
 * provideRoute directly, with no proxy step.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import resource.Route;

public final class RouteProviderFactory implements Factory<Route> {
    private final AppModule module;

    public RouteProviderFactory(AppModule module) {
        this.module = module;
    }

    public static RouteProviderFactory create(AppModule module) {
        return new RouteProviderFactory(module);
    }

    @Override
    public Route get() {
        return provideRoute(module);
    }

    public static Route provideRoute(AppModule module) {
        // A null Route throws NullPointerException here, and nothing is cached between calls.
        return Preconditions.checkNotNull(module.provideRoute(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
