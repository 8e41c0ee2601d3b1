/*
 * Shows a guide by adding a small view to the activity's content frame below an anchor after a
 * delay, and removes it on a tap or after a timeout. All timing goes through one main-looper
 * Handler: show posts the attach, attach posts the timeout, and dismiss clears every pending post
 * before posting the removal. The builder's fields are read when the guide is attached.
 */
package tooltip

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import tooltiplistener.TooltipDismissListener

/**
 * A guide shown over the screen below its anchor view: a title and a description. A tap dismisses it; otherwise it
 * goes when its duration is up.
 */
class GuideTooltip private constructor(private val builder: GuideTooltipBuilder) {

    private var view: View? = null
    /**
     * One handler for every post lets dismiss cancel a pending attach, timeout or removal with a
     * single removeCallbacksAndMessages(null).
     */
    private val handler = Handler(Looper.getMainLooper())

    fun show(delay: Int): GuideTooltip {
        // Nothing appears until the delay passes, and a dismiss before then cancels the attach.
        handler.postDelayed({ attach() }, delay.toLong())
        return this
    }

    private fun attach() {
        val activity = builder.activity
        // Without a content frame, nothing is attached and no timeout is scheduled.
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        // A missing anchor leaves the location at 0,0 and the height at 0, so the guide sits at
        // the top of the content.
        val anchor = activity.findViewById<View>(builder.anchorId)
        val guide = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            // An explicit colour wins over the colour resource, which defaults to black.
            setBackgroundColor(builder.backgroundColor ?: activity.getColor(builder.backgroundColorRes))
            setPadding(24, 16, 24, 16)
            listOf(builder.titleRes, builder.descriptionRes).forEach { res ->
                addView(TextView(activity).apply {
                    setText(res)
                    setTextColor(builder.textColor)
                })
            }
            contentDescription = builder.screenName
            // A tap dismisses the guide at once and reports byUser as true.
            setOnClickListener { dismiss(0, true) }
        }
        val location = IntArray(2)
        anchor?.getLocationInWindow(location)
        content.addView(guide, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP).apply {
            // The guide sits just under the anchor: a window y of 200 and a height of 48 give a
            // top margin of 248.
            topMargin = location[1] + (anchor?.height ?: 0)
        })
        view = guide
        // The timeout reports byUser as false.
        handler.postDelayed({ dismiss(0, false) }, builder.duration)
    }

    fun dismiss(delay: Int) = dismiss(delay, false)

    private fun dismiss(delay: Int, byUser: Boolean) {
        // Cancels the pending attach, the timeout or an earlier removal before anything else.
        handler.removeCallbacksAndMessages(null)
        val shown = view ?: return
        view = null
        // Removal and the listener call run after delay ms, and the listener receives the view
        // once it has left its parent.
        handler.postDelayed({
            (shown.parent as? ViewGroup)?.removeView(shown)
            builder.dismissListener?.onDismissed(shown, byUser)
        }, delay.toLong())
    }

    class GuideTooltipBuilder(val activity: FragmentActivity) {
        var screenName: String? = null
        var anchorId = View.NO_ID
        var titleRes = 0
        var descriptionRes = 0
        var textColor = Color.WHITE
        var backgroundColorRes = android.R.color.black
        var backgroundColor: Int? = null
        /**
         * The duration is in milliseconds, 5000 by default, and setDuration widens the Int it is
         * given.
         */
        var duration = 5000L
        var dismissListener: TooltipDismissListener? = null

        fun setScreenName(name: String?) = apply { screenName = name }
        fun setAnchorId(id: Int) = apply { anchorId = id }
        fun setTitleRes(res: Int) = apply { titleRes = res }
        fun setDescriptionRes(res: Int) = apply { descriptionRes = res }
        fun setTextColor(color: Int) = apply { textColor = color }
        fun setBackgroundColorRes(res: Int) = apply { backgroundColorRes = res }
        fun setBackgroundColor(color: Int) = apply { backgroundColor = color }
        fun setDuration(millis: Int) = apply { duration = millis.toLong() }
        fun setOnDismissListener(listener: TooltipDismissListener) = apply { dismissListener = listener }
        fun build() = GuideTooltip(this)
    }
}
