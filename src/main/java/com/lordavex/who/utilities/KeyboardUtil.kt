/*
 * Shows or hides the soft keyboard through InputMethodManager. The public calls wrap private
 * helpers in executeWithErrorLogging, and a null view is a no-op.
 */
package com.lordavex.who.utilities

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.lordavex.who.core.extension.executeWithErrorLogging
import timber.log.Timber

object KeyboardUtil {

    private fun getInputMethodManager(context: Context): InputMethodManager {
        return context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    /**
     * Hide keyboard
     */
    fun hideKeyboard(view: View?) = executeWithErrorLogging {
        hideSoftInput(view)
    }

    private fun hideSoftInput(view: View?) {
        if (view == null)
            return

        // The window token lets any view of the window hide the keyboard; the Boolean result is
        // only logged.
        val isRemoved = getInputMethodManager(view.context)
            .hideSoftInputFromWindow(view.windowToken, 0)

        Timber.d("Remove keyboard isRemoved $isRemoved from: $view")
    }

    /**
     * Show keyboard.
     */
    fun showKeyboard(view: View?, showAsFull: Boolean = false) = executeWithErrorLogging {
        showSoftInput(view, showAsFull)
    }

    private fun showSoftInput(view: View?, showAsFull: Boolean) {
        if (view == null)
            return

        val inputMethodManager = getInputMethodManager(view.context)

        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly; SHOW_IMPLICIT is a
        // weaker request the system may drop. The view should hold input focus.
        inputMethodManager.showSoftInput(
            view,
            if (showAsFull) InputMethodManager.SHOW_FORCED
            else InputMethodManager.SHOW_IMPLICIT
        )
    }
}
