/*
 * Shows an explanation page built in code from resource ids passed as intent extras, and is
 * started for a result from a fragment. OK records the page as seen in PreferencesManager and
 * returns all the incoming extras as the result. The optional ✕ button finishes without setting a
 * result, so the caller gets RESULT_CANCELED.
 */
package com.selridex.demopage.controller

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.firsttranspennineexpress.R
import com.selridex.app.App

/** A page that explains a delivery option before it is first used; OK marks it seen and answers with the positions. */
class DemoPageActivity : AppCompatActivity() {

    companion object {
        /**
         * previousPosition defaults to -1 when no earlier page is given; position and
         * previousPosition are only passed through and come back in the result.
         */
        fun start(fragment: Fragment, position: Int, image: Int, titleId: Int, midTitleId: Int, contentId: Int, requestCode: Int,
                  closeIcon: Boolean, previousPosition: Int = -1) = fragment.startActivityForResult(
            Intent(fragment.requireContext(), DemoPageActivity::class.java).putExtra("position", position)
                .putExtra("previous_position", previousPosition).putExtra("image", image).putExtra("title", titleId)
                .putExtra("mid_title", midTitleId).putExtra("content", contentId).putExtra("close_icon", closeIcon), requestCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val page = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 32, 32, 32) }
        if (intent.getBooleanExtra("close_icon", false)) page.addView(Button(this).apply { text = "✕"; setOnClickListener { finish() } })
        // An image id of 0 means no image, and no view is added.
        intent.getIntExtra("image", 0).takeIf { it != 0 }?.let { page.addView(ImageView(this).apply { setImageResource(it) }) }
        listOf("title", "mid_title", "content").forEach { page.addView(TextView(this).apply { setText(intent.getIntExtra(it, 0)) }) }
        page.addView(Button(this).apply {
            id = R.id.demo_ok
            setText(R.string.ok)
            setOnClickListener {
                App.getInstance().appComponent().preferencesManager()
                    .setDemoViewed(resources.getResourceEntryName(intent.getIntExtra("content", 0)))
                // Returning a copy of every incoming extra lets the caller read back which
                // position answered.
                setResult(Activity.RESULT_OK, Intent().putExtras(intent))
                finish()
            }
        })
        setContentView(page)
    }
}
