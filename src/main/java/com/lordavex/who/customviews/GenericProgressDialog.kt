package com.lordavex.who.customviews

import android.app.ProgressDialog
import android.content.Context
import com.lordavex.who.R
import com.lordavex.who.core.extension.runSafely

/**
 * Represents a Generic Dialog UI that shows a progress UI
 */
object GenericProgressDialog {

    //region Private Properties
    private var progressDialog: ProgressDialog? = null
    //endregion

    /**
     * Initializes the [ProgressDialog] with "Please Wait" message and shows it
     */
    private fun showProgress(context: Context) {
        progressDialog = ProgressDialog(context).apply {
            setMessage(context.getString(R.string.please_wait))
            setCancelable(false)
        }
        progressDialog?.show()
    }

    /**
     * Dismiss the current [ProgressDialog], if any
     */
    private fun dismissProgress() = progressDialog?.dismiss()

    //region Public Methods

    /**
     * Show progress
     * [context] Optional context to use, if null passed shows nothing
     */
    fun show(context: Context?) {
        // Any earlier dialog is dismissed first, so only one is ever tracked.
        dismiss()
        if (context == null) return
        // Errors while showing are caught by runSafely, for example when the context can no longer
        // show a window.
        runSafely {
            showProgress(context = context)
        }
    }

    /**
     * Dismiss and clear any instance of this Dialog
     */
    fun dismiss() {
        runSafely {
            dismissProgress()
        }
        // The reference is cleared even if dismissing failed, so the context is not held on to.
        progressDialog = null
    }

    fun isShowing(): Boolean {
        return progressDialog?.isShowing == true
    }
    //endregion
}
