package app.di;

import appconfig.DefaultFlavourProvider;
import appconfig.FlavourProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies FlavourProvider from AppModule, built from a DefaultFlavourProvider.
 */
public final class AccountFactory implements Factory<FlavourProvider> {
    private final AppModule module;
    private final Provider<DefaultFlavourProvider> provider;

    public AccountFactory(AppModule module, Provider<DefaultFlavourProvider> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static AccountFactory create(AppModule module, Provider<DefaultFlavourProvider> provider) {
        return new AccountFactory(module, provider);
    }

    public static FlavourProvider proxyProvideAccount(AppModule module, Provider<DefaultFlavourProvider> provider) {
        return provideAccount(module, provider.get());
    }

    /**
     * The module receives the resolved DefaultFlavourProvider. A null FlavourProvider coming back
     * throws NullPointerException with the message below.
     */
    public static FlavourProvider provideAccount(AppModule module, DefaultFlavourProvider provider) {
        return Preconditions.checkNotNull(module.provideFlavourProvider(provider), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public FlavourProvider get() {
        return proxyProvideAccount(module, provider);
    }
}
