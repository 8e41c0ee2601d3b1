package com.salesforce.marketingcloud.storage.db

/**
 * Fixed message supplier. Every call returns the same text and reads nothing from the database.
 */
internal object `d_2$b` : () -> String {
    override fun invoke(): String = "Unable to read region from DB"
}
