package app.di.providers;

import fareoptionssettings.FareOptionsSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A {@link Factory} for {@link FareOptionsContainer#provideSettings()}.
 */
public final class FareOptionsSettingsFactory implements Factory<FareOptionsSettings> {
  private final FareOptionsContainer module;

  public FareOptionsSettingsFactory(FareOptionsContainer module) {
    this.module = module;
  }

  public static FareOptionsSettingsFactory create(FareOptionsContainer module) {
    return new FareOptionsSettingsFactory(module);
  }

  /**
   * Proxies {@link FareOptionsContainer#provideSettings()}.
   */
  public static FareOptionsSettings provideProxy(FareOptionsContainer instance) {
    return provideOrThrow(instance);
  }

  public static FareOptionsSettings provideOrThrow(FareOptionsContainer instance) {
    // A null from provideSettings stops injection here rather than reaching consumers as a missing
    // settings object.
    return Preconditions.checkNotNull(instance.provideSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FareOptionsSettings get() {
    return provideProxy(module);
  }
}
