/*
 * Runs a web payment page in a full-height bottom sheet and bridges it to native code.
 * onViewCreated gives the web view the apiJSI bridge, subscribes to socket events and loads a URL
 * built from session and caller data. The page may pay on its own, reported through the socket or
 * a native cache update, or call triggerPurchase. That call sets up IabHelper, hands in uncredited
 * leftovers, launches the store flow, has the server credit the purchase and then consumes it.
 * purchaseResult gathers the outcome, and onDismiss reports it once, with the request code, to the
 * listener passed to newInstance.
 */
package com.lordavex.who.hybrid

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.WebStorage
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.android.billingclient.api.BillingClient
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.lordavex.who.R
import com.lordavex.who.analytics.AnalyticsEventManager
import com.lordavex.who.analytics.AppEvent
import com.lordavex.who.api.API
import com.lordavex.who.api.APIError
import com.lordavex.who.api.APIHybridCacheSetting
import com.lordavex.who.api.APIJSI
import com.lordavex.who.api.APIJSIListener
import com.lordavex.who.api.APIPurchaseConsumeResponse
import com.lordavex.who.api.APIPurchaseProducts
import com.lordavex.who.api.APIWelcomeSettings
import com.lordavex.who.billing.IabHelper
import com.lordavex.who.billing.Inventory
import com.lordavex.who.billing.Purchase
import com.lordavex.who.core.extension.collectInFragment
import com.lordavex.who.core.extension.getIapPublicKey
import com.lordavex.who.core.extension.hide
import com.lordavex.who.core.extension.show
import com.lordavex.who.core.extension.showToast
import com.lordavex.who.data.local.storage.KeyValueStorage
import com.lordavex.who.databinding.HybridPurchaseDialogBinding
import com.lordavex.who.model.websocket.HybridFreshLoadData
import com.lordavex.who.utilities.AnalyticsManager
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.CoinLimitInfoManager
import com.lordavex.who.utilities.DiagnosticManager
import com.lordavex.who.utilities.PurchaseDataManager
import com.lordavex.who.utilities.WebSocketEvent
import com.lordavex.who.utilities.XORCrypt
import com.lordavex.who.websocket.WebSocketManager
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import java.util.UUID
import javax.inject.Inject
import timber.log.Timber

/**
 * The web purchase sheet: a full-height bottom sheet showing the payment page at the given URL
 * in a [HybridWebView], with the `whoapi` bridge. The page takes payment itself (card or other
 * web payment) or asks for a Google Play purchase through triggerPurchase, which this sheet runs
 * and has the server credit before it is consumed. When the sheet closes, the listener hears the
 * request code and the result: -1 when a purchase went through, 0 otherwise.
 */
@AndroidEntryPoint
class HybridPurchaseDialog : Hilt_HybridPurchaseDialog(), HybridWebView.HybridListener {

    /**
     * Told when the sheet closes: resultCode is -1 after a purchase, 0 otherwise.
     */
    interface OnHybridDialogDismissed {
        fun onHybridDialogClosed(requestCode: Int, resultCode: Int)
    }

    /**
     * Hilt fills these fields when the fragment attaches, so they can be used from onCreate on,
     * but not inside newInstance.
     */
    @Inject
    lateinit var repository: API

    @Inject
    lateinit var coinLimitInfoManager: CoinLimitInfoManager

    @Inject
    lateinit var purchaseDataManager: PurchaseDataManager

    @Inject
    lateinit var appSessionManager: AppSessionManager

    @Inject
    lateinit var keyValueStorage: KeyValueStorage

    @Inject
    lateinit var eventManager: AnalyticsEventManager

    @Inject
    lateinit var diagnosticManager: DiagnosticManager

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var webSocketManager: WebSocketManager

    @Inject
    internal lateinit var jsiImplementation: JsiImplementation

    /**
     * Null outside onCreateView to onDestroyView. Code that may run late reads it through ?. or
     * checks isViewAlive first.
     */
    private var binding: HybridPurchaseDialogBinding? = null
    /**
     * Held only in memory, not in the arguments. A sheet recreated by its FragmentManager
     * therefore has no listener and reports nothing.
     */
    private var onHybridDialogDismissed: OnHybridDialogDismissed? = null

    private var baseUrl: String? = null
    private var purchaseTriggerType = 0
    private var requestCode = 0
    private var pageFrom = 0
    private var extras: Bundle? = null

    /**
     * -1 once a purchase went through, 0 otherwise.
     */
    private var purchaseResult = 0
    /**
     * Start of the latest loadPage, used for the load_success timing.
     */
    private var firstLoadMillis = 0L

    /**
     * Created by the first triggerPurchase and kept until onDestroyView. Later purchases in the
     * same sheet skip setup.
     */
    private var mHelper: IabHelper? = null
    /**
     * Set once the store query succeeds. verifyInappPurchase reads price details from it.
     */
    private var currentInventory: Inventory? = null
    /**
     * SKU of the attempt in progress. It is also added to the store query so its details come
     * back.
     */
    private var skuCoin: String? = null
    /**
     * Drops a second triggerPurchase while one is in flight. resetGooglePurchase clears it on each
     * end path.
     */
    private var isGooglePurchaseActive = false

    /**
     * Async callbacks from billing, the server and the page bail out when this is false.
     */
    private val isViewAlive: Boolean
        get() = activity != null && !isDetached && binding != null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here because onCreateDialog, which runs after onCreate, reads the theme when it
        // builds the dialog.
        setStyle(STYLE_NORMAL, R.style.BottomSheetStyle)
        // Back and outside taps go to the page, which decides whether the sheet closes.
        isCancelable = false
        // Without arguments baseUrl stays null, and onViewCreated then closes the sheet with an
        // error.
        arguments?.let { args ->
            baseUrl = args.getString(ARG_URL)
            purchaseTriggerType = args.getInt(ARG_TRIGGER_TYPE)
            requestCode = args.getInt(ARG_REQUEST_CODE)
            pageFrom = args.getInt(ARG_PAGE_FROM)
            extras = args.getBundle(ARG_EXTRAS)
        }
        eventManager.logAppEventWithBlock(AppEvent.MULTI_PAYMENT_DIALOG, "HybridPurchaseDialog onCreate")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Routes the system back key to backNavigation. Because super is not called, back never
        // closes the dialog by itself.
        val dialog = object : BottomSheetDialog(requireContext(), theme) {
            @SuppressLint("MissingSuperCall")
            override fun onBackPressed() {
                backNavigation()
            }
        }
        // The bottom sheet view is looked up once the dialog is shown, so the resize waits for
        // that.
        dialog.setOnShowListener { expandToWindowHeight(100) }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
        return HybridPurchaseDialogBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val url = baseUrl
        // With no URL there is nothing to show, so the sheet closes right away with a generic
        // error.
        if (url == null) {
            context.showToast(messageResourceId = R.string.apierror_unknown)
            dismissAllowingStateLoss()
            return
        }
        binding?.hybridPurchaseClose?.setOnClickListener { backNavigation() }
        binding?.hybridWebView?.apply {
            // Hides the progress that loadPage shows. The page's loadSuccess call hides it too.
            setPageFinishedListener { hideProgress() }
            // Hands the page the apiJSI bridge, whose callbacks go through onUiThread.
            initHybridWebView(url, this@HybridPurchaseDialog, cacheSetting(), apiJSI)
        }
        observeWebSocket()
        loadPage()
    }

    /**
     * Falls back to NORMAL when the welcome settings or their preload part are missing.
     */
    private fun cacheSetting(): APIHybridCacheSetting =
        appSessionManager.getWelcomeSettings()?.preloadSettings?.cacheSetting ?: APIHybridCacheSetting.NORMAL

    /**
     * The page gets the session, the app build, what opened it and the caller's extras as query
     * parameters; a Serializable extra travels as JSON.
     */
    private fun buildPageUrl(url: String): String {
        val builder = Uri.parse(url).buildUpon()
        // bdi is left out when there is no serialized session.
        jsiImplementation.serializeSession()?.let { builder.appendQueryParameter("bdi", it) }
        builder.appendQueryParameter("app_build", "1.0.100")
        builder.appendQueryParameter("platform", "android")
        builder.appendQueryParameter("automatic", purchaseTriggerType.toString())
        builder.appendQueryParameter("PE", pageFrom.toString())
        // The socket URL and token go together: both must be non-empty, or neither is sent.
        appSessionManager.getWelcomeSettings()?.webSocket?.let { webSocket ->
            if (!webSocket.url.isNullOrEmpty() && !webSocket.token.isNullOrEmpty()) {
                builder.appendQueryParameter("WSU", webSocket.url)
                builder.appendQueryParameter("WSA", webSocket.token)
            }
        }
        // Example: extras {count=3, flag=true, tags=ArrayList[a,b]} give count=3, flag=true and
        // tags as the JSON array ["a","b"]. A url key in the extras is dropped, and a value that
        // is not Serializable, such as a nested Bundle, is only logged.
        extras?.let { bundle ->
            bundle.keySet().filter { it != ARG_URL }.forEach { key ->
                @Suppress("DEPRECATION")
                when (val value = bundle.get(key)) {
                    null -> Unit
                    is String, is Number, is Boolean -> builder.appendQueryParameter(key, value.toString())
                    is Serializable -> builder.appendQueryParameter(key, Gson().toJson(value))
                    else -> Timber.w("buildPageUrl: extra %s not passed on", key)
                }
            }
        }
        return builder.build().toString()
    }

    /**
     * Runs on the first view and again on each fresh-load event. It rebuilds the URL each time, so
     * the current session and socket data are used.
     */
    private fun loadPage() {
        val url = baseUrl ?: return
        firstLoadMillis = System.currentTimeMillis()
        showProgress()
        val pageUrl = buildPageUrl(url)
        // The query carries session and socket tokens, so it stays out of the log.
        Timber.d("HybridPurchaseDialog will load: ${Uri.parse(pageUrl).buildUpon().clearQuery().build()}")
        // Posted to the web view's queue, so the load runs after the current setup pass.
        binding?.hybridWebView?.post { binding?.hybridWebView?.load(pageUrl) }
    }

    /**
     * Payments the page finished over the web socket count as a purchase; a fresh-load request
     * clears what it asks for and loads the page again.
     */
    private fun observeWebSocket() {
        // A payment finished on the web only marks the result as a purchase. The sheet stays open
        // until the page or the user closes it.
        collectInFragment(webSocketManager.sharedEvents, Lifecycle.State.CREATED) { event ->
            when (val type = event.peekContent()) {
                is WebSocketEvent.StripePaymentSucceeded,
                is WebSocketEvent.ExternalPaymentSucceeded -> purchaseResult = -1

                is WebSocketEvent.HybridFreshLoad -> {
                    // Data that is not HybridFreshLoadData, or has no clearCache, reloads without
                    // clearing. CLEAR_BEFORE_LOAD wipes web storage for all origins, while
                    // NO_CACHE clears only this web view's cache.
                    when ((type.data as? HybridFreshLoadData)?.clearCache) {
                        APIHybridCacheSetting.CLEAR_BEFORE_LOAD -> WebStorage.getInstance().deleteAllData()
                        APIHybridCacheSetting.NO_CACHE -> binding?.hybridWebView?.clearCache(true)
                        else -> Unit
                    }
                    loadPage()
                }

                else -> Unit
            }
        }
    }

    /**
     * The page answers "close", "go_back" or nothing; without an answer the web history is used,
     * and the sheet closes when there is none.
     */
    private fun backNavigation() {
        val webView = binding?.hybridWebView
        // With the view gone there is no page to ask, so the sheet just closes.
        if (webView == null) {
            dismissAllowingStateLoss()
            return
        }
        // The reply comes JSON-encoded, so a string answer keeps its quotes. That is why "close"
        // is matched as "\"close\"".
        webView.evaluateJavascript("backButtonTapped", arrayOf()) { answer ->
            if (!isViewAlive) return@evaluateJavascript
            // The callback may arrive after the sheet closed, hence the isViewAlive check. For
            // go_back the sheet stays open even when there is no history. Any other reply, null
            // included, closes the sheet when goBackIfCan finds nothing to go back to.
            when (answer) {
                "\"close\"" -> dismissAllowingStateLoss()
                "\"go_back\"" -> binding?.hybridWebView?.goBackIfCan()
                else -> if (binding?.hybridWebView?.goBackIfCan() != true) dismissAllowingStateLoss()
            }
        }
    }

    private fun showProgress() {
        // Posting runs show and hide on the UI thread, so billing and bridge callbacks can call
        // these directly.
        binding?.hybridDialogProgress?.post { binding?.hybridDialogProgress?.show() }
    }

    private fun hideProgress() {
        binding?.hybridDialogProgress?.post { binding?.hybridDialogProgress?.hide() }
    }

    /**
     * Sets the sheet to a share of the window height, expanded.
     */
    private fun expandToWindowHeight(percent: Int) {
        // Returns with no change when the dialog or its sheet view is not there yet.
        val sheetDialog = dialog as? BottomSheetDialog ?: return
        val sheet = sheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
        // Example: a 2000 px tall display at percent 60 gives 2000*60/100 = 1200 px. Multiplying
        // first keeps the integer division from turning the share to 0.
        sheet.layoutParams = sheet.layoutParams.apply { height = metrics.heightPixels * percent / 100 }
        // Expanding keeps the sheet from resting at its peek height below the size just set.
        BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
    }

    // ---------------------------------------------------------------------------------------
    // Google Play purchase asked for by the page
    // ---------------------------------------------------------------------------------------

    /**
     * With no helper yet, billing is set up first; the purchase starts once the inventory is in.
     */
    private fun startGooglePurchase(sku: String) {
        // A request made while another runs is dropped, not queued.
        if (isGooglePurchaseActive) return
        isGooglePurchaseActive = true
        skuCoin = sku
        val helper = mHelper
        if (helper == null) {
            initIAB()
        } else {
            launchGooglePurchase(helper)
        }
    }

    private fun initIAB() {
        showProgress()
        // mHelper is set before setup finishes. onDestroyView nulls it, and the setup and purchase
        // callbacks return when it is null.
        val helper = IabHelper(requireActivity(), XORCrypt.decrypt(getIapPublicKey()))
        mHelper = helper
        helper.startSetup { result ->
            if (!isViewAlive || mHelper == null) return@startSetup
            // A setup failure is logged with the store's message, shown to the user, and ends this
            // attempt.
            if (result.isFailure) {
                diagnosticManager.logDiagnostic(1, hashMapOf("desc" to result.message))
                context.showToast(getString(R.string.cannot_purchase) + ": " + result.message)
                resetGooglePurchase()
                return@startSetup
            }
            try {
                // Queries details for every offered SKU, so verifyInappPurchase can later read
                // price and currency.
                helper.queryInventoryAsync(true, productSkus(), null) { queryResult, inventory ->
                    onInventoryQueried(helper, queryResult.isSuccess, inventory)
                }
            } catch (e: Exception) {
                // A throw from the query ends the attempt the same way as a failed query.
                Timber.e(e, "queryInventoryAsync")
                context.showToast(messageResourceId = R.string.cannot_purchase)
                resetGooglePurchase()
            }
        }
    }

    /**
     * Products the user paid for earlier but the server never credited are handed in first;
     * the purchase asked for starts only when none are left.
     */
    private fun onInventoryQueried(helper: IabHelper, success: Boolean, inventory: Inventory?) {
        if (!isViewAlive || mHelper == null) return
        if (!success || inventory == null) {
            context.showToast(messageResourceId = R.string.cannot_purchase)
            resetGooglePurchase()
            return
        }
        currentInventory = inventory
        // Example: a coin purchase paid earlier but never credited is still in allPurchases. It is
        // sent to the server as a restoration, and this trigger ends without launching, so the
        // user must tap again for the new purchase.
        val leftovers = inventory.allPurchases
        if (leftovers.isNotEmpty()) {
            leftovers.forEach { verifyInappPurchase(it, isRestoration = true) }
            // Resets right away, while the restoration calls are still pending. Each of them
            // resets again when it finishes.
            resetGooglePurchase()
        } else {
            launchGooglePurchase(helper)
        }
    }

    private fun launchGooglePurchase(helper: IabHelper) {
        // With no SKU the attempt just ends.
        val sku = skuCoin ?: return resetGooglePurchase()
        // Does not launch while the helper has another async call running.
        if (helper.isAsyncInProgress) return
        try {
            // The random UUID is this purchase's developer payload. RC_REQUEST is the request code
            // the store result comes back with.
            helper.launchPurchaseFlow(requireActivity(), sku, RC_REQUEST, purchaseFinishedListener, UUID.randomUUID().toString())
        } catch (e: Exception) {
            Timber.e(e, "launchPurchaseFlow")
            context.showToast(messageResourceId = R.string.cannot_purchase)
            resetGooglePurchase()
        }
    }

    private val purchaseFinishedListener = IabHelper.OnIabPurchaseFinishedListener { result, purchase ->
        if (!isViewAlive || mHelper == null) return@OnIabPurchaseFinishedListener
        // A cancel or failure only ends the attempt. A toast is shown just for an item already
        // owned, which is what an uncredited earlier purchase produces.
        if (result.isFailure || purchase == null) {
            Timber.w("Google purchase not made: %s", result)
            if (result.response == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                context.showToast(messageResourceId = R.string.error_already_purchased_coins)
            }
            resetGooglePurchase()
            return@OnIabPurchaseFinishedListener
        }
        // A fresh purchase from the store flow, so it counts toward the sheet's result.
        verifyInappPurchase(purchase, isRestoration = false)
    }

    /**
     * The server credits the purchase; only then is it consumed at the store. A purchase the
     * server did not credit stays owned and is handed in again next time.
     */
    private fun verifyInappPurchase(purchase: Purchase, isRestoration: Boolean) {
        // Price details exist only when this sheet's store query listed the SKU. Otherwise price
        // and currency are sent as null.
        val details = currentInventory?.getSkuDetails(purchase.sku)
        showProgress()
        // The price goes in micros as a string: 4.99 is sent as "4990000". The multi-payment offer
        // id is null when there is no such offer.
        repository.consumeAndroidInappPurchase(
            purchase.orderId,
            purchase.token,
            purchase.sku,
            "coin",
            pageFrom,
            coinLimitInfoManager.coinInfo?.multiPaymentCoinOffer?.metaId,
            details?.priceAmountMicros?.toString(),
            details?.priceCurrencyCode,
            object : API.ConsumeAndroidInappPurchaseListener {
                override fun onError(apiError: APIError?) {
                    // Clears progress and the in-flight flag first. The toast shows only when the
                    // error has a message.
                    if (!isViewAlive) return
                    hideProgress()
                    resetGooglePurchase()
                    apiError?.message?.let { context.showToast(it) }
                }

                override fun onPurchaseConsumed(response: APIPurchaseConsumeResponse?) {
                    if (!isViewAlive) return
                    hideProgress()
                    // A null body or a false success is handled like an error with no message, and
                    // nothing is consumed.
                    if (response?.success != true) {
                        resetGooglePurchase()
                        return
                    }
                    // Local coin and allowance state is updated before consuming, so it shows the
                    // credit even if consuming fails.
                    applyPurchaseResponse(response)
                    purchaseDataManager.inventory?.erasePurchase(purchase.sku)
                    // A restoration credits an earlier payment, not the one asked for, so only a
                    // fresh purchase sets the result to -1.
                    if (!isRestoration) purchaseResult = -1
                    try {
                        // After consuming, a fresh purchase closes the sheet, and onDismiss then
                        // reports -1. Restorations leave the sheet open. The consume result is
                        // only logged.
                        mHelper?.consumeAsync(purchase) { _, consumeResult ->
                            Timber.d("Consumed %s: %s", purchase.sku, consumeResult)
                            resetGooglePurchase()
                            if (!isRestoration && isViewAlive) dismissAllowingStateLoss()
                        }
                    } catch (e: IabHelper.IabAsyncInProgressException) {
                        // If the helper is busy, the purchase is not consumed here even though the
                        // server has credited it.
                        Timber.w(e, "consumeAsync")
                        resetGooglePurchase()
                    }
                }
            }
        )
    }

    private fun applyPurchaseResponse(response: APIPurchaseConsumeResponse) {
        // Each offer is replaced only when the response carries it. With products present, coin
        // info, both allowances (null included) and the welcome settings are set together.
        response.matchAllowanceOffer?.let { coinLimitInfoManager.matchAllowanceOffer = it }
        response.messageAllowanceOffer?.let { coinLimitInfoManager.messageAllowanceOffer = it }
        val products = response.products
        if (products != null) {
            coinLimitInfoManager.setCoinInfo(products.coinInfo, COIN_INFO_SOURCE)
            coinLimitInfoManager.matchAllowance = products.matchAllowance
            coinLimitInfoManager.messageAllowance = products.messageAllowance
            APIWelcomeSettings.applyCoinInfoToSettings(products.coinInfo, activity)
        }
    }

    private fun resetGooglePurchase() {
        // The single end point of every attempt. mHelper and the inventory are kept for the next
        // trigger.
        isGooglePurchaseActive = false
        hideProgress()
    }

    /**
     * SKUs of the coin products on offer, for the store listing query.
     */
    private fun productSkus(): List<String> {
        // Order: regular offer SKUs, then multi-payment ones, then the requested SKU, each added
        // once. Example: offers [a,b] and [b,c] with skuCoin d give [a,b,c,d]. Items that are not
        // APIPurchaseProducts are skipped.
        val skus = ArrayList<String>()
        coinLimitInfoManager.coinInfo?.coinOffer?.products?.forEach { item ->
            (item as? APIPurchaseProducts)?.sku?.let { if (it !in skus) skus.add(it) }
        }
        coinLimitInfoManager.coinInfo?.multiPaymentCoinOffer?.products?.forEach { product ->
            if (product.sku !in skus) skus.add(product.sku)
        }
        skuCoin?.let { if (it !in skus) skus.add(it) }
        return skus
    }

    // ---------------------------------------------------------------------------------------
    // Page calls (whoapi)
    // ---------------------------------------------------------------------------------------

    private fun onUiThread(block: () -> Unit) {
        // Checked before posting and again when the block runs, because the sheet may close in
        // between.
        if (isViewAlive) requireActivity().runOnUiThread { if (isViewAlive) block() }
    }

    /**
     * The page calls these by name. Empty bodies are calls this sheet ignores.
     */
    private val apiJSI = APIJSI(object : APIJSIListener {
        override fun showToast(text: String?) = onUiThread { context.showToast(text) }

        override fun copy(text: String?, typeEnum: String?) = onUiThread { jsiImplementation.copyToClipboard(text, typeEnum) }

        override fun paste() = onUiThread {
            // Sends the clipboard text back to the page as the argument of gotClipboard.
            binding?.hybridWebView?.evaluateJavascript("gotClipboard", arrayOf(jsiImplementation.getClipboardText())) {
                Timber.d("did gotClipboard")
            }
        }

        override fun share(typeEnum: String?, text: String?) = onUiThread { jsiImplementation.share(typeEnum, text) }

        override fun downloadLink(link: String?) = onUiThread { jsiImplementation.openLinkInBrowser(link) }

        override fun openLinkInApp(packageName: String?, url: String?) = onUiThread { jsiImplementation.openLinkInApp(packageName, url) }

        override fun openLinkInBrowser(link: String?) = onUiThread { jsiImplementation.openLinkInBrowser(link) }

        override fun updateWindowSize(flags: String?) = onUiThread {
            // full is 100% of the window height and medium is 60%. Any other value is only logged.
            when (flags) {
                "full" -> expandToWindowHeight(100)
                "medium" -> expandToWindowHeight(60)
                else -> Timber.w("updateWindowSize::unknown type_enum: $flags")
            }
        }

        override fun showLoading() = onUiThread { showProgress() }

        override fun hideLoading() = onUiThread { hideProgress() }

        override fun updateTopBar(title: String?, iconLeftAction: String?, iconLeft: String?, iconRight: String?) {}

        override fun loadSuccess(version: String?) {
            // Logged even after the view is gone, since only the hide goes through onUiThread. ms
            // counts from the latest loadPage, so a reload restarts it.
            eventManager.logAppEventWithBlock(AppEvent.HYBRID_PAGE) {
                putString("name", "load_success")
                putInt("ms", (System.currentTimeMillis() - firstLoadMillis).toInt())
                putString("TAG", TAG)
                version?.let { putString("version", it) }
            }
            onUiThread { hideProgress() }
        }

        override fun updateButton(buttonId: String?, buttonText: String?) {}

        override fun updatePageTitle(pageTitle: String?) = onUiThread { binding?.hybridPurchaseTitle?.text = pageTitle }

        /**
         * A cache the page updates (coin info after a web payment, for example) marks the sheet's
         * result as a purchase.
         */
        override fun updateNativeCache(name: String?, json: String?) = onUiThread {
            // Changes the result only when the cache update reports true. A false result leaves
            // any earlier -1 in place.
            if (jsiImplementation.updateNativeCache(name, json)) purchaseResult = -1
        }

        override fun triggerPurchase(json: String?) = onUiThread {
            when {
                // The caller's web-only flag in extras turns store purchases off for this sheet.
                // Otherwise the json string is used as the SKU as it is, with no parsing.
                extras?.getBoolean(EXTRA_USE_ONLY_STRIPE) == true -> Timber.w("triggerPurchase ignored: web payment only")
                json.isNullOrEmpty() -> Timber.w("triggerPurchase::productSku missing")
                else -> startGooglePurchase(json)
            }
        }

        override fun redirectInAppProduct() {
            Timber.d("redirectInAppProduct")
        }

        override fun getDeviceInfo() = onUiThread {
            // Sends the app build, the platform and the client parameters to the page's
            // setDeviceInfo.
            binding?.hybridWebView?.evaluateJavascript(
                "setDeviceInfo", arrayOf("1.0.100", "android", repository.createClientParameters())
            ) { Timber.d("did setDeviceInfo") }
        }

        override fun hideToolbar() = onUiThread { binding?.hybridPurchaseHeader?.hide() }

        // fallbackUrl is not used; the sheet simply closes.
        override fun close(fallbackUrl: String?) = onUiThread { dismissAllowingStateLoss() }

        override fun setToolBarColor(toolBarHexColor: String?) {}

        override fun updateTextColor(toolBarHexColor: String?) {}

        override fun requestAuthToken() {
            // The request itself is not gated on the view, only the reply is. A token that arrives
            // after the sheet closed is dropped.
            repository.hybridAuth(object : API.HybridAuthListener {
                override fun onSuccess(customToken: String?) = onUiThread {
                    binding?.hybridWebView?.evaluateJavascript("tokenAuth", arrayOf(customToken)) {
                        Timber.d("evaluateJavascript:tokenAuth return:$it")
                    }
                }

                override fun onError(apiError: APIError?) = onUiThread {
                    // An empty or missing message shows nothing.
                    apiError?.message?.takeIf { it.isNotEmpty() }?.let { context.showToast(it) }
                }
            })
        }

        override fun openLinkedAccounts() {}

        override fun navigateToProfileActivity(userId: String?) = onUiThread { jsiImplementation.openProfile(userId) }

        override fun navigateToMessageActivity(userId: String?, userName: String?, userPhoto: String?) {}

        override fun openNativeProfileOverlay(userId: String?) {}

        override fun openNativeConversation(userId: String?, userName: String?, userPhoto: String?, matchId: String?) =
            onUiThread { jsiImplementation.openNativeConversation(userId, userName, userPhoto, matchId) }
    })

    // ---------------------------------------------------------------------------------------
    // HybridWebView.HybridListener
    // ---------------------------------------------------------------------------------------

    override fun hybridErrorLog(message: String): String = jsiImplementation.prepareErrorMessage(message)

    override fun showAlert(message: String, result: JsResult) {
        // With the view gone, the alert falls back to a toast.
        if (isViewAlive) jsiImplementation.showAlert(requireActivity(), message, result) else context.showToast(message)
    }

    override fun showConfirmDialog(message: String?, result: JsResult?) {
        if (isViewAlive) jsiImplementation.showConfirm(requireActivity(), message, result) else context.showToast(message)
    }

    override fun permissionRequest(request: PermissionRequest) {
        // PERMISSION_REQUEST_CODE is the request code passed along with the page's request.
        jsiImplementation.handlePermissionRequest(requireActivity(), request, PERMISSION_REQUEST_CODE)
    }

    override fun showError(stringRes: Int) {
        if (isViewAlive) context.showToast(messageResourceId = stringRes)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener is cleared after the call, so a second dismiss reports nothing. A sheet
        // recreated without the listener also reports nothing.
        onHybridDialogDismissed?.onHybridDialogClosed(requestCode, purchaseResult)
        onHybridDialogDismissed = null
    }

    override fun onDestroyView() {
        try {
            // Errors from dispose are only logged, so teardown always goes on.
            mHelper?.dispose()
        } catch (e: Exception) {
            Timber.w(e, "dispose")
        }
        // With mHelper null, late setup and purchase callbacks return without touching the view.
        mHelper = null
        // The web view is destroyed before the binding is dropped. After this, isViewAlive is
        // false.
        binding?.hybridWebView?.onDestroy()
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "HybridPurchaseDialog"
        private const val RC_REQUEST = 10001
        private const val PERMISSION_REQUEST_CODE = 1001
        private const val COIN_INFO_SOURCE = 113
        private const val ARG_URL = "url"
        private const val ARG_TRIGGER_TYPE = "purchase_trigger_type"
        private const val ARG_REQUEST_CODE = "request_code"
        private const val ARG_PAGE_FROM = "page_from"
        private const val ARG_EXTRAS = "extras"
        private const val EXTRA_USE_ONLY_STRIPE = "use_only_stripe"

        /**
         * @param purchaseTriggerType passed to the page as "automatic"
         * @param requestCode         handed back to the listener when the sheet closes
         * @param pageFrom            the page that opened the sheet, passed as "PE"
         * @param extras              further values for the page, as query parameters
         */
        fun newInstance(
            url: String,
            purchaseTriggerType: Int,
            requestCode: Int?,
            pageFrom: Int?,
            onHybridDialogDismissed: OnHybridDialogDismissed?,
            extras: Bundle?,
        ): HybridPurchaseDialog = HybridPurchaseDialog().apply {
            // Everything but the listener goes into the arguments. A null requestCode or pageFrom
            // is stored as 0.
            arguments = Bundle().apply {
                putString(ARG_URL, url)
                putInt(ARG_TRIGGER_TYPE, purchaseTriggerType)
                putInt(ARG_REQUEST_CODE, requestCode ?: 0)
                putInt(ARG_PAGE_FROM, pageFrom ?: 0)
                putBundle(ARG_EXTRAS, extras)
            }
            this.onHybridDialogDismissed = onHybridDialogDismissed
        }
    }
}
