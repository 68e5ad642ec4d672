/*
 * Wraps the activity's permission-result handler as a function value that forwards each result
 * unchanged.
 */
package com.lordavex.who.ui.message

import com.lordavex.who.permission.PermissionQueryResult

internal class PermissionResultDispatcher(private val activity: MessageActivity) : (PermissionQueryResult) -> Unit {

    override fun invoke(p1: PermissionQueryResult) {
        activity.onPermissionResult(p1)
    }
}
