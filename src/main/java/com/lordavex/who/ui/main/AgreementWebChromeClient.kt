/*
 * Chrome client for the agreement WebView that adds no behaviour of its own.
 */
package com.lordavex.who.ui.main

import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Delegates [onJsAlert] to the default handling.
 */
class AgreementWebChromeClient : WebChromeClient() {

    /**
     * Returning the super result keeps the platform's alert handling.
     */
    override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
        return super.onJsAlert(view, url, message, result)
    }
}
