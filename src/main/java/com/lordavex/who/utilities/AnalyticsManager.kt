package com.lordavex.who.utilities

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lordavex.who.BuildConfig
import com.lordavex.who.application.AdjustEventKey
import com.lordavex.who.data.local.storage.KeyValueStorage
import com.lordavex.who.di.ApplicationScope
import dagger.hilt.android.qualifiers.ApplicationContext
import java.net.NetworkInterface
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Attribution helpers: the Google advertising id, the device MAC address and the Adjust event
 * tokens of this app.
 */
@Singleton
class AnalyticsManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val keyValueStorage: KeyValueStorage,
    @ApplicationScope private val scope: CoroutineScope,
) {

    companion object {
        @JvmField
        val adjustEventKey: AdjustEventKey = BuildConfig.APP.adjustEventKey

        @JvmStatic
        fun askForMatchEventToken(): String = adjustEventKey.askForMatchEventToken

        @JvmStatic
        fun privateCallAcceptEventToken(): String = adjustEventKey.privateCallAcceptEventToken

        @JvmStatic
        fun privateCallCancelEventToken(): String = adjustEventKey.privateCallCancelEventToken

        @JvmStatic
        fun privateCallEndEventToken(): String = adjustEventKey.privateCallEndEventToken
    }

    /**
     * Reads the Google advertising id off the main thread and stores it; a limited-tracking or
     * missing id is stored as "". Failures (e.g. no Play services) leave the stored id unchanged.
     */
    fun fetchGoogleAdId() {
        scope.launch(Dispatchers.IO) {
            try {
                val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
                val id = if (info.isLimitAdTrackingEnabled) "" else info.id.orEmpty()
                keyValueStorage.setGoogleAdvertiserId(id)
            } catch (e: Exception) {
                Timber.w(e, "fetchGoogleAdId")
            }
        }
    }

    /**
     * The hardware address of the wlan0 interface as "aa:bb:cc:dd:ee:ff", or null when the system
     * does not expose it.
     */
    fun getDeviceMacAddress(): String? = try {
        NetworkInterface.getNetworkInterfaces()?.toList()
            ?.firstOrNull { it.name.equals("wlan0", ignoreCase = true) }
            ?.hardwareAddress
            ?.joinToString(":") { "%02x".format(it) }
    } catch (e: Exception) {
        Timber.w(e, "getDeviceMacAddress")
        null
    }

    /**
     * The app bundles no Facebook SDK (Facebook attribution goes through Adjust's Facebook app id),
     * so the event is only logged.
     */
    fun logFacebookEvent(eventName: String, params: android.os.Bundle?) {
        Timber.d("facebook event: %s %s", eventName, params)
    }

    /**
     * A confirmed subscription purchase, price in currency units; like logFacebookEvent it is only
     * logged, as no Facebook SDK is bundled.
     */
    fun logSubscriptionPurchase(sku: String?, orderId: String?, currency: String?, price: Double) {
        Timber.d("subscription purchase: %s %s %s %s", sku, orderId, currency, price)
    }

    /** Adds a line to the crash report log (kept with the next crash or non-fatal report). */
    fun logCrashlyticsMessage(message: String) {
        FirebaseCrashlytics.getInstance().log(message)
    }
}
