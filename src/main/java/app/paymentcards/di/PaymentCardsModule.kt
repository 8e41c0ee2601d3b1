package app.paymentcards.di

import androidx.fragment.app.Fragment
import app.api.TransportApi
import app.paymentcards.ui.PaymentCardsPresenter
import app.paymentcards.ui.adapter.PaymentCardsAdapter
import app.tickets.selvodor.SelvoDorController

/** Module of the payment cards screen and picker: their host (the parent that shows them) is their controller. */
class PaymentCardsModule(private val fragment: Fragment) {

    fun providePresenter(api: TransportApi) = PaymentCardsPresenter(api)

    fun provideAdapter() = PaymentCardsAdapter()

    fun provideSelvoDorController() = fragment.parentFragment as SelvoDorController
}
