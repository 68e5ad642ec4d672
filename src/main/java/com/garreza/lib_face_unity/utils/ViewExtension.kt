/*
 * View helpers that convert dp to pixels with the view's display metrics and run a callback once,
 * after the next global layout pass.
 */
package com.garreza.lib_face_unity.utils

import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver

fun View.dpToPx(dp: Float): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
}

fun View.runAfterGlobalLayout(callback: () -> Unit) {
    viewTreeObserver.apply {
        addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            // Because the listener removes itself before calling back, later layout passes never
            // run the callback again.
            override fun onGlobalLayout() {
                // cleanup the listener, want just one callback
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                // execute your target logic
                callback()
            }
        })
    }
}
