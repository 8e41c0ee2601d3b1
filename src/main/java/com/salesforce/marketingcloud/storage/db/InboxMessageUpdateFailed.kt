/*
 * Supplies, as a no-argument function, the fixed text for a failed inbox message update.
 */
package com.salesforce.marketingcloud.storage.db

internal object InboxMessageUpdateFailed : () -> String {
    override fun invoke(): String = "Unable to create ContentValues for InboxMessage.  Update failed"
}
