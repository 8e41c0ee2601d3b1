package wallet

import android.content.Context

/** The tickets kept on this device for the signed-in user ("wallet" preferences). */
class WalletStore(context: Context) {
    private val prefs = context.getSharedPreferences("wallet", Context.MODE_PRIVATE)

    fun clearWallet() = prefs.edit().clear().apply()
}
