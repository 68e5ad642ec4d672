/*
 * Outcome for one permission. Denied also records whether the platform advises showing a
 * rationale.
 */
package com.lordavex.who.permission

sealed class PermissionStatus {
    data object Granted : PermissionStatus()
    data class Denied(
        val shouldShowRationale: Boolean
    ) : PermissionStatus()
}
