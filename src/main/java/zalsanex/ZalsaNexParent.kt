/*
 * Hosts the car park search and the details screens in one container. The search goes in when the
 * fragment is first created. Picking a car park swaps in that car park's details and adds a
 * back-stack entry, so back returns to the search.
 */
package zalsanex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.di.activity.MenuHost
import carpark.CarParkFragment
import com.firsttranspennineexpress.R

/** The car park search's parent: shows the search, then the details of the car park picked. */
class ZalsaNexParent : Fragment(), MenuHost {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.car_park_container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This runs only on a fresh start. After recreation the child manager restores the
        // fragment already in the container, and replacing it would lose that fragment's state.
        if (savedInstanceState == null) attachFragment(ZalsaNexFragment.newInstance(true))
    }

    override fun attachFragment(fragment: ZalsaNexFragment) {
        childFragmentManager.beginTransaction().replace(R.id.car_park_container, fragment).commit()
    }

    /**
     * Back pops the entry added here, which brings the search fragment back in place of the
     * details.
     */
    fun onCarParkSelected(id: Int, carParkName: String) {
        childFragmentManager.beginTransaction()
            .replace(R.id.car_park_container, CarParkFragment.newInstance(id, carParkName))
            .addToBackStack(null)
            .commit()
    }
}
