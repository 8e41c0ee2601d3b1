/*
 * Builds a TicketDetailsPresenter on each get() by resolving an AnalyticsService from the injected
 * provider and passing it to the presenter's constructor. Each call yields a new presenter object,
 * since provideInstance always uses new.
 */
package app.ticketdetails;

import dagger.internal.Factory;

import app.analytics.AnalyticsService;

import javax.inject.Provider;

public final class PresenterProvider implements Factory<TicketDetailsPresenter> {
  private final Provider<AnalyticsService> provider;

  public PresenterProvider(Provider<AnalyticsService> provider) {
    this.provider = provider;
  }

  public static PresenterProvider create(Provider<AnalyticsService> provider) {
    return new PresenterProvider(provider);
  }

  public static TicketDetailsPresenter provideInstance(Provider<AnalyticsService> provider) {
    return new TicketDetailsPresenter(provider.get());
  }

  @Override
  public TicketDetailsPresenter get() {
    return provideInstance(provider);
  }
}
