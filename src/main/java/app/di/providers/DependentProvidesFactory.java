package app.di.providers;

import fareoptions.FareOptionsRepository;
import fareoptions.FareOptionsRepositoryImpl;

import h20.g_2;

/**
 * A {@link h20.d_2} for {@link FareOptionsContainer#provideRepository(FareOptionsRepositoryImpl)}.
 */
public final class DependentProvidesFactory implements h20.d_2<FareOptionsRepository> {
  /**
   * The container and provider are fixed at construction, and every get() goes through them again.
   */
  private final FareOptionsContainer module;

  private final j30.a_2<FareOptionsRepositoryImpl> provider;

  public DependentProvidesFactory(FareOptionsContainer module, j30.a_2<FareOptionsRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static DependentProvidesFactory create(FareOptionsContainer module,
      j30.a_2<FareOptionsRepositoryImpl> provider) {
    return new DependentProvidesFactory(module, provider);
  }

  /**
   * Proxies {@link FareOptionsContainer#provideRepository(FareOptionsRepositoryImpl)}.
   */
  public static FareOptionsRepository provideProxy(FareOptionsContainer instance, j30.a_2<FareOptionsRepositoryImpl> provider) {
    // provider.get() runs on every call, so this factory holds no repository; any reuse comes from
    // provider or the container.
    return provideOrThrow(instance, provider.get());
  }

  public static FareOptionsRepository provideOrThrow(FareOptionsContainer instance, FareOptionsRepositoryImpl provider) {
    // Callers receive the value returned by g_2.c, not the container's raw result.
    return g_2.c(instance.provideRepository(provider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FareOptionsRepository get() {
    return provideProxy(module, provider);
  }
}
