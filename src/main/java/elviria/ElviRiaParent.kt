/*
 * Builds the fragment from a URI by packing its query values into one JourneyParams argument, then
 * lays out a toolbar above an empty container. On first creation, onViewCreated makes the toolbar
 * the activity's action bar and places an ElviRiaUpdateFragment built from that journey in the
 * container. When navigateBack is called, the child fragments are removed and the container shows
 * one line of text picked from the result bundle. Create the fragment with forLink, because
 * onViewCreated requires the journey argument.
 */
package elviria

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.firsttranspennineexpress.R
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyParams
import com.selridex.main.tabs.tickets.rail.screens.reserveseats.model.SeatReservationStateInfoModel

/**
 * The ticket delivery screen's parent (opened by selridex://ticketdelivery?origin=..&destination=..&adults=..&children=..):
 * shows the delivery options for the link's journey, then what the screen returned.
 */
class ElviRiaParent : Fragment(), ElviRiaNavigator {

    companion object {
        /**
         * Missing or non-numeric counts fall back to defaults, so adults=two gives 1 adult and a
         * missing children value gives 0; origin and destination stay null when they are absent.
         */
        fun forLink(link: Uri) = ElviRiaParent().apply {
            arguments = Bundle().apply {
                putParcelable("journey", JourneyParams(link.getQueryParameter("origin"), link.getQueryParameter("destination"),
                    link.getQueryParameter("adults")?.toIntOrNull() ?: 1, link.getQueryParameter("children")?.toIntOrNull() ?: 0))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is never called and the help item never appears.
        setHasOptionsMenu(true)
    }

    /** The screen's help item (the delivery screen answers it). */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.add(Menu.NONE, R.id.action_help, Menu.NONE, R.string.ticket_delivery_help).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
    }

    /** The screen's toolbar (as the car park screens have), which shows the title and the help item, over the screen. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            // attachToRoot is false, so the toolbar is added here as child 0, which onViewCreated
            // casts to Toolbar; adding the container first would break that cast.
            addView(inflater.inflate(R.layout.car_park_toolbar, this, false))
            addView(FrameLayout(context).apply { id = R.id.ticket_delivery_container })
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (requireActivity() as AppCompatActivity).setSupportActionBar((view as ViewGroup).getChildAt(0) as Toolbar)
        // On recreation the child fragment manager restores the existing child, so replacing it
        // again would rebuild it and lose its state.
        if (savedInstanceState != null) return
        val journey = requireArguments().getParcelable<JourneyParams>("journey")!!
        childFragmentManager.beginTransaction().replace(R.id.ticket_delivery_container,
            ElviRiaUpdateFragment.newInstance(SeatReservationStateInfoModel(false), 1, journey, null, null, null)).commit()
    }

    /** Shows what the delivery screen returned in its place. */
    override fun navigateBack(result: Bundle?) {
        // The cases are checked in order: the ticket selection flag wins over a station name, and
        // a null or empty result gives the saved text.
        val text = when {
            result?.getBoolean("arg_navigate_to_ticket_selection") == true -> getString(R.string.ticket_delivery_back_to_tickets)
            result?.getString("collect_station_name") != null -> getString(R.string.pickup_from, result.getString("collect_station_name"))
            else -> getString(R.string.ticket_delivery_saved)
        }
        val container = requireView().findViewById<FrameLayout>(R.id.ticket_delivery_container)
        // commitNow removes each child at once, before the container's views are cleared and the
        // text is put in.
        childFragmentManager.fragments.forEach { childFragmentManager.beginTransaction().remove(it).commitNow() }
        container.removeAllViews()
        container.addView(TextView(requireContext()).apply { this.text = text; setPadding(32, 32, 32, 32) })
    }

    override fun setTitle(titleId: Int) = requireActivity().setTitle(titleId)
}
