package viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** The fragment's view bound by [factory], bound again once the fragment has a new view. */
fun <T : ViewBinding> Fragment.viewBinding(factory: (View) -> T) = object : ReadOnlyProperty<Fragment, T> {
    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val view = thisRef.requireView()
        return binding?.takeIf { it.root === view } ?: factory(view).also { binding = it }
    }
}
