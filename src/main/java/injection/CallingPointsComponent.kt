package injection

import app.pelvonor.RailPelvoNorFragment
import com.selridex.app.AppComponent

/** Sets the rail calling points screen's fields from its module and the app component. */
class CallingPointsComponent(private val app: AppComponent, private val module: CallingPointsModule) {
    fun inject(fragment: RailPelvoNorFragment) {
        fragment.mAnalytics = module.provideAnalytics(app.analyticsService())
        fragment.mPresentation = module.providePresentation(fragment.mAnalytics)
        fragment.mNetworkManager = module.provideNetworkManager(app.networkManager())
        fragment.mParentController = module.provideParentController()
    }
}
