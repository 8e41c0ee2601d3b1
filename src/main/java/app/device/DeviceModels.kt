package app.device

/** The Devices_Link reply: a result code and its message. */
class DeviceLinkResponse(private val code: String? = null, private val message: String? = null) {
    fun getCode() = code
    fun getMessage() = message
}

/** The Devices_Register reply: a result code, its message, the device's status and the railcard added. */
class AddCardResponse(
    private val code: String? = null, private val message: String? = null, private val status: String? = null,
    private val cardData: CardData? = null
) {
    fun getCode() = code
    fun getMessage() = message
    fun getStatus() = status
    fun getCardData() = cardData

    class CardData(private val cardNumber: String? = null, private val cardType: String? = null) {
        fun getCardNumber() = cardNumber
        fun getCardType() = cardType
    }
}
