/*
 * Shows the outward service-selection screen: a header with date and passenger text, a hint that
 * depends on the app flavour, and a button that hands the filter flag back to the host so it can
 * edit the journey. The Factory puts the texts and the flag in the arguments bundle and sets the
 * host callbacks and the flavour provider as fields. For a recreated screen, injectDependencies
 * fills those fields from the activity and the app instead. onCreateView reads the arguments
 * before onViewCreated writes them into the bound views, and onPrepareOptionsMenu swaps which menu
 * items are visible.
 */
package app.journey.service

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import base.BaseFragment
import com.firsttranspennineexpress.R
import providers.FlavourProvider
import databinding.ServiceSelectionBinding
import presentation.Presentation

class ServiceSelectionFragment : BaseFragment() {
    lateinit var binding: ServiceSelectionBinding

    /**
     * Read from the arguments in onCreateView and passed unchanged to loadEditJourney on each
     * button click. It stays false when there are no arguments.
     */
    private var tocOnlyFilter: Boolean = false

    lateinit var loadEditJourneyFragmentInterface: LoadEditJourneyFragmentInterface
    lateinit var flavourProvider: FlavourProvider

    var mPresentation: Presentation? = null

    /**
     * Both stay empty when the fragment has no arguments, so the header then shows empty text.
     */
    private var passengerInfoText: String = ""
    private var dateText: String = ""

    private fun onButtonClick(view: View?) {
        // The clicked view is ignored. Only the stored flag reaches the host.
        loadEditJourneyFragmentInterface.loadEditJourney(tocOnlyFilter)
    }

    override fun injectDependencies() {
        // newInstance sets these. A screen the system recreates (through the no-argument constructor) takes
        // them from its host and the app.
        if (mPresentation == null) {
            // Only mPresentation is checked, so all three fields are filled together or not at
            // all. These casts throw ClassCastException if the host activity does not implement
            // both interfaces.
            mPresentation = activity as Presentation
            loadEditJourneyFragmentInterface = activity as LoadEditJourneyFragmentInterface
            flavourProvider = com.selridex.app.App.getInstance().getAppComponent().flavourProvider()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, neither onCreateOptionsMenu nor onPrepareOptionsMenu is invoked for
        // this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (arguments != null) {
            // The keys must match those written in newInstance. A missing key yields the
            // empty-string default rather than null.
            passengerInfoText = requireArguments().getString("passengerInfoText", "")
            dateText = requireArguments().getString("date_text", "")
            tocOnlyFilter = requireArguments().getBoolean("toc_only_filter", false)
        }

        // Assigned here, before onViewCreated reads it. Touching binding earlier throws
        // UninitializedPropertyAccessException.
        binding = ServiceSelectionBinding.inflate(layoutInflater, container, false)

        // newInstance, or injectDependencies for a recreated screen, sets mPresentation before the
        // view is created.
        mPresentation!!.setToolbarTitle(
            requireContext().getString(R.string.tickets_buy_rail_screen_title_service_selection_outward_train),
            false
        )
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The screen's own menu, so a recreated screen has it too: my account, and the filter hidden.
        inflater.inflate(R.menu.service_selection_menu, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val menuItemFilter: MenuItem = menu.findItem(R.id.filter)
        val menuItemMyAccount: MenuItem = menu.findItem(R.id.my_account)

        // The swap happens only from the state "my account shown, filter hidden", which ends as
        // "filter shown, my account hidden". Any other combination is left untouched, so repeated
        // calls do not flip the items back.
        if (menuItemMyAccount.isVisible && !menuItemFilter.isVisible) {
            menuItemMyAccount.isVisible = false
            menuItemFilter.isVisible = true
        }
        super.onPrepareOptionsMenu(menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.header.dateText.text = dateText
        binding.header.passengerInfoText.text = passengerInfoText
        // Picks the hint string by flavour. Every flavour other than hull gets the lumo text.
        if (flavourProvider.isHull()) {
            binding.adjustTimeDateText.text = resources.getString(R.string.adjust_time_date_hull)
        } else {
            binding.adjustTimeDateText.text = resources.getString(R.string.adjust_time_date_lumo)
        }

        binding.editJourneyButton.setOnClickListener { view: View? ->
            this.onButtonClick(
                view
            )
        }
    }

    companion object Factory {
        @JvmStatic
        fun newInstance(
            passengerInfoText: String,
            date: String,
            loadEditJourneyFragmentInterface: LoadEditJourneyFragmentInterface,
            tocOnlyFilter: Boolean,
            mPresentation: Presentation,
            flavourProvider: FlavourProvider
        ): ServiceSelectionFragment {
            val args = Bundle()
            val fragment = ServiceSelectionFragment()
            // These are kept only as fields, not in the arguments bundle. They must be set before
            // the fragment's view is created (injectDependencies sets them for a recreated screen).
            fragment.loadEditJourneyFragmentInterface = loadEditJourneyFragmentInterface
            fragment.mPresentation = mPresentation
            fragment.flavourProvider = flavourProvider

            args.putString("passengerInfoText", passengerInfoText)
            args.putString("date_text", date)
            args.putBoolean("toc_only_filter", tocOnlyFilter)
            // The arguments bundle is kept when the fragment is recreated, unlike the three fields
            // set above.
            fragment.arguments = args

            return fragment
        }
    }
}
