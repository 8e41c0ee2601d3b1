/*
 * Dagger factory for GalreVanRepository: each get call asks the implementation provider for a
 * value, hands it to the module's provideRepository and null-checks the result.
 */
package app.galrevan.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import busticketrepository.GalreVanRepository;
import busticketrepository.GalreVanRepositoryImpl;

/**
 * Supplies GalreVanRepository by passing a GalreVanRepositoryImpl through the
 * module.
 */
public final class RepositoryProvidesFactory implements Factory<GalreVanRepository> {
    private final GalreVanModule module;
    /**
     * Consulted on every get call, so whether each repository is new or shared depends on this
     * provider, not on this factory.
     */
    private final Provider<GalreVanRepositoryImpl> dependencyProvider;

    public RepositoryProvidesFactory(GalreVanModule module, Provider<GalreVanRepositoryImpl> dependencyProvider) {
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    public static RepositoryProvidesFactory create(GalreVanModule module, Provider<GalreVanRepositoryImpl> dependencyProvider) {
        return new RepositoryProvidesFactory(module, dependencyProvider);
    }

    public static GalreVanRepository proxyProvide(GalreVanModule instance, GalreVanRepositoryImpl dependency) {
        return Preconditions.checkNotNull(instance.provideRepository(dependency), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static GalreVanRepository provideInstance(GalreVanModule module, Provider<GalreVanRepositoryImpl> dependencyProvider) {
        // The provider is read before the module is called, so a provider that throws stops
        // provisioning before provideRepository runs.
        return proxyProvide(module, dependencyProvider.get());
    }

    @Override
    public GalreVanRepository get() {
        return provideInstance(this.module, this.dependencyProvider);
    }
}
