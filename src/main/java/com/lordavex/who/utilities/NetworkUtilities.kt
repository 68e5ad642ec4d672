/*
 * Answers questions about connectivity from ConnectivityManager's active network: whether one
 * exists, a 1/0 status, and which transport it uses. connected is a volatile flag that nothing in
 * this file reads or writes.
 */
package com.lordavex.who.utilities

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetworkUtilities {

    @Volatile
    var connected = false

    fun isNetworkAvailable(context: Context): Boolean {
        // If the service is not a ConnectivityManager, the safe cast gives null and the result is
        // false.
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // With no active network, the capabilities are null, so the result is false.
        val network = connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork)
        return network != null
    }

    /**
     * 1 when a network is available, 0 when not (or without a context).
     */
    fun getConnectionStatus(context: Context?): Int =
        if (context != null && isNetworkAvailable(context)) 1 else 0

    fun getNetworkType(context: Context): String {
        val cm = context.getSystemService(ConnectivityManager::class.java)
        val network = cm?.activeNetwork
        val capabilities = cm?.getNetworkCapabilities(network)

        return when {
            // The checks run in order, so a network with both Wi-Fi and cellular transports
            // reports "WIFI". Null capabilities fall through to "unknown".
            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true -> "WIFI"
            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true -> "ETHERNET"
            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true -> "CELLULAR"
            else -> "unknown"
        }
    }


}
