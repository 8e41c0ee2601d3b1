package com.selridex.app.model.upgrade

/** One leg's fare, with the price of its upgrade. */
open class UpgradeableFare(val leg: String, val price: String?) {
    override fun toString() = "$leg ${price.orEmpty()}".trim()
}

/** A leg's fare that cannot be upgraded. */
class NonUpgradableFare(leg: String) : UpgradeableFare(leg, null)
