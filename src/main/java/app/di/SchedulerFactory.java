/*
 * Dagger factory that hands out the SchedulerProvider from AppModule.provideSchedulerProvider,
 * which needs no other dependencies.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import scheduling.SchedulerProvider;

public final class SchedulerFactory implements Factory<SchedulerProvider> {
    private final AppModule module;

    public SchedulerFactory(AppModule module) {
        this.module = module;
    }

    public static SchedulerFactory create(AppModule module) {
        return new SchedulerFactory(module);
    }

    public static SchedulerProvider proxyProvideScheduler(AppModule module) {
        return provideScheduler(module);
    }

    public static SchedulerProvider provideScheduler(AppModule module) {
        // Each get reaches this through the proxy and asks the module again; a null result throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideSchedulerProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SchedulerProvider get() {
        return proxyProvideScheduler(module);
    }
}
