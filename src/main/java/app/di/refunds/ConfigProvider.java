/*
 * Supplies an AppConfig on request: get() takes a ConfigValues from the injected provider and
 * hands it to the module's provideConfig. The static create, provideInstance and provideValue let
 * code build the factory, or get a value, without holding an instance.
 */
package app.di.refunds;

import app.config.AppConfig;
import config.ConfigValues;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigProvider implements Factory<AppConfig> {
  private final RefundsModule module;

  private final Provider<ConfigValues> valueProvider;

  public ConfigProvider(RefundsModule module, Provider<ConfigValues> valueProvider) {
    this.module = module;
    this.valueProvider = valueProvider;
  }

  public static ConfigProvider create(RefundsModule module, Provider<ConfigValues> valueProvider) {
    return new ConfigProvider(module, valueProvider);
  }

  public static AppConfig provideInstance(RefundsModule module, Provider<ConfigValues> valueProvider) {
    return provideValue(module, valueProvider.get());
  }

  public static AppConfig provideValue(RefundsModule module, ConfigValues value) {
    // A null from provideConfig throws NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(module.provideConfig(value), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AppConfig get() {
    return provideInstance(module, valueProvider);
  }
}
