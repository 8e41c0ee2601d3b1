package di

import app.analytics.AnalyticsService
import app.analytics.carpark.ZalsaNexAnalytics
import app.analytics.carpark.ZalsaNexAnalyticsImpl
import app.api.NetworkManager
import app.di.activity.ActivityModule
import zalsanex.ZalsaNexFragment
import zalsanex.ZalsaNexPresenter

/** Module of the car park search screen: its activity module's objects, its presenter and analytics. */
class ZalsaNexModule(fragment: ZalsaNexFragment) : ActivityModule(fragment) {

    fun provideAnalytics(analytics: AnalyticsService): ZalsaNexAnalytics = ZalsaNexAnalyticsImpl(analytics)

    fun providePresenter(networkManager: NetworkManager, analytics: ZalsaNexAnalytics) =
        ZalsaNexPresenter(networkManager, analytics)
}
