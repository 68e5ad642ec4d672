/*
 * One-shot screen events the view model sends to the activity.
 */
package com.lordavex.who.ui.permission

sealed class PermissionRequestScreenEvent {
    data object AllGranted : PermissionRequestScreenEvent()
    data object ShowWarning : PermissionRequestScreenEvent()
}
