/*
 * Navigation helpers for looking up back-stack entries and launching the generic web view screen.
 */
package com.lordavex.who.core.extension

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.lordavex.who.activities.generic.webview.GenericWebViewActivity

fun NavController.getBackStackEntryOrNull(
        id: Int
): NavBackStackEntry? = try {
    getBackStackEntry(id)
} catch (e: Exception) {
    null
}

fun Fragment.openWebView(url: String, subtitle: String) {
    val intent = Intent(context, GenericWebViewActivity::class.java)
    // The URL and subtitle are passed as extras under the keys "url" and "subtitle".
    intent.putExtra("url", url)
    intent.putExtra("subtitle", subtitle)
    startActivity(intent)
}
