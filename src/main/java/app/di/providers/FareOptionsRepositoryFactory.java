package app.di.providers;

import fareoptions.FareOptionsRepository;
import fareoptions.FareOptionsRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A {@link Factory} for {@link FareOptionsContainer#provideRepository(FareOptionsRepositoryImpl)}.
 */
public final class FareOptionsRepositoryFactory implements Factory<FareOptionsRepository> {
  private final FareOptionsContainer module;

  private final Provider<FareOptionsRepositoryImpl> provider;

  public FareOptionsRepositoryFactory(FareOptionsContainer module, Provider<FareOptionsRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static FareOptionsRepositoryFactory create(FareOptionsContainer module,
      Provider<FareOptionsRepositoryImpl> provider) {
    return new FareOptionsRepositoryFactory(module, provider);
  }

  /**
   * Proxies {@link FareOptionsContainer#provideRepository(FareOptionsRepositoryImpl)}.
   */
  public static FareOptionsRepository provideProxy(FareOptionsContainer instance, Provider<FareOptionsRepositoryImpl> provider) {
    // Each call fetches the implementation from the provider before the module maps it to the
    // FareOptionsRepository interface type.
    return provideOrThrow(instance, provider.get());
  }

  public static FareOptionsRepository provideOrThrow(FareOptionsContainer instance, FareOptionsRepositoryImpl provider) {
    // Callers receive the value returned by Preconditions.checkNotNull, not the container's raw result.
    return Preconditions.checkNotNull(instance.provideRepository(provider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FareOptionsRepository get() {
    return provideProxy(module, provider);
  }
}
