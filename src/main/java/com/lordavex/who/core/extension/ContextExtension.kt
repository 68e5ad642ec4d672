package com.lordavex.who.core.extension

import android.Manifest
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.Toast

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.safedk.android.utils.Logger
import com.lordavex.who.R

import timber.log.Timber

/**
 * On API 33 and above this checks the runtime POST_NOTIFICATIONS grant; older versions have no
 * such permission, so it asks whether the user has notifications switched on for the app.
 */
fun Context.areNotificationsAllowed(): Boolean =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        hasPermission(Manifest.permission.POST_NOTIFICATIONS)
    } else {
        NotificationManagerCompat.from(this).areNotificationsEnabled()
    }

fun Context?.cancelAllNotifications() {
    // Any exception is swallowed by runSafely, and a null context or a missing NotificationManager
    // makes this a no-op.
    runSafely {
        (this?.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.cancelAll()
    }
}

fun Context?.copyToClipboard(text: String, @StringRes toastStringResourceId: Int?) {
    this ?: return
    val clipboardManager =
        getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
    // The copied text also serves as the clip label; the toast appears only when a string resource
    // id is supplied.
    clipboardManager.setPrimaryClip(ClipData.newPlainText(text, text))
    toastStringResourceId?.let {
        Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
    }
}

fun Context.getContextColor(@ColorRes resourceId: Int): Int {
    return ContextCompat.getColor(this, resourceId)
}

fun Context.getColorStateList(@ColorRes resourceId: Int): ColorStateList {
    // The result holds one color, used for every view state.
    return ColorStateList.valueOf(ContextCompat.getColor(this, resourceId))
}

/**
 * A null context, a missing ConnectivityManager, no active network or any exception all give true,
 * so callers treat every doubtful case as offline.
 */
fun Context?.isNetworkUnavailable(): Boolean {
    this ?: return true

    return runCatching {
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        connectivityManager?.activeNetworkInfo == null
    }.getOrElse { true }
}

fun Context.hasPermission(permission: String): Boolean {
    return (ContextCompat.checkSelfPermission(
        this,
        permission
    ) == PackageManager.PERMISSION_GRANTED)
}

fun Context.openAppSettings() {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    // NEW_TASK lets this start from a non-Activity context such as an application context.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    intent.data = Uri.parse("package:" + packageName)
    startActivitySafely(intent)
}

/**
 * Returns true once the start call returns without ActivityNotFoundException. An empty or null url
 * gives false without trying the fallback.
 */
fun Context?.openUrlWithFallback(url: String?, fallbackUrl: String? = null): Boolean {
    this ?: return false
    url ?: return false
    if (url.isEmpty()) return false
    return try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        this.startActivitySafely(intent)
        true
    } catch (e: ActivityNotFoundException) {
        Timber.e(e)
        // The fallback is retried with no fallback of its own, so there is at most one retry; "==
        // true" turns a missing fallback (null) into false.
        fallbackUrl?.let { openUrlWithFallback(it, null) } == true
    }
}

fun Context.openBrowser(url: String?) {
    url ?: return
    try {
        val webpage = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, webpage)
        // Checking for a handler first means a missing browser shows a toast instead of throwing;
        // parse or start failures show the same toast.
        if (intent.resolveActivity(packageManager) != null) {
            this.startActivitySafely(intent)
        } else {
            showToast(messageResourceId = R.string.browser_not_be_accessed)
        }
    } catch (e: Exception) {
        showToast(messageResourceId = R.string.browser_not_be_accessed)
    }
}

fun Context.getResourceUri(@DrawableRes resourceId: Int): Uri =
    Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
        .authority(resources.getResourcePackageName(resourceId))
        .appendPath(resources.getResourceTypeName(resourceId))
        .appendPath(resources.getResourceEntryName(resourceId)).build()


fun Context?.showToast(
    message: String? = null,
    @StringRes messageResourceId: Int? = null,
    duration: Int = Toast.LENGTH_SHORT
) {
    this ?: return
    // A resource id wins over message; a null or empty message falls back to the generic
    // error_warning text.
    val toastMessage =
        messageResourceId?.let { getString(it) }
            ?: if (message.isNullOrEmpty()) {
                getString(R.string.error_warning)
            } else {
                message
            }
    // Messages equal to the ignored_error_message string are dropped silently.
    getString(R.string.ignored_error_message).let {
        if (toastMessage == it) return
    }
    Toast.makeText(this, toastMessage, duration).show()
}

fun Context.showSettingsDialog() {
    // The dialog text depends on the notification state from areNotificationsAllowed.
    val message = if (areNotificationsAllowed()) {
        R.string.permission_go_to_settings
    } else {
        R.string.permission_go_to_settings_notification
    }
    val builder = AlertDialog.Builder(this)
    // Not cancelable, so the user must choose Yes (open app settings) or Later to close it.
    builder.setTitle(R.string.error_cap).setMessage(message)
        .setCancelable(false).setPositiveButton(R.string.Yes) { dialog, _ ->
            this.openAppSettings()
            dialog.dismiss()
        }.setNegativeButton(
            R.string.later
        ) { dialog, _ ->
            dialog.dismiss()
        }
        .create().show()
}

// Logs the call and starts the activity; a null intent is ignored.
fun Context.startActivitySafely(intent: Intent?) {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
    startActivity(intent ?: return)
}
