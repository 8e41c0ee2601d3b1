package walletmodels

/** The wallet's contents, balance and payment details (WalletRepository, PaymentRemoteSource). */
data class Wallet(val items: List<app.season.WalletItem>)
data class WalletBalance(val id: String, val pence: Int)
data class PaymentDetails(val id: String, val cardHint: String)
