/*
 * Builds analytics parameters as deferred writers: each public function captures its arguments and
 * returns a (Bundle) -> Unit lambda, and a matching private apply function does the writing when
 * that lambda runs. Nothing touches a bundle until the caller invokes the lambda on a bundle it
 * supplies, so the same lambda can fill several bundles. All keys are fixed string literals except
 * the two ad keys, which come from AdEventDetail values. Because Bundle put calls replace existing
 * entries, running a lambda on a prefilled bundle overwrites any matching keys.
 */
package com.lordavex.who.analytics

import android.os.Bundle
import com.lordavex.who.core.extension.formatHumanReadableSize
import com.lordavex.who.domain.device.performance.DevicePerformanceType
import com.lordavex.who.domain.device.performance.PerformanceMeasurementData
import com.lordavex.who.model.document.PrivateCallDocumentEvent

internal object AnalyticsEventParamsHelper {
    /**
     * The returned lambda only captures the two enums; the ad type and action strings are written
     * when it is invoked.
     */
    fun adEventParams(adEventType: AdEventType, adEventAction: AdEventAction) = { bundle: Bundle ->
        applyAdEvent(adEventType, adEventAction, bundle)
    }

    /**
     * Start and latest events are written under parallel "startEvent…" and "latestEvent…" keys so
     * one bundle holds both snapshots.
     */
    fun privateCallParams(
        startEvent: PrivateCallDocumentEvent,
        latestEvent: PrivateCallDocumentEvent,
    ) = { bundle: Bundle ->
        applyPrivateCallEvents(startEvent, latestEvent, bundle)
    }

    fun devicePerformanceParams(
        devicePerformanceType: DevicePerformanceType,
        performanceMeasurementData: PerformanceMeasurementData,
    ) = { bundle: Bundle ->
        applyDevicePerformance(devicePerformanceType, performanceMeasurementData, bundle)
    }

    /**
     * The error message is required, while the throwable may be null.
     */
    fun errorParams(
        errorMessage: String,
        throwable: Throwable?
    ) = { bundle: Bundle ->
        applyError(errorMessage, throwable, bundle)
    }

    /**
     * Every argument defaults to null, so callers pass only the fields they have; for example,
     * generalParams(code = 404) yields a bundle containing only "code".
     */
    fun generalParams(
        message: String? = null,
        code: Int? = null,
        reason: String? = null,
        isRemote: Boolean? = null,
    ) = { bundle: Bundle ->
        applyGeneralParams(
            message = message,
            code = code,
            reason = reason,
            isRemote = isRemote,
            bundle = bundle
        )
    }

    private fun applyAdEvent(
        adEventType: AdEventType,
        adEventAction: AdEventAction,
        bundle: Bundle
    ) {
        bundle.apply {
            putString(AdEventDetail.AD_TYPE.value, adEventType.value)
            putString(AdEventDetail.AD_ACTION.value, adEventAction.value)
        }
    }

    private fun applyPrivateCallEvents(
        startEvent: PrivateCallDocumentEvent,
        latestEvent: PrivateCallDocumentEvent,
        bundle: Bundle,
    ) {
        bundle.apply {
            // A missing type or session id is stored as the text "null" rather than skipped, so
            // these keys are always present in the bundle.
            putString("startEventType", startEvent.type?.name ?: "null")
            putString("latestEventType", latestEvent.type?.name ?: "null")
            // callType is read without a null fallback, unlike type, sessionId and
            // resolvedOtherId.
            putString("startEventCallType", startEvent.callType.name)
            putString("latestEventCallType", latestEvent.callType.name)
            putString("startEventSessionId", startEvent.sessionId ?: "null")
            putString(
                "latestEventSessionId",
                latestEvent.sessionId ?: "null"
            )
            // The "Uid" keys take their value from resolvedOtherId.
            putString(
                "startEventUid",
                startEvent.resolvedOtherId ?: "null"
            )
            putString(
                "latestEventUid",
                latestEvent.resolvedOtherId ?: "null"
            )
        }
    }

    private fun applyDevicePerformance(
        devicePerformanceType: DevicePerformanceType,
        performanceMeasurementData: PerformanceMeasurementData,
        bundle: Bundle,
    ) {
        bundle.apply {
            putString(
                "devicePerformanceType",
                devicePerformanceType.name
            )
            putString(
                "model",
                performanceMeasurementData.model
            )
            // Memory sizes are stored as formatted strings from formatHumanReadableSize, not as
            // raw byte counts.
            putString(
                "totalMemory",
                performanceMeasurementData.totalMemoryBytes.formatHumanReadableSize()
            )
            putString(
                "availableMemory",
                performanceMeasurementData.availableMemoryBytes.formatHumanReadableSize()
            )
            putString(
                "cpuName",
                performanceMeasurementData.cpuName
            )
            // Numeric device fields are stored with putInt, and boolean flags with putBoolean, so
            // readers must use the matching typed getters.
            putInt(
                "sdkVersion",
                performanceMeasurementData.sdkVersion
            )
            putInt(
                "coreCount",
                performanceMeasurementData.coreCount
            )
            putInt(
                "memoryClass",
                performanceMeasurementData.memoryClass
            )
            putInt(
                "avgMaxCpuFrequencyMhz",
                performanceMeasurementData.avgMaxCpuFrequencyMhz
            )
            putBoolean(
                "isPowerSaveMode",
                performanceMeasurementData.isPowerSaveMode
            )
            putBoolean(
                "isGoEdition",
                performanceMeasurementData.isGoEdition
            )
        }
    }

    private fun applyError(
        errorMessage: String,
        throwable: Throwable?,
        bundle: Bundle,
    ) {
        bundle.apply {
            putString("errorMessage", errorMessage)
            // Kotlin's nullable toString() turns a null throwable into the text "null", so this
            // key is always set.
            putString("throwable", throwable.toString())
        }
    }

    private fun applyGeneralParams(
        message: String?,
        code: Int?,
        reason: String?,
        isRemote: Boolean?,
        bundle: Bundle,
    ) {
        bundle.apply {
            // Each key is written only when its argument is non-null; a null argument leaves any
            // value already in the bundle under that key unchanged.
            message?.let { putString("message", message) }
            code?.let { putInt("code", code) }
            reason?.let { putString("reason", reason) }
            isRemote?.let { putBoolean("remote", isRemote) }
        }
    }
}
