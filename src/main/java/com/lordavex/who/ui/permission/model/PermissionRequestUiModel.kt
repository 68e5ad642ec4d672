/*
 * Holds the display data for one permission row: its type, whether it is required, its grant state
 * and resource ids.
 */
package com.lordavex.who.ui.permission.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * isGranted and isDenied are var, and they feed equals and hashCode, so changing them changes
 * both.
 */
data class PermissionRequestUiModel(
    val permissionType: PermissionType,
    val isRequired: Boolean,
    var isGranted: Boolean,
    var isDenied: Boolean,
    @DrawableRes val permissionIconRes: Int,
    @StringRes val permissionNameRes: Int,
    @StringRes val permissionDescriptionRes: Int,
    @DrawableRes val permissionStatusIconRes: Int,
)
