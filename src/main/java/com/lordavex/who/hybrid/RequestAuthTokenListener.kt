/*
 * Handles the result of a web auth-token request for a HybridPreloadPurchaseDialog. A received
 * token is passed to the dialog's web view under "tokenAuth". An error is logged and shown as a
 * toast.
 */
package com.lordavex.who.hybrid

import android.widget.Toast
import com.lordavex.who.api.API
import com.lordavex.who.api.APIError
import timber.log.Timber

/**
 * webで使用するtokenを取得
 */
class RequestAuthTokenListener(private val dialog: HybridPreloadPurchaseDialog) :
    API.HybridAuthListener {
    override fun onSuccess(token: String) {
        if (!dialog.isViewAlive) return
        Timber.d("requestAuthToken token received")
        dialog.binding?.hybridWebView?.evaluateJavascript("tokenAuth", arrayOf<Any?>(token)) {
            logEvaluateResult(it)
        }
    }

    private fun logEvaluateResult(result: String?) {
        Timber.d("evaluateJavascript:tokenAuth return:$result")
    }

    override fun onError(apiError: APIError) {
        Timber.e("requestAuthToken error: $apiError")
        val msg = apiError.message
        // The error is still logged, but no toast appears once the dialog's view is gone or when
        // the error carries no message.
        if (!dialog.isViewAlive || msg.isNullOrEmpty()) return
        Toast.makeText(dialog.activity, msg, Toast.LENGTH_LONG).show()
    }
}
