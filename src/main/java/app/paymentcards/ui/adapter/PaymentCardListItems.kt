package app.paymentcards.ui.adapter

import android.content.Context
import com.firsttranspennineexpress.R
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.PaymentCardModel

/** A row of the payment cards list. */
abstract class PaymentCardListItem {
    abstract fun text(context: Context): String
}

/** A row that ends the picker with a choice for its caller. */
abstract class PaymentCardSelection : PaymentCardListItem()

private fun PaymentCardModel.text(context: Context) =
    context.getString(R.string.payment_cards_card, cardType, lastFourDigits, expiryDate)

class PaymentCardItem(val paymentCard: PaymentCardModel) : PaymentCardListItem() {
    override fun text(context: Context) = paymentCard.text(context)
}

class PaymentCardChosen(val paymentCard: PaymentCardModel) : PaymentCardSelection() {
    override fun text(context: Context) = paymentCard.text(context)
}

object PaymentCardSkipped : PaymentCardSelection() {
    override fun text(context: Context) = context.getString(R.string.payment_cards_skip)
}

object SaveCardCancelled : PaymentCardSelection() {
    override fun text(context: Context) = context.getString(R.string.payment_cards_cancel)
}

object AddNewCardItem : PaymentCardListItem() {
    override fun text(context: Context) = context.getString(R.string.payment_cards_add_new)
}

object ManageCardsItem : PaymentCardListItem() {
    override fun text(context: Context) = context.getString(R.string.payment_cards_manage)
}

object EmptyItem : PaymentCardListItem() {
    override fun text(context: Context) = context.getString(R.string.payment_cards_empty)
}

object PaymentCardListItems {
    /** The full screen: each card, then add and manage. */
    fun createItems(paymentCards: List<PaymentCardModel>): List<PaymentCardListItem> =
        paymentCards.map { PaymentCardItem(it) } + AddNewCardItem + ManageCardsItem

    fun createEmptyItems(): List<PaymentCardListItem> = listOf(EmptyItem, AddNewCardItem)

    /**
     * The picker: cards to choose (selectable) or only to read; unless read-only, add a card, then skip
     * (selectable) or cancel.
     */
    fun createDialogItems(paymentCards: List<PaymentCardModel>, isSelectable: Boolean, isReadOnly: Boolean): List<PaymentCardListItem> {
        val cards = paymentCards.map { if (isSelectable && !isReadOnly) PaymentCardChosen(it) else PaymentCardItem(it) }
        if (isReadOnly) return cards
        return cards + AddNewCardItem + (if (isSelectable) PaymentCardSkipped else SaveCardCancelled)
    }
}
