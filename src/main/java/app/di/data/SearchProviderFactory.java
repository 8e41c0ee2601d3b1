/*
 * Dagger factory that exposes SearchRepositoryImpl as SearchRepository. Each get takes an impl
 * from the supplied provider and passes it through the module's bind method, which returns it
 * unchanged. A null result fails with NullPointerException. Whether instances are shared depends
 * on that provider.
 */
package app.di.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import search.SearchRepository;
import search.SearchRepositoryImpl;

public final class SearchProviderFactory implements Factory<SearchRepository> {
    private final ServiceModule module;

    private final Provider<SearchRepositoryImpl> provider;

    public SearchProviderFactory(ServiceModule module, Provider<SearchRepositoryImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static SearchProviderFactory create(ServiceModule module, Provider<SearchRepositoryImpl> provider) {
        return new SearchProviderFactory(module, provider);
    }

    public static SearchRepository provide(ServiceModule module, Provider<SearchRepositoryImpl> provider) {
        return provideNonNull(module, provider.get());
    }

    public static SearchRepository provideNonNull(ServiceModule module, SearchRepositoryImpl impl) {
        return Preconditions.checkNotNull(module.bindSearchRepository(impl), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SearchRepository get() {
        return provide(module, provider);
    }
}
