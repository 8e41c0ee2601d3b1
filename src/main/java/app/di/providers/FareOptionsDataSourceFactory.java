package app.di.providers;

import fareoptionsdata.FareOptionsDataSource;
import fareoptionsdata.FareOptionsHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A {@link Factory} for {@link FareOptionsContainer#provideDataSource(FareOptionsHandler)}.
 */
public final class FareOptionsDataSourceFactory implements Factory<FareOptionsDataSource> {
  private final FareOptionsContainer module;

  private final Provider<FareOptionsHandler> provider;

  public FareOptionsDataSourceFactory(FareOptionsContainer module,
      Provider<FareOptionsHandler> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static FareOptionsDataSourceFactory create(FareOptionsContainer module,
      Provider<FareOptionsHandler> provider) {
    return new FareOptionsDataSourceFactory(module, provider);
  }

  /**
   * Proxies {@link FareOptionsContainer#provideDataSource(FareOptionsHandler)}.
   */
  public static FareOptionsDataSource provideProxy(FareOptionsContainer instance,
      Provider<FareOptionsHandler> provider) {
    // provider.get() runs on every invocation, so whether the handler is shared depends on how
    // that provider is scoped.
    return provideOrThrow(instance, provider.get());
  }

  public static FareOptionsDataSource provideOrThrow(FareOptionsContainer instance,
      FareOptionsHandler provider) {
    // Callers receive the value returned by Preconditions.checkNotNull, not the container's raw result.
    return Preconditions.checkNotNull(instance.provideDataSource(provider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FareOptionsDataSource get() {
    return provideProxy(module, provider);
  }
}
