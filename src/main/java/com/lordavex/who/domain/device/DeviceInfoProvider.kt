/*
 * Gathers device facts into one singleton: build, locale, telephony, memory, CPU, display, power
 * and network values. Cheap values are read once while the properties initialize. Slower ones are
 * filled on the application coroutine scope, where the init block runs the loaders in a fixed
 * order and ends with recordPerformance. That way the performance class is computed from fields
 * the earlier steps have set. Until that coroutine finishes, readers see defaults such as -1,
 * "unknown", empty strings and AVERAGE. CPU details are cached in KeyValueStorage, so the sysfs
 * and /proc reads happen only when nothing is stored.
 */
package com.lordavex.who.domain.device

import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import com.lordavex.who.di.ApplicationScope
import android.app.ActivityManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.PowerManager
import android.telephony.TelephonyManager
import androidx.core.os.ConfigurationCompat
import com.google.gson.annotations.SerializedName
import com.jaredrummler.android.device.DeviceName
import com.lordavex.who.analytics.AnalyticsEventManager
import com.lordavex.who.analytics.AnalyticsEventParamsHelper
import com.lordavex.who.analytics.AppEvent
import com.lordavex.who.core.extension.getDisplayDensityText
import com.lordavex.who.core.extension.getScreenAspectRatio
import com.lordavex.who.core.extension.getScreenBounds
import com.lordavex.who.core.extension.getScreenDiagonalInches
import com.lordavex.who.core.extension.formatHumanReadableSize
import com.lordavex.who.data.local.storage.KeyValueStorage
import com.lordavex.who.domain.device.performance.DevicePerformanceMeasurement
import com.lordavex.who.domain.device.performance.DevicePerformanceType
import com.lordavex.who.domain.device.performance.PerformanceMeasurementData
import com.lordavex.who.utilities.NetworkUtilities
import dagger.Lazy
import java.io.File
import java.io.RandomAccessFile
import java.util.Arrays
import java.util.Locale
import javax.inject.Singleton
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

@Singleton
class DeviceInfoProvider @Inject constructor(
    @ApplicationContext private val appContext: Context,
    @ApplicationScope private val externalScope: CoroutineScope,
    private val keyValueStorage: KeyValueStorage,
    private val performanceMeasurement: DevicePerformanceMeasurement,
    private val eventManager: Lazy<AnalyticsEventManager>,
) {
    companion object {
        /**
         * When the model already starts with the manufacturer (case-sensitive), the whole model is
         * upper-cased; otherwise only the manufacturer is. With manufacturer "Acme", model "Acme
         * X1" gives "ACME X1" and model "acme X1" gives "ACME acme X1".
         */
        fun getDeviceName(): String {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            return if (model.startsWith(manufacturer)) {
                model.uppercase()
            } else {
                "${manufacturer.uppercase()} $model"
            }
        }

        /**
         * Maps a language to its entry in languageCodes and returns the first alternative of a
         * "|"-separated entry, so either "id" or "in" yields "id". The input passes through Locale
         * first; null or an unlisted code such as "xx" falls back to "en".
         */
        fun resolveSupportedLanguage(language: String?): String {
            language?.let {
                val wordFormat = Locale(it)
                // The inner return is a non-local return from the inline forEach, so it exits
                // resolveSupportedLanguage with the first matching entry.
                languageCodes.forEach { language ->
                    language.split("|").forEach { l ->
                        if (wordFormat.language == l) return language.split("|").first()
                    }
                }
            }
            return languageCodes.first()
        }
    }

    /**
     * Stays AVERAGE until recordPerformance classifies the device at the end of the init
     * coroutine.
     */
    var performanceType = DevicePerformanceType.AVERAGE
        private set

    val brand: String = Build.BRAND
    val model: String = Build.MODEL
    val manufacturer: String = Build.MANUFACTURER
    val hardware: String = Build.HARDWARE
    /**
     * Replaced only when the device name lookup reports a non-null market name without an error.
     */
    var marketingName: String = "unknown"
        private set
    /**
     * Read once at construction; null when no TelephonyManager can be obtained.
     */
    val networkCountry = getTelephonyManager()?.networkCountryIso?.uppercase(Locale.ENGLISH)
    val simCountry = getTelephonyManager()?.simCountryIso?.uppercase(Locale.ENGLISH)
    /**
     * Empty until the init coroutine loads it from KeyValueStorage.
     */
    var currencyCode = ""
        private set
    val deviceLanguage = resolveLocale()?.language
    /**
     * Always an entry from languageCodes, with "en" when the device language is unknown or not
     * listed.
     */
    val clientLanguage = resolveSupportedLanguage(deviceLanguage)
    val androidVersion: String = Build.VERSION.RELEASE
    val sdkVersion: Int = Build.VERSION.SDK_INT
    /**
     * false when ActivityManager cannot be obtained; toString prints it as isGoEdition.
     */
    val isLowRamDevice = getActivityManager()?.isLowRamDevice ?: false
    var cpuInfo: CpuInfo = CpuInfo()
        private set
    val supportedAbis: Array<String> = Build.SUPPORTED_ABIS
    val coreCount = Runtime.getRuntime().availableProcessors()
    /**
     * -1 marks a memory value not yet read; updateMemoryInfo replaces these.
     */
    var memoryClass = -1
        private set
    var totalMemory: Long = -1
        private set
    var availableMemory: Long = -1
        private set
    val isPowerSaveMode: Boolean = getPowerManager()?.isPowerSaveMode ?: false
    var displaySize = appContext.getScreenDiagonalInches()
        private set
    val displayHeight = appContext.getScreenBounds().height()
    val displayWidth = appContext.getScreenBounds().width()
    val displayRatio = appContext.getScreenAspectRatio()
    var displayDensity = appContext.getDisplayDensityText()
        private set
    private var hdrCapable = false
    /**
     * Set by updateNetworkInfo; stays at its default if that step throws before reaching it.
     */
    var networkTransportType = ""
        private set
    var isVpnConnected = false
        private set
    /**
     * Reads the current classification, so it is false before recordPerformance has run.
     */
    val isLowPerformanceDevice get() = performanceType == DevicePerformanceType.LOW

    init {
        // The block follows every property declaration, so all initializers have run before
        // launch. The steps run sequentially, and recordPerformance must stay last because it
        // measures this object after the others have filled its fields.
        externalScope.launch {
            currencyCode = keyValueStorage.getCurrencyCode()
            updateMemoryInfo()
            loadCpuInfo()
            fetchMarketingName()
            checkHdrCapability()
            updateNetworkInfo()
            recordPerformance()
        }

    }

    /**
     * The raw string is not trimmed, so its indentation and surrounding newlines are kept; memory
     * sizes are formatted for reading.
     */
    override fun toString(): String {
        return """
                devicePerformanceType: $performanceType
                brand: $brand
                model: $model
                manufacturer: $manufacturer
                hardware: $hardware
                marketingName: $marketingName
                networkCountry: $networkCountry
                simCountry: $simCountry
                currencyCode: $currencyCode
                deviceLanguage: $deviceLanguage
                clientLanguage: $clientLanguage
                androidVersion: $androidVersion
                androidSdkVersion: $sdkVersion
                isGoEdition: $isLowRamDevice
                supportedAbis: ${Arrays.toString(supportedAbis)}
                coreCount: $coreCount
                cpuInfo: $cpuInfo
                memoryClass: $memoryClass
                totalMemory: ${totalMemory.formatHumanReadableSize()}
                availableMemory: ${availableMemory.formatHumanReadableSize()}
                isPowerSaveMode: $isPowerSaveMode
                displaySize: $displaySize
                displayHeight: $displayHeight
                displayWidth: $displayWidth
                displayRatio: $displayRatio
                displayDensity: $displayDensity
                isHdrCapable: $hdrCapable
                networkTransportType: $networkTransportType
                isVPNConnected: $isVpnConnected
            """
    }

    /**
     * Classification comes before logging so the user property and event carry the new type;
     * eventManager.get() resolves the Lazy only here.
     */
    private fun recordPerformance() {
        val performanceData = PerformanceMeasurementData.fromDeviceInfo(this)
        performanceType = performanceMeasurement.classify(performanceData)
        logPerformanceEvent(eventManager.get(), performanceData)
    }

    private fun logPerformanceEvent(
        eventManager: AnalyticsEventManager,
        data: PerformanceMeasurementData
    ) {
        eventManager.setUserProperty("performance_type", performanceType.name)

        eventManager.logAppEventWithBlock(
            AppEvent.DEVICE_PERFORMANCE_TYPE,
            null,
            AnalyticsEventParamsHelper.devicePerformanceParams(
                performanceType,
                data
            )
        )
    }

    /**
     * largeMemoryClass is the heap limit in megabytes for large-heap apps; totalMem and availMem
     * are byte counts from the MemoryInfo that getMemoryInfo filled.
     */
    private fun updateMemoryInfo() {
        val memoryInfo = getMemoryInfo()
        memoryClass = getActivityManager()?.largeMemoryClass ?: -1
        runCatching {
            totalMemory = memoryInfo.totalMem
            availableMemory = memoryInfo.availMem
        }
    }

    private fun updateNetworkInfo() {
        runCatching {
            networkTransportType = NetworkUtilities.getNetworkType(appContext)
            // Keeps the previous value when no capabilities exist for the active network.
            // runCatching drops any exception, and fields assigned before it keep their new
            // values.
            isVpnConnected = getNetworkCapabilities()?.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                ?: isVpnConnected
        }
    }

    private fun checkHdrCapability() {
        // Configuration.isScreenHdr exists only from API 26, so older devices keep false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            hdrCapable = appContext.resources.configuration.isScreenHdr
        }
    }

    private fun getActivityManager() =
        appContext.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager

    /**
     * getMemoryInfo fills the passed object in place; without an ActivityManager the fresh
     * MemoryInfo is returned unfilled.
     */
    private fun getMemoryInfo(): ActivityManager.MemoryInfo {
        val memoryInfo = ActivityManager.MemoryInfo()
        getActivityManager()?.getMemoryInfo(memoryInfo)
        return memoryInfo
    }

    // Reads one frequency per core in MHz; unreadable cores stay 0
    private fun readCpuFrequencies(pathFormat: String): IntArray {
        val frequencies = IntArray(coreCount)
        for (index in 0 until coreCount) {
            try {
                // pathFormat holds one %d for the core index, so index 2 turns cpu%d into cpu2;
                // Locale.ENGLISH keeps the digits ASCII.
                val path = String.format(Locale.ENGLISH, pathFormat, index)
                val file = RandomAccessFile(path, "r")
                // cpufreq reports kHz, so integer division gives MHz: 1804800 becomes 1804. A
                // missing file or non-numeric line throws and is swallowed below.
                file.readLine()?.let { frequencies[index] = it.toInt() / 1000 }
                file.close()
            } catch (e: Throwable) {
            }
        }
        return frequencies
    }

    /**
     * Averages only cores with a positive reading and rounds up: [1800, 0, 1801] gives 3601 / 2 =
     * 1800.5, returned as 1801. All zeros give -1.
     */
    private fun averageFrequency(frequencies: IntArray): Int {
        val total = frequencies.sum()
        val count = frequencies.count { it > 0 }
        return if (count == 0) -1 else ceil(total.toFloat() / count).toInt()
    }

    /**
     * Takes the last line of /proc/cpuinfo, and only if it contains "Hardware" returns the text
     * after the first colon and its whitespace, so "Hardware : ABC 123" yields "ABC 123". An empty
     * or unreadable file, or a last line without that word, falls back to Build.HARDWARE.
     */
    private fun readCpuName(): String = runCatching {
        File("/proc/cpuinfo").readLines()
            .last().also { Timber.d("CPU Name: $it") }
            .takeIf { it.contains("Hardware") }
            ?.split(Regex(":\\s+"), limit = 2)
            ?.getOrNull(1)
    }.getOrNull() ?: hardware

    private fun fetchMarketingName() {
        // Errors are only logged, leaving marketingName unchanged.
        DeviceName.with(appContext).request { deviceInfo, exception ->
            if (exception != null) {
                Timber.w("getDeviceInfo:: $exception")
            } else {
                deviceInfo.marketName?.let {
                    marketingName = it
                }
            }
        }
    }

    /**
     * The cached value wins: sysfs and /proc are read only when KeyValueStorage has no CpuInfo,
     * and the result is stored for later launches.
     */
    private suspend fun loadCpuInfo() {
        val storedCpuInfo = keyValueStorage.getCpuInfo()
        if (storedCpuInfo == null) {
            val minFrequencies = readCpuFrequencies("/sys/devices/system/cpu/cpu%d/cpufreq/cpuinfo_min_freq")
            val maxFrequencies = readCpuFrequencies("/sys/devices/system/cpu/cpu%d/cpufreq/cpuinfo_max_freq")
            cpuInfo = CpuInfo(
                name = readCpuName(),
                avgMinFrequencyMhz = averageFrequency(minFrequencies),
                avgMaxFrequencyMhz = averageFrequency(maxFrequencies),
            )
            keyValueStorage.setCpuInfo(cpuInfo)
        } else {
            cpuInfo = storedCpuInfo
        }

        Timber.d("CpuInfo: $cpuInfo")
    }

    private fun getPowerManager() = appContext.getSystemService(Context.POWER_SERVICE) as? PowerManager

    /**
     * Queries the currently active network; null when ConnectivityManager is missing or reports no
     * capabilities for it.
     */
    private fun getNetworkCapabilities() =
        (appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)
            ?.let { connectivityManager ->
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            }

    private fun getTelephonyManager() =
        appContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

    /**
     * Uses the first locale in the configuration's list, or null when the list is empty.
     */
    private fun resolveLocale(): Locale? {
        val config = appContext.resources.configuration
        val locales = config?.let { ConfigurationCompat.getLocales(it) }
        return if (locales != null && !locales.isEmpty) locales[0] else null
    }

    /**
     * SerializedName fixes the JSON keys Gson uses regardless of the Kotlin property names. The
     * defaults match the "unknown" and -1 markers used elsewhere.
     */
    class CpuInfo(
        @SerializedName("name")
        val name: String = "unknown",
        @SerializedName("avg_min_freq")
        val avgMinFrequencyMhz: Int = -1,
        @SerializedName("avg_max_freq")
        val avgMaxFrequencyMhz: Int = -1,
    ) {
        /**
         * Value equality over all three fields, so a CpuInfo read back from storage equals one
         * built with the same values.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CpuInfo) return false

            if (name != other.name) return false
            if (avgMinFrequencyMhz != other.avgMinFrequencyMhz) return false
            if (avgMaxFrequencyMhz != other.avgMaxFrequencyMhz) return false

            return true
        }

        /**
         * Combines the fields with the usual 31 multiplier, consistent with equals: equal name and
         * frequencies give equal hashes.
         */
        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + avgMinFrequencyMhz
            result = 31 * result + avgMaxFrequencyMhz
            return result
        }

        override fun toString(): String {
            return "CpuInfo(name=$name, avgMinFrequencyMhz=$avgMinFrequencyMhz, avgMaxFrequencyMhz=$avgMaxFrequencyMhz)"
        }
    }
}
