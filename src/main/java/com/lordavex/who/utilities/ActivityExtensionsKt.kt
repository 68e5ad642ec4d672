@file:JvmName("ActivityExtensionsKt")

/*
 * Switches a window to an opaque white status bar with dark icons: translucency is cleared, the
 * window draws the bar background itself, and the light-status flag is set.
 */
package com.lordavex.who.utilities

import android.content.Context
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.lordavex.who.R

fun Window.setLightStatusBar(context: Context) {
    clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    statusBarColor = ContextCompat.getColor(context, R.color.white)
    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
}
