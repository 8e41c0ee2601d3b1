package com.selridex.app;

import account.dao.AccountService;
import account.dao.AccountServiceFactory;
import account.dao.SessionResetTask;
import analyticsbackend.AnalyticsBackend;
import android.content.Context;
import android.provider.Settings;
import app.account.TrainApiService;
import app.account.TrainApiServiceFactory;
import app.analytics.ConsentricPreferencesTracker;
import app.analytics.DirectoryTracker;
import app.analytics.LoginTracker;
import app.analytics.RegistrationTracker;
import app.api.NetworkManager;
import app.feedback.ApptentiveClient;
import app.feedback.ApptentiveFeedbackHelper;
import app.resource.FeatureToggles;
import auth.AuthDao;
import com.selridex.myaccount.MyAccountPresenter;
import cookies.CookieHelper;
import crashreporting.CrashReporterStandIn;
import java.util.Collections;
import java.util.Set;
import okhttp3.OkHttpClient;
import qu.RulesProvider;
import remoteconfig.RemoteConfigStandIn;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import scheduling.SchedulerProvider;
import signin.LoginPresenter;
import app.analytics.AnalyticsService;
import app.analytics.AnalyticsScreen;
import app.ticketdetails.PresenterProvider;
import app.ticketdetails.ScreenFactory;
import app.ticketdetails.TicketDetailsInjector;
import app.ticketdetails.TicketDetailsScreen;
import app.api.NetworkManager;
import di.CarParkComponent;
import di.CarParkModule;
import di.ZalsaNexComponent;
import di.ZalsaNexModule;
import app.di.AppModule;
import app.di.StorageManagerFactory;

import com.selridex.app.persistence.PreferencesManager;
import com.selridex.app.persistence.SecureStorageManager;
import com.selridex.app.persistence.SecureStorageManagerImpl;

import dashboardmodule.DashboardComponent;
import dashboardmodule.FareOptionsContainer;
import journeydi.JourneyComponent;
import journeydi.JourneyModule;
import location.LocationTracker;

import callingpointdi.BusPelvoNorComponent;
import callingpointdi.BusPelvoNorModule;

import config.ConfigManager;

import injection.CallingPointsComponent;
import injection.CallingPointsModule;

import realtimebusdi.ZenlaNexComponent;
import realtimebusdi.ZenlaNexModule;

import com.firsttranspennineexpress.R;

/**
 * The app's one component, written by hand in Dagger's generated style: App holds it, and the
 * screens' sub-components and the shared objects come from it.
 */
public class AppComponent {

    private final App app;
    private NetworkManager networkManager;

    AppComponent(App app) {
        this.app = app;
    }

    /** The backend's base URL: the system property backend.url, else the api_base_url setting. */
    public String baseUrl() {
        return System.getProperty("backend.url", app.getString(R.string.api_base_url));
    }

    public synchronized NetworkManager networkManager() {
        if (networkManager == null) {
            networkManager = new NetworkManager(baseUrl());
        }
        return networkManager;
    }

    // --- Sign-in and the account area (account/dao, app/account, signin, myaccount, app/analytics) ---

    private final AnalyticsBackend analytics = new AnalyticsBackend();
    private AuthDao authDao;
    private AccountService accountService;

    /** The one account DAO: MyAccountDao over AccountRepositoryImpl over TrainApiService (Retrofit). */
    public synchronized AccountService accountService() {
        if (accountService == null) {
            SecureStorageManager storage = secureStorageManager();
            authDao = new AuthDao(storage.getUserAuthToken());
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
                String token = authDao.getToken();
                return chain.proceed(token == null ? chain.request()
                        : chain.request().newBuilder().header("Authorization", "Bearer " + token).build());
            }).build();
            TrainApiService trainApi = new Retrofit.Builder().baseUrl(baseUrl()).client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(TrainApiService.class);
            TrainApiServiceFactory repository = TrainApiServiceFactory.create(SchedulerProvider::new, () -> trainApi,
                    () -> authDao, this::deviceId, this::featureToggles, CrashReporterStandIn::new);
            Set<SessionResetTask> resetTasks = Collections.singleton(preferencesManager()::clearRecentTicketSearches);
            accountService = AccountServiceFactory.create(repository::get, () -> storage, () -> analytics,
                    CookieHelper::new, Collections::emptySet, () -> resetTasks, this::featureToggles,
                    () -> authDao, () -> analytics).get();
        }
        return accountService;
    }

    private String deviceId() {
        String id = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    public FeatureToggles featureToggles() {
        return new FeatureToggles(app);
    }

    public ApptentiveClient apptentiveClient() {
        return new ApptentiveFeedbackHelper(preferencesManager());
    }

    public LoginPresenter loginPresenter(Context context) {
        return new LoginPresenter(accountService(), new LoginTracker(analytics, apptentiveClient()), featureToggles(),
                new RulesProvider(), context);
    }

    public MyAccountPresenter myAccountPresenter() {
        return new MyAccountPresenter(accountService(), featureToggles(), new RemoteConfigStandIn());
    }

    public RegistrationTracker registrationTracker() {
        return new RegistrationTracker(analytics, apptentiveClient());
    }

    public DirectoryTracker directoryTracker() {
        return new DirectoryTracker(analytics);
    }

    public ConsentricPreferencesTracker consentricPreferencesTracker() {
        return new ConsentricPreferencesTracker(analytics);
    }

    // ---- Journey planner tab (journey container, dashboard) ----

    private final AppModule appModule = new AppModule();
    private LocationTracker locationTracker;

    public JourneyComponent journeyComponent(JourneyModule module) {
        return new JourneyComponent(module);
    }

    public DashboardComponent plus(FareOptionsContainer module) {
        return new DashboardComponent(module, this);
    }

    public PreferencesManager preferencesManager() {
        return new PreferencesManager(app);
    }

    public SecureStorageManager secureStorageManager() {
        return StorageManagerFactory.create(appModule, () -> new SecureStorageManagerImpl(app)).get();
    }

    public synchronized LocationTracker locationTracker() {
        if (locationTracker == null) {
            locationTracker = new LocationTracker(app);
        }
        return locationTracker;
    }

    // Journey tab: saved places, route steps, child screens, route options (issue 4)

    public com.selridex.main.tabs.plan.savedplaces.search.controller.SavedPlacesComponent savedPlacesComponent() {
        return new com.selridex.main.tabs.plan.savedplaces.search.controller.SavedPlacesComponent();
    }

    public childfragmentdi.ChildFragmentComponent childFragmentComponent(childfragmentdi.ChildFragmentModule module) {
        return new childfragmentdi.ChildFragmentComponent(module);
    }

    public alrivo.AlriVoPresenter alriVoPresenter() {
        return alrivo.AlriVoPresenterFactory.create(this::apptentiveClient, () -> app).get();
    }

    // ---- car parks (search and details) and the analytics back end they send to ----

    private AnalyticsService analyticsService;

    public synchronized AnalyticsService analyticsService() {
        if (analyticsService == null) {
            analyticsService = new AnalyticsBackend();
        }
        return analyticsService;
    }

    public CarParkComponent plus(CarParkModule module) {
        return new CarParkComponent(this, module);
    }

    public ZalsaNexComponent plus(ZalsaNexModule module) {
        return new ZalsaNexComponent(this, module);
    }

    // region Live departures and calling points (also the feature switches)
    public ConfigManager configManager() {
        return new ConfigManager(app);
    }

    public ZenlaNexComponent plus(ZenlaNexModule module) {
        return new ZenlaNexComponent(this, module);
    }

    public BusPelvoNorComponent busPelvoNorComponent(BusPelvoNorModule module) {
        return new BusPelvoNorComponent(this, module);
    }

    public CallingPointsComponent plus(CallingPointsModule module) {
        return new CallingPointsComponent(this, module);
    }
    // endregion

    // region Ticket delivery
    /** The backend for the signed-in customer: calls carry the stored session token. */
    public NetworkManager signedInNetworkManager() {
        return new NetworkManager(baseUrl(), new OkHttpClient.Builder().addInterceptor(chain -> {
            String token = secureStorageManager().getUserAuthToken();
            return chain.proceed(token == null ? chain.request()
                    : chain.request().newBuilder().header("Authorization", "Bearer " + token).build());
        }).build());
    }

    public di.ElviRiaComponent addModule(di.ElviRiaModule module) {
        return new di.ElviRiaComponent(this, module);
    }
    // endregion

    // region Payment cards (the full screen and the picker)
    public app.paymentcards.di.PaymentCardsComponent plus(app.paymentcards.di.PaymentCardsModule module) {
        return new app.paymentcards.di.PaymentCardsComponent(this, module);
    }

    public app.resource.MyAccountConfigProvider myAccountConfigProvider() {
        return new app.di.UrlRegistry();
    }

    /** TransportApi as the signed-in customer: its calls carry the account service's token. */
    public app.api.TransportApi customerApi() {
        accountService();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            String token = authDao.getToken();
            return chain.proceed(token == null ? chain.request()
                    : chain.request().newBuilder().header("Authorization", "Bearer " + token).build());
        }).build();
        return new Retrofit.Builder().baseUrl(baseUrl()).client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(app.api.TransportApi.class);
    }
    // endregion

    // region Ticket details (app/ticketdetails, app/ticket/details): the presenter and the screen object
    /** Injects the ticket screen and builds its screen object; the providers the screen does not use yet give null. */
    public TicketDetailsScreen ticketDetailsScreen(com.selridex.feature.ticketdetails.mvp.TicketDetailsActivity activity) {
        providers.ResourceProvider resources = new providers.ResourceProvider(activity);
        TicketDetailsInjector.injectRouter(activity, resources);
        TicketDetailsInjector.injectPresenter(activity, PresenterProvider.create(this::analyticsService).get());
        tickets.TicketDataSource tickets = new tickets.TicketDataSource(new OkHttpClient(), this::baseUrl);
        return ScreenFactory.create(() -> resources, () -> tickets, () -> null, RemoteConfigStandIn::new, () -> null,
                () -> activity, () -> null, () -> null, () -> null, () -> null, () -> null, () -> null, () -> null, () -> null,
                () -> null, () -> null, () -> () -> analyticsService().trackScreen(
                        AnalyticsScreen.builder().screenName("ticket_details_screen").build())).get();
    }
    // endregion
}
