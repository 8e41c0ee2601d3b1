package com.selridex.myaccount.roomdb

import postsales.RailcardField
import java.io.Serializable

/** A railcard stored on this device: its details and printed fields, and whether it is the default card. */
class RailcardEntity : Serializable {
    var cardNumber: String? = null
    var name: String? = null
    var type: String = ""
    var barcode: String? = null
    var issueDate: String? = null
    var expiryDate: String? = null
    var validUntil: String = ""
    var isDefault: Boolean = false
    var fields: List<RailcardField> = emptyList()
}
