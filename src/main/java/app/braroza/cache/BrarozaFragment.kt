/*
 * Shows the wallet's railcards as one TextView per card in a vertical LinearLayout built in code.
 * onCreateView first has RailcardFieldInjector fill analytics and presentation, then collects the
 * wallet from the database while the view exists, rebuilding every row and tracking "wallet_shown"
 * on each emission.
 */
package app.braroza.cache

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.selridex.myaccount.roomdb.BraroZaDataBase
import kotlinx.coroutines.launch
import railcardsanalytics.BrarozaAnalytics
import railcardspresentation.BrarozaPresentation
import wallet.WalletDao
import wallet.WalletMapper
import wallet.WalletRepositoryImpl

/** The railcards in the wallet, one row each; its analytics and presentation are set by RailcardFieldInjector. */
class BrarozaFragment : Fragment() {
    @JvmField var analytics: BrarozaAnalytics? = null
    @JvmField var presentation: BrarozaPresentation? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Injection runs before collection starts, so the collect block finds both fields set;
        // left null, rows get no text and no event is tracked.
        RailcardFieldInjector.injectAnalytics(this) { event -> timber.log.Timber.tag("Braroza").d(event) }
        RailcardFieldInjector.injectPresentation(this) { name, number -> "$name $number" }
        val list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        val wallet = WalletRepositoryImpl(WalletDao(BraroZaDataBase.getInstance(inflater.context)), WalletMapper())
        // The view lifecycle scope stops collecting when the view is destroyed, so no rows are
        // added to a discarded list.
        viewLifecycleOwner.lifecycleScope.launch {
            wallet.getWalletFromDb().collect { items ->
                list.removeAllViews()
                items.forEach { list.addView(TextView(list.context).apply { text = presentation?.label(it.name, it.number) }) }
                analytics?.track("wallet_shown")
            }
        }
        return list
    }
}
