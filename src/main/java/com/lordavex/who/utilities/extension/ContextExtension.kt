/*
 * Extension helpers that resolve color resources and check, request and explain storage read
 * access. On Android 13 (TIRAMISU) and newer they use the image and video media permissions; below
 * it they use the single external storage permission.
 */
package com.lordavex.who.utilities.extension

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

fun Context.getContextColor(colorRes: Int) = ContextCompat.getColor(this, colorRes)

/**
 * Wraps one resolved color as a state list, so every view state shows the same color.
 */
fun Context.getContextColorStateList(colorRes: Int): ColorStateList =
    ColorStateList.valueOf(ContextCompat.getColor(this, colorRes))

// Permissions
fun Context.isPermissionGranted(permission: String) =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

fun Context.hasStoragePermission(): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // Both media permissions must be granted; holding only images or only video counts as no
        // access.
        isPermissionGranted(READ_MEDIA_VIDEO) && isPermissionGranted(READ_MEDIA_IMAGES)
    } else {
        isPermissionGranted(READ_EXTERNAL_STORAGE)
    }
}

fun Activity.requestStoragePermission(requestCode: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // The activity's permission result callback returns this request code, so callers match
        // results by it.
        ActivityCompat.requestPermissions(this, arrayOf(READ_MEDIA_VIDEO, READ_MEDIA_IMAGES), requestCode)

    } else {

        ActivityCompat.requestPermissions(this, arrayOf(READ_EXTERNAL_STORAGE), requestCode)
    }
}
/**
 * On newer versions this is true if either media permission needs a rationale.
 */
fun Activity.shouldShowStoragePermissionRationale() =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        (ActivityCompat.shouldShowRequestPermissionRationale(this, READ_MEDIA_VIDEO) ||
                ActivityCompat.shouldShowRequestPermissionRationale(this, READ_MEDIA_IMAGES))
    } else
        ActivityCompat.shouldShowRequestPermissionRationale(this, READ_EXTERNAL_STORAGE)
