package com.lordavex.who.utilities

import com.lordavex.who.analytics.AnalyticsEventManager
import com.lordavex.who.analytics.AppEvent
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Reports numbered diagnostics (e.g. 53 for a failed welcome settings request, 54 for a welcome
 * settings field that could not be read) as DIAGNOSE analytics events. The server picks the codes
 * to report through analyticsSettings.diagnosisOptions of the welcome settings; until it has sent
 * them nothing is reported.
 */
@Singleton
class DiagnosticManager @Inject constructor(
    private val analyticsEventManager: AnalyticsEventManager,
) {
    private var diagnosisOptions: IntArray = IntArray(0)

    private var subscriptionActive: Boolean? = null

    fun setDiagnosisOptions(options: IntArray) {
        diagnosisOptions = options
    }

    fun setSubscriptionActive(isActive: Boolean?) {
        subscriptionActive = isActive
    }

    fun logDiagnostic(code: Int, params: Map<String, Any?>?) {
        if (code !in diagnosisOptions) return
        analyticsEventManager.logAppEventWithCallback(AppEvent.DIAGNOSE) {
            putInt("code", code)
            subscriptionActive?.let { putBoolean("subscription_active", it) }
            params?.forEach { (key, value) -> putString(key, value?.toString()) }
        }
    }
}
