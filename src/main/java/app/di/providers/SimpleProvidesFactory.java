package app.di.providers;

import fareoptionssettings.FareOptionsSettings;

import h20.g_2;

/**
 * A {@link h20.d_2} for {@link FareOptionsContainer#provideSettings()}.
 */
public final class SimpleProvidesFactory implements h20.d_2<FareOptionsSettings> {
  /**
   * The container is fixed at construction; nothing else is stored.
   */
  private final FareOptionsContainer module;

  public SimpleProvidesFactory(FareOptionsContainer module) {
    this.module = module;
  }

  public static SimpleProvidesFactory create(FareOptionsContainer module) {
    return new SimpleProvidesFactory(module);
  }

  /**
   * Proxies {@link FareOptionsContainer#provideSettings()}.
   */
  public static FareOptionsSettings provideProxy(FareOptionsContainer instance) {
    return provideOrThrow(instance);
  }

  public static FareOptionsSettings provideOrThrow(FareOptionsContainer instance) {
    // provideSettings() runs on every get(), so any sharing of the settings is up to the
    // container.
    return g_2.c(instance.provideSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FareOptionsSettings get() {
    return provideProxy(module);
  }
}
