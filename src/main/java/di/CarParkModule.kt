/*
 * Builds the car park screen's analytics over the app's analytics service, and its presenter over
 * a network manager and that analytics. Each call returns a new object. The component calls
 * provideAnalytics first and passes its result to providePresenter.
 */
package di

import app.analytics.AnalyticsService
import app.analytics.carpark.CarParkInfoAnalytics
import app.analytics.carpark.CarParkInfoAnalyticsImpl
import app.api.NetworkManager
import carpark.CarParkFragment
import carpark.CarParkPresenter

/** Module of the car park details screen. */
class CarParkModule(@Suppress("UNUSED_PARAMETER") fragment: CarParkFragment) {

    fun provideAnalytics(analytics: AnalyticsService): CarParkInfoAnalytics = CarParkInfoAnalyticsImpl(analytics)

    fun providePresenter(networkManager: NetworkManager, analytics: CarParkInfoAnalytics) =
        CarParkPresenter(networkManager, analytics)
}
