/*
 * Hosts a hybrid web page in a WebView and connects it to native screens, the clipboard, sharing
 * and purchases. onCreate reads the "url" extra, configures the WebView (JavaScript, DOM storage,
 * a WebViewClient, a WebChromeClient and a JavaScript interface named "whoapi" backed by
 * apiJsiListener), and then loadUrl loads the address with build, platform, device info and an
 * optional notification extra added as query parameters. The page calls back through
 * apiJsiListener; most handlers return early when the activity is destroyed and switch to
 * runOnUiThread before touching views. Replies go back to the page through evaluateJavascript,
 * which turns a function name and arguments into a call string and posts it to the WebView. The
 * file chooser callback is stored in mFilePathCallback between onShowFileChooser and
 * onActivityResult.
 */
package com.lordavex.who.common

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.ConsoleMessage
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.lordavex.who.R
import com.lordavex.who.analytics.AnalyticsEventManager
import com.lordavex.who.analytics.AppEvent
import com.lordavex.who.api.API
import com.lordavex.who.api.APIError
import com.lordavex.who.api.APIJSI
import com.lordavex.who.api.APIJSIListener
import com.lordavex.who.core.extension.hide
import com.lordavex.who.core.extension.openBrowser
import com.lordavex.who.utilities.setSingleOnClickListener
import com.lordavex.who.core.extension.showToast
import com.lordavex.who.core.extension.show
import com.lordavex.who.databinding.ActivityWebViewBinding
import com.lordavex.who.domain.converter.JsonSerializer
import com.lordavex.who.hybrid.HybridPreloadPurchaseDialog
import com.lordavex.who.ui.message.MessageActivity
import com.lordavex.who.ui.profile.ProfileActivity
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.navigation.navigateToPurchaseActivity
import com.lordavex.who.utilities.navigation.openOtherSiteOutside
import com.lordavex.who.utilities.primitives.truncate
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.json.JSONObject
import timber.log.Timber

/**
 * Subclasses can override showToolbar and forceNoCache to change toolbar visibility and cache
 * mode, and can read pageUrl and webView because both are protected.
 */
@AndroidEntryPoint
open class WebViewActivity : Hilt_WebViewActivity<ActivityWebViewBinding>(),
    HybridPreloadPurchaseDialog.HybridPreloadPurchaseDialogHandler {

    companion object {
        /**
         * Intent extra key for the page address; when it is missing, onCreate shows an error toast
         * and loads nothing.
         */
        const val KEY_URL = "url"

        /**
         * Names of the query parameters that updateBaseURL appends to pageUrl before the page is
         * loaded.
         */
        private const val PLATFORM_QUERY_KEY = "platform"
        private const val APP_BUILD_QUERY_KEY = "app_build"
        private const val BASE_DEVICE_INFO_QUERY_KEY = "bdi"
        private const val NOTIF_HYBRID_EXTRA_QUERY_KEY = "nhe"

        /**
         * Request code used to start the system file picker; onActivityResult uses it to send the
         * picked files back to mFilePathCallback.
         */
        private const val REQUEST_SELECT_FILE = 1002
    }

    @Inject
    lateinit var repository: API

    @Inject
    lateinit var eventManager: AnalyticsEventManager

    @Inject
    lateinit var jsonSerializer: JsonSerializer

    @Inject
    lateinit var appSessionManager: AppSessionManager

    /**
     * Taken from the KEY_URL extra; it is also the fallback URL when building the extended URL
     * throws, the reference passed to openOtherSiteOutside, and the baseURL logged with console
     * errors.
     */
    protected var pageUrl: String? = null

    /**
     * Pending WebView file chooser callback; it is handed exactly one value, either the parsed
     * picker result or null when a newer chooser replaces it, and is then cleared.
     */
    private var mFilePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Set at the start of loadUrl; loadSuccess subtracts it from the current time to report the
     * load duration in milliseconds.
     */
    private var firstLoadMillis: Long = 0

    /**
     * Value of the "hybrid_extra" intent extra, sent to the page as the "nhe" query parameter when
     * it is present.
     */
    private var hybridExtraGiven: String? = null

    override val layoutResId: Int = R.layout.activity_web_view

    /**
     * With the default false, the toolbar is hidden unless the "isToolBarEditable" extra is
     * present.
     */
    open val showToolbar: Boolean = false

    /**
     * When true, isCacheDisabled passes it to setWebViewSettings, which switches the WebView to
     * LOAD_NO_CACHE.
     */
    open val forceNoCache: Boolean = false

    protected val context: Context
        get() = this

    protected fun setToolbarTitle(@StringRes stringRes: Int) {
        binding.toolbarTitle.setText(stringRes)
    }

    private fun setToolbarTitle(title: String?) {
        binding.toolbarTitle.text = title
    }

    /**
     * Window flags are applied before super.onCreate. checkHybridExtraGiven must run before
     * loadUrl because updateBaseURL reads hybridExtraGiven.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        configureWindow()
        super.onCreate(savedInstanceState)
        checkHybridExtraGiven()
        setToolbar()
        setClickListener()

        if (intent.hasExtra(KEY_URL)) {
            pageUrl = intent.extras?.getString(KEY_URL)
        }

        // Without a URL the activity stays open with only a toast; no WebView settings, clients or
        // JavaScript interface are installed.
        if (pageUrl == null) {
            showToast(null, R.string.apierror_unknown)
            return
        }

        setWebViewSettings(isCacheDisabled(), APIJSI(apiJsiListener))
        loadUrl()
    }

    /**
     * With "isToolBarEditable" set, the page decides through backNavigation; otherwise the press
     * steps back in WebView history and leaves the activity only when there is no history to go
     * back to.
     */
    override fun onBackPressed() {
        if (intent.hasExtra("isToolBarEditable")) {
            backNavigation()
        } else {
            if (!goBack()) {
                super.onBackPressed()
            }
        }
    }

    /**
     * Switches to an opaque white status bar and sets the light status bar flag so its icons are
     * drawn dark.
     */
    private fun configureWindow() {
        window?.let {
            it.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            it.statusBarColor = ContextCompat.getColor(this, R.color.white)
            it.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    /**
     * Returns true only when a history entry existed and goBack did not throw; callers treat false
     * as "nothing to go back to".
     */
    private fun goBack(): Boolean {
        if (webView.canGoBack()) {
            try {
                webView.goBack()
                return true
            } catch (e: Exception) {
                return false
            }
        }

        return false
    }

    private fun loadUrl() {
        firstLoadMillis = System.currentTimeMillis()

        // If building the extended URL throws, the bare pageUrl is loaded with no added query
        // parameters.
        val url = try {
            updateBaseURL(hybridExtraGiven)
        } catch (e: Exception) {
            try {
                // The error logging has its own try so that a failure while logging cannot stop
                // the page from loading.
                repository.logGeneralErrorEvent("webview_upbase", e.message)
            } catch (e: Exception) {
            }
            Timber.e(e, "updateBaseURL Error")
            pageUrl
        }

        Timber.v("webview will load: $url")

        // url can only be null if the fallback pageUrl is null, and onCreate returns before
        // calling this in that case.
        url?.let {

            // When the welcome settings ask for it, all WebStorage data is cleared before the
            // load, so the page starts without its stored state.
            if (appSessionManager.getWelcomeSettings()
                    ?.isWebViewDeleteAllDataBeforeLoad() == true
            ) {
                WebStorage.getInstance().deleteAllData()
            }
            webView.loadUrl(it)

        }

        // The wait toast is shown every time this method runs, regardless of which branch was
        // taken above.
        showToast(null, R.string.please_wait)
    }

    /**
     * For a pageUrl ending in "?a=1" and hybridExtra "x", the result ends in
     * "?a=1&app_build=1.0.100&platform=android&bdi=<json>&nhe=x". Uri.Builder percent-encodes each
     * value, and existing parameters are kept. Uri.parse or build can throw, which loadUrl
     * catches.
     */
    private fun updateBaseURL(hybridExtra: String?): String {
        val uriBuilder = Uri.parse(pageUrl).buildUpon()

        addDeviceInfo(uriBuilder, this)

        // adds the notification hybrid extra, if given
        addNotifInfo(uriBuilder, hybridExtra)

        return uriBuilder.build().toString()
    }

    private fun addDeviceInfo(
        uriBuilder: Uri.Builder,
        context: Context
    ) {
        // The build value is a fixed string, and it is the same one getDeviceInfo sends to the
        // page.
        uriBuilder.appendQueryParameter(APP_BUILD_QUERY_KEY, "1.0.100")
        uriBuilder.appendQueryParameter(PLATFORM_QUERY_KEY, "android")

        // The client parameters are serialized to JSON; if that fails, the error is logged and the
        // bdi parameter is left out instead of failing the whole URL.
        val deviceInfo = try {
            jsonSerializer.serialize(repository.createClientParameters())
        } catch (e: Exception) {
            try {
                repository.logGeneralErrorEvent("webview_adi_gson", e.message)
            } catch (e: Exception) {
            }
            Timber.e(e, "addDeviceInfo jsonSerializer.toJson Error")
            null
        }

        // Each append is guarded on its own, so a failure here still lets addNotifInfo run
        // afterwards.
        if (deviceInfo != null) {
            try {
                uriBuilder.appendQueryParameter(BASE_DEVICE_INFO_QUERY_KEY, deviceInfo)
            } catch (e: Exception) {
                try {
                    repository.logGeneralErrorEvent("webview_adi_appnd", e.message)
                } catch (e: Exception) {
                }
                Timber.e(e, "addDeviceInfo appendQueryParameter Error")
            }
        }
    }

    private fun addNotifInfo(
        uriBuilder: Uri.Builder,
        hybridExtra: String?
    ) {

        // A null extra adds nothing, so pages opened without a notification never see the nhe key.
        if (hybridExtra != null) {
            try {
                uriBuilder.appendQueryParameter(NOTIF_HYBRID_EXTRA_QUERY_KEY, hybridExtra)
            } catch (e: Exception) {
                try {
                    repository.logGeneralErrorEvent("webview_ani_appnd", e.message)
                } catch (e: Exception) {
                }
                Timber.e(e, "addNotifInfo appendQueryParameter Error")
            }
        }
    }

    /**
     * Only the "hybrid_extra" key is read; if it is absent, hybridExtraGiven stays null.
     */
    private fun checkHybridExtraGiven() {

        intent.extras?.let {
            if (it.containsKey("hybrid_extra")) {
                hybridExtraGiven = intent.extras?.getString("hybrid_extra")
                Timber.v("hybridExtraGiven:$hybridExtraGiven")
            }
        }

    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setWebViewSettings(forceNoCache: Boolean, apijsi: APIJSI) {

        webView.settings.apply {
            // JavaScript is required both by the page and by the whoapi bridge added at the end of
            // this method.
            javaScriptEnabled = true
            // Lets page scripts call window.open without a user gesture.
            javaScriptCanOpenWindowsAutomatically = true
            setRenderPriority(WebSettings.RenderPriority.HIGH)
            setSupportZoom(false)
            builtInZoomControls = false
            setDisplayZoomControls(false)
            // Lets scripts in pages loaded from file URLs read content from any origin.
            allowUniversalAccessFromFileURLs = true
            // Lets media start playing without a user tap.
            mediaPlaybackRequiresUserGesture = false

            // Enable database
            databaseEnabled = true
            // DOM storage enables localStorage, which loadUrl may clear through
            // WebStorage.deleteAllData.
            domStorageEnabled = true
        }

        webView.webViewClient = object : WebViewClient() {
            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
                // Failures of subresources such as images or scripts are ignored; only the main
                // document triggers a toast.
                if (!request.isForMainFrame) return
                // The listed network, TLS and safe-browsing codes show connection_failed; any
                // other code calls the argument-less showToast overload instead.
                when (error.errorCode) {
                    WebViewClient.ERROR_TIMEOUT,
                    WebViewClient.ERROR_FILE_NOT_FOUND,
                    WebViewClient.ERROR_HOST_LOOKUP,
                    WebViewClient.ERROR_CONNECT,
                    WebViewClient.ERROR_IO,
                    WebViewClient.ERROR_FAILED_SSL_HANDSHAKE,
                    WebViewClient.ERROR_PROXY_AUTHENTICATION,
                    WebViewClient.ERROR_UNKNOWN,
                    WebViewClient.ERROR_REDIRECT_LOOP,
                    WebViewClient.ERROR_TOO_MANY_REQUESTS,
                    WebViewClient.ERROR_UNSAFE_RESOURCE,
                    WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME,
                    WebViewClient.ERROR_UNSUPPORTED_SCHEME,
                    WebViewClient.ERROR_FILE,
                    WebViewClient.SAFE_BROWSING_THREAT_UNKNOWN,
                    WebViewClient.SAFE_BROWSING_THREAT_MALWARE,
                    WebViewClient.SAFE_BROWSING_THREAT_PHISHING,
                    WebViewClient.SAFE_BROWSING_THREAT_UNWANTED_SOFTWARE -> showToast(null, R.string.connection_failed)
                    else -> { //do not show connection error
                        showToast()
                    }
                }
            }

            // Returning true tells the WebView the app has taken over the navigation and it should
            // not load the URL itself; openOtherSiteOutside makes that decision from pageUrl and
            // the target.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String
            ): Boolean {
                return openOtherSiteOutside(pageUrl, url)
            }
        }

        val activity = this
        webView.webChromeClient = object : WebChromeClient() {
            // Returning true means the app handles the alert, so the JsResult must be confirmed or
            // cancelled or the page's script stays blocked. When the activity is destroyed, a
            // dialog cannot be shown, so the message becomes a toast and the alert is confirmed at
            // once.
            override fun onJsAlert(
                view: WebView,
                url: String,
                message: String,
                result: JsResult
            ): Boolean {
                if (isDestroyed) {
                    showToast(message)
                    result.confirm()
                } else {
                    AlertDialog.Builder(activity)
                        .setTitle(message)
                        .setPositiveButton(R.string.confirm) { di, _ ->
                            di.dismiss()
                            result.confirm()
                        }
                        .setOnCancelListener { result.cancel() }
                        .create()
                        .show()
                }
                return true
            }

            // Any earlier callback gets null first so it is not left pending. When no app can
            // handle the picker intent, the callback is dropped and false is returned, telling the
            // WebView this callback will not be called.
            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams
            ): Boolean {
                // Release any pending file chooser callback
                mFilePathCallback?.let {
                    it.onReceiveValue(null)
                    mFilePathCallback = null
                }

                mFilePathCallback = filePathCallback

                try {
                    startActivityForResult(fileChooserParams.createIntent(), REQUEST_SELECT_FILE)
                } catch (e: ActivityNotFoundException) {
                    mFilePathCallback = null
                    showToast(null, R.string.apierror_unknown)
                    return false
                }

                return true
            }

            // Only ERROR-level console messages are logged, as a failed HYBRID_PAGE event with
            // baseURL, line, source and a cleaned message. Returning false keeps the WebView's
            // default console handling.
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                try {
                    consoleMessage?.let {
                        if (it.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                            eventManager.logAppEventWithCallback(AppEvent.HYBRID_PAGE, success = false) {
                                putString("baseURL", pageUrl)
                                putString("lineNumber", it.lineNumber().toString())

                                if (it.sourceId() != null) {
                                    putString("sourceId", it.sourceId())
                                }

                                if (it.message() != null) {
                                    putString("message", prepHybridErrorLog(it.message()))
                                }

                            }
                        }
                    }
                } catch (e: Exception) {
                    Timber.e(e, "onConsoleMessage Log Event Fail")
                }

                return false
            }
        }

        // Applied after the clients are set; when forceNoCache is false, the default cache mode is
        // left unchanged.
        if (forceNoCache) {
            webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        }

        // Exposes apijsi to page scripts as window.whoapi; its calls end up in apiJsiListener.
        webView.addJavascriptInterface(apijsi, "whoapi")
    }

    /**
     * Collapses every run of whitespace into one space and then truncates to 100 characters, so
     * "a\n\n  b" becomes "a b". If the regex step throws, the raw message is truncated instead; if
     * truncate returns null, the untruncated text is used.
     */
    private fun prepHybridErrorLog(message: String): String {
        var newMessage = message
        try {
            val regex = Regex("\\s+|\\t+|\\n")
            newMessage = message.replace(regex, " ")
        } catch (e: Exception) {
            Timber.e(e, "prepHybridErrorLog fail")
        }
        return newMessage.truncate(100) ?: newMessage
    }

    private fun isCacheDisabled(): Boolean {
        return forceNoCache
    }

    /**
     * Handlers for calls coming from the page. The view-changing ones return early when the
     * activity is destroyed and do their view work inside runOnUiThread.
     */
    private val apiJsiListener = object : APIJSIListener {

        override fun hideLoading() {
            if (isDestroyed) return
            Timber.v("hideLoading")
            runOnUiThread {
                binding.layoutProgress.hide()
            }
        }

        // The auth token is delivered by calling the page's tokenAuth(token). On error, a long
        // toast is shown only when the error has a non-empty message and the activity is still
        // alive.
        override fun requestAuthToken() {
            Timber.v("requestAuthToken")
            val activity = this@WebViewActivity
            repository.hybridAuth(object : API.HybridAuthListener {
                override fun onSuccess(token: String) {
                    Timber.v("requestAuthToken token:$token")
                    evaluateJavascript("tokenAuth", arrayOf<Any>(token)) {
                        Timber.v("evaluateJavascript:tokenAuth return:$it")
                    }
                }

                override fun onError(error: APIError?) {
                    if (error != null && !activity.isDestroyed) {
                        if (error.message != null && error.message!!.isNotEmpty()) {
                            Toast.makeText(context, error.message, Toast.LENGTH_LONG).show()
                        }
                    }
                }
            })
        }

        // Opens the purchase screen with pageFrom set to 29 and then finishes this activity, so
        // back from the purchase screen does not return here.
        override fun redirectInAppProduct() {
            if (isDestroyed) return
            runOnUiThread {
                val bundle = Bundle().apply {
                    putInt("pageFrom", 29)
                }
                supportFragmentManager.navigateToPurchaseActivity(this@WebViewActivity, null, bundle, null)
                finish()
            }
        }

        override fun openLinkInBrowser(link: String?) {
            if (isDestroyed || link == null) return
            Timber.v("openLinkInBrowser:$link")
            val activity = this@WebViewActivity

            activity.runOnUiThread {
                openLinkInBrowserIntent(link, activity)
            }
        }

        override fun triggerPurchase(link: String?) {

        }

        // Starts ProfileActivity with the card id passed as "uuid"; unlike most handlers here, it
        // has no isDestroyed check.
        override fun navigateToProfileActivity(card_id: String?) {
            val intent = Intent(this@WebViewActivity, ProfileActivity::class.java)
            intent.putExtra("uuid", card_id)
            startActivity(intent)
        }

        // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws
        // IllegalArgumentException for anything else. The parse happens before the UI-thread hop,
        // so the exception is raised on the calling thread.
        override fun updateTextColor(textColor: String?) {
            if (isDestroyed || textColor == null) return
            val color = Color.parseColor(textColor)
            runOnUiThread {
                binding.toolbarTitle.setTextColor(color)
                binding.imageviewBack.setColorFilter(color)
            }
        }

        override fun setToolBarColor(backgroundColor: String?) {
            if (isDestroyed || backgroundColor == null) return
            val color = Color.parseColor(backgroundColor)
            runOnUiThread {
                binding.toolbar.setBackgroundColor(color)
            }
        }

        override fun showLoading() {
            if (isDestroyed) return
            Timber.v("showLoading")
            runOnUiThread {
                binding.layoutProgress.show()
            }
        }

        // Surrounding quotes are stripped first, so "\"close\"" and close match the same case.
        override fun close(path: String?) {
            Timber.v("close:$path")

            if (isDestroyed) return

            // The string "null", null and "go_back" all step back in history; "close" and
            // "close_hybrid" both finish; "nothing" and unknown values leave the screen as it is.
            when (path?.replace("\"", "")) {
                "go_back", "null", null -> {
                    // goBack touches the WebView, so it runs on the UI thread. Its result is
                    // ignored, so with no history nothing happens.
                    runOnUiThread { goBack() }
                }
                "close" -> {
                    finish()
                }
                "close_hybrid" -> {
                    this@WebViewActivity.finish()
                }
                "nothing" -> {
                }
                else -> {
                    Timber.v("close unknown case:$path")
                }
            }
        }

        // type_enum must be "url" or "text" for anything to be copied; copyToClipboard logs any
        // other value.
        override fun copy(link: String?, type_enum: String) {
            if(isDestroyed || link == null) return
            Timber.v("copy:$link $type_enum")
            val activity = this@WebViewActivity
            activity.runOnUiThread {
                copyToClipboard(type_enum, activity, link)
            }
        }

        override fun updateTopBar(
            show_close_button: String?,
            show_back_button: String?,
            show_close_loading: String?,
            custom_toast_text: String?
        ) {
            //not used
        }

        override fun openNativeConversation(
            receiver_id: String?,
            userName: String?,
            pictureUrl: String?,
            conversationId: String?
        ) {
            Timber.v("openNativeConversation receiver_id:$receiver_id userName:$userName pictureUrl:$pictureUrl conversationId:$conversationId")
            // All four values are required; if any is null, the call is only logged and no screen
            // opens.
            if (receiver_id == null || userName == null || pictureUrl == null || conversationId == null) {
                Timber.e("openNativeConversation called with null param")
            } else {
                openMessageActivity(receiver_id, userName, pictureUrl, conversationId)

            }

        }

        // Reads the first item of the primary clip and hands its text to the page's gotClipboard
        // as a quoted JavaScript string. An empty clipboard makes the !! or getItemAt throw, which
        // is logged instead.
        override fun paste() {
            Timber.v("paste")
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            try {
                val clipItem = clipboard.primaryClip!!.getItemAt(0)
                val pasteData = clipItem.text.toString()
                Timber.v("paste pasteData:$pasteData")
                evaluateJavascript("gotClipboard", arrayOf<Any>(pasteData)) {
                    Timber.v("evaluateJavascript:gotClipboard return:$it")
                }
            } catch (e: Exception) {
                Timber.e(e, "paste failed")
                repository.logGeneralErrorEvent("hybrid_pst", e.message)
            }

        }

        override fun hideToolbar() {
            if(isDestroyed) return
            runOnUiThread {
                hideToolbarView(this@WebViewActivity)
            }
        }

        override fun showToast(message: String?) {
            if (isDestroyed || message == null) return
            Timber.v("showLoading")
            runOnUiThread {
                showToastMessage(this@WebViewActivity, message)
            }
        }

        // Reports a successful HYBRID_PAGE event with the elapsed milliseconds since loadUrl,
        // stored as an Int; a page value, when given, is sent as "version".
        override fun loadSuccess(page: String?) {
            //hybrid load success
            if (isDestroyed) return
            try {
                eventManager.logAppEventWithCallback(AppEvent.HYBRID_PAGE, success = true) {
                    putString("name", "load_success")
                    // Example: with firstLoadMillis 1000 and a current time of 3500, "ms" is 2500.
                    val loadTime = (System.currentTimeMillis() - firstLoadMillis).toInt()
                    putInt("ms", loadTime)
                    putString("TAG", tag)
                    if (page != null) {
                        putString("version", page)
                    }
                }
            } catch (e: Exception) {
                Timber.e(e, "loadSuccess::Event Fail")
            }

        }

        // type_enum is used as the target package name; see openLinkInAppIntent for the fallback
        // when that app cannot handle the link.
        override fun openLinkInApp(type_enum: String?, url: String?) {
            if(isDestroyed || url == null) return
            Timber.v("openLinkInApp:$url")
            val activity = this@WebViewActivity
            activity.runOnUiThread {
                openLinkInAppIntent(url, type_enum, activity)
            }
        }

        override fun updateButton(card_id: String?, title: String?) {
            //not used
        }

        override fun updatePageTitle(title: String?) {
            if(isDestroyed || title == null) return
            runOnUiThread {
                setToolbarTitleText(this@WebViewActivity, title)
            }
        }

        // Unlike openNativeConversation, this sends no conversation_id and sets privateCallAllowed
        // to false; null values are passed through as extras.
        override fun navigateToMessageActivity(
            card_id: String?,
            title: String?,
            url: String?
        ) {
            val intent = Intent(this@WebViewActivity, MessageActivity::class.java)
            intent.apply {
                putExtra("uuid", card_id)
                putExtra("user_name", title)
                putExtra("picture_url", url)
                putExtra("privateCallAllowed", false)
            }
            startActivity(intent)
        }

        override fun updateWindowSize(url: String?) {
            //dont have use for this
        }

        // Hands the URL to the openBrowser extension without the isDestroyed check used by the
        // other link handlers.
        override fun downloadLink(url: String?) {
            context.openBrowser(url)
        }

        override fun share(
            type_enum: String,
            value: String?
        ) {
            // A null value is ignored; type_enum is checked later in shareText.
            if (isDestroyed || value == null) return
            Timber.v("share:$type_enum $value")
            val activity = this@WebViewActivity
            activity.runOnUiThread {
                shareText(type_enum, value, activity)
            }
        }

        override fun openLinkedAccounts() {
        }

        // Calls setDeviceInfo("1.0.100", "android", params). The params object takes the
        // serializer branch of javascriptFunctionCallHelper, so it arrives as an object literal
        // with single quotes instead of double quotes.
        override fun getDeviceInfo() {
            evaluateJavascript(
                "setDeviceInfo",
                arrayOf<Any>(
                    "1.0.100",
                    "android",
                    repository.createClientParameters()
                )
            ) {
                logDeviceInfoSent(it)
            }
        }

        override fun updateNativeCache(url: String?, type_enum: String?) {
            //not used
        }

        override fun openNativeProfileOverlay(txt: String?) {
            //not used
        }
    }

    /**
     * A conversationId equal to the string "null" is treated the same as null, so the extra is
     * left out and MessageActivity receives no conversation id.
     */
    private fun openMessageActivity(
        uuid: String?,
        userName: String?,
        pictureUrl: String?,
        conversationId: String?
    ) {
        val messageIntent = Intent(this, MessageActivity::class.java).apply {
            putExtra("uuid", uuid)
            putExtra("user_name", userName)
            putExtra("picture_url", pictureUrl)

            //dont add if null or "null"
            if (conversationId != null && conversationId != "null" ) {
                putExtra("conversation_id", conversationId)
            }
        }

        startActivity(messageIntent)
    }

    private fun logDeviceInfoSent(inValue: String?) {
        Timber.v("did setDeviceInfo")
    }

    /**
     * The close icon finishes the activity directly, while the back arrow lets the page decide
     * through backNavigation.
     */
    private fun setClickListener() {
        val activity = this
        binding.iconClose.setOnClickListener { activity.finish() }
        binding.imageviewBack.setSingleOnClickListener {
            activity.backNavigation()
        }
    }

    /**
     * Asks the page's backButtonTapped what to do. evaluateJavascript returns its result
     * JSON-encoded, so string replies arrive wrapped in quotes.
     */
    private fun backNavigation() {
        val activity = this@WebViewActivity
        activity.evaluateJavascript("backButtonTapped", arrayOf<Any>()) {
            // "close" finishes, "go_back" goes back only when history exists, and "nothing" does
            // nothing. "unhandled", "null" or null go back, or finish when there is no history.
            // Any other reply is ignored.
            when (it) {
                "\"nothing\"", "\"close\"", "\"go_back\"" -> {
                    if (it == "\"close\"") {
                        activity.finish()
                    } else if (it == "\"go_back\"") {
                        if (activity.webView.canGoBack()) {
                            activity.webView.goBack()
                        }
                    }
                }
                else -> {
                    if(it == "\"unhandled\"" || it == "null" || it == null){
                        if (!activity.webView.canGoBack()) {
                            activity.finish()
                        } else {
                            activity.webView.goBack()
                        }
                    }
                }
            }
        }
    }

    /**
     * With "isToolBarEditable", the close icon is swapped for a centred-title back arrow and the
     * toolbar's visibility is not changed here. Otherwise showToolbar decides visibility, and the
     * optional "title" extra is applied only when the toolbar is shown.
     */
    private fun setToolbar() {
        if (intent.hasExtra("isToolBarEditable")) {
            binding.iconClose.hide()
            binding.imageviewBack.show()
            binding.toolbarTitle.textAlignment = View.TEXT_ALIGNMENT_CENTER
        } else {
            if (showToolbar) {
                if (intent.hasExtra("title")) {
                    setToolbarTitle(intent.extras?.getString("title"))
                }

                binding.toolbar.show()
            } else {
                binding.toolbar.hide()
            }
        }
    }

    private fun hideToolbarView(webViewActivity: WebViewActivity) {
        webViewActivity.binding.toolbar.hide()
    }

    private fun setToolbarTitleText(webViewActivity: WebViewActivity, title: String?) {
        webViewActivity.binding.toolbarTitle.text = title
    }

    private fun showToastMessage(webViewActivity: WebViewActivity, message: String?) {
        webViewActivity.showToast(message)
    }

    protected val webView: WebView
        get() = binding.webView

    /**
     * parseResult gives null when the picker is cancelled, which the WebView treats as no files
     * selected. The callback is cleared afterwards so the next chooser starts fresh.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_SELECT_FILE) {
            // A result can arrive after the callback was already replaced or cleared; in that case
            // it is dropped.
            if (mFilePathCallback == null) return
            mFilePathCallback!!.onReceiveValue(
                WebChromeClient.FileChooserParams.parseResult(
                    resultCode,
                    data
                )
            )
            mFilePathCallback = null
        } else {
            Timber.e("onActivityResult unknown requestCode:$requestCode(resultCode:$resultCode data:${data?.toString() ?: "null"})")
        }
    }

    /**
     * Only "url" and "text" are shared, both as text/plain through the system chooser with no
     * title; start failures are logged.
     */
    private fun shareText(typeEnum: String?, text: String?, activity: WebViewActivity) {
        when (typeEnum) {
            "url", "text" -> {
                try {
                    val sendIntent = Intent()
                    sendIntent.action = Intent.ACTION_SEND
                    sendIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        text
                    )
                    sendIntent.type = "text/plain"
                    val shareIntent = Intent.createChooser(sendIntent, null)
                    activity.startActivity(shareIntent)
                } catch (e: Exception) {
                    Timber.e(e, "share failed")
                    repository.logGeneralErrorEvent("hybrid_sh", e.message)
                }
            }
            else -> {
                Timber.e("share unknown type_enum:$typeEnum")
            }
        }
    }

    /**
     * Builds the call string from the name and arguments, then runs it through the posting
     * overload below.
     */
    private fun evaluateJavascript(
        functionName: String,
        args: Array<Any>,
        callback: ValueCallback<String>
    ) {
        val js = javascriptFunctionCallHelper(
            functionName,
            args
        )
        Timber.v("evaluateJavascript will run:$js")
        evaluateJavascript(js, callback)
    }

    /**
     * Strings are escaped with JSONObject.quote, and Int and Long are written as-is. Anything
     * else, including Double and Boolean, is serialized to JSON with double quotes turned into
     * single quotes; if serialization returns null or throws, it becomes undefined. Example: ("f",
     * ["a\"b", 5]) produces f("a\"b", 5).
     */
    private fun javascriptFunctionCallHelper(
        functionName: String,
        args: Array<Any>
    ): String {
        val s: StringBuilder = StringBuilder()
        s.append(functionName)
        s.append("(")
        var argCount = args.size
        var argIndex = 0
        while (argIndex < argCount) {
            if (args[argIndex] == null) {
                s.append("null")
            } else if (args[argIndex] is String) {
                s.append(JSONObject.quote(args[argIndex] as String))
            } else if (args[argIndex] is Int || args[argIndex] is Long) {
                s.append(args[argIndex])
            } else {
                var jsonData = "undefined"
                try {
                    jsonData = jsonSerializer.serialize(args[argIndex])?.replace("\"", "\'") ?: jsonData
                } catch (e2: Exception) {
                    try {
                        repository.logGeneralErrorEvent("jsfunchelper", e2.message)
                    } catch (e: Exception) {
                    }
                    Timber.e(
                        e2,
                        "javascriptFunctionCallHelper failed to jsonSerializer.toJson" + args[argIndex]
                    )
                }

                s.append(jsonData)
            }
            // Adds a separator after every argument except the last, so an empty array produces
            // f().
            if (argIndex < argCount - 1) {
                s.append(", ")
            }
            argIndex++
        }
        s.append(")")
        return s.toString()
    }

    /**
     * Posting queues the script on the WebView's UI thread, which lets handlers call this from
     * other threads. The callback receives the script's result as a JSON string.
     */
    private fun evaluateJavascript(inScript: String, callback: ValueCallback<String>) {
        webView.post {
            webView.evaluateJavascript(inScript, callback)
        }
    }

    private fun copyToClipboard(
        typeEnum: String?,
        activity: WebViewActivity,
        link: String?
    ) {
        // Only "url" and "text" are copied, as a plain-text clip labelled "label"; other types are
        // logged.
        when (typeEnum) {
            "url", "text" -> {
                try {
                    val clipboard = activity
                        .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("label", link)
                    clipboard.setPrimaryClip(clip)
                } catch (e: Exception) {
                    Timber.e(e, "copy failed")
                    repository.logGeneralErrorEvent("hybrid_cp", e.message)
                }
            }
            else -> {
                Timber.e("copy unknown type_enum:$typeEnum")
            }
        }
    }

    /**
     * setPackage limits the view intent to the app named by type_enum, and null allows any
     * handler. If that app is not installed, the link is retried as a plain view intent without
     * NEW_TASK. Any other failure, including a failed retry, is logged.
     */
    private fun openLinkInAppIntent(link: String?, type_enum: String?, activity: WebViewActivity) {
        try {
            val uri = Uri.parse(link)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setPackage(type_enum)

            try {
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Timber.e(e, "openLinkInApp app failed. trying browser")
                activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
        } catch (e: Exception) {
            Timber.e(e, "openLinkInApp failed")
            repository.logGeneralErrorEvent("hybrid_olia", e.message)
        }
    }

    /**
     * A plain view intent lets the system pick the handler for the link; a malformed link or a
     * missing handler is logged instead of crashing.
     */
    private fun openLinkInBrowserIntent(link: String?, activity: WebViewActivity) {
        try {
            val uri = Uri.parse(link)
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: Exception) {
            Timber.e(e, "openLinkInBrowser failed")
            repository.logGeneralErrorEvent("hybrid_olib", e.message)
        }
    }
}
