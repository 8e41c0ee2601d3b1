package account.dao;

import app.analytics.Analytics;
import app.resource.AppSettings;

import com.selridex.app.persistence.SecureStorageManager;

import java.util.Set;

import r6.m_2;

/**
 * Builds a MyAccountDao from nine dependencies. Nothing is cached: every get() constructs a new
 * instance and calls get() on every dependency again.
 */
public final class AccountServiceFactory implements h20.d_2<MyAccountDao> {
    private final j30.a_2<ApiService> apiProvider;
    private final j30.a_2<SecureStorageManager> secureStorageProvider;
    private final j30.a_2<b6.b_2> cacheProvider;
    private final j30.a_2<m_2> networkProvider;
    private final j30.a_2<Set<LogoutTask>> logoutTasksProvider;
    private final j30.a_2<Set<SessionResetTask>> sessionResetTasksProvider;
    private final j30.a_2<AppSettings> settingsProvider;
    private final j30.a_2<j6.a_2> tokenStoreProvider;
    private final j30.a_2<Analytics> analyticsProvider;

    public AccountServiceFactory( j30.a_2<ApiService> apiProvider, j30.a_2<SecureStorageManager> secureStorageProvider, j30.a_2<b6.b_2> cacheProvider, j30.a_2<m_2> networkProvider, j30.a_2<Set<LogoutTask>> logoutTasksProvider, j30.a_2<Set<SessionResetTask>> sessionResetTasksProvider, j30.a_2<AppSettings> settingsProvider, j30.a_2<j6.a_2> tokenStoreProvider, j30.a_2<Analytics> analyticsProvider ) {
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
    public static AccountServiceFactory create( j30.a_2<ApiService> apiProvider,
                                                j30.a_2<SecureStorageManager> secureStorageProvider,
                                                j30.a_2<b6.b_2> cacheProvider,
                                                j30.a_2<m_2> networkProvider,
                                                j30.a_2<Set<LogoutTask>> logoutTasksProvider,
                                                j30.a_2<Set<SessionResetTask>> sessionResetTasksProvider,
                                                j30.a_2<AppSettings> settingsProvider, j30.a_2<j6.a_2> tokenStoreProvider, j30.a_2<Analytics> analyticsProvider ) {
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
    public static MyAccountDao provideAccountService( j30.a_2<ApiService> apiProvider, j30.a_2<SecureStorageManager> secureStorageProvider, j30.a_2<b6.b_2> cacheProvider, j30.a_2<m_2> networkProvider, j30.a_2<Set<LogoutTask>> logoutTasksProvider, j30.a_2<Set<SessionResetTask>> sessionResetTasksProvider, j30.a_2<AppSettings> settingsProvider, j30.a_2<j6.a_2> tokenStoreProvider, j30.a_2<Analytics> analyticsProvider ) {
        return new MyAccountDao(apiProvider.get(), secureStorageProvider.get(), cacheProvider.get(), networkProvider.get(), logoutTasksProvider.get(), sessionResetTasksProvider.get(), settingsProvider.get(), tokenStoreProvider.get(), analyticsProvider.get());
    }

    @Override
    public MyAccountDao get() {
        // Passes the stored fields, so the static and instance paths build identical objects.
        return provideAccountService(this.apiProvider, this.secureStorageProvider, this.cacheProvider, this.networkProvider, this.logoutTasksProvider, this.sessionResetTasksProvider, this.settingsProvider, this.tokenStoreProvider, this.analyticsProvider);
    }
}
