/*
 * A custom view that hosts an inner WebView, configures it and passes its page events to a host
 * listener. initHybridWebView must run before load or any page activity, because it stores the
 * listener, base URL and cache setting and then installs the settings, clients and script
 * interface. The WebViewClient sends main-frame errors, navigation decisions and page-finished
 * events outward, and the WebChromeClient sends dialogs, permission requests and console errors.
 * evaluateJavascript turns a function name and arguments into a call string and posts it to the
 * view's queue.
 */
package com.lordavex.who.hybrid

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.webkit.ConsoleMessage
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.lordavex.who.R
import com.lordavex.who.api.APIHybridCacheSetting
import com.lordavex.who.api.APIJSI
import com.lordavex.who.databinding.LayoutHybridWebContainerBinding
import com.lordavex.who.domain.converter.JsonSerializer
import com.lordavex.who.utilities.navigation.openOtherSiteOutside
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.json.JSONObject
import timber.log.Timber

/**
 * Annotated for Hilt, which supplies jsonSerializer through the generated base class this view
 * extends.
 */
@AndroidEntryPoint
class HybridWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Hilt_HybridWebView(context, attrs, defStyleAttr) {

    /**
     * Used only for call arguments that are not null, String, Int or Long.
     */
    @Inject
    lateinit var jsonSerializer: JsonSerializer

    /**
     * Inflated with this view as parent and attached at once, so the inner WebView exists from
     * construction.
     */
    private val binding = LayoutHybridWebContainerBinding.inflate(LayoutInflater.from(context), this, true)
    private val hybridWebView: WebView = binding.hybridWeb
    /**
     * Set only by initHybridWebView; any client callback that reaches it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: HybridListener

    /**
     * Passed to openOtherSiteOutside when no override handler is set, and put in console error
     * params.
     */
    private var baseUrl: String = ""

    /**
     * When non-null, this handler alone decides navigation, and openOtherSiteOutside is skipped.
     */
    private var onOverrideUrlLoading: ((WebView, String) -> Boolean)? = null
    private var onPageFinished: ((String?) -> Unit)? = null

    /**
     * NORMAL leaves the default cache mode, NO_CACHE and PREFER_CACHE change it in
     * setWebViewSettings, and CLEAR_BEFORE_LOAD wipes web storage on every load.
     */
    private var cacheSetting: APIHybridCacheSetting = APIHybridCacheSetting.NORMAL

    fun initHybridWebView(
        baseUrl: String,
        listener: HybridListener,
        cacheSetting: APIHybridCacheSetting,
        jsInterface: APIJSI
    ) {
        this.baseUrl = baseUrl
        this.listener = listener
        // Assigned before setWebViewSettings, which reads it to pick the cache mode.
        this.cacheSetting = cacheSetting
        setWebViewSettings(jsInterface)
    }

    fun clearCache(includeDiskFiles: Boolean) {
        hybridWebView.clearCache(includeDiskFiles)
    }

    fun clearHistory() {
        hybridWebView.clearHistory()
    }

    /**
     * For example, name "show" with arguments ["hi", 3, null] runs show("hi", 3, null); the
     * callback receives the script's result.
     */
    fun evaluateJavascript(
        functionName: String?,
        arguments: Array<Any?>,
        callback: ValueCallback<String?>?
    ) {
        val js = javascriptFunctionCallHelper(functionName, arguments)
        Timber.d("evaluateJavascript:: will run:$js")
        evaluateJavascript(js, callback)
    }

    /**
     * Returns true whenever a back entry existed, even if goBack threw, so the caller treats back
     * as consumed; false lets the caller handle back itself.
     */
    fun goBackIfCan(): Boolean {
        if (hybridWebView.canGoBack()) {
            try {
                hybridWebView.goBack()
            } catch (exception: Exception) {
                //NOOP
            }
            return true
        }
        return false
    }

    /**
     * With CLEAR_BEFORE_LOAD, all WebStorage data is deleted before every call, not only the
     * first.
     */
    fun load(url: String) {
        if (cacheSetting == APIHybridCacheSetting.CLEAR_BEFORE_LOAD) {
            WebStorage.getInstance().deleteAllData()
        }
        hybridWebView.loadUrl(url)
    }

    /**
     * After destroy the inner WebView must not be used, and every other method here delegates to
     * it.
     */
    fun onDestroy() {

        hybridWebView.destroy()
    }

    fun restoreState(bundle: Bundle) {
        hybridWebView.restoreState(bundle)
    }

    fun saveState(outState: Bundle) {
        hybridWebView.saveState(outState)
    }

    /**
     * Passing null returns navigation decisions to openOtherSiteOutside.
     */
    fun setOverrideUrlLoading(block: ((WebView, String) -> Boolean)?) {
        onOverrideUrlLoading = block
    }

    fun setPageFinishedListener(block: ((String?) -> Unit)?) {
        onPageFinished = block
    }

    /**
     * Posting queues the call on the view's thread, so callers on other threads still reach the
     * WebView on the UI thread, after pending UI work.
     */
    private fun evaluateJavascript(script: String, callback: ValueCallback<String?>?) {
        hybridWebView.post { hybridWebView.evaluateJavascript(script, callback) }
    }

    /**
     * Builds "name(a, b)": null becomes null, a String is JSON-quoted, an Int or Long is written
     * as is, and anything else is serialized. A null functionName appends the text null.
     */
    private fun javascriptFunctionCallHelper(
        functionName: String?,
        arguments: Array<Any?>
    ): String {
        val js = StringBuilder()
        js.append(functionName)
        js.append("(")
        val len = arguments.size
        for (i in 0 until len) {
            if (arguments[i] == null) {
                js.append("null") // Add javascript's null
            } else if (arguments[i] is String) {
                // quote wraps the value in double quotes and escapes quotes and control
                // characters, so it stays one JS string literal.
                js.append(JSONObject.quote(arguments[i] as String))
            } else if (arguments[i] is Int || arguments[i] is Long) {
                // Double, Boolean and other types go to the serializer branch instead.
                js.append(arguments[i])
            } else {
                // Stays undefined when the serializer returns null or throws.
                var argJsonString = "undefined"
                try {
                    val serialized = jsonSerializer.serialize(arguments[i])
                    if (serialized != null) {
                        // Double quotes become single ones, so {"a":"x"} is passed as {'a':'x'}.
                        argJsonString = serialized.replace("\"", "'")
                    }
                } catch (exception: Exception) {
                    Timber.w(
                        exception,
                        "javascriptFunctionCallHelper::failed to jsonSerializer.toJson" + arguments[i]
                    )
                }
                js.append(argJsonString)
            }
            // The separator goes between arguments only, never after the last one.
            if (i < len - 1) {
                js.append(", ")
            }
        }
        js.append(")")
        return js.toString()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setWebViewSettings(apijsi: APIJSI) {
        with(hybridWebView.settings) {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            setRenderPriority(WebSettings.RenderPriority.HIGH)
            setSupportZoom(false)
            builtInZoomControls = false
            displayZoomControls = false
            allowUniversalAccessFromFileURLs = false
            mediaPlaybackRequiresUserGesture = false
            databaseEnabled = true
            domStorageEnabled = true
            allowFileAccess = true
            allowFileAccessFromFileURLs = false
            allowContentAccess = true
            javaScriptCanOpenWindowsAutomatically = true
        }

        hybridWebView.webViewClient = object : WebViewClient() {
            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
                // Subresource failures are ignored; only a failed main page reaches the listener.
                if (!request.isForMainFrame) return
                val errorCode = error.errorCode
                // The listed network, SSL, file, redirect and safe-browsing codes, plus
                // ERROR_UNKNOWN, show connection_failed; any other code, such as ERROR_BAD_URL,
                // shows error_warning.
                if (errorCode == ERROR_CONNECT
                    || error.errorCode == ERROR_FAILED_SSL_HANDSHAKE
                    || error.errorCode == ERROR_FILE
                    || error.errorCode == ERROR_FILE_NOT_FOUND
                    || error.errorCode == ERROR_HOST_LOOKUP
                    || error.errorCode == ERROR_IO
                    || error.errorCode == ERROR_PROXY_AUTHENTICATION
                    || error.errorCode == ERROR_REDIRECT_LOOP
                    || error.errorCode == ERROR_TIMEOUT
                    || error.errorCode == ERROR_TOO_MANY_REQUESTS
                    || error.errorCode == ERROR_UNSUPPORTED_AUTH_SCHEME
                    || error.errorCode == ERROR_UNSUPPORTED_SCHEME
                    || error.errorCode == ERROR_HOST_LOOKUP
                    || error.errorCode == ERROR_UNSAFE_RESOURCE
                    || error.errorCode == SAFE_BROWSING_THREAT_PHISHING
                    || error.errorCode == SAFE_BROWSING_THREAT_MALWARE
                    || error.errorCode == SAFE_BROWSING_THREAT_UNKNOWN
                    || error.errorCode == SAFE_BROWSING_THREAT_UNWANTED_SOFTWARE
                    || error.errorCode == ERROR_UNKNOWN
                ) {
                    listener.showError(R.string.connection_failed)
                } else {
                    listener.showError(R.string.error_warning)
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // The handler's result is returned as is; true stops the WebView from loading the
                // URL.
                onOverrideUrlLoading?.let { return it.invoke(view, url) }
                // Otherwise openOtherSiteOutside decides from baseUrl and the target, and its
                // result is returned.
                return context.openOtherSiteOutside(baseUrl, url)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                onPageFinished?.invoke(url)
            }
        }
        hybridWebView.webChromeClient = object : WebChromeClient() {

            override fun onPermissionRequest(request: PermissionRequest) {
                listener.permissionRequest(request)
            }

            // Returning true tells the WebView the app handles the dialog, so the listener must
            // call confirm or cancel on result, or the page's script stays blocked.
            override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
                listener.showAlert(message, result)
                return true
            }

            override fun onJsConfirm(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                // Returns true even when result is null, so the listener must cope with a null
                // result.
                listener.showConfirmDialog(message, result)
                return true
            }

            override fun getDefaultVideoPoster(): Bitmap {
                // A new 10x10 ARGB_8888 bitmap starts fully transparent, so no poster image is
                // shown.
                return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)
            }

            override fun onShowFileChooser(
                mWebView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams
            ): Boolean {
                // Returning false leaves the request to WebView's default handling, and
                // filePathCallback is never kept.
                return false
            }

            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                // Only ERROR-level messages are processed, and failures while building params are
                // logged, not thrown.
                if (consoleMessage != null && consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                    try {
                        val params = Bundle()
                        params.putString("baseURL", baseUrl)
                        params.putString("lineNumber", "" + consoleMessage.lineNumber())
                        if (consoleMessage.sourceId() != null) {
                            params.putString("sourceId", consoleMessage.sourceId())
                        }
                        if (consoleMessage.message() != null) {
                            params.putString("message", listener.hybridErrorLog(consoleMessage.message()))
                        }
                    } catch (exception: Exception) {
                        Timber.w(exception, "onConsoleMessage::Log Event Fail")
                    }
                }
                // Returning false lets the WebView still do its default console logging.
                return false
            }
        }


        // NORMAL and CLEAR_BEFORE_LOAD keep the WebView's default cache mode.
        if (cacheSetting == APIHybridCacheSetting.NO_CACHE) {
            hybridWebView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        } else if (cacheSetting == APIHybridCacheSetting.PREFER_CACHE) {
            hybridWebView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        }
        // Exposes apijsi to page scripts as the global whoapi, for pages loaded after this call.
        hybridWebView.addJavascriptInterface(apijsi, "whoapi")
    }

    interface HybridListener {
        /**
         * Receives the text of a console error and returns the string put in the params under
         * message.
         */
        fun hybridErrorLog(message: String): String?
        fun showAlert(message: String, result: JsResult)
        fun showConfirmDialog(message: String?, result: JsResult?)
        fun permissionRequest(request: PermissionRequest)
        fun showError(stringRes: Int)
    }
}
