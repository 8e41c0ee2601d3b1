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

/**
 * Builds a MyAccountDao from nine dependencies. Nothing is cached: every get() constructs a new
 * instance and calls get() on every dependency again.
 */
public final class AccountServiceFactory implements Factory<MyAccountDao> {
    private final Provider<ApiService> apiProvider;
    private final Provider<SecureStorageManager> secureStorageProvider;
    private final Provider<AnalyticsManager> cacheProvider;
    private final Provider<CookieHelper> networkProvider;
    private final Provider<Set<LogoutTask>> logoutTasksProvider;
    private final Provider<Set<SessionResetTask>> sessionResetTasksProvider;
    private final Provider<FeatureToggles> settingsProvider;
    private final Provider<AuthDao> tokenStoreProvider;
    private final Provider<TealiumAnalytics> analyticsProvider;

    public AccountServiceFactory( Provider<ApiService> apiProvider, Provider<SecureStorageManager> secureStorageProvider, Provider<AnalyticsManager> cacheProvider, Provider<CookieHelper> networkProvider, Provider<Set<LogoutTask>> logoutTasksProvider, Provider<Set<SessionResetTask>> sessionResetTasksProvider, Provider<FeatureToggles> settingsProvider, Provider<AuthDao> tokenStoreProvider, Provider<TealiumAnalytics> analyticsProvider ) {
        this.apiProvider = apiProvider;
        this.secureStorageProvider = secureStorageProvider;
        this.cacheProvider = cacheProvider;
        this.networkProvider = networkProvider;
        this.logoutTasksProvider = logoutTasksProvider;
        this.sessionResetTasksProvider = sessionResetTasksProvider;
        this.settingsProvider = settingsProvider;
        this.tokenStoreProvider = tokenStoreProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Equivalent to calling the constructor; it keeps no state of its own.
     */
    public static AccountServiceFactory create( Provider<ApiService> apiProvider,
                                                Provider<SecureStorageManager> secureStorageProvider,
                                                Provider<AnalyticsManager> cacheProvider,
                                                Provider<CookieHelper> networkProvider,
                                                Provider<Set<LogoutTask>> logoutTasksProvider,
                                                Provider<Set<SessionResetTask>> sessionResetTasksProvider,
                                                Provider<FeatureToggles> settingsProvider, Provider<AuthDao> tokenStoreProvider, Provider<TealiumAnalytics> analyticsProvider ) {
        return new AccountServiceFactory(apiProvider,
                secureStorageProvider,
                cacheProvider,
                networkProvider,
                logoutTasksProvider,
                sessionResetTasksProvider,
                settingsProvider,
                tokenStoreProvider,
                analyticsProvider);
    }

    /**
     * Can be called without a factory instance. Dependencies are fetched in argument order, which
     * matches MyAccountDao's constructor order. Logout and session-reset tasks arrive as Sets, so
     * duplicates collapse and the Set type itself promises no order.
     */
    public static MyAccountDao provideAccountService( Provider<ApiService> apiProvider, Provider<SecureStorageManager> secureStorageProvider, Provider<AnalyticsManager> cacheProvider, Provider<CookieHelper> networkProvider, Provider<Set<LogoutTask>> logoutTasksProvider, Provider<Set<SessionResetTask>> sessionResetTasksProvider, Provider<FeatureToggles> settingsProvider, Provider<AuthDao> tokenStoreProvider, Provider<TealiumAnalytics> analyticsProvider ) {
        return new MyAccountDao(apiProvider.get(), secureStorageProvider.get(), cacheProvider.get(), networkProvider.get(), logoutTasksProvider.get(), sessionResetTasksProvider.get(), settingsProvider.get(), tokenStoreProvider.get(), analyticsProvider.get());
    }

    @Override
    public MyAccountDao get() {
        // Passes the stored fields, so the static and instance paths build identical objects.
        return provideAccountService(this.apiProvider, this.secureStorageProvider, this.cacheProvider, this.networkProvider, this.logoutTasksProvider, this.sessionResetTasksProvider, this.settingsProvider, this.tokenStoreProvider, this.analyticsProvider);
    }
}
