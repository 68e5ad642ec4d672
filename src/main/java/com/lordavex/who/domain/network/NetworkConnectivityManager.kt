/*
 * Watches for Wi-Fi or cellular networks and reports connectivity changes to a listener.
 */
package com.lordavex.who.domain.network

import javax.inject.Inject
import com.lordavex.who.di.ApplicationIoScope
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.net.NetworkRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class NetworkConnectivityManager @Inject constructor(
  private val connectivityManager: ConnectivityManager,
  @ApplicationIoScope private val ioScope: CoroutineScope
) {

  /**
   * Registration runs in a coroutine on the IO scope, so it completes after this call returns.
   * Each call adds a separate callback with its own tracking set.
   */
  fun registerNetworkCallback(connectivityListener: ConnectivityListener) {
    ioScope.launch {
      // A request with two transport types matches a network that has either of them.
      val networkRequest =
        NetworkRequest.Builder().addTransportType(TRANSPORT_CELLULAR)
          .addTransportType(TRANSPORT_WIFI)
          .build()

      with(connectivityManager) {
        registerNetworkCallback(networkRequest, object : ConnectivityManager.NetworkCallback() {
          // Tracks the matching networks that are currently up, so that losing one network out of
          // several does not report a disconnect. For example, with Wi-Fi and cellular both up,
          // losing Wi-Fi leaves cellular in the set, and no false is sent.
          private val availableNetworks = mutableSetOf<Network>()

          override fun onAvailable(network: Network) {
            super.onAvailable(network)
            Timber.i("connection onAvailable: $network")
            availableNetworks.add(network)
            // True is sent for every network that comes up, so a listener may receive several true
            // values in a row.
            connectivityListener.onConnectivityChanged(true)
          }

          override fun onLost(network: Network) {
            super.onLost(network)
            Timber.i("connection onLost: $network")
            // Reports false only once no matching network is still up.
            availableNetworks.remove(network)
            if (availableNetworks.isEmpty()) {
              connectivityListener.onConnectivityChanged(false)
            }
          }
        })
      }
    }
  }

  interface ConnectivityListener {
    fun onConnectivityChanged(isConnected: Boolean)
  }
}
