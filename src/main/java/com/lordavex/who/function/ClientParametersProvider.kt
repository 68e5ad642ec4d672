/*
 * Assembles app and device parameters into two maps, logged as FunctionService initial data, once
 * per @Singleton instance. On construction, initParams reads device facts from DeviceInfoProvider
 * into clientParams. It also fills initData with a smaller set of app and language keys and nests
 * clientParams inside it. addIdentifiers later adds advertising and device identifiers to
 * clientParams. Because initData holds that same map instance, those additions also show through
 * initData. Both maps are public and mutable, so any holder of this singleton can change them.
 */
package com.lordavex.who.function

import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import android.provider.Settings
import com.adjust.sdk.Adjust
import com.lordavex.who.core.extension.formatHumanReadableSize
import com.lordavex.who.data.local.storage.KeyValueStorage
import com.lordavex.who.domain.device.DeviceInfoProvider
import com.lordavex.who.utilities.AnalyticsManager
import dagger.Lazy
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class ClientParametersProvider @Inject constructor(
    @ApplicationContext private val context: Context,
    private val deviceInfoProvider: Lazy<DeviceInfoProvider>,
    private val keyValueStorage: KeyValueStorage,
    private val analyticsManager: AnalyticsManager,
) {
    /**
     * Flat app and device parameters; this exact instance is also the value of
     * initData["client_params"], so changes made here are visible there.
     */
    val clientParams = mutableMapOf<String, Any?>()
    val initData = mutableMapOf<String, Any?>()

    /**
     * Copies only the non-null Adjust attribution fields; if Adjust has no attribution yet, the
     * result is an empty map rather than null.
     */
    private fun getAdjustAttributionData(): Map<String, String> {
        val adjustAttribution = Adjust.getAttribution()
        return mutableMapOf<String, String>().apply {
            adjustAttribution?.trackerToken?.let { put("tracker_token", it) }
            adjustAttribution?.trackerName?.let { put("tracker_name", it) }
            adjustAttribution?.network?.let { put("network", it) }
            adjustAttribution?.campaign?.let { put("campaign", it) }
            adjustAttribution?.adgroup?.let { put("adgroup", it) }
            adjustAttribution?.creative?.let { put("creative", it) }
            adjustAttribution?.clickLabel?.let { put("click_label", it) }
            adjustAttribution?.adid?.let { put("adid", it) }
        }
    }

    /**
     * Runs in the constructor, so the Lazy DeviceInfoProvider is resolved as soon as this class is
     * first created, not deferred until later use.
     */
    init {
        initParams()
    }

    private fun initParams() {
        deviceInfoProvider.get().run {
            // Takes the first entry of the supported ABI list and falls back to a fixed label when
            // that list is empty.
            val cpuAbiName = supportedAbis.firstOrNull() ?: "unknown ABI"

            val totalRamFormatted = totalMemory.formatHumanReadableSize()
            val availableRamFormatted = availableMemory.formatHumanReadableSize()

            clientParams.putAll(
                mapOf(
                    "os_type" to "android",
                    "app_build" to "1.0.100",
                    "app" to "panda",
                    "appV" to "v0",
                    "lang" to clientLanguage,
                    "device_lang" to deviceLanguage,
                    "currency_code" to currencyCode,
                    "network_country" to networkCountry,
                    "sim_country" to simCountry,
                    "mobile_brand_name" to brand,
                    "mobile_model_name" to model,
                    "cpu_type" to cpuAbiName,
                    "android_version" to androidVersion,
                    "mobile_marketing_name" to marketingName,
                    "mobile_os_hardware_model" to hardware,
                    "display_size" to displaySize,
                    "display_resolution_width" to displayWidth,
                    "display_resolution_height" to displayHeight,
                    "display_ratio" to displayRatio,
                    "display_density" to displayDensity,
                    "total_memory" to totalRamFormatted,
                    "available_memory" to availableRamFormatted,
                    "is_vpn_connected" to isVpnConnected,
                    "is_power_save_mode" to isPowerSaveMode,
                    "connection_type" to networkTransportType,
                    "device_performance_type" to performanceType.value,
                    "cpu_frequency" to cpuInfo.avgMaxFrequencyMhz,
                )
            )
            // Repeats the app and language keys at top level and stores clientParams itself, not a
            // copy, under client_params.
            initData.putAll(
                mapOf(
                    "_a" to true,
                    "app_build" to "1.0.100",
                    "app" to "panda",
                    "appV" to "v0",
                    "lang" to clientLanguage,
                    "device_lang" to deviceLanguage,
                    "client_params" to clientParams,
                )
            )
            Timber.d("FunctionService initialData: $initData")
        }
    }

    /**
     * Meant to run after construction, when init has already filled both maps. putAll overwrites
     * existing keys, so mobile_marketing_name is replaced with a fresh read, and a repeat call
     * refreshes every identifier. Entries may hold null, since the map's value type is Any?.
     */
    fun addIdentifiers() {
        clientParams.putAll(
            mapOf(
                "android_id" to Settings.Secure.getString(
                    context.contentResolver,
                    Settings.Secure.ANDROID_ID
                ),
                "adid" to Adjust.getAdid(),
                "gps_adid" to keyValueStorage.googleAdvertiserIdState.value,
                "mac" to analyticsManager.getDeviceMacAddress(),
                "adjust_attribution_data" to getAdjustAttributionData(),
                "mobile_marketing_name" to deviceInfoProvider.get().marketingName
            )
        )
        // Re-puts the same clientParams instance, so initData keeps pointing at the map just
        // updated.
        initData.put("client_params", clientParams)
    }
}
