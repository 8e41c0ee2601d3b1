/*
 * Supplies, as a no-argument function, the fixed text for a failed inbox message read.
 */
package com.salesforce.marketingcloud.storage.db

internal object InboxMessageReadFailed : () -> String {
    override fun invoke() = "Failed to read InboxMessage from our local storage."
}
