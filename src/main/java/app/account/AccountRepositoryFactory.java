/*
 * A Dagger factory that builds AccountRepositoryImpl from six providers: SchedulerProvider,
 * TrainApiService, AuthDao, a String, FeatureToggles and CrashReporter. The providers are kept
 * unresolved, and each get() builds a new repository through newInstance.
 */
package app.account;

import app.resource.FeatureToggles;

import dagger.internal.Factory;

import javax.inject.Provider;

import crash.CrashReporter;

import auth.AuthDao;

import scheduling.SchedulerProvider;

/**
 * Dagger factory that yields an AccountRepositoryImpl over a TrainApiService.
 */
public final class AccountRepositoryFactory implements Factory<AccountRepositoryImpl> {
  /**
   * These hold providers rather than values, so each provider's own scoping decides whether
   * repositories share an instance.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<TrainApiService> trainApiServiceProvider;

  private final Provider<AuthDao> authDaoProvider;

  private final Provider<String> uuidProvider;

  private final Provider<FeatureToggles> featureTogglesProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  /**
   * The parameter order follows AccountRepositoryImpl's constructor, and all six types differ, so
   * misordered arguments fail to compile.
   */
  public AccountRepositoryFactory(Provider<SchedulerProvider> schedulerProvider,
      Provider<TrainApiService> trainApiServiceProvider, Provider<AuthDao> authDaoProvider,
      Provider<String> uuidProvider, Provider<FeatureToggles> featureTogglesProvider,
      Provider<CrashReporter> crashReporterProvider) {
    this.schedulerProvider = schedulerProvider;
    this.trainApiServiceProvider = trainApiServiceProvider;
    this.authDaoProvider = authDaoProvider;
    this.uuidProvider = uuidProvider;
    this.featureTogglesProvider = featureTogglesProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  /**
   * Only stores the providers; nothing is resolved until get().
   */
  public static AccountRepositoryFactory create(Provider<SchedulerProvider> schedulerProvider,
      Provider<TrainApiService> trainApiServiceProvider, Provider<AuthDao> authDaoProvider,
      Provider<String> uuidProvider, Provider<FeatureToggles> featureTogglesProvider,
      Provider<CrashReporter> crashReporterProvider) {
    return new AccountRepositoryFactory(schedulerProvider, trainApiServiceProvider, authDaoProvider, uuidProvider, featureTogglesProvider, crashReporterProvider);
  }

  /**
   * Resolves each provider once, in constructor argument order. A provider that throws stops
   * construction before later ones are asked.
   */
  public static AccountRepositoryImpl newInstance(Provider<SchedulerProvider> schedulerProvider,
      Provider<TrainApiService> trainApiServiceProvider, Provider<AuthDao> authDaoProvider,
      Provider<String> uuidProvider, Provider<FeatureToggles> featureTogglesProvider,
      Provider<CrashReporter> crashReporterProvider) {
    // No null check is made, so a provider that returns null passes that null to the repository.
    return new AccountRepositoryImpl(schedulerProvider.get(), trainApiServiceProvider.get(), authDaoProvider.get(), uuidProvider.get(), featureTogglesProvider.get(), crashReporterProvider.get());
  }

  /**
   * This uses the stored providers and shares the build path with the static newInstance.
   */
  @Override
  public AccountRepositoryImpl get() {
    // No caching here, so two get() calls give two separate repositories.
    return newInstance(schedulerProvider, trainApiServiceProvider, authDaoProvider, uuidProvider, featureTogglesProvider, crashReporterProvider);
  }
}
