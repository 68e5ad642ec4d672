/*
 * Shows a web page in a WebView, taken from the "url" extra, with a title and subtitle held in the
 * view model's state. onCreate styles the status bar and then reads the intent; without a url the
 * activity finishes. Otherwise the view model gets the intent first, to set the title and subtitle
 * and possibly clear web storage. After that the WebView is configured and loads the url. The
 * WebViewClient keeps http and https navigation inside this WebView and tells the view model to
 * hide the progress bar after each page finishes loading.
 */
package com.lordavex.who.activities.generic.webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.lordavex.who.R
import com.lordavex.who.core.extension.applyWhoStatusBar
import com.lordavex.who.databinding.ActivityGenericwebviewBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * To use bellow activity, call an intent to the web view class with the parameters that are shown below:
 *
 * @param bundle::           URL { string }
 * @param bundle::           TITLE { string }
 * @param bundle::           SUBTITLE { string }
 */

@AndroidEntryPoint
class GenericWebViewActivity : Hilt_GenericWebViewActivity<
        GenericWebPageViewModel,
        GenericWebPageViewState,
        ActivityGenericwebviewBinding>() {

    override val layoutResId: Int = R.layout.activity_genericwebview

    private fun consumeIntentData() {
        // Only the url is checked here; the view model reads title and subtitle itself and uses
        // the app name when the title is missing.
        val url = intent.extras?.getString("url")
        if (url != null) {
            // Runs before initWebView, so a WebStorage wipe requested by the welcome settings
            // happens before the page starts loading.
            viewModel.handleWebViewData(
                appName = getString(R.string.app_name),
                intent = intent
            )
            initWebView(url)
        } else {
            finish()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView(url: String) {
        binding.myWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        binding.myWebView.setInitialScale(1)

        binding.myWebView.settings.javaScriptEnabled = true
        binding.myWebView.settings.builtInZoomControls = true
        binding.myWebView.settings.allowContentAccess = true
        binding.myWebView.settings.loadsImagesAutomatically = true
        binding.myWebView.settings.loadWithOverviewMode = true
        binding.myWebView.settings.setSupportZoom(false)
        binding.myWebView.settings.useWideViewPort = true
        binding.myWebView.settings.cacheMode = WebSettings.LOAD_DEFAULT
        // Multiple windows are not supported, so links and scripts that target a new window load
        // in this same WebView.
        binding.myWebView.settings.setSupportMultipleWindows(false)

        // Both clients are set before loadUrl, so the first page's finish already reaches
        // onPageFinished.
        setWebChromeClient()
        setWebViewClient()

        binding.myWebView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY

        // Loading the URL
        binding.myWebView.loadUrl(url)
    }

    private fun setWebChromeClient() {
        binding.myWebView.webChromeClient = object : WebChromeClient() {
            override fun onJsAlert(
                view: WebView,
                url: String,
                message: String,
                result: JsResult
            ): Boolean {
                return super.onJsAlert(view, url, message, result)
            }
        }
    }

    private fun setWebViewClient() {
        binding.myWebView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                // Handling external hyper links
                val hyperLink = request.url.toString()
                // Returning true means this client took the link and loaded it into the same
                // WebView. Any other scheme, for example "mailto:", returns false and leaves the
                // WebView to handle it in its usual way.
                return if (hyperLink.startsWith("http:") || hyperLink.startsWith("https:")) {
                    view.loadUrl(hyperLink)
                    true
                } else false
            }

            // Fires after each page load; the view state starts with the progress bar visible, so
            // it switches to hidden once the first page ends.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Hide the progress bar when load operation is finished.
                viewModel.updateProgress(false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Status bar styling runs before consumeIntentData, which may finish the activity when the
        // url is missing.
        applyWhoStatusBar(this, window)
        consumeIntentData()
    }
}
