/*
 * Picks a smartcard to load the basket's tickets on. start packs the first "Itso" option's first
 * station, the availability date and a pre-selected card number into the intent; onCreate fetches
 * the signed-in customer's cards and adds one button per card. The result is set at the start and
 * replaced as the load and taps progress, so leaving at any point returns what is known so far.
 */
package com.selridex.main.tabs.tickets.rail.screens.itsodelivery.controller

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.firsttranspennineexpress.R
import com.selridex.app.App
import com.selridex.app.model.business.FirstGroupLocation
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.ElviRiaOptionsData
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.LatestAvailabilityModel
import com.selridex.main.tabs.tickets.rail.screens.itsodelivery.net.model.ITSOSmartcardReturnData
import common.ProgressUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Lists the customer's smartcards to load the tickets on at the ITSO option's station from its first available date;
 * the card tapped is answered. Going back with no cards says so ("arg_itso_empty_smartcards").
 */
class ITSODeliveryActivity : AppCompatActivity() {

    companion object {
        /**
         * A null options object, no option whose type is exactly "Itso", or an empty or missing
         * station list all put null under "station"; a null availability model puts a null date.
         */
        fun start(fragment: Fragment, position: Int, previousPosition: Int, requestCode: Int, getOptions: Boolean,
                  options: ElviRiaOptionsData?, latestAvailabilityModel: LatestAvailabilityModel?,
                  smartCardData: ITSOSmartcardReturnData?) = fragment.startActivityForResult(
            Intent(fragment.requireContext(), ITSODeliveryActivity::class.java).putExtra("position", position)
                .putExtra("previous_position", previousPosition).putExtra("date", latestAvailabilityModel?.date)
                .putExtra("station", options?.data?.deliveryOptions?.firstOrNull { it.fulfilmentTypeName == "Itso" }?.stations?.firstOrNull())
                .putExtra("selected", smartCardData?.itsoSmartcardNumberUnmasked), requestCode)
    }

    private var loading: Disposable? = null
    private var empty = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 32, 32, 32) }
        list.addView(TextView(this).apply { setText(R.string.itso_delivery_title) })
        setContentView(list)
        val station = intent.getParcelableExtra<FirstGroupLocation>("station")
        // Set before the load, so going back early, after a failed load or with no cards reports
        // that no smartcards were found.
        setResult(Activity.RESULT_CANCELED, Intent().putExtras(intent).putExtra("arg_itso_empty_smartcards", true))
        loading = App.getInstance().appComponent().signedInNetworkManager().smartcards.map { it.body()!!.data.itsoSmartcards.orEmpty() }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ cards ->
                empty = cards.isEmpty()
                // Once a card exists, going back is a plain cancel carrying the caller's extras
                // without the empty flag.
                if (!empty) setResult(Activity.RESULT_CANCELED, Intent().putExtras(intent))
                cards.forEach { card ->
                    list.addView(Button(this).apply {
                        // Button label: the card's name, a space, then its masked number.
                        text = card.name + " " + ProgressUtils.maskNumber(card.isrn)
                        setOnClickListener {
                            // The answer holds the unmasked number, its masked form, the station's
                            // nlc and title (both null when no station came in) and the date
                            // extra.
                            val data = ITSOSmartcardReturnData(card.isrn, ProgressUtils.maskNumber(card.isrn), station?.nlc, station?.title,
                                intent.getStringExtra("date"))
                            // The caller's extras are copied, so position and previous_position
                            // return with the chosen card.
                            setResult(Activity.RESULT_OK, Intent().putExtras(intent).putExtra("arg_itso_delivery", data))
                            finish()
                        }
                    })
                }
            }, { list.addView(TextView(this).apply { setText(R.string.server_error_generic) }) })
    }

    override fun onDestroy() {
        // Disposing stops a late answer from adding buttons or resetting the result after the
        // screen is gone.
        loading?.dispose()
        super.onDestroy()
    }
}
