package com.lordavex.who.ui.main

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class AgreementWebViewClient : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()

        // Checking the url to make sure it'd be http or https
        if (url.startsWith("http:") || url.startsWith("https:")) {
            view.loadUrl(url)
            return true
        }

        // Any other scheme returns false and is left to the WebView's default handling.
        return false
    }
}
