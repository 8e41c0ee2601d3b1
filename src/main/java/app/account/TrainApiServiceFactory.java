package app.account;

import app.resource.FeatureToggles;

import dagger.internal.Factory;

import javax.inject.Provider;

import crash.CrashReporter;

import auth.AuthDao;

import scheduling.SchedulerProvider;

/**
 * Dagger factory that yields an AccountRepositoryImpl, not a TrainApiService.
 */
public final class TrainApiServiceFactory implements Factory<AccountRepositoryImpl> {
  private final Provider<SchedulerProvider> sessionProvider;

  private final Provider<TrainApiService> trainApiServiceProvider;

  private final Provider<AuthDao> tokenProvider;

  private final Provider<String> baseUrlProvider;

  private final Provider<FeatureToggles> featureTogglesProvider;

  private final Provider<CrashReporter> cacheProvider;

  public TrainApiServiceFactory(Provider<SchedulerProvider> sessionProvider,
      Provider<TrainApiService> trainApiServiceProvider, Provider<AuthDao> tokenProvider,
      Provider<String> baseUrlProvider, Provider<FeatureToggles> featureTogglesProvider,
      Provider<CrashReporter> cacheProvider) {
    this.sessionProvider = sessionProvider;
    this.trainApiServiceProvider = trainApiServiceProvider;
    this.tokenProvider = tokenProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.featureTogglesProvider = featureTogglesProvider;
    this.cacheProvider = cacheProvider;
  }

  /**
   * Only stores the providers; nothing is resolved until get().
   */
  public static TrainApiServiceFactory create(Provider<SchedulerProvider> sessionProvider,
      Provider<TrainApiService> trainApiServiceProvider, Provider<AuthDao> tokenProvider,
      Provider<String> baseUrlProvider, Provider<FeatureToggles> featureTogglesProvider,
      Provider<CrashReporter> cacheProvider) {
    return new TrainApiServiceFactory(sessionProvider, trainApiServiceProvider, tokenProvider, baseUrlProvider, featureTogglesProvider, cacheProvider);
  }

  /**
   * Resolves each provider once, in constructor argument order. A provider that throws stops
   * construction before later ones are asked.
   */
  public static AccountRepositoryImpl newInstance(Provider<SchedulerProvider> sessionProvider,
      Provider<TrainApiService> trainApiServiceProvider, Provider<AuthDao> tokenProvider,
      Provider<String> baseUrlProvider, Provider<FeatureToggles> featureTogglesProvider,
      Provider<CrashReporter> cacheProvider) {
    return new AccountRepositoryImpl(sessionProvider.get(), trainApiServiceProvider.get(), tokenProvider.get(), baseUrlProvider.get(), featureTogglesProvider.get(), cacheProvider.get());
  }

  @Override
  public AccountRepositoryImpl get() {
    // No caching here, so two get() calls give two separate repositories.
    return newInstance(sessionProvider, trainApiServiceProvider, tokenProvider, baseUrlProvider, featureTogglesProvider, cacheProvider);
  }
}
