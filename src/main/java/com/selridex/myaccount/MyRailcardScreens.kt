/*
 * Holds three railcard screens, each built in code. MyRailCardActivity first lists the cards
 * already in the local database. When a device token is stored, it also fetches the device's
 * railcards, inserts them and lists again, and each row opens MyRailCardViewActivity with its
 * card. MyRaildCardInfoActivity picks one of two texts by its type extra.
 * MyRailCardInlargeCodeActivity draws the barcode extra as a square Aztec code sized to the
 * screen.
 */
package com.selridex.myaccount

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.barcode.BarcodeUtils
import app.customer.DeviceRailcardsResponse
import app.di.BaseActivity
import app.resource.ApiResult
import com.firsttranspennineexpress.R
import com.google.zxing.BarcodeFormat
import com.selridex.app.App
import com.selridex.myaccount.addrailcardmodule.TokenManager
import com.selridex.myaccount.roomdb.BraroZaDataBase
import com.selridex.myaccount.roomdb.RailcardEntity

/** The railcards on this device: fetched for the device's token, stored, and listed; a card opens its view. */
class MyRailCardActivity : BaseActivity() {
    private lateinit var list: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(list)
        setTitle(R.string.railcards_title)
        val dao = BraroZaDataBase.getInstance(this).railcardDao
        val tokens = TokenManager.getInstance(this)
        // Stored cards are shown first, so the list is filled while the fetch is still running.
        show(dao.getAll())
        // With no stored token the fetch is skipped and only the local cards show.
        val token = tokens.token ?: return
        App.getInstance().appComponent().accountService().fetchDeviceRailcards(token) { result ->
            if (result is ApiResult.ResourceSuccess) {
                // On a failed fetch nothing is inserted and the local list stays as shown.
                result.data.railcards.forEach(dao::insertRailcard)
                show(dao.getAll())
            }
        }
    }

    private fun show(cards: List<RailcardEntity>) {
        // Clearing first stops the second show call from adding a second copy of every row.
        list.removeAllViews()
        cards.forEach { card ->
            list.addView(TextView(this).apply {
                // Only the default card gets the default marker; every other card gets an empty
                // string in that slot.
                text = getString(R.string.railcards_row, card.name, card.cardNumber, if (card.isDefault) getString(R.string.railcards_default) else "")
                setPadding(32, 32, 32, 32)
                setOnClickListener { startActivity(Intent(this@MyRailCardActivity, MyRailCardViewActivity::class.java).putExtra("id", card.cardNumber).putExtra("railcard", card)) }
            })
        }
    }
}

/** What a railcard type offers, by the "type" extra. */
class MyRaildCardInfoActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.railcard_info_title)
        val type = intent.getStringExtra("type").orEmpty()
        setContentView(TextView(this).apply {
            // Only the exact type railcard1617 gets its own text. A missing extra becomes an empty
            // string and gets the other text.
            text = getString(if (type == "railcard1617") R.string.railcard_info_1617 else R.string.railcard_info_other)
            setPadding(32, 32, 32, 32)
        })
    }
}

/** The railcard's barcode, enlarged ("barcode", and "is1617card" for the light card's dark modules). */
class MyRailCardInlargeCodeActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The side is 90% of the screen width, but never below 300 pixels. A 1080-pixel-wide
        // screen gives 972, and a 240-pixel one gives 300.
        val size = (resources.displayMetrics.widthPixels * 0.9).toInt().coerceAtLeast(300)
        val light = intent.getStringExtra("is1617card") == "railcard1617"
        setContentView(ImageView(this).apply {
            contentDescription = intent.getStringExtra("barcode")
            setImageBitmap(BarcodeUtils.encode(intent.getStringExtra("barcode"), BarcodeFormat.AZTEC, size, size, !light))
        })
    }
}
