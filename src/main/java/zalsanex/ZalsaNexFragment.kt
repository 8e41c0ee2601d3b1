/*
 * Shows a car park search screen. Typing in the search field is debounced and passed to
 * `ZalsaNexPresenter`. The presenter then calls the view methods here to show loading, a prompt,
 * results, no results or a network error. Each of those methods first calls `hideResultViews`, so
 * only one state is visible at a time. The presenter must be injected before `onViewCreated`,
 * because that method attaches the view to it. A tapped car park goes to the presenter, which
 * hides the keyboard and calls `onCarParkSelected` back, and that hands the choice to `mParent`.
 */
package zalsanex

import adapter.CarParkClickListener
import adapter.CarParkSearchAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import browser.BrowserUtils
import com.jakewharton.rxbinding2.widget.RxTextView
import com.selridex.app.App
import com.selridex.app.model.carparking.ZalsaNexResult
import com.firsttranspennineexpress.R
import config.ScreenConfig
import databinding.FragmentCarParkingSearchBinding
import di.ZalsaNexModule
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import host.CarParkSearchParent
import text.LinkTextUtils
import utils.KeyboardUtils
import viewbinding.viewBinding
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ZalsaNexFragment : BaseFragment(), ZalsaNexView {

    /**
     * Set by `injectDependencies` through a component built with `ZalsaNexModule(this)`.
     */
    @Inject lateinit var mPresenter: ZalsaNexPresenter
    @Inject lateinit var mParent: CarParkSearchParent

    private lateinit var zalsaNexAdapter: CarParkSearchAdapter
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Binds the root returned by `onCreateView` through `BindingFunction`, so it can only be read
     * once that view exists.
     */
    private val binding: FragmentCarParkingSearchBinding by viewBinding(BindingFunction)
    private val toolbar: Toolbar get() = binding.toolbar.root

    override val screenConfig: ScreenConfig? get() = null

    companion object {
        @JvmStatic
        fun newInstance(showBackButton: Boolean): ZalsaNexFragment {
            val fragment = ZalsaNexFragment()
            fragment.arguments = Bundle().apply {
                putBoolean("is_modal", showBackButton)
            }
            return fragment
        }
    }

    override fun injectDependencies() {
        App.getInstance().getAppComponent()
                .plus(ZalsaNexModule(this))
                .inject(this)
    }

    /**
     * Only the root is returned here; the `binding` property binds that same root again when it is
     * first read.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FragmentCarParkingSearchBinding.inflate(inflater, container, false).root

    /**
     * Cleanup runs only when the fragment is being removed or its activity is finishing (back leaves the
     * link's host), so a stop that doesn't remove it keeps the search subscription and the presenter's view attached.
     */
    override fun onStop() {
        super.onStop()
        if (isRemoving || activity?.isFinishing == true) {
            disposables.clear()
            mPresenter.detachView()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity?)?.setSupportActionBar(binding.toolbar.root)
        // Clicks go through the presenter rather than straight to `mParent`, so the keyboard is
        // hidden before the selection is passed on.
        zalsaNexAdapter = CarParkSearchAdapter(object : CarParkClickListener {
            override fun onCarParkClicked(id: Int, carParkName: String) { mPresenter.onCarParkChosen(id, carParkName) }
        })

        binding.carParkRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.carParkRecyclerView.adapter = zalsaNexAdapter

        binding.carParkRecyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

        // `skipInitialValue` stops a search firing for the field's current text when the
        // subscription starts. `debounce` waits until 500 ms pass with no change, so quickly
        // typing "abc" produces one search for "abc" instead of three. Results are observed on the
        // main thread because the presenter updates views directly.
        disposables.add(
            RxTextView.afterTextChangeEvents(binding.searchEditText)
                .skipInitialValue()
                .debounce(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { mPresenter.search(it.editable().toString()) }
        )

        toolbar.setTitle(R.string.car_parking_search_toolbar_title)

        // Reads the flag written by `newInstance`; if the key is absent it defaults to false, and
        // no back arrow is added.
        if (arguments!!.getBoolean("is_modal", false)) {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_left)
            toolbar.setNavigationOnClickListener {
                activity?.onBackPressed()
            }
        }

        binding.retryButton.setOnClickListener { mPresenter.retrySearch() }
        // Attached last, so any view callback from the presenter finds the adapter, the search
        // subscription and the retry listener already set up.
        mPresenter.attach(this)
    }

    /**
     * Hides `infoImage` as well, because `hideResultViews` leaves it untouched.
     */
    override fun showLoading() {
        hideResultViews()
        binding.infoImage.setVisibility(View.GONE)
        binding.progressBar.setVisibility(View.VISIBLE)
    }

    override fun showCarParks(carParks: List<ZalsaNexResult>) {
        hideResultViews()
        binding.infoImage.setVisibility(View.GONE)
        zalsaNexAdapter.updateCarParks(carParks)
        // The adapter is told to redraw the whole list after its data is replaced.
        zalsaNexAdapter.notifyDataSetChanged()
        binding.resultsLayout.setVisibility(View.VISIBLE)
    }

    override fun showSearchPrompt() {
        hideResultViews()
        binding.infoImage.setVisibility(View.VISIBLE)
        binding.messageTextView.apply {
            setVisibility(View.VISIBLE)
            setText(R.string.car_parking_search_data_message)
            // Removes the browser listener that `showNoResults` may have left on this same view,
            // so the prompt text does not open a link.
            setOnClickListener(null)
        }
    }

    override fun showNoResults() {
        hideResultViews()
        binding.infoImage.setVisibility(View.GONE)
        binding.messageTextView.apply {
            setVisibility(View.VISIBLE)
            // Formats the message with a linked part; tapping anywhere on the text opens the URL
            // held in the string resource.
            LinkTextUtils.setLinkText(this, R.string.car_parking_search_no_location_found_message_prefix,
                    R.string.car_parking_search_no_location_found_message_link_title,
                    R.color.car_parking_web_link)
            setOnClickListener {
                BrowserUtils.openUrl(this@ZalsaNexFragment,
                        getString(R.string.car_parking_search_no_location_found_message_web_link)
                )
            }
        }
    }

    override fun showNetworkError() {
        hideResultViews()
        binding.infoImage.setVisibility(View.GONE)
        binding.networkErrorLayout.setVisibility(View.VISIBLE)
        // The keyboard is hidden when the error layout with the retry button appears.
        KeyboardUtils.hide(binding.searchEditText)
    }

    /**
     * Does not touch `infoImage`; each caller sets its visibility itself.
     */
    private fun hideResultViews() {
        binding.apply {
            progressBar.setVisibility(View.GONE)
            resultsLayout.setVisibility(View.GONE)
            messageTextView.setVisibility(View.GONE)
            networkErrorLayout.setVisibility(View.GONE)
        }
    }

    /**
     * Called back by the presenter after it has hidden the keyboard.
     */
    override fun onCarParkSelected(id: Int, carParkName: String) {
        mParent.onCarParkSelected(id, carParkName)
    }

    override fun hideKeyboard() {
        KeyboardUtils.hide(binding.searchEditText)
    }
}
