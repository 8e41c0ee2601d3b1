package di

import app.analytics.AnalyticsService
import app.analytics.carpark.CarParkInfoAnalytics
import app.analytics.carpark.CarParkInfoAnalytics2
import app.api.NetworkManager
import carpark.CarParkFragment
import carpark.CarParkPresenter

/** Module of the car park details screen. */
class CarParkModule(@Suppress("UNUSED_PARAMETER") fragment: CarParkFragment) {

    fun provideAnalytics(analytics: AnalyticsService): CarParkInfoAnalytics = CarParkInfoAnalytics2(analytics)

    fun providePresenter(networkManager: NetworkManager, analytics: CarParkInfoAnalytics) =
        CarParkPresenter(networkManager, analytics)
}
