/*
 * Dagger module built around one screen fragment that binds concrete presenter, analytics and
 * tracking classes to the interfaces the graph requests. It also constructs a TicketInteractor
 * from four injected collaborators. The fragment passed in is kept for the module's lifetime.
 * Context and parent lookups read from that fragment only when Dagger calls the provider, so their
 * results depend on whether the fragment is attached and nested at that moment. Before attach,
 * Fragment.getContext returns null, which is why the context is provided as nullable.
 */
package selvodor.inject

import android.content.Context
import apptentive.ApptentiveTracker
import apptentive.ApptentiveTracking
import cancellation.CancelledManager
import com.selridex.app.model.selvodor.SelvoDor
import config.ConfigManager
import dagger.Module
import dagger.Provides
import app.data.DataProvider
import providers.FlavourProvider
import providers.ResourceProvider
import selectserviceanalytics.NoOpSelectServiceAnalytics
import selectserviceanalytics.SelectServiceAnalyticsContract
import selectserviceanalytics.SelectServiceAnalyticsEvents
import selectserviceanalytics.SelectServiceAnalyticsProvider
import selectserviceanalytics.SelectServiceAnalyticsProviderContract
import selectserviceanalytics.SelectServiceAnalyticsTracker
import ticketinteractor.TicketInteractor
import ticketselectionparent.SelvoDorParentListener
import app.journey.service.ScreenFragment
import app.journey.service.SelvoDorPresenter
import app.journey.service.SelvoDorPresenterContract

@Module
internal class SelvoDorModule(
    private val mFragment: ScreenFragment
) {

    @Provides
    fun provideContext(): Context? {
        return mFragment.context
    }

    @Provides
    fun provideTicketInteractor(
        configManager: ConfigManager,
        cancelledManager: CancelledManager,
        flavourProvider: FlavourProvider,
        resourceProvider: ResourceProvider,
    ): TicketInteractor {
        return TicketInteractor(
            configManager,
            cancelledManager,
            flavourProvider,
            resourceProvider
        )
    }

    @Provides
    fun provideSelectServiceAnalytics(selectServiceAnalytics: SelectServiceAnalyticsEvents): SelectServiceAnalyticsTracker {
        return selectServiceAnalytics
    }

    @Provides
    fun providePresenter(presenter: SelvoDorPresenter): SelvoDorPresenterContract =
        presenter

    /**
     * Each request gets a new NoOpSelectServiceAnalytics instance and needs no injected
     * dependency.
     */
    @Provides
    fun provideAnalytics(): SelectServiceAnalyticsContract = NoOpSelectServiceAnalytics()

    @Provides
    fun provideSelectServiceAnalyticsProvider(
        selectServiceAnalyticsProvider: SelectServiceAnalyticsProvider
    ): SelectServiceAnalyticsProviderContract = selectServiceAnalyticsProvider

    @Provides
    fun provideApptentiveTracking(apptentiveTracking: ApptentiveTracking): ApptentiveTracker =
        apptentiveTracking

    /**
     * The nullable cast yields null for a top-level fragment with no parent, but throws
     * ClassCastException if the parent does not implement SelvoDorParentListener.
     */
    @Provides
    fun provideParentListener(): SelvoDorParentListener? =
        (mFragment.parentFragment as SelvoDorParentListener?)

    /**
     * The type argument is erased at runtime, so the cast only checks DataProvider; a parent
     * providing another type fails later, when a value is read as SelvoDor.
     */
    @Provides
    fun provideSelvoDorDataProvider(): DataProvider<SelvoDor>? =
        (mFragment.parentFragment as DataProvider<SelvoDor>?)
}
