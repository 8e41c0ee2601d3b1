/*
 * Assigns addRailcardPresenter from the app component to the presenter field of both railcard
 * activities, using the same call for each.
 */
package injection

import com.selridex.app.App
import com.selridex.myaccount.MyRailCardViewActivity
import com.selridex.myaccount.addrailcardmodule.AddRailCardViewssActivity

/** Sets the railcard screens' presenters from the app component. */
object ActivityInjector {
    fun inject(activity: AddRailCardViewssActivity) {
        activity.presenter = App.getInstance().appComponent().addRailcardPresenter()
    }

    fun inject(activity: MyRailCardViewActivity) {
        activity.presenter = App.getInstance().appComponent().addRailcardPresenter()
    }
}
