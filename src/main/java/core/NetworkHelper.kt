package core

import android.content.Context
import android.net.ConnectivityManager

/** Whether the device has a network connection. */
class NetworkHelper(private val context: Context) {
    @Suppress("DEPRECATION")
    fun isOnline(): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true
}
