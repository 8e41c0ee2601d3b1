package app.di.providers;

import fareoptionsservice.FareOptionsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A {@link Factory} for {@link FareOptionsContainer#provideService()}.
 */
public final class FareOptionsServiceFactory implements Factory<FareOptionsService> {
  private final FareOptionsContainer module;

  public FareOptionsServiceFactory(FareOptionsContainer module) {
    this.module = module;
  }

  public static FareOptionsServiceFactory create(FareOptionsContainer module) {
    return new FareOptionsServiceFactory(module);
  }

  /**
   * Proxies {@link FareOptionsContainer#provideService()}.
   */
  public static FareOptionsService provideProxy(FareOptionsContainer instance) {
    return provideOrThrow(instance);
  }

  public static FareOptionsService provideOrThrow(FareOptionsContainer instance) {
    // Any reuse of the service is up to the module, since this factory stores nothing but the
    // module.
    return Preconditions.checkNotNull(instance.provideService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FareOptionsService get() {
    return provideProxy(module);
  }
}
