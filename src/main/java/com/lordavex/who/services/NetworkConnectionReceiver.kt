/*
 * Reacts to connectivity broadcasts by recording the connection state in NetworkUtilities and
 * driving the injected WebSocketManager. A status of zero marks the app offline and closes the
 * socket at once. Any other status marks it online and schedules a reconnect check on the main
 * thread half a second later.
 */
package com.lordavex.who.services

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import com.lordavex.who.utilities.NetworkUtilities
import com.lordavex.who.utilities.Utilities
import com.lordavex.who.websocket.WebSocketManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class NetworkConnectionReceiver : Hilt_NetworkConnectionReceiver() {

    @Inject
    lateinit var webSocketManager: WebSocketManager

    override fun onReceive(context: Context?, intent: Intent) {
        // super.onReceive must run first so Hilt injects webSocketManager before it is used below.
        super.onReceive(context, intent)
        val status: Int = NetworkUtilities.getConnectionStatus(context)
        Utilities.logDebugMessage(TAG, "onReceive:: status ${if (status == 1) "connect" else "disconnect"}")
        // The status is read and logged for every broadcast, but state changes only for
        // connectivity-change actions.
        if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action) {
            if (status == 0) {
                NetworkUtilities.connected = false
                webSocketManager.disconnect()
            } else {
                NetworkUtilities.connected = true
                // Each delayed check calls connect only if isConnected is false at that moment, so
                // an open socket is left alone.
                Handler(Looper.getMainLooper()).postDelayed({ reconnectIfNeeded(this) }, 500)
            }
        }
    }

    companion object {
        private const val TAG = "NetworkConnectionReceiver"

        private fun reconnectIfNeeded(receiver: NetworkConnectionReceiver) {
            if (receiver.webSocketManager.isConnected().not()) {
                receiver.webSocketManager.connect()
            }
        }
    }
}
