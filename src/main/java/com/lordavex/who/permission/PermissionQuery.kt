/*
 * Pairs the permissions asked for with the action tag returned in their result.
 */
package com.lordavex.who.permission

import com.lordavex.who.ui.permission.model.PermissionType

internal data class PermissionQuery(
    val requestedPermissions: List<PermissionType>,
    val action: PermissionAction?
)
