/*
 * Configures window flags and system bar appearance. Some helpers give flag sets for showing a
 * window over the lock screen, waking and keeping the screen on, and blocking screenshots. Other
 * helpers choose between immersive and full-screen system UI visibility. The last ones set the
 * status bar colour, using dark icons on any colour other than black.
 */
@file:JvmName("SystemUIExtensionsKt")

package com.lordavex.who.core.extension

import android.content.Context
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.lordavex.who.BuildConfig
import com.lordavex.who.R

// Window flags
fun getImmersiveFlags() =
    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_SECURE or
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON

// Window flags
fun getLightStatusBarFlags() =
    WindowManager.LayoutParams.FLAG_SECURE or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON

private fun setDefaultSystemUi(view: View?) {
    // Hides the status bar and lays content out behind it, while the navigation bar stays visible.
    view?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_IMMERSIVE
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            or View.SYSTEM_UI_FLAG_FULLSCREEN)
}

fun applySystemUiState(view: View?, immersive: Boolean) {
    if (immersive) {
        // The immersive mode also hides the navigation bar. Sticky immersive lets it reappear
        // briefly on swipe.
        setImmersiveSystemUi(view)
    } else {
        setDefaultSystemUi(view)
    }
}

private fun setImmersiveSystemUi(view: View?) {
    view?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_IMMERSIVE
            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_FULLSCREEN)
}

fun applyWhoStatusBar(context: Context?, window: Window) {
    // The variant check picks a black status bar; every other build gets white.
    if (BuildConfig.APP.isWhoVariant()) applyStatusBar(context, window, R.color.black)
    else applyStatusBar(context, window, R.color.white)
}

fun applyStatusBar(context: Context?, window: Window, colorRes: Int) {
    // clear FLAG_TRANSLUCENT_STATUS flag:
    window.run {
        // The status bar colour only takes effect when translucency is cleared and the window
        // draws its own system bar backgrounds.
        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // context must be non-null here, or the call throws.
        statusBarColor = ContextCompat.getColor(context!!, colorRes)
        // This assignment replaces the whole decor view visibility value, which discards any flags
        // set earlier through applySystemUiState; a black bar leaves the value unchanged.
        if (colorRes != R.color.black) decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}
