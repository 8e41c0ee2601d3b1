/*
 * Shows body text and one button in a vertical layout built in code. The start helper launches the
 * activity from a fragment for a result. The outcome therefore reaches that fragment with the
 * request code it passed.
 */
package com.selridex.main.tabs.tickets.rail.screens.ordersmartcard.mvp

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.firsttranspennineexpress.R

/** Tells a customer with no smartcard to order one; "Choose tickets" answers that the ticket selection opens again. */
class OrderSmartcardActivity : AppCompatActivity() {

    companion object {
        fun start(fragment: Fragment, requestCode: Int) =
            fragment.startActivityForResult(Intent(fragment.requireContext(), OrderSmartcardActivity::class.java), requestCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
            addView(TextView(context).apply { setText(R.string.order_smartcard_body) })
            addView(Button(context).apply {
                setText(R.string.order_smartcard_choose_tickets)
                setOnClickListener {
                    // The caller has to read this same key. Leaving with the back button sets no
                    // result, so the caller gets a cancel and no extra.
                    setResult(Activity.RESULT_OK, Intent().putExtra("arg_navigate_to_ticket_selection", true))
                    finish()
                }
            })
        })
    }
}
