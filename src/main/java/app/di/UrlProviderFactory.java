package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.resource.MyAccountConfigProvider;

public final class UrlProviderFactory implements Factory<MyAccountConfigProvider> {
    /**
     * Returns the module's MyAccountConfigProvider. A null result throws NullPointerException.
     */
    public static MyAccountConfigProvider provideUrls(AppModule module) {
        return Preconditions.checkNotNull(module.provideMyAccountConfigProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
