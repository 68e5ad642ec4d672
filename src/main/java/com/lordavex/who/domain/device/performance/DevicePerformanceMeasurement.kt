package com.lordavex.who.domain.device.performance

import android.os.Build
import javax.inject.Inject

/**
 * Classifies a device into LOW, AVERAGE or HIGH from a snapshot of its hardware and system state.
 */
class DevicePerformanceMeasurement @Inject constructor() {

    /**
     * Order matters: the LOW check runs first, so a model listed as average still ends up LOW when
     * it fails the low-end limits.
     */
    fun classify(device: PerformanceMeasurementData): DevicePerformanceType {
        return when {
            isLowEndDevice(device) -> DevicePerformanceType.LOW
            isMidRangeDevice(device) -> DevicePerformanceType.AVERAGE
            else -> DevicePerformanceType.HIGH
        }
    }

    /**
     * Determines if the device should be classified as LOW.
     *
     * A device is considered LOW if its model is in the predefined low-end list, **OR** if it does not pass the
     * basic requirements (SDK version above 23, not a Go edition, more than 4 cores), **OR** if any known value of
     * memory class, total memory, available memory or CPU frequency is within the low-end limits.
     *
     * @param device The device data used for classification.
     * @return `true` if the device is classified as LOW; `false` otherwise.
     */
    private fun isLowEndDevice(device: PerformanceMeasurementData): Boolean =
        with(device) {
            // A zero or negative memory or frequency value falls outside 1..max, so unknown
            // readings never pull a device down; 3L * 1024 * 1024 * 1024 is 3 GiB, computed in
            // Long to avoid Int overflow.
            lowEndModels.contains(model) ||
                    !(sdkVersion > Build.VERSION_CODES.M && !isGoEdition && coreCount > 4 &&
                            memoryClass !in 1..128 && !isTotalMemoryInRange(3L * 1024 * 1024 * 1024)
                            && !isAvailableMemoryInRange(400L * 1024 * 1024) && !isCpuFrequencyInRange(1755))
        }

    /**
     * Determines if the device should be classified as AVERAGE.
     *
     * A device is considered AVERAGE if its model is in the predefined average list, **OR** if it does not pass the
     * basic requirements (not in power save mode, SDK version above 28, more than 7 cores), **OR** if any known value
     * of memory class, total memory, available memory or CPU frequency is within the average limits.
     *
     * @param device The device data used for classification.
     * @return `true` if the device is classified as AVERAGE; `false` otherwise.
     */
    private fun isMidRangeDevice(device: PerformanceMeasurementData): Boolean =
        device.let {
            // Only reached when the device is not LOW; 5L * 1024 * 1024 * 1024 is 5 GiB and 600L *
            // 1024 * 1024 is 600 MiB.
            averageModels.contains(it.model) ||
                    !(!it.isPowerSaveMode && it.sdkVersion > Build.VERSION_CODES.P &&
                            it.coreCount > 7 &&
                            (it.memoryClass !in 1..192)
                            && !it.isTotalMemoryInRange(5L * 1024 * 1024 * 1024)
                            && !it.isAvailableMemoryInRange(600L * 1024 * 1024)
                            && !it.isCpuFrequencyInRange(2055))
        }

    /**
     * The range starts at 1 so a zero reading counts as unknown rather than as low memory.
     */
    private fun PerformanceMeasurementData.isTotalMemoryInRange(max: Long) =
        totalMemoryBytes in 1..max

    private fun PerformanceMeasurementData.isAvailableMemoryInRange(max: Long) =
        availableMemoryBytes in 1..max

    /**
     * Example: 1500 MHz is in 1..1755 and marks the device LOW, while 0 MHz is treated as unknown.
     */
    private fun PerformanceMeasurementData.isCpuFrequencyInRange(max: Int) =
        avgMaxCpuFrequencyMhz in 1..max

    companion object
}
