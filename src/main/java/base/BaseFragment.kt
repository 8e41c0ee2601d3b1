package base

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.selridex.net.models.UserFriendlyException
import config.ScreenConfig
import toolbar.ToolbarConfig

/** The screens' base: injects the screen's dependencies before it is created. */
abstract class BaseFragment : Fragment(), Navigator {

    open val screenConfig: ScreenConfig? get() = null

    protected abstract fun injectDependencies()

    override fun onAttach(context: Context) {
        injectDependencies()
        super.onAttach(context)
    }

    open fun getToolbarConfig(): ToolbarConfig? = null

    /** The screen's presenter, for screens that hand one to their base. */
    protected open fun createPresenter(): presentation.Presenter? = null

    /** The title the screen's host shows for it. */
    open fun getTitle(): CharSequence? = null

    /** True when the screen handled back itself. */
    open fun onBackPressed(): Boolean = false

    /** Shows the backend's message for the user in a plain dialog. */
    fun basicDialog(e: UserFriendlyException) {
        AlertDialog.Builder(requireContext()).setMessage(e.message).setPositiveButton(android.R.string.ok, null).show()
    }

    fun showErrorDialog(e: UserFriendlyException) = basicDialog(e)

    /** The app's feature switches. */
    fun features() = com.selridex.app.App.getInstance().appComponent().featureToggles()

    /** Asks the user to sign in for a delivery option; the answer comes back with [requestCode] and the positions. */
    fun launchDeliveryOption(position: Int, previousPosition: Int, optionName: String, requestCode: Int) = startActivityForResult(
        android.content.Intent(requireContext(), com.selridex.myaccount.MyAccountContainerActivity::class.java)
            .putExtra("position", position).putExtra("previous_position", previousPosition).putExtra("delivery_option", optionName),
        requestCode)

    /** The dialog the screen shows last, if any. */
    protected var alertDialog: AlertDialog? = null

    open fun showErrorDialog(exception: UserFriendlyException, title: String?, message: String?,
                             positiveButtonClicked: (() -> Unit)?, negativeButtonClicked: (() -> Unit)?) =
        app.ui.dialog.showUserFriendlyError(this, exception, title, message, positiveButtonClicked, negativeButtonClicked)
}
