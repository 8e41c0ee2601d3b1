/*
 * Builds the calling points screen's analytics, presentation and network objects around the
 * fragment passed in. CallingPointsComponent calls these in order, because the presentation takes
 * the analytics built first.
 */
package injection

import app.analytics.AnalyticsService
import app.analytics.traininformation.TrainInformationAnalytics
import app.pelvonor.RailPelvoNorFragment
import callingpointsanalytics.AnalyticsTracker
import controller.ParentController
import network.NetworkManager
import presentation.CallingPointsPresentation

/** The rail calling points screen's objects; its navigation is the container it sits in. */
class CallingPointsModule(private val fragment: RailPelvoNorFragment) {
    fun provideAnalytics(analytics: AnalyticsService): AnalyticsTracker = TrainInformationAnalytics(analytics)

    fun providePresentation(analytics: AnalyticsTracker) = CallingPointsPresentation(fragment, analytics)

    fun provideNetworkManager(api: app.api.NetworkManager) = NetworkManager(api, fragment)

    /**
     * Throws if the fragment has no parent, or a parent that is not a ParentController.
     */
    fun provideParentController() = fragment.parentFragment as ParentController
}
