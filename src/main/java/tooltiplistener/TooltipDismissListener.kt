package tooltiplistener

import android.view.View

/** Told when a guide tooltip goes: by the user's tap, or when its time is up. */
interface TooltipDismissListener {
    fun onDismissed(view: View, dismissByUser: Boolean)
}
