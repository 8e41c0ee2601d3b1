/*
 * Lists the stations where the basket's tickets can be collected. It fetches the delivery options,
 * keeps those whose fulfilment type is exactly "Collect", flattens their station lists and adds
 * one button per station. A tap stores the station as the preferred collection point and answers
 * with the caller's extras plus that station.
 */
package com.selridex.main.tabs.tickets.rail.screens.collectatstation.controller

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
import com.selridex.app.persistence.PreferencesManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/** Lists the stations the basket's tickets can be collected from; the one tapped is kept and answered. */
class CollectActivity : AppCompatActivity() {

    companion object {
        /**
         * position and previous_position are never read here; they go back unchanged because the
         * answer copies the intent's extras.
         */
        fun start(fragment: Fragment, position: Int, previousPosition: Int, requestCode: Int) = fragment.startActivityForResult(
            Intent(fragment.requireContext(), CollectActivity::class.java).putExtra("position", position)
                .putExtra("previous_position", previousPosition), requestCode)
    }

    private var loading: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 32, 32, 32) }
        list.addView(TextView(this).apply { setText(R.string.collect_station_title) })
        setContentView(list)
        val app = App.getInstance().appComponent()
        // The map runs on the IO thread, and a null body throws there, so it reaches the error
        // branch and its generic message. Options without stations add nothing; with no Collect
        // option only the title is shown.
        loading = app.networkManager().deliveryOptions.map { it.body()!!.data.deliveryOptions }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ options ->
                options.filter { it.fulfilmentTypeName == "Collect" }.flatMap { it.stations.orEmpty() }.forEach { station ->
                    list.addView(Button(this).apply {
                        text = station.title
                        setOnClickListener {
                            // The preference is saved before the result is set and the screen
                            // closes.
                            app.preferencesManager().saveCollectAtStationLocation(PreferencesManager.CollectStationLocation(station))
                            setResult(Activity.RESULT_OK, Intent().putExtras(intent).putExtra("arg_collect_at_station", station))
                            finish()
                        }
                    })
                }
            }, { list.addView(TextView(this).apply { setText(R.string.server_error_generic) }) })
    }

    override fun onDestroy() {
        // Disposing stops a late answer from adding buttons to a destroyed screen.
        loading?.dispose()
        super.onDestroy()
    }
}
