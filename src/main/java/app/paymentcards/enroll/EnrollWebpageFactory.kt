package app.paymentcards.enroll

import android.net.Uri
import app.tickets.selvodor.Webpage
import com.selridex.app.model.paymentcards.EnrollPaymentCardResponse
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PurchaseRequestModel

/** The card provider's page for an enrolment agreement, told the basket, the amount and whether the card is to be saved. */
object EnrollWebpageFactory {
    fun create(
        agreement: EnrollPaymentCardResponse.EnrollAgreement?,
        purchaseRequestModel: PurchaseRequestModel,
        isSaved: Boolean,
        title: String
    ): Webpage {
        val url = Uri.parse(agreement?.url.orEmpty()).buildUpon()
            .appendQueryParameter("basket", purchaseRequestModel.basketId)
            .appendQueryParameter("amount", purchaseRequestModel.amount.toString())
            .appendQueryParameter("saveCard", isSaved.toString())
            .build()
        return Webpage(url.toString(), title)
    }
}
