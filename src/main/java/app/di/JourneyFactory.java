/*
 * Dagger factory for JourneyProvider: get resolves a DefaultJourneyProvider through the injected
 * provider and hands it to AppModule.provideJourneyProvider, returning the result under the
 * interface type. The static provideJourney lets callers that already hold a
 * DefaultJourneyProvider skip the provider lookup.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import journey.DefaultJourneyProvider;
import journey.JourneyProvider;

public final class JourneyFactory implements Factory<JourneyProvider> {
    private final AppModule module;
    private final Provider<DefaultJourneyProvider> provider;

    public JourneyFactory(AppModule module, Provider<DefaultJourneyProvider> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static JourneyFactory create(AppModule module, Provider<DefaultJourneyProvider> provider) {
        return new JourneyFactory(module, provider);
    }

    public static JourneyProvider proxyProvideJourney(AppModule module, Provider<DefaultJourneyProvider> provider) {
        return provideJourney(module, provider.get());
    }

    public static JourneyProvider provideJourney(AppModule module, DefaultJourneyProvider provider) {
        // The non-null check turns a null module result into NullPointerException at resolution
        // time.
        return Preconditions.checkNotNull(module.provideJourneyProvider(provider), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public JourneyProvider get() {
        return proxyProvideJourney(module, provider);
    }
}
