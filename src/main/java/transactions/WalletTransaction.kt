package transactions

/** One movement on a wallet balance. */
data class WalletTransaction(val id: String, val pence: Int, val date: String)
