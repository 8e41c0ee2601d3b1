/*
 * Creates a new ReferenceSubmitter on each get() call and wires in the AnalyticsService the
 * injected provider returns at that moment. Unlike the module-backed factories, it calls the
 * constructor directly and performs no null check.
 */
package app.request;

import app.analytics.AnalyticsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReferenceSubmitterProvider implements Factory<ReferenceSubmitter> {
  private final Provider<AnalyticsService> gatewayProvider;

  public ReferenceSubmitterProvider(Provider<AnalyticsService> gatewayProvider) {
    this.gatewayProvider = gatewayProvider;
  }

  public static ReferenceSubmitterProvider create(Provider<AnalyticsService> gatewayProvider) {
    return new ReferenceSubmitterProvider(gatewayProvider);
  }

  public static ReferenceSubmitter provideInstance(Provider<AnalyticsService> gatewayProvider) {
    return new ReferenceSubmitter(gatewayProvider.get());
  }

  @Override
  public ReferenceSubmitter get() {
    return provideInstance(gatewayProvider);
  }
}
