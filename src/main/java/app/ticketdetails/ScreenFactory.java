/*
 * Assembles a TicketDetailsScreen from seventeen dependencies, each held as a Provider so that
 * nothing is resolved until a screen is requested. The constructor and create only store the
 * providers. get() passes every stored provider to the static provideInstance, which resolves each
 * one and calls the TicketDetailsScreen constructor. The factory keeps no screen between calls, so
 * each get() builds a new screen and asks every provider again. The same parameter order runs
 * through the constructor, create, provideInstance and the TicketDetailsScreen call, and has to
 * stay aligned across all four.
 */
package app.ticketdetails;

import providers.FlavourProvider;
import providers.LocalStorage;
import config.RemoteConfigProvider;
import providers.ResourceProvider;

import brimelio.BrimeLio;

import dagger.internal.Factory;

import javax.inject.Provider;

import storage.CacheStore;
import storage.Clock;
import storage.ConfigStore;
import storage.FeatureFlags;

import services.AnalyticsTracker;
import services.AppResources;
import services.PaymentService;

import tracking.Tracker;
import settings.SettingsStore;
import tickets.TicketDataSource;
import tickets.TicketRepository;

public final class ScreenFactory implements Factory<TicketDetailsScreen> {
  /**
   * Supplies the ResourceProvider. It is separate from resourcesProvider, which supplies
   * AppResources, and the screen receives both as separate arguments.
   */
  private final Provider<ResourceProvider> resourceProviderProvider;

  /**
   * Supplies the TicketDataSource, which is separate from the TicketRepository in
   * repositoryProvider; the screen receives both.
   */
  private final Provider<TicketDataSource> dataProvider;

  private final Provider<SettingsStore> settingsProvider;

  /**
   * Supplies the RemoteConfigProvider, a different dependency from the ConfigStore held in
   * configProvider.
   */
  private final Provider<RemoteConfigProvider> remoteConfigProviderProvider;

  private final Provider<FlavourProvider> flavourProviderProvider;

  /**
   * The TicketDetailsView also comes through a provider, so the view is resolved only when get()
   * runs, in sixth position after the flavour provider.
   */
  private final Provider<TicketDetailsView> viewProvider;

  private final Provider<LocalStorage> storageProvider;

  /**
   * Supplies an AnalyticsTracker. trackerProvider separately supplies a Tracker, and the screen
   * receives both.
   */
  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<AppResources> resourcesProvider;

  private final Provider<TicketRepository> repositoryProvider;

  private final Provider<BrimeLio> brimeLioProvider;

  private final Provider<CacheStore> cacheProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<FeatureFlags> featureProvider;

  private final Provider<ConfigStore> configProvider;

  private final Provider<PaymentService> paymentProvider;

  private final Provider<Tracker> trackerProvider;

  /**
   * Only stores the providers and calls none of them, so building the factory cannot fail because
   * a dependency is unavailable; such failures surface later, in get().
   */
  public ScreenFactory(Provider<ResourceProvider> resourceProviderProvider,
                       Provider<TicketDataSource> dataProvider, Provider<SettingsStore> settingsProvider,
                       Provider<RemoteConfigProvider> remoteConfigProviderProvider,
                       Provider<FlavourProvider> flavourProviderProvider,
                       Provider<TicketDetailsView> viewProvider, Provider<LocalStorage> storageProvider,
                       Provider<AnalyticsTracker> analyticsProvider, Provider<AppResources> resourcesProvider,
                       Provider<TicketRepository> repositoryProvider,
                       Provider<BrimeLio> brimeLioProvider, Provider<CacheStore> cacheProvider,
                       Provider<Clock> clockProvider,
                       Provider<FeatureFlags> featureProvider,
                       Provider<ConfigStore> configProvider,
                       Provider<PaymentService> paymentProvider,
                       Provider<Tracker> trackerProvider) {
    this.resourceProviderProvider = resourceProviderProvider;
    this.dataProvider = dataProvider;
    this.settingsProvider = settingsProvider;
    this.remoteConfigProviderProvider = remoteConfigProviderProvider;
    this.flavourProviderProvider = flavourProviderProvider;
    this.viewProvider = viewProvider;
    this.storageProvider = storageProvider;
    this.analyticsProvider = analyticsProvider;
    this.resourcesProvider = resourcesProvider;
    this.repositoryProvider = repositoryProvider;
    this.brimeLioProvider = brimeLioProvider;
    this.cacheProvider = cacheProvider;
    this.clockProvider = clockProvider;
    this.featureProvider = featureProvider;
    this.configProvider = configProvider;
    this.paymentProvider = paymentProvider;
    this.trackerProvider = trackerProvider;
  }

  /**
   * Static alternative to the constructor with the identical parameter list; it adds no checks of
   * its own.
   */
  public static ScreenFactory create(Provider<ResourceProvider> resourceProviderProvider,
                                     Provider<TicketDataSource> dataProvider, Provider<SettingsStore> settingsProvider,
                                     Provider<RemoteConfigProvider> remoteConfigProviderProvider,
                                     Provider<FlavourProvider> flavourProviderProvider,
                                     Provider<TicketDetailsView> viewProvider,
                                     Provider<LocalStorage> storageProvider,
                                     Provider<AnalyticsTracker> analyticsProvider,
                                     Provider<AppResources> resourcesProvider,
                                     Provider<TicketRepository> repositoryProvider,
                                     Provider<BrimeLio> brimeLioProvider, Provider<CacheStore> cacheProvider,
                                     Provider<Clock> clockProvider,
                                     Provider<FeatureFlags> featureProvider,
                                     Provider<ConfigStore> configProvider,
                                     Provider<PaymentService> paymentProvider,
                                     Provider<Tracker> trackerProvider) {
    // The argument order here mirrors the constructor. Every parameter has a distinct Provider
    // type, so the compiler rejects any argument placed in the wrong position.
    return new ScreenFactory(resourceProviderProvider, dataProvider, settingsProvider, remoteConfigProviderProvider, flavourProviderProvider, viewProvider, storageProvider, analyticsProvider, resourcesProvider, repositoryProvider, brimeLioProvider, cacheProvider, clockProvider, featureProvider, configProvider, paymentProvider, trackerProvider);
  }

  /**
   * Java evaluates arguments left to right, so the providers are called in parameter order, from
   * resourceProviderProvider through trackerProvider. If one get() throws, later providers are never called
   * and no screen is built.
   */
  public static TicketDetailsScreen provideInstance(Provider<ResourceProvider> resourceProviderProvider,
                                                    Provider<TicketDataSource> dataProvider, Provider<SettingsStore> settingsProvider,
                                                    Provider<RemoteConfigProvider> remoteConfigProviderProvider,
                                                    Provider<FlavourProvider> flavourProviderProvider,
                                                    Provider<TicketDetailsView> viewProvider,
                                                    Provider<LocalStorage> storageProvider,
                                                    Provider<AnalyticsTracker> analyticsProvider,
                                                    Provider<AppResources> resourcesProvider,
                                                    Provider<TicketRepository> repositoryProvider,
                                                    Provider<BrimeLio> brimeLioProvider, Provider<CacheStore> cacheProvider,
                                                    Provider<Clock> clockProvider,
                                                    Provider<FeatureFlags> featureProvider,
                                                    Provider<ConfigStore> configProvider,
                                                    Provider<PaymentService> paymentProvider,
                                                    Provider<Tracker> trackerProvider) {
    // Each call resolves all seventeen values for this screen alone. Nothing is cached in the
    // factory, so whether two screens share an instance depends only on how each provider is
    // scoped.
    return new TicketDetailsScreen(resourceProviderProvider.get(), dataProvider.get(), settingsProvider.get(), remoteConfigProviderProvider.get(), flavourProviderProvider.get(), viewProvider.get(), storageProvider.get(), analyticsProvider.get(), resourcesProvider.get(), repositoryProvider.get(), brimeLioProvider.get(), cacheProvider.get(), clockProvider.get(), featureProvider.get(), configProvider.get(), paymentProvider.get(), trackerProvider.get());
  }

  @Override
  public TicketDetailsScreen get() {
    // Fields are passed in the order provideInstance expects. Adding a dependency means adding a
    // field, a constructor and create parameter, a provideInstance parameter, a
    // TicketDetailsScreen argument and an argument here, each in the same position.
    return provideInstance(resourceProviderProvider, dataProvider, settingsProvider, remoteConfigProviderProvider, flavourProviderProvider, viewProvider, storageProvider, analyticsProvider, resourcesProvider, repositoryProvider, brimeLioProvider, cacheProvider, clockProvider, featureProvider, configProvider, paymentProvider, trackerProvider);
  }
}
