/*
 * Binds an already inflated view to `FragmentCarParkingSearchBinding`, so it can be passed as a
 * plain function.
 */
package zalsanex

import android.view.View
import databinding.FragmentCarParkingSearchBinding

internal object BindingFunction : (View) -> FragmentCarParkingSearchBinding {
    override fun invoke(view: View): FragmentCarParkingSearchBinding = FragmentCarParkingSearchBinding.bind(view)
}
