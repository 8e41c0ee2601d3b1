/*
 * Dagger factory returning the MyAccountConfigProvider from
 * AppModule.provideMyAccountConfigProvider; get calls the static provideUrls directly.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.resource.MyAccountConfigProvider;

public final class UrlProviderFactory implements Factory<MyAccountConfigProvider> {
    private final AppModule module;

    public UrlProviderFactory(AppModule module) {
        this.module = module;
    }

    public static UrlProviderFactory create(AppModule module) {
        return new UrlProviderFactory(module);
    }

    @Override
    public MyAccountConfigProvider get() {
        return provideUrls(module);
    }

    public static MyAccountConfigProvider provideUrls(AppModule module) {
        // A null provider from the module throws NullPointerException with this message, and each
        // get asks the module again.
        return Preconditions.checkNotNull(module.provideMyAccountConfigProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
