/*
 * Supplies, as a no-argument function, the fixed text for a failed region read from the database.
 */
package com.salesforce.marketingcloud.storage.db

internal object RegionReadFailed : () -> String {
    override fun invoke(): String = "Unable to read region from DB"
}
