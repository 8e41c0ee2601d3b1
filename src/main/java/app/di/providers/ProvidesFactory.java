package app.di.providers;

import fareoptionsservice.FareOptionsService;

import h20.g_2;

/**
 * A {@link h20.d_2} for {@link FareOptionsContainer#provideService()}.
 */
public final class ProvidesFactory implements h20.d_2<FareOptionsService> {
  /**
   * The container is fixed at construction; nothing else is stored.
   */
  private final FareOptionsContainer module;

  public ProvidesFactory(FareOptionsContainer module) {
    this.module = module;
  }

  public static ProvidesFactory create(FareOptionsContainer module) {
    return new ProvidesFactory(module);
  }

  /**
   * Proxies {@link FareOptionsContainer#provideService()}.
   */
  public static FareOptionsService provideProxy(FareOptionsContainer instance) {
    return provideOrThrow(instance);
  }

  public static FareOptionsService provideOrThrow(FareOptionsContainer instance) {
    // provideService() runs on every get(), so any sharing of the service is up to the container.
    return g_2.c(instance.provideService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FareOptionsService get() {
    return provideProxy(module);
  }
}
