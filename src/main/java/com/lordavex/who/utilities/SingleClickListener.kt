/*
 * Debounces clicks: it drops any click that comes sooner than debounceIntervalMillis after the
 * last accepted one.
 */
package com.lordavex.who.utilities

import android.os.SystemClock
import android.view.View

class SingleClickListener(
    private val debounceIntervalMillis: Int = 1000,
    private val onSafeClick: (View) -> Unit
) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        // With 1000 ms, clicks at 5000 and 5600 elapsed ms: the first runs, the second is dropped.
        if (SystemClock.elapsedRealtime() - lastClickTime < debounceIntervalMillis) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        onSafeClick(v)
    }
}
