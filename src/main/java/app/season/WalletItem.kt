package app.season

/** One card held in the wallet: a stored railcard, by number, name and expiry. */
data class WalletItem(val number: String, val name: String, val expiry: String, val isDefault: Boolean)
