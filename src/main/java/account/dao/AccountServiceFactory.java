/*
 * Dagger factory that builds a new MyAccountDao each time get() is called, from nine injected
 * dependencies. The constructor stores each Provider without resolving it. Values are only
 * requested when get() runs: it forwards the stored providers to the static provideAccountService,
 * which calls every provider's get() once, in constructor order. The create method does the same
 * job as the public constructor. The static helper also lets callers build the DAO without a
 * factory instance.
 */
package account.dao;

import analytics.AnalyticsManager;
import app.resource.FeatureToggles;
import auth.AuthDao;
import cookies.CookieHelper;
import tracking.TealiumAnalytics;

import com.selridex.app.persistence.SecureStorageManager;

import java.util.Set;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountServiceFactory implements Factory<MyAccountDao> {
    /**
     * These fields hold providers rather than values, so nothing is resolved until get(), and each
     * get() call resolves all nine again.
     */
    private final Provider<ApiService> apiProvider;
    private final Provider<SecureStorageManager> secureStorageProvider;
    private final Provider<AnalyticsManager> analyticsManagerProvider;
    private final Provider<CookieHelper> cookieHelperProvider;
    private final Provider<Set<PostLoginTask>> postLoginTasksProvider;
    private final Provider<Set<SessionResetTask>> sessionResetTasksProvider;
    private final Provider<FeatureToggles> featureTogglesProvider;
    private final Provider<AuthDao> authDaoProvider;
    private final Provider<TealiumAnalytics> analyticsProvider;

    /**
     * Stores the nine providers as given, with no null checks; a null provider only fails later,
     * with a NullPointerException when get() dereferences it.
     */
    public AccountServiceFactory( Provider<ApiService> apiProvider, Provider<SecureStorageManager> secureStorageProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<CookieHelper> cookieHelperProvider, Provider<Set<PostLoginTask>> postLoginTasksProvider, Provider<Set<SessionResetTask>> sessionResetTasksProvider, Provider<FeatureToggles> featureTogglesProvider, Provider<AuthDao> authDaoProvider, Provider<TealiumAnalytics> analyticsProvider ) {
        this.apiProvider = apiProvider;
        this.secureStorageProvider = secureStorageProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.cookieHelperProvider = cookieHelperProvider;
        this.postLoginTasksProvider = postLoginTasksProvider;
        this.sessionResetTasksProvider = sessionResetTasksProvider;
        this.featureTogglesProvider = featureTogglesProvider;
        this.authDaoProvider = authDaoProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Static entry point equivalent to the constructor, passing the nine providers through in the
     * same positions.
     */
    public static AccountServiceFactory create( Provider<ApiService> apiProvider,
                                                Provider<SecureStorageManager> secureStorageProvider,
                                                Provider<AnalyticsManager> analyticsManagerProvider,
                                                Provider<CookieHelper> cookieHelperProvider,
                                                Provider<Set<PostLoginTask>> postLoginTasksProvider,
                                                Provider<Set<SessionResetTask>> sessionResetTasksProvider,
                                                Provider<FeatureToggles> featureTogglesProvider, Provider<AuthDao> authDaoProvider, Provider<TealiumAnalytics> analyticsProvider ) {
        return new AccountServiceFactory(apiProvider,
                secureStorageProvider,
                analyticsManagerProvider,
                cookieHelperProvider,
                postLoginTasksProvider,
                sessionResetTasksProvider,
                featureTogglesProvider,
                authDaoProvider,
                analyticsProvider);
    }

    /**
     * Can be called without a factory instance. Dependencies are fetched in argument order, which
     * matches MyAccountDao's constructor order. Post-login and session-reset tasks arrive as Sets, so
     * duplicates collapse and the Set type itself promises no order.
     */
    public static MyAccountDao provideAccountService( Provider<ApiService> apiProvider, Provider<SecureStorageManager> secureStorageProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<CookieHelper> cookieHelperProvider, Provider<Set<PostLoginTask>> postLoginTasksProvider, Provider<Set<SessionResetTask>> sessionResetTasksProvider, Provider<FeatureToggles> featureTogglesProvider, Provider<AuthDao> authDaoProvider, Provider<TealiumAnalytics> analyticsProvider ) {
        return new MyAccountDao(apiProvider.get(), secureStorageProvider.get(), analyticsManagerProvider.get(), cookieHelperProvider.get(), postLoginTasksProvider.get(), sessionResetTasksProvider.get(), featureTogglesProvider.get(), authDaoProvider.get(), analyticsProvider.get());
    }

    /**
     * Returns a fresh MyAccountDao on every call, since nothing is cached here. An exception from
     * any provider's get() propagates and no DAO is built.
     */
    @Override
    public MyAccountDao get() {
        return provideAccountService(this.apiProvider, this.secureStorageProvider, this.analyticsManagerProvider, this.cookieHelperProvider, this.postLoginTasksProvider, this.sessionResetTasksProvider, this.featureTogglesProvider, this.authDaoProvider, this.analyticsProvider);
    }
}
