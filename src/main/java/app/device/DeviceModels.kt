package app.device

import com.selridex.net.models.BaseResponse

/** The Devices_Link reply: a result code and its message. */
class DeviceLinkResponse(private val code: String? = null, private val message: String? = null) {
    fun getCode() = code
    fun getMessage() = message
}

/** The Devices_Register reply: a result code, its message, the device's status, the railcard added and the device's access token. */
class AddCardResponse(
    private val code: String? = null, private val message: String? = null, private val status: String? = null,
    private val cardData: CardData? = null, val protectedData: ProtectedData? = null
) : BaseResponse() {
    /** The token a registration already made gives, where no request is sent. */
    var scheduleETag: String? = null

    fun getCode() = code
    fun getMessage() = message
    fun getStatus() = status
    fun getCardData() = cardData

    class CardData(private val cardNumber: String? = null, private val cardType: String? = null) {
        fun getCardNumber() = cardNumber
        fun getCardType() = cardType
    }

    class ProtectedData(val accessToken: AccessToken? = null)

    class AccessToken(val accessToken: String? = null)
}
