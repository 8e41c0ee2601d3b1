/*
 * Draws a translucent rectangle in baseColor over the view's background, which setCustomLogo
 * replaces with the logo drawable. While running, each draw advances phase and schedules the next
 * draw 50 ms later. onResume therefore starts the shimmer, and onPause stops it after the frame
 * already scheduled.
 */
package com.selridex.myaccount.hologram

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/** The card's hologram: a sheen over the card's base colour with the logo, shimmering while resumed. */
class RailHoloView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint()
    private var phase = 0f
    var running = false
        private set
    @ColorInt var baseColor = Color.GRAY
        private set

    fun setBaseColor(@ColorInt color: Int) {
        baseColor = color
        invalidate()
    }

    fun setCustomLogo(@DrawableRes logo: Int) {
        background = ContextCompat.getDrawable(context, logo)
    }

    fun onPause() {
        running = false
    }

    fun onResume() {
        running = true
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = baseColor
        // Alpha is set after color because setting color also replaces alpha. It rises from 96 at
        // phase 0 to just under 160 near phase 1, then drops back; phase 0.5 gives 128.
        paint.alpha = 96 + (phase * 64).toInt()
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        if (running) {
            // Steps of 0.02 every 50 ms make one full cycle in 50 frames, about 2.5 seconds.
            phase = (phase + 0.02f) % 1f
            postInvalidateDelayed(50)
        }
    }
}
