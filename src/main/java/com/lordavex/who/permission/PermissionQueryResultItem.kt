/*
 * Status of one permission type after a request completes.
 */
package com.lordavex.who.permission

import com.lordavex.who.ui.permission.model.PermissionType

data class PermissionQueryResultItem(
    val type: PermissionType,
    val status: PermissionStatus,
)
