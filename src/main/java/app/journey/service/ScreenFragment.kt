/*
 * Hosts the fare selection screen. injectDependencies builds the presenter and its view delegate
 * by hand from the app component and a SelvoDorModule bound to this fragment, then reads the
 * journey parameters. The lifecycle callbacks are passed on: the delegate is set up on the created
 * view before the presenter starts with it, the delegate pauses on onPause, and the presenter
 * stops when the view is destroyed.
 */
package app.journey.service

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import apptentive.ApptentiveTracking
import base.BaseFragment
import cancellation.CancelledManager
import com.firsttranspennineexpress.R
import com.selridex.app.App
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyParams
import remoteconfig.RemoteConfigStandIn
import selvodor.inject.SelvoDorModule
import selvodor.view.SelvoDorFragment
import selvodor.view.SelvoDorView

/**
 * The fare selection screen: owns SelvoDorModule, and draws through its view delegate SelvoDorFragment. The journey
 * comes from its parent's SelvoDor data (ticketselectionparent.TicketSelectionParent).
 */
class ScreenFragment : BaseFragment() {

    /**
     * The three fields below are set only in injectDependencies; reading them before it ran throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var selvoDor: SelvoDorView
    private lateinit var presenter: SelvoDorPresenterContract
    private lateinit var params: JourneyParams

    override fun injectDependencies() {
        val component = App.getInstance().getAppComponent()
        val module = SelvoDorModule(this)
        val flavourProvider = component.flavourProvider()
        val resourceProvider = component.resourceProvider()
        val configManager = component.configManager()
        val interactor = module.provideTicketInteractor(configManager, CancelledManager(), flavourProvider, resourceProvider)
        // The presenter built here is also handed to SelvoDorFragment, so the delegate and this
        // fragment talk to one and the same object.
        presenter = module.providePresenter(
            SelvoDorPresenter(
                module.provideContext(), interactor, component.fareOptions().repository(), component.fareOptions().settings(),
                module.provideParentListener(), module.provideApptentiveTracking(ApptentiveTracking(component.apptentiveClient()))
            )
        )
        selvoDor = SelvoDorFragment(presenter, RemoteConfigStandIn(), component.preferencesManager(), flavourProvider, resourceProvider, configManager)
        // With no data provider, no data or no params, a default JourneyParams is used, so start
        // always receives a value.
        params = module.provideSelvoDorDataProvider()?.data?.params ?: JourneyParams()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.ticket_selection, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        selvoDor.onViewCreated(view, savedInstanceState)
        // The delegate must be on the view first, because start binds click listeners and sets the
        // header texts through it.
        presenter.start(selvoDor, requireActivity(), params)
    }

    override fun onPause() {
        selvoDor.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        // stop disposes the running fare search, so its result does not reach a view that is gone.
        presenter.stop()
        super.onDestroyView()
    }
}
