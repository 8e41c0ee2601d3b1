/*
 * Turns the interfaces the app depends on into concrete objects; factories such as
 * FlavourProviderFactory null-check each result. Binding methods return the implementation they
 * are given unchanged, so its lifetime is set by whoever supplied it; the rest build a new object
 * on every call, so sharing one instance is up to the caller. The methods hold no state and are
 * package-private, so only code in app.di can call them.
 */
package app.di;

import android.content.Context;

import appconfig.DefaultFlavourProvider;
import appconfig.DefaultResourceProvider;
import appconfig.FlavourProvider;
import appconfig.ResourceProvider;
import account.dao.AccountService;
import checkout.DefaultPaymentGateway;
import checkout.PaymentGateway;
import com.firsttranspennineexpress.R;
import com.selridex.app.App;
import com.selridex.app.persistence.SecureStorageManager;
import com.selridex.app.persistence.SecureStorageManagerImpl;
import config.RemoteConfigProvider;
import data.DmProvider;
import db.AppDatabase;
import journey.DefaultJourneyProvider;
import journey.DefaultTimetableProvider;
import journey.JourneyProvider;
import journey.TimetableProvider;
import navigation.MapHelper;
import navigation.NavigationHelper;
import payment.PaymentStore;
import provision.PcProvider;
import receipt.ReceiptProvider;
import appconfig.DefaultRemoteConfigProvider;
import resource.Route;
import scheduling.SchedulerProvider;
import source.PcSource;
import storage.LocalStorage;
import app.resource.MyAccountConfigProvider;

/** The app-wide module behind app/di's factories. */
public class AppModule {

    SecureStorageManager provideSecureStorageManager(SecureStorageManagerImpl storage) {
        return storage;
    }

    FlavourProvider provideFlavourProvider(DefaultFlavourProvider provider) {
        return provider;
    }

    /** The backend's base URL: the system property backend.url, else the api_base_url setting. */
    String provideConstant() {
        // The default is read from App before getProperty runs, so the App instance and its string
        // resource must be available even when backend.url is set.
        return System.getProperty("backend.url", App.getInstance().getString(R.string.api_base_url));
    }

    AppDatabase provideDatabase(Context context) {
        // A new AppDatabase on every call; two callers get two separate instances.
        return new AppDatabase(context);
    }

    DmProvider provideDmProvider() {
        return new DmProvider();
    }

    JourneyProvider provideJourneyProvider(DefaultJourneyProvider provider) {
        return provider;
    }

    MapHelper provideMapHelper(Context context) {
        return new MapHelper(context);
    }

    NavigationHelper provideNavigationHelper(Context context) {
        return new NavigationHelper(context);
    }

    PaymentGateway providePaymentGateway(DefaultPaymentGateway gateway) {
        return gateway;
    }

    PaymentStore providePaymentStore(AccountService service, FlavourProvider provider, SecureStorageManager manager) {
        // PaymentStore gets the account service, flavour provider and secure storage passed in, so
        // it shares whatever instances the caller resolved for them.
        return new PaymentStore(service, provider, manager);
    }

    PcProvider providePcProvider(PcSource source) {
        return source;
    }

    ResourceProvider provideResourceProvider(DefaultResourceProvider provider) {
        return provider;
    }

    ReceiptProvider provideReceiptProvider() {
        return new ReceiptProvider();
    }

    Route provideRoute() {
        // DeepLinkRoute here and UrlRegistry below are not imported, so they resolve to classes in
        // app.di.
        return new DeepLinkRoute();
    }

    SchedulerProvider provideSchedulerProvider() {
        return new SchedulerProvider();
    }

    LocalStorage provideLocalStorage(Context context) {
        return new LocalStorage(context);
    }

    RemoteConfigProvider provideRemoteConfigProvider(DefaultRemoteConfigProvider provider) {
        return provider;
    }

    TimetableProvider provideTimetableProvider(DefaultTimetableProvider provider) {
        return provider;
    }

    MyAccountConfigProvider provideMyAccountConfigProvider() {
        return new UrlRegistry();
    }
}
