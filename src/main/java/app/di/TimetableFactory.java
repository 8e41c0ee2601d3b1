/*
 * Dagger factory for TimetableProvider: each get resolves a DefaultTimetableProvider and passes it
 * to AppModule.provideTimetableProvider, returning the result under the interface type. The proxy
 * handles the provider lookup and the static provideTimetable handles the module call, so the
 * latter also serves callers that already hold a DefaultTimetableProvider.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import journey.DefaultTimetableProvider;
import journey.TimetableProvider;

public final class TimetableFactory implements Factory<TimetableProvider> {
    private final AppModule module;
    private final Provider<DefaultTimetableProvider> provider;

    public TimetableFactory(AppModule module, Provider<DefaultTimetableProvider> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static TimetableFactory create(AppModule module, Provider<DefaultTimetableProvider> provider) {
        return new TimetableFactory(module, provider);
    }

    public static TimetableProvider proxyProvideTimetable(AppModule module, Provider<DefaultTimetableProvider> provider) {
        return provideTimetable(module, provider.get());
    }

    public static TimetableProvider provideTimetable(AppModule module, DefaultTimetableProvider provider) {
        // Null from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideTimetableProvider(provider), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TimetableProvider get() {
        return proxyProvideTimetable(module, provider);
    }
}
