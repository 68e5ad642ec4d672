/*
 * Checks for Google Play services and sends the user to Play Store pages. showPlayServicesWarning
 * calls checkPlayServices first. When services are missing, that call may already show Google's
 * resolution dialog, and a non-cancelable warning is then shown whose button finishes the
 * activity.
 */
package com.lordavex.who.core.extension

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.lordavex.who.BuildConfig
import com.lordavex.who.R

fun Activity?.showPlayServicesWarning(){
    if (this == null) return

    if (!checkPlayServices()) {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(R.string.google_play_warning)
        builder.setCancelable(false)
        builder.setPositiveButton(
                R.string.Okay
        ) { _ , _ -> finish() }
        builder.create().show()
    }
}

fun getIapPublicKey()  = BuildConfig.APP.encryptedPublicKeyIap

fun Activity?.checkPlayServices(): Boolean {
    if (this == null) return false

    val googleApiAvailability = GoogleApiAvailability.getInstance()
    val resultCode = googleApiAvailability.isGooglePlayServicesAvailable(this)
    // Any non-success result returns false. Google's own dialog is shown only when the user can
    // resolve the error.
    if (resultCode != ConnectionResult.SUCCESS) {
        if (googleApiAvailability.isUserResolvableError(resultCode)) {
            googleApiAvailability.getErrorDialog(this, resultCode, 2404)?.show()
        }
        return false
    }
    return true
}

fun Context?.openSubscriptionsPage() {
    if (this == null) return

    val url = "https://play.google.com/store/account/subscriptions?package=com.galderio.meet"
    openUrlWithFallback(url = url)
}

fun Context?.openAppInPlayStore() {
    if (this == null) return

    // Passes the market URI first and the web store page as the fallback.
    openUrlWithFallback("market://details?id=$packageName", "https://play.google.com/store/apps/details?id=$packageName")
}
