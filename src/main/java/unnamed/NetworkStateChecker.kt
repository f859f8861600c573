package unnamed

import android.content.Context
import android.net.ConnectivityManager

/** Whether the device has a connected network. */
object NetworkStateChecker {
    @Suppress("DEPRECATION")
    fun isConnected(context: Context): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true
}
