/*
 * Helpers that read a status: rationale is always false for Granted, and isGranted compares
 * against the Granted singleton.
 */
@file:JvmName("PermissionStatusKt")

package com.lordavex.who.permission

fun PermissionStatus.shouldShowRationale(): Boolean = when (this) {
    is PermissionStatus.Granted -> false
    is PermissionStatus.Denied -> shouldShowRationale
}

fun PermissionStatus.isGranted(): Boolean = this == PermissionStatus.Granted
