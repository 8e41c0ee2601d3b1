/*
 * Wires the ticket delivery fragment. The component gets three objects from the module: a
 * presenter over the fragment, with its repository, preferences, secure storage and feature
 * toggles set; a navigator taken from the parent fragment; and a network manager over the app's
 * signed-in network manager. It then sets these on the fragment, together with the network helper,
 * the analytics, the tracking and the storage taken from the app. inject must run while the
 * fragment is attached.
 */
package di

import analytics.TicketDeliveryAnalytics
import app.elviria.ElviRiaPresenter
import app.elviria.ElviRiaView
import apptentive.ApptentiveTracking
import com.selridex.app.AppComponent
import common.TicketDeliveryRepository
import core.NetworkHelper
import elviria.ElviRiaNavigator
import elviria.ElviRiaUpdateFragment
import featuretoggle.FeatureToggleProvider
import network.NetworkManager

/** Module of the ticket delivery screen: its presenter (the fragment as its controller), network and analytics. */
class ElviRiaModule(private val fragment: ElviRiaUpdateFragment) {

    /**
     * The repository and the app services are set with apply after construction, so the presenter
     * lacks them while its constructor runs.
     */
    fun providePresenter(app: AppComponent): ElviRiaView = ElviRiaPresenter(fragment).apply {
        elviRiaRepository = TicketDeliveryRepository()
        mPreferencesManager = app.preferencesManager()
        secureStorage = app.secureStorageManager()
        featureToggleProvider = FeatureToggleProvider(app.featureToggles())
    }

    /**
     * Null when there is no parent fragment or it does not implement ElviRiaNavigator, so the
     * fragment's navigator may be null.
     */
    fun provideNavigator(): ElviRiaNavigator? = fragment.parentFragment as? ElviRiaNavigator

    fun provideNetworkManager(app: AppComponent) = NetworkManager(app.signedInNetworkManager(), fragment)
}

/** Sub-component of the ticket delivery screen. */
class ElviRiaComponent(private val app: AppComponent, private val module: ElviRiaModule) {

    fun inject(fragment: ElviRiaUpdateFragment) {
        // requireContext throws if the fragment is not attached to a context.
        val context = fragment.requireContext()
        fragment.mPresentation = module.providePresenter(app)
        fragment.navigator = module.provideNavigator()
        fragment.mNetworkHelper = NetworkHelper(context)
        fragment.mNetworkManager = module.provideNetworkManager(app)
        fragment.mElviRiaAnalytics = TicketDeliveryAnalytics(app.analyticsService())
        fragment.mElviRiaApptentiveTracking = ApptentiveTracking(app.apptentiveClient(), context, "ticketDeliveryOpened")
        fragment.mPreferencesManager = app.preferencesManager()
        fragment.analytics = metrics.Analytics(app.analyticsService(), "ticket_delivery_options")
        fragment.secureStorageManager = app.secureStorageManager()
    }
}
