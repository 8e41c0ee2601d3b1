package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import resource.Route;

public final class RouteProviderFactory implements Factory<Route> {
    /**
     * Fails fast with NullPointerException if AppModule returns no Route.
     */
    public static Route provideRoute(AppModule module) {
        return Preconditions.checkNotNull(module.provideRoute(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
