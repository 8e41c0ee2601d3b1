/*
 * Hand-written dependency graph for the whole app. A few objects are built once and cached behind
 * synchronized getters: the network manager, account service, location tracker, analytics service
 * and fare options. Most other getters build a new object on every call. Most app.di factories
 * take appModule or a screen's module plus lambdas, so a dependency is built only when the factory
 * asks for it. Building the account service also sets authDao and accountRepository, which
 * customerApi and purchaseRailcardPresenter read, so accountService() must run before those fields
 * are used.
 */
package com.selridex.app;

import app.sdk.VersionGatedProvider;
import app.di.FlavourProviderFactory;
import app.di.ActivityModule;
import app.galrevan.di.ActivityProvidesFactory;
import app.analytics.AnalyticsEvent;
import app.config.AppConfig;
import app.di.BasketFactory;
import app.di.CartFactory;
import app.di.refunds.ConfigProvider;
import app.di.ConstantFactory;
import app.di.ContextFactory;
import app.di.DatabaseFactory;
import app.di.DmFactory;
import app.di.FeatureFlags;
import app.di.FeatureModule;
import app.galrevan.di.GalreVanInjector;
import app.galrevan.di.GalreVanModule;
import app.di.JourneyFactory;
import app.di.LayoutManagerFactory;
import app.di.MapFactory;
import app.resource.MyAccountConfigProvider;
import app.di.NavigationFactory;
import app.di.NavigatorFactory;
import app.galrevan.di.NavigatorProvidesFactory;
import app.di.data.NetworkProviderFactory;
import app.di.PaymentFactory;
import app.di.PaymentStoreFactory;
import app.di.PcProviderFactory;
import app.di.ResourceProviderFactory;
import app.galrevan.di.PresenterProvidesFactory;
import app.di.ReceiptFactory;
import app.request.ReferenceSender;
import app.request.ReferenceSubmitterProvider;
import app.di.refunds.RefundParentProvider;
import app.di.refunds.RefundReasonDetailProvider;
import app.di.refunds.RefundServiceProvider;
import app.di.refunds.RefundsModule;
import app.galrevan.di.RepositoryProvidesFactory;
import app.di.RequestBindings;
import app.di.RequestBindingsModule;
import app.di.RouteProviderFactory;
import app.di.SchedulerFactory;
import app.di.data.SearchProviderFactory;
import app.di.ServiceFactory;
import app.di.data.ServiceModule;
import app.di.data.SettingsProviderFactory;
import app.di.StorageFactory;
import app.di.RemoteConfigProviderFactory;
import app.di.TimetableFactory;
import app.di.UiFactory;
import app.di.UrlProviderFactory;
import account.dao.AccountService;
import account.dao.AccountServiceFactory;
import account.dao.SessionResetTask;
import analyticsbackend.AnalyticsBackend;
import android.content.Context;
import android.provider.Settings;
import app.account.TrainApiService;
import app.account.AccountRepositoryFactory;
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
import signin.RulesProvider;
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
import dashboardmodule.DashboardModule;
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

import app.di.providers.FareOptionsComponent;
import app.ticketsearch.TicketSearchFragment;
import app.ticketsearch.TicketSearchPresenter;
import app.ticketsearch.TicketSearchPresenterFactory;
import app.ticketsearch.TicketSearchPresenterInjector;

/**
 * The app's one component, written by hand in Dagger's generated style: App holds it, and the
 * screens' sub-components and the shared objects come from it.
 */
public class AppComponent {

    /**
     * The Application, used as the Context and content resolver and passed to factories that need
     * one.
     */
    private final App app;
    /**
     * Built on the first networkManager() call and reused after that.
     */
    private NetworkManager networkManager;

    /**
     * Package-private, so only code in this package can create one; App.onCreate does.
     */
    AppComponent(App app) {
        this.app = app;
    }

    /** The backend's base URL: the system property backend.url, else the api_base_url setting. */
    public String baseUrl() {
        // Recomputed on every call. Cached objects keep the URL they were built with.
        return ConstantFactory.create(appModule).get();
    }

    /**
     * Synchronized so that two threads calling first still share one instance. It is built without
     * the token client that signedInNetworkManager adds.
     */
    public synchronized NetworkManager networkManager() {
        if (networkManager == null) {
            networkManager = new NetworkManager(baseUrl());
        }
        return networkManager;
    }

    // --- Sign-in and the account area (account/dao, app/account, signin, myaccount, app/analytics) ---

    private final AnalyticsBackend analytics = new AnalyticsBackend();
    /**
     * Null until accountService() first runs, which also sets it.
     */
    private AuthDao authDao;
    private AccountService accountService;
    /**
     * Set by accountService(). purchaseRailcardPresenter is safe because Java evaluates its
     * arguments left to right, so accountService() runs before accountRepository.get().
     */
    private AccountRepositoryFactory accountRepository;

    /** The one account DAO: MyAccountDao over AccountRepositoryImpl over TrainApiService (Retrofit). */
    public synchronized AccountService accountService() {
        if (accountService == null) {
            // A new storage manager, captured by the lambdas below and kept for the service's
            // lifetime.
            SecureStorageManager storage = secureStorageManager();
            // Seeded once with the stored token.
            authDao = new AuthDao(storage.getUserAuthToken());
            // The lambda reads authDao on each request, so a token change made through it applies
            // to every later call.
            OkHttpClient client = signedInClient(() -> authDao.getToken());
            // Uses JSON through Gson and RxJava2 return types.
            TrainApiService trainApi = new Retrofit.Builder().baseUrl(baseUrl()).client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(TrainApiService.class);
            accountRepository = AccountRepositoryFactory.create(SchedulerFactory.create(appModule), () -> trainApi,
                    () -> authDao, this::deviceId, this::featureToggles, CrashReporterStandIn::new);
            // preferencesManager() is called here, once, so the reset task clears recent ticket
            // searches through that one PreferencesManager.
            Set<SessionResetTask> resetTasks = Collections.singleton(preferencesManager()::clearRecentTicketSearches);
            // Passes analytics twice, to two different parameters of the factory.
            accountService = AccountServiceFactory.create(accountRepository::get, () -> storage, () -> analytics,
                    CookieHelper::new, Collections::emptySet, () -> resetTasks, this::featureToggles,
                    () -> authDao, () -> analytics).get();
        }
        // Every later call returns the cached instance, whatever storage holds by then.
        return accountService;
    }

    /** An HTTP client whose calls carry the session token, when there is one. */
    private static OkHttpClient signedInClient(java.util.function.Supplier<String> token) {
        // Adds an interceptor that reads the token on every request, not once when the client is
        // built.
        return new OkHttpClient.Builder().addInterceptor(chain -> {
            String value = token.get();
            // A null token sends the request unchanged; a token t adds the header "Authorization:
            // Bearer t".
            return chain.proceed(value == null ? chain.request()
                    : chain.request().newBuilder().header("Authorization", "Bearer " + value).build());
        }).build();
    }

    private String deviceId() {
        // ANDROID_ID can be null, which becomes an empty string.
        String id = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    public FeatureToggles featureToggles() {
        // A new instance on every call.
        return new FeatureToggles(app);
    }

    public ApptentiveClient apptentiveClient() {
        // A new helper over a new PreferencesManager on every call; App.onCreate registers through
        // one such instance.
        return new ApptentiveFeedbackHelper(preferencesManager());
    }

    public LoginPresenter loginPresenter(Context context) {
        // A new presenter on each call, sharing the cached account service and the analytics
        // field.
        return new LoginPresenter(accountService(), new LoginTracker(analytics, apptentiveClient()), featureToggles(),
                new RulesProvider(), context);
    }

    public MyAccountPresenter myAccountPresenter() {
        // The remote config comes from RemoteConfigProviderFactory, with
        // DefaultRemoteConfigProvider as its builder.
        return new MyAccountPresenter(accountService(), featureToggles(),
                RemoteConfigProviderFactory.create(appModule, appconfig.DefaultRemoteConfigProvider::new).get());
    }

    public RegistrationTracker registrationTracker() {
        // The sign-in and registration trackers both use the analytics field, which is a separate
        // AnalyticsBackend from the one analyticsService() caches.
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
    /**
     * Built on the first locationTracker() call and reused after that.
     */
    private LocationTracker locationTracker;

    public JourneyComponent journeyComponent(JourneyModule module) {
        return new JourneyComponent(module);
    }

    public DashboardComponent plus(DashboardModule module) {
        // The dashboard component gets this component so it can pull shared objects from it.
        return new DashboardComponent(module, this);
    }

    public PreferencesManager preferencesManager() {
        // A new PreferencesManager over the app on every call.
        return new PreferencesManager(app);
    }

    public SecureStorageManager secureStorageManager() {
        // Gives StorageManagerFactory a lambda that builds SecureStorageManagerImpl over the app.
        return StorageManagerFactory.create(appModule, () -> new SecureStorageManagerImpl(app)).get();
    }

    public synchronized LocationTracker locationTracker() {
        if (locationTracker == null) {
            locationTracker = new LocationTracker(app);
        }
        return locationTracker;
    }

    // Journey tab: saved places, route steps, child screens, route options

    public com.selridex.main.tabs.plan.savedplaces.search.controller.SavedPlacesComponent savedPlacesComponent() {
        return new com.selridex.main.tabs.plan.savedplaces.search.controller.SavedPlacesComponent();
    }

    public childfragmentdi.ChildFragmentComponent childFragmentComponent(childfragmentdi.ChildFragmentModule module) {
        return new childfragmentdi.ChildFragmentComponent(module);
    }

    public alrivo.AlriVoPresenter alriVoPresenter() {
        // The presenter's helper and app come through lambdas, so the helper is built only when
        // the factory asks for it.
        return alrivo.AlriVoPresenterFactory.create(this::apptentiveClient, () -> app).get();
    }

    // ---- car parks (search and details) and the analytics back end they send to ----

    private AnalyticsService analyticsService;

    public synchronized AnalyticsService analyticsService() {
        if (analyticsService == null) {
            // Built on the first call. This is a separate AnalyticsBackend from the analytics
            // field, and it serves car parks, refunds, tickets and the calling points tracker.
            analyticsService = new AnalyticsBackend();
        }
        return analyticsService;
    }

    public CarParkComponent plus(CarParkModule module) {
        // Like most sub-components here, this one gets this component so it can pull shared
        // objects from it.
        return new CarParkComponent(this, module);
    }

    public ZalsaNexComponent plus(ZalsaNexModule module) {
        return new ZalsaNexComponent(this, module);
    }

    // region Live departures and calling points (also the feature switches)
    public ConfigManager configManager() {
        // A new ConfigManager on every call.
        return new ConfigManager(app);
    }

    public ZenlaNexComponent plus(ZenlaNexModule module) {
        return new ZenlaNexComponent(this, module);
    }

    public BusPelvoNorComponent busPelvoNorComponent(BusPelvoNorModule module) {
        // Its inject method pulls the cached network manager and analyticsService() from this
        // component.
        return new BusPelvoNorComponent(this, module);
    }

    public CallingPointsComponent plus(CallingPointsModule module) {
        return new CallingPointsComponent(this, module);
    }
    // endregion

    // region Dependency factories (app/di), request bindings, refunds, the bus ticket screen
    /** The one flavour provider (appconfig's, as the factories give it, is providers' FlavourProvider). */
    public providers.FlavourProvider flavourProvider() {
        // The cast expects the factory to return a providers.FlavourProvider; any other type
        // throws ClassCastException here.
        return (providers.FlavourProvider) FlavourProviderFactory.create(appModule, appconfig.DefaultFlavourProvider::new).get();
    }

    public resource.FeatureFlagsProvider featureFlags() {
        return new FeatureFlags();
    }

    public providers.ResourceProvider resourceProvider() {
        // The same cast rule applies; the default provider is built over the app.
        return (providers.ResourceProvider) ResourceProviderFactory.create(appModule, () -> new appconfig.DefaultResourceProvider(app)).get();
    }

    public MyAccountConfigProvider myAccountConfigProvider() {
        // The URL provider factory's result serves as the account area's config provider.
        return UrlProviderFactory.create(appModule).get();
    }

    public resource.Route route() {
        return RouteProviderFactory.create(appModule).get();
    }

    public storage.LocalStorage localStorage() {
        return StorageFactory.create(appModule, () -> app).get();
    }

    public db.AppDatabase database() {
        return DatabaseFactory.create(appModule, () -> app).get();
    }

    public data.DmProvider dmProvider() {
        return DmFactory.create(appModule).get();
    }

    public journey.JourneyProvider journeyProvider() {
        return JourneyFactory.create(appModule, journey.DefaultJourneyProvider::new).get();
    }

    public journey.TimetableProvider timetableProvider() {
        return TimetableFactory.create(appModule, journey.DefaultTimetableProvider::new).get();
    }

    public navigation.MapHelper mapHelper(Context context) {
        // The lambda captures the Context passed in, so the helper is tied to that caller's
        // Context.
        return MapFactory.create(appModule, () -> context).get();
    }

    public navigation.NavigationHelper navigationHelper(Context context) {
        return NavigationFactory.create(appModule, () -> context).get();
    }

    public checkout.PaymentGateway paymentGateway() {
        return PaymentFactory.create(appModule, checkout.DefaultPaymentGateway::new).get();
    }

    public payment.PaymentStore paymentStore() {
        // The account service, flavour and storage are passed as method references, so they run
        // only when the factory asks for them.
        return PaymentStoreFactory.create(appModule, this::accountService, this::flavourProvider,
                this::secureStorageManager).get();
    }

    public provision.PcProvider pcProvider() {
        return PcProviderFactory.create(appModule, source.PcSource::new).get();
    }

    public receipt.ReceiptProvider receiptProvider() {
        return ReceiptFactory.create(appModule).get();
    }

    /** The SDK-specific delegate: the modern one from SDK 34 on. */
    public delegate.Delegate delegate() {
        // A new provider on every call.
        return new VersionGatedProvider().createDelegate();
    }

    // a screen's feature objects
    public basket.BasketManager basketManager(FeatureModule module) {
        // These getters use the screen's FeatureModule, not appModule.
        return BasketFactory.create(module, basket.BasketStore::new).get();
    }

    public cart.CartManager cartManager(FeatureModule module) {
        return CartFactory.create(module, cart.DefaultCartManager::new).get();
    }

    public androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager(FeatureModule module) {
        return LayoutManagerFactory.create(module).get();
    }

    public base.FeatureService featureService(FeatureModule module) {
        return ServiceFactory.create(module).get();
    }

    public ui.UiHelper uiHelper(FeatureModule module) {
        return UiFactory.create(module, ui.DefaultUiHelper::new).get();
    }

    // a base fragment's context and navigator
    public Context context(ActivityModule module) {
        // Uses the base fragment's ActivityModule.
        return ContextFactory.create(module).get();
    }

    public base.Navigator navigator(ActivityModule module) {
        return NavigatorFactory.create(module).get();
    }

    // the data layer
    public settings.SettingsRepository settingsRepository(ServiceModule module) {
        // Uses the data layer's ServiceModule.
        return SettingsProviderFactory.create(module, settings.SettingsRepositoryImpl::new).get();
    }

    public search.SearchRepository searchRepository(ServiceModule module) {
        return SearchProviderFactory.create(module, search.SearchRepositoryImpl::new).get();
    }

    public common.NetworkClient networkClient(ServiceModule module) {
        return NetworkProviderFactory.create(module).get();
    }

    // the payment request and form screens
    public RequestBindings requestBindings(RequestBindingsModule module) {
        // Each get() asks the module for a new sender, wired to a submitter that reports to
        // analyticsService().
        javax.inject.Provider<ReferenceSender> senders = () -> module.provideReferenceSender(
                ReferenceSubmitterProvider.create(this::analyticsService).get());
        // The request and form components built here share the same sender provider.
        return new RequestBindings() {
            @Override
            public requestscope.RequestComponent buildRequest(requestscope.RequestModule requestModule) {
                return new requestscope.RequestComponent(requestModule, senders);
            }

            @Override
            public form.FormComponent buildForm(activity.FormModule formModule) {
                return new form.FormComponent(formModule, senders);
            }
        };
    }

    // refunds: the reason detail presenter from belrafen's factory, through the refunds module
    public belrafen.RefundReasonDetailPresenterFactory refundReasonDetailPresenterFactory() {
        // The tracker is named "Refund reason detail". Each event is sent with category refunds
        // and the event as its action.
        return belrafen.RefundReasonDetailPresenterFactory.create(refunddata.RefundRepository::new,
                belrafen.RefundReasonDetailMapper::new, this::resourceProvider, refunddomain.RefundUseCase::new,
                () -> new tracking.DefaultTracker(analyticsService(), "Refund reason detail"),
                () -> event -> analyticsService().trackEvent(
                        AnalyticsEvent.builder().category("refunds").action(event).build()));
    }

    public RefundsModule refundsModule() {
        // A new module on every call, so the refunds getters below each start from their own.
        return new RefundsModule(refundReasonDetailPresenterFactory());
    }

    public com.selridex.feature.refunds.refundreasondetail.mvi.RefundReasonDetailPresenter refundReasonDetailPresenter(
            com.selridex.feature.refunds.refundreasondetail.mvi.RefundReasonDetailStore store) {
        // The store passed in is handed to the provider through a lambda.
        return RefundReasonDetailProvider.create(refundsModule(), () -> store).get();
    }

    public AppConfig refundsConfig() {
        return ConfigProvider.create(refundsModule(), config.ConfigValues::new).get();
    }

    public com.selridex.feature.refunds.parent.RefundParentComponent refundParentComponent() {
        return RefundParentProvider.create(refundsModule()).get();
    }

    public refundreason.RefundService refundService() {
        return RefundServiceProvider.create(refundsModule()).get();
    }

    // the bus ticket screen
    public GalreVanInjector galreVanInjector(GalreVanModule module) {
        // Returns a lambda, so the activity's fields are set only when the injector is applied to
        // an activity.
        return activity -> {
            // The repository reads tickets through a plain OkHttpClient, so those calls carry no
            // session token.
            activity.repository = RepositoryProvidesFactory.create(module,
                    () -> new busticketrepository.GalreVanRepositoryImpl(
                            new tickets.TicketDataSource(new OkHttpClient(), this::baseUrl))).get();
            // The navigator finishes the activity that the module provides.
            activity.navigator = NavigatorProvidesFactory.create(module,
                    () -> new busticketnavigation.GalreVanNavigatorImpl(
                            ActivityProvidesFactory.create(module).get())).get();
            // The activity's view field comes from PresenterProvidesFactory.
            activity.view = PresenterProvidesFactory.create(module).get();
        };
    }
    // endregion

    // region Ticket delivery
    /** The backend for the signed-in customer: calls carry the stored session token. */
    public NetworkManager signedInNetworkManager() {
        // A new manager on every call. The lambda calls secureStorageManager() on each request, so
        // every request reads the current stored token.
        return new NetworkManager(baseUrl(), signedInClient(() -> secureStorageManager().getUserAuthToken()));
    }

    public di.ElviRiaComponent addModule(di.ElviRiaModule module) {
        return new di.ElviRiaComponent(this, module);
    }
    // endregion

    // region Payment cards (the full screen and the picker)
    public app.paymentcards.di.PaymentCardsComponent plus(app.paymentcards.di.PaymentCardsModule module) {
        // The payment cards component gets this component so it can pull shared objects from it.
        return new app.paymentcards.di.PaymentCardsComponent(this, module);
    }

    /** TransportApi as the signed-in customer: its calls carry the account service's token. */
    public app.api.TransportApi customerApi() {
        // Called for its side effect: it ensures authDao is set before the lambda below reads it.
        // Without it, the first request would read a null authDao.
        accountService();
        // Shares authDao with the account service, so both send the same token.
        OkHttpClient client = signedInClient(() -> authDao.getToken());
        // Builds a new Retrofit service on every call.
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
        // The same resources object is injected here and handed to the screen factory below.
        TicketDetailsInjector.injectResourceProvider(activity, resources);
        // The ticket details presenter reports through analyticsService().
        TicketDetailsInjector.injectPresenter(activity, PresenterProvider.create(this::analyticsService).get());
        // A plain OkHttpClient, so ticket reads on this screen carry no session token.
        tickets.TicketDataSource tickets = new tickets.TicketDataSource(new OkHttpClient(), this::baseUrl);
        return ScreenFactory.create(() -> resources, () -> tickets, () -> null, RemoteConfigStandIn::new, () -> null,
                () -> activity, () -> null, () -> null, () -> null, () -> null, () -> null, () -> null, () -> null, () -> null,
                () -> null, () -> null, () -> () -> analyticsService().trackScreen(
                        AnalyticsScreen.builder().screenName("ticket_details_screen").build())).get();
    }
    // endregion

    // region Tickets: ticket search, service selection, fare selection and the fare options
    private FareOptionsComponent fareOptions;

    public synchronized FareOptionsComponent fareOptions() {
        // Built on the first call over the cached network manager; every ticket search presenter
        // reads its repository.
        if (fareOptions == null) fareOptions = new FareOptionsComponent(networkManager());
        return fareOptions;
    }

    public void inject(TicketSearchFragment fragment) {
        // The dependencies go in as lambdas. The season search event has category Tickets, and its
        // label joins origin and destination, so A and B give "A to B".
        TicketSearchPresenter presenter = TicketSearchPresenterFactory.create(() -> app,
                this::resourceProvider, this::preferencesManager, () -> fareOptions().repository(), this::apptentiveClient,
                presenterhelper.PresenterHelper::new, this::configManager, this::flavourProvider,
                () -> (origin, destination) -> analyticsService().trackEvent(AnalyticsEvent.builder()
                        .category("Tickets").action("Season ticket search").label(origin + " to " + destination).build()),
                presentationlevel.PresentationLevelFactory::new, selectserviceanalytics.NoOpSelectServiceAnalytics::new,
                disposables.DisposableManager::new).get();
        TicketSearchPresenterInjector.injectPresenter(fragment, presenter);
        // Each inject call builds new resource and flavour providers.
        TicketSearchPresenterInjector.injectResources(fragment, resourceProvider());
        TicketSearchPresenterInjector.injectFlavourProvider(fragment, flavourProvider());
        TicketSearchPresenterInjector.injectRemoteConfigProvider(fragment, new RemoteConfigStandIn());
        TicketSearchPresenterInjector.injectRecentTicketSearchesAdapter(fragment, new recentsearches.RecentTicketSearchesAdapter());
        // Injected only when the hosting activity is a ParentController. Before the fragment is
        // attached getActivity() is null, and instanceof is then false.
        if (fragment.getActivity() instanceof controller.ParentController) {
            TicketSearchPresenterInjector.injectParentController(fragment, (controller.ParentController) fragment.getActivity());
        }
        // Built around the same presenter injected above, so the fragment and brimeLio share one
        // presenter.
        fragment.brimeLio = brimelio.FttBrimeLioFactory.create(() -> presenter, this::flavourProvider).get();
    }
    // endregion

    // region Railcards
    public com.selridex.myaccount.addrailcardmodule.AddRailcardPresenter addRailcardPresenter() {
        // Uses the cached account service, building it on the first call.
        return new com.selridex.myaccount.addrailcardmodule.AddRailcardPresenter(accountService());
    }

    public evbemex.PurchaseRailcardPresenter purchaseRailcardPresenter() {
        // Both arguments come from one account service build, because accountService() runs before
        // accountRepository is read.
        return new evbemex.PurchaseRailcardPresenter(accountService(), accountRepository.get());
    }
    // endregion
}
