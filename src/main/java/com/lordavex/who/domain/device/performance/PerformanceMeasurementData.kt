/*
 * Holds the device readings that DevicePerformanceMeasurement compares against its tier limits,
 * built from a DeviceInfoProvider.
 */
package com.lordavex.who.domain.device.performance

import com.lordavex.who.domain.device.DeviceInfoProvider

/**
 * A memory or CPU reading of zero or less never counts as inside a limit, because every range
 * check starts at 1.
 */
data class PerformanceMeasurementData(
    val sdkVersion: Int,
    val isPowerSaveMode: Boolean,
    val model: String,
    val isGoEdition: Boolean,
    val coreCount: Int,
    val memoryClass: Int,
    val totalMemoryBytes: Long,
    val availableMemoryBytes: Long,
    val avgMaxCpuFrequencyMhz: Int,
    val cpuName: String
) {
    companion object {
        /**
         * Copies the provider field by field; the provider's isLowRamDevice becomes isGoEdition,
         * and the CPU frequency and name both come from its cpuInfo.
         */
        fun fromDeviceInfo(device: DeviceInfoProvider): PerformanceMeasurementData = PerformanceMeasurementData(
            sdkVersion = device.sdkVersion,
            isPowerSaveMode = device.isPowerSaveMode,
            model = device.model,
            isGoEdition = device.isLowRamDevice,
            coreCount = device.coreCount,
            memoryClass = device.memoryClass,
            totalMemoryBytes = device.totalMemory,
            availableMemoryBytes = device.availableMemory,
            avgMaxCpuFrequencyMhz = device.cpuInfo.avgMaxFrequencyMhz,
            cpuName = device.cpuInfo.name
        )
    }
}
