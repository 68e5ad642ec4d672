/*
 * Hosts a coin-purchase web page in a bottom sheet that is kept loaded while hidden, so it can be
 * shown at once when a purchase screen is requested. The companion object holds the single live
 * instance and the state that outlives it: the loaded URL, the loading flags, and the parameters
 * saved for reopening. addPurchaseDialog creates the fragment, which loads the page and prepares
 * billing while hidden; showPurchaseDialog later shows it and either reloads or pushes fresh
 * session data into the page. A purchase runs from the page's triggerPurchase through billing
 * setup, the purchase flow, server-side consumption and billing consumption, and ends by hiding
 * the sheet. Closing hides the dialog rather than dismissing it and reloads the page, so the next
 * show starts from a fresh page.
 */
package com.lordavex.who.hybrid

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.WebStorage
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lordavex.who.BuildConfig
import com.lordavex.who.R
import com.lordavex.who.analytics.AnalyticsEventManager
import com.lordavex.who.analytics.AppEvent
import com.lordavex.who.api.API
import com.lordavex.who.api.APIError
import com.lordavex.who.api.APIHybridCacheSetting
import com.lordavex.who.api.APIJSI
import com.lordavex.who.api.APIJSIListener
import com.lordavex.who.api.APIPurchaseConsumeResponse
import com.lordavex.who.api.APIWelcomeSettings
import com.lordavex.who.billing.IabHelper
import com.lordavex.who.billing.IabResult
import com.lordavex.who.billing.Inventory
import com.lordavex.who.billing.Purchase
import com.lordavex.who.core.extension.collectInFragment
import com.lordavex.who.core.extension.hide
import com.lordavex.who.core.extension.getIapPublicKey
import com.lordavex.who.core.extension.runSafely
import com.lordavex.who.core.extension.show
import com.lordavex.who.core.extension.showToast
import com.lordavex.who.data.local.storage.KeyValueStorage
import com.lordavex.who.databinding.HybridPurchaseDialogBinding
import com.lordavex.who.model.websocket.HybridFreshLoadData
import com.lordavex.who.ui.dialog.crazysale.CrazySaleOverlayFragment
import com.lordavex.who.ui.dialog.specialoffer.coin.SpecialOfferCoinDialogFragment
import com.lordavex.who.ui.dialog.specialoffer.gift.SpecialOfferGiftDialogFragment
import com.lordavex.who.utilities.AnalyticsManager
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.CoinLimitInfoManager
import com.lordavex.who.utilities.DiagnosticManager
import com.lordavex.who.utilities.PurchaseDataManager
import com.lordavex.who.utilities.WebSocketEvent
import com.lordavex.who.utilities.XORCrypt
import com.lordavex.who.websocket.WebSocketManager
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import java.util.UUID
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class HybridPreloadPurchaseDialog : Hilt_HybridPreloadPurchaseDialog(), HybridWebView.HybridListener {
    /**
     * A marker interface with no members; isHandlerActivity only tests whether an activity
     * implements it.
     */
    interface HybridPreloadPurchaseDialogHandler
    /**
     * Set by loadUrl at the start of every load and read by loadSuccess, which reports the load
     * time in milliseconds.
     */
    private var firstLoadMillis: Long = 0

    // The helper object
    private var mHelper: IabHelper? = null

    /**
     * Comes either from the cached inventory in startIAP or from a fresh query in
     * onInventoryQueried. The purchase-finished listener reads the price and currency from it, so
     * it must be set before a purchase completes.
     */
    private var currentInventory: Inventory? = null

    /**
     * The product key sent by the page through triggerPurchase. launchPurchaseFlow buys this
     * product, and the finished listener verifies a purchase only when its sku matches this key.
     */
    private var skuCoin: String? = null

    //Encoded Key
    private var base64EncodedPublicKey: String? = null
    /**
     * Assigned in onCreateDialog. setFullScreen and setPercentageHeight read it, so both must run
     * after that call.
     */
    private lateinit var bottomSheetDialog: BottomSheetDialog
    /**
     * requestCode, purchaseTriggerType and pageFrom are reset to 0 in onCreateView and set by
     * showDialog, where a null argument becomes 0. The last two are sent to the page as
     * "automatic" and "PE", and requestCode is passed back through onHybridDialogClosed.
     */
    private var requestCode: Int = 0
    private var purchaseTriggerType = 0
    private var pageFrom = 0
    /**
     * queryInventoryAsync receives this list so that the inventory includes SKU details and
     * prices. setProductSKUs only appends to it.
     */
    private val allInAppSKUs = ArrayList<String>()
    /**
     * Called from hideDialogNow with the request code and the result status, except while a reopen
     * flag is pending.
     */
    private var onHybridDialogDismissed: HybridPurchaseDialog.OnHybridDialogDismissed? = null
    /**
     * Non-null only between onCreateView and onDestroyView. Callbacks that arrive outside that
     * window see a null binding through the getter and do nothing.
     */
    private var _binding: HybridPurchaseDialogBinding? = null

    @Inject
    lateinit var repository: API

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var diagnosticManager: DiagnosticManager

    @Inject
    lateinit var webSocketManager: WebSocketManager

    @Inject
    lateinit var purchaseDataManager: PurchaseDataManager

    @Inject
    lateinit var eventManager: AnalyticsEventManager

    @Inject
    lateinit var keyValueStorage: KeyValueStorage

    @Inject
    lateinit var appSessionManager: AppSessionManager

    @Inject
    lateinit var coinLimitInfoManager: CoinLimitInfoManager

    @Inject
    internal lateinit var jsiImplementation: JsiImplementation

    /**
     * Result status
     * 0: default  -1 : success
     */
    private var isPurchaseSuccessful = 0
    /**
     * Blocks a second triggerPurchase while a Play purchase is running.
     * resetGooglePlayPurchaseActive clears it after a failure, an API error, or a completed
     * inventory pass.
     */
    private var isGooglePurchaseActive = false
    /**
     * True while consumeAsync runs for a purchase found in the inventory rather than one just
     * bought. This stops the consume listener from hiding the dialog for it.
     */
    private var isRestoration = false

    private var keyboardListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Runs after consumeAsync. A purchase just made leads to a billing rebuild and a hidden sheet;
     * a restored purchase only clears the flag. The result's success is not checked here.
     */
    var mConsumeFinishedListener: IabHelper.OnConsumeFinishedListener =
        IabHelper.OnConsumeFinishedListener { purchase, result ->
            Timber.d("non-LCE Consumption finished. Purchase: $purchase, result: $result")

            // The fragment may have lost its activity while consumption was running.
            if (!isViewAlive) {
                return@OnConsumeFinishedListener
            }
            Timber.d("End consumption flow.")
            // Only a purchase from the current session closes the sheet; restored purchases are
            // consumed silently.
            if (!isRestoration) {
                reInitIABAndHideDialog()

            } else {
                isRestoration = false
            }
        }

    // Called when the purchase flow finishes
    var mPurchaseFinishedListener: IabHelper.OnIabPurchaseFinishedListener =
        IabHelper.OnIabPurchaseFinishedListener { result, purchase ->
            Timber.d("non-LCE Purchase finished: $result, purchase: $purchase")

            // if we were disposed of in the meantime, quit.
            if (mHelper == null) return@OnIabPurchaseFinishedListener
            // Every failure clears the active flag and the progress spinner, so the page can
            // trigger a purchase again.
            if (result.isFailure) {
                complain("Error purchasing: $result")
                resetGooglePlayPurchaseActive()
                // Matches the helper's exact description text, so the already-owned toast appears
                // only for that wording.
                if (result.description == "Unable to buy item (response: 7:Item Already Owned)") {
                    context.showToast(messageResourceId = R.string.error_already_purchased_coins)
                }
                // On this response code the listener returns without rebuilding billing. For every
                // other failure initIAB(false) creates a new helper and queries the inventory
                // again, which picks up any owned purchase that has not been consumed.
                if (result.response == -1005) {
                    return@OnIabPurchaseFinishedListener
                } else {
                    initIAB(false)
                    return@OnIabPurchaseFinishedListener
                }
            }
            Timber.d("Purchase successful.")
            // Current skuCoin key
            if (purchase != null && purchase.sku == skuCoin) {
                Timber.d("${purchase.orderId} ${purchase.sku}")
                Timber.d("Current purchase sku: ${purchase.sku}")
                // fAutoProcess false marks this as a new purchase, so a successful consume sets
                // the success status and later hides the sheet. The price comes from the SKU
                // details of the current inventory.
                runSafely(logError = true) {
                    verifyInappPurchase(
                        purchase,
                        currentInventory!!.getSkuDetails(skuCoin).price.toString(),
                        currentInventory!!.getSkuDetails(skuCoin).priceCurrencyCode,
                        false,
                    )
                }
            }
        }

    /**
     * Built by flagReOpenOnReturn and used by onStart when the same activity starts again. skuCoin
     * is non-null only if a purchase was in progress, and onStart uses that to restore
     * ignoreLifecycleEvents.
     */
    class ReOpenOnReturnParams(
        val activity: WeakReference<Activity>,
        val showParams: ShowDialogSavedParams,
        val skuCoin: String?,
    )

    /**
     * Holds showDialog's arguments for replay in onStart. They are saved either by
     * showPurchaseDialog when no instance exists or inside ReOpenOnReturnParams.
     */
    class ShowDialogSavedParams(
        val url: String,
        val purchaseTriggerType: Int,
        val requestCode: Int?,
        val pageFrom: Int?,
        val onHybridDialogDismissed: HybridPurchaseDialog.OnHybridDialogDismissed?,
    )

    /**
     * Only builds the listener. initKeyboard registers it with the decor view's tree observer, and
     * hideDialogNow removes it.
     */
    private fun attachKeyboard() {
        Timber.d("non-LCE attachKeyboard")
        keyboardListener = ViewTreeObserver.OnGlobalLayoutListener { attachKeyboardListener() }
    }

    /**
     * Pads the web view by the height the keyboard covers, which is the screen height minus the
     * visible frame bottom. For example, 2400 px minus a 1500 px visible frame bottom gives 900 px of
     * padding. When the keyboard closes, the padding goes back to 0 and focus moves to the root,
     * so the page drops its input focus. Returning when the padding already matches stops the
     * layout loop that setPadding would otherwise cause.
     */
    private fun attachKeyboardListener() {
        if (!isViewAlive) return
        if (binding == null) return
        val decorView = dialog?.window?.decorView ?: return
        val r = Rect()
        dialog?.window?.decorView?.getWindowVisibleDisplayFrame(r)
        val webViewParent: View = binding?.hybridWebView ?: return
        val context = webViewParent.context ?: return
        val resources = context.resources ?: return
        val displayMetrics = resources.displayMetrics ?: return
        val screenHeight = displayMetrics.heightPixels
        val keypadHeight = screenHeight - r.bottom
        if (keypadHeight != 0) {
            if (binding?.hybridWebView?.paddingBottom == keypadHeight) return
            binding?.hybridWebView?.setPadding(0, 0, 0, keypadHeight)

        } else {
            if (binding?.hybridWebView?.paddingBottom == 0) return
            binding?.hybridWebView?.setPadding(0, 0, 0, 0)
            binding?.hybridWebView?.clearFocus()
            requireView().isFocusableInTouchMode = true
            requireView().requestFocus()
        }
    }

    /**
     * Lets the page decide what back means by calling its backButtonTapped function. The reply
     * arrives as a JSON-encoded string, which is why the cases below include quotes.
     */
    private fun backNavigation() {
        binding?.hybridWebView?.evaluateJavascript("backButtonTapped", arrayOf()) { s ->
            backNavigationResult(s)
        }
    }

    private fun backNavigationResult(result: String?) {
        Timber.d("onBackPressed")
        if (!isViewAlive) return

        // A reply that matches no case, for example "\"stay\"", does nothing, so the sheet stays
        // open on its current page.
        when (result) {
            "\"close\"" -> {
                closeHelper()
            }
            "\"go_back\"" -> {
                // go_back only steps back in the web history; it never closes the sheet, even at
                // the first page.
                binding!!.hybridWebView.goBackIfCan()
            }
            "\"unhandled\"", "null", null -> {
                binding?.let {
                    if (!it.hybridWebView.goBackIfCan()) {
                        closeHelper()
                    }
                }
            }
        }
    }

    /**
     * Records the exit location in the event log and then hides the dialog. Callers that pass no
     * location log "default".
     */
    private fun closeHelper(location: String? = "default") {
        if (isViewAlive) {
            eventManager.logAppEventWithBlock(
                AppEvent.MULTI_PAYMENT_DIALOG,
                description = "HybridPreloadPurchaseDialog close",
            ) {
                putString("exit_location", location)
            }
            hideDialog()
            when(location) {
                "discover" -> {
                }
                "following" -> {
                }
                "inbox" -> {
                }
                else -> {
                }
            }
        }
    }

    internal val binding
        get() = _binding

    /**
     * Returns the height in pixels of the activity's default display. setDialogHeight uses it to
     * size the sheet.
     */
    private fun getWindowHeight(): Int {
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    /**
     * With no reopen pending, the page reloads right away so the next show starts clean. The hide
     * itself is posted to the root view and runs after the current main-thread work. If the
     * binding is already gone, the post is skipped, so neither the hide nor the dismiss callback
     * happens.
     */
    private fun hideDialog() {
        Timber.d("LCE hideDialog")

        if (reOpenOnReturnFlag == null) {
            reload()
        }

        binding?.root?.post { this.hideDialogNow() }
        ignoreLifecycleEvents = false
    }

    /**
     * Hiding instead of dismissing keeps the fragment and its web view alive for the next
     * showPurchaseDialog. The callback is skipped while a reopen is pending, because the sheet
     * will come back.
     */
    private fun hideDialogNow() {
        dialog?.hide()
        dialog?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(keyboardListener)
        if (reOpenOnReturnFlag == null) onHybridDialogDismissed?.onHybridDialogClosed(requestCode, isPurchaseSuccessful)
    }

    /**
     * Posts through the progress bar view but hides the dialog progress view; it does nothing once
     * the binding is gone.
     */
    private fun hideProgress() {
        val progress = binding?.hybridProgressBar ?: return
        progress.post { binding?.hybridDialogProgress?.hide() }
    }

    /**
     * Needs baseURL, which onCreateView takes from coinInfo. Without it the method shows a toast
     * and leaves the web view uninitialised.
     */
    private fun initHybridWebView() {
        if (baseURL == null) {
            if (isVisible) context.showToast(messageResourceId = R.string.apierror_unknown)
            return
        }
        // The page-finished hook ends the loading state. It then runs any preloadUpdate that
        // showDialog deferred because the page was still loading.
        binding?.hybridWebView?.setPageFinishedListener { url ->
            Timber.d("non-LCE onPageFinished:$url")
            isViewAlive.let { alive ->
                if (!alive) return@let
                // The state flags and preloadUpdate are handled on the UI thread, which owns the
                // web view.
                requireActivity().runOnUiThread {
                    Timber.d("non-LCE callPreloadUpdateOnLoad:$callPreloadUpdateOnLoad")
                    isLoadingPage = false
                    if (callPreloadUpdateOnLoad) {
                        callPreloadUpdateOnLoad = false
                        preloadUpdate()
                    }
                }
            }
        }
        binding?.hybridWebView?.initHybridWebView(
            baseURL!!, this,
            cacheSetting, apiJSI,
        )
    }

    /**
     * A new helper is built on every call, with the public key decrypted from getIapPublicKey.
     * Setup runs asynchronously, and shouldContinueWithPurchase travels through setup and the
     * inventory query to decide whether the purchase flow starts afterwards. The spinner shown
     * here stays until resetGooglePlayPurchaseActive or a hide.
     */
    private fun initIAB(shouldContinueWithPurchase: Boolean) {
        if (!isViewAlive) return
        Timber.d("non-LCE initIAB")
        showProgress()
        base64EncodedPublicKey = XORCrypt.decrypt(getIapPublicKey())
        // Create the helper, passing it our context and the public key to verify signatures with
        Timber.d("Creating IAB helper.")
        mHelper = IabHelper(activity, base64EncodedPublicKey)
        // Debug logging stays off
        mHelper!!.enableDebugLogging(false)

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        Timber.d("Starting setup.")

        mHelper?.startSetup { result: IabResult ->
            onIabSetupFinished(shouldContinueWithPurchase, result)
        }
    }

    /**
     * Handles the result of setup. On failure it logs to crash and diagnostic reports and shows
     * the billing message in a toast. On success it queries the inventory with SKU details for
     * allInAppSKUs.
     */
    private fun onIabSetupFinished(shouldContinueWithPurchase: Boolean, result: IabResult) {
        Timber.d("Setup finished.")
        if (!result.isSuccess) {
            if (isViewAlive) {
                try {
                    analyticsManager.logCrashlyticsMessage("Purchase Coin S Error: ${result.response} ${result.message}")
                    diagnosticManager.logDiagnostic(1, hashMapOf("desc" to result.message))
                } catch (e: Exception) {
                }
                context.showToast(String.format("%s: %s", this.getString(R.string.cannot_purchase), result.message))
                complain("Problem setting up in-app billing: $result")
            }
            return
        }

        // Have we been disposed of in the meantime? If so, quit.
        if (mHelper == null || mHelper!!.isDisposed == true) return

        // IAB is fully set up! Query inventory.

        Timber.d("Setup successful. Querying inventory.")
        try {
            mHelper?.queryInventoryAsync(
                true,
                allInAppSKUs,
                null,
            ) { result1, inventory ->
                onInventoryQueried(shouldContinueWithPurchase, result1, inventory)
            }
        } catch (e: Exception) {
            // If queryInventoryAsync throws, for example because another async operation is
            // running, the helper is dropped and the sheet is hidden.
            if (isViewAlive) {
                context.showToast()
                mHelper = null
                hideDialog()
            }
        }
    }

    /**
     * Decides the next step after the inventory query. Owned purchases take priority: each one
     * goes through server verification as a restoration, and no new purchase starts in this pass
     * even if one was requested. For example, two unconsumed purchases produce two
     * verifyInappPurchase calls and then clear the active flag.
     */
    private fun onInventoryQueried(
        shouldContinueWithPurchase: Boolean,
        result: IabResult,
        currentInventory: Inventory?,
    ) {
        Timber.d("Query inventory finished.")

        // Have we been disposed of in the meantime? If so, quit.
        if (mHelper == null) return

        // A failed query or a null inventory both end in a billing rebuild and a hidden sheet, but
        // only while the view is alive.
        if (result.isFailure) {
            if (!isViewAlive) {
                return
            }
            try {
                analyticsManager.logCrashlyticsMessage("Purchase Coin Q Error: ${result.response} ${result.message}")
                diagnosticManager.logDiagnostic(1, hashMapOf("desc" to result.message))
            } catch (e: Exception) {
            }
            context.showToast(this.getString(R.string.cannot_purchase))
            complain("Failed to query inventory: $result")
            reInitIABAndHideDialog()
            return
        }
        if (currentInventory == null) {
            Timber.d("Query inventory was unsuccessful.")
            if (!isViewAlive) {
                return
            }
            context?.showToast()
            complain("Inventory still null")
            reInitIABAndHideDialog()
            return
        }
        // The parameter shadows the field, so the explicit this is what stores the queried
        // inventory.
        this.currentInventory = currentInventory
        Timber.d("Query inventory was successful.")
        val purchases = currentInventory.allPurchases
        if (purchases != null && purchases.size > 0) {
            // If we have old purchases, we'll format and validate the data before consuming them
            Timber.d("initIAB lastPurchasedCoins case:${purchases.size}")
            purchases.forEach { purchase: Purchase ->
                Timber.d("Last purchase sku: ${purchase.sku}")
                verifyInappPurchase(
                    purchase,
                    currentInventory.getSkuDetails(purchase.sku).price.toString(),
                    currentInventory.getSkuDetails(purchase.sku).priceCurrencyCode,
                    true,
                )
            }
            resetGooglePlayPurchaseActive()
        } else if (shouldContinueWithPurchase) {
            Timber.d("initIAB shouldContinueWithPurchase case")
            triggerGooglePurchase()
        } else {
            Timber.d("initIAB silent done case")
            resetGooglePlayPurchaseActive()
        }
    }

    /**
     * ADJUST_PAN stops the window from resizing. attachKeyboardListener then adds bottom padding
     * by hand so that inputs stay above the keyboard.
     */
    private fun initKeyboard() {
        Timber.d("non-LCE initKeyboard")
        dialog?.window?.let { window ->
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            attachKeyboard()
            window.decorView.viewTreeObserver.addOnGlobalLayoutListener(keyboardListener)
        }
    }

    /**
     * Listens to the shared socket events while the fragment is at least CREATED, so events also
     * arrive while the sheet is hidden. Either payment-succeeded event sets the success status
     * reported on close, provided the event carries data.
     */
    private fun initWebSocketListener() {
        if (!isViewAlive) return
        collectInFragment(webSocketManager.sharedEvents, Lifecycle.State.CREATED) { event ->
            when (val type = event.peekContent()) {
                is WebSocketEvent.StripePaymentSucceeded -> {
                    type.data ?: return@collectInFragment
                    Timber.d("Got stripePaymentSucceeded response from web socket")
                    isPurchaseSuccessful = -1
                }
                is WebSocketEvent.ExternalPaymentSucceeded -> {
                    type.data ?: return@collectInFragment
                    Timber.d("Got externalPayment response from web socket")
                    isPurchaseSuccessful = -1
                }
                is WebSocketEvent.HybridFreshLoad -> {
                    val strongEvent = type as? WebSocketEvent.HybridFreshLoad ?: return@collectInFragment
                    Timber.d("Got hybridFreshLoad from web socket")
                    val hybridFreshLoad = strongEvent.data as? HybridFreshLoadData

                    // A fresh-load event without data counts as NORMAL and just reloads.
                    // CLEAR_BEFORE_LOAD wipes all web storage first, and NO_CACHE clears the web
                    // view's cache including disk files.
                    val clearCache = hybridFreshLoad?.clearCache ?: APIHybridCacheSetting.NORMAL
                    when (clearCache) {
                        APIHybridCacheSetting.CLEAR_BEFORE_LOAD -> WebStorage.getInstance().deleteAllData()
                        APIHybridCacheSetting.NO_CACHE ->  binding?.hybridWebView?.clearCache(true)
                        else -> {
                        }
                    }
                    reload()
                }
                else -> {}
            }
        }
    }

    /**
     * True while the fragment is attached to an activity. It says nothing about the view, so
     * callers still check the binding for null.
     */
    internal val isViewAlive: Boolean
        get() = activity != null && !isDetached

    /**
     * Records the start time, builds the full URL and posts the load to the web view's queue. An
     * exception from building the URL is logged and thrown again. With no baseURL, the method only
     * logs a warning.
     */
    private fun loadUrl() {
        firstLoadMillis = System.currentTimeMillis()
        if (baseURL != null) {
            val result: String
            try {
                result = updateBaseURL()
            } catch (e: Exception) {
                Timber.e(e, "::updateBaseURL")
                throw e
            }
            // The query carries session and socket tokens, so it is left out of the log
            Timber.d("myWebView will load:${Uri.parse(result).buildUpon().clearQuery().build()}")
            binding?.hybridWebView?.post {
                binding?.hybridWebView?.load(result)
            }
        } else {
            Timber.w("myWebView null baseURL$baseURL")
        }
    }

    /**
     * Once the fragment has lost its activity, the page cannot be asked about back, so the sheet
     * is just hidden.
     */
    private fun onBackPressHandler() {
        if (isViewAlive) {
            backNavigation()
        } else {
            hideDialog()
        }
    }

    // preloadUpdate.js
    private fun preloadUpdate() {
        // Pushes the same context that updateBaseURL puts in the query string into the
        // already-loaded page, so the page can be shown again without reloading. The keys match
        // the query parameter names, and coin_info is added. The socket URL and token are sent
        // only when both are non-empty.
        val profile = HashMap<String, Any?>()
        val profileJSON = jsiImplementation.serializeSession()
        if (profileJSON != null) profile["bdi"] = profileJSON
        profile["app_build"] = "1.0.100"
        profile["platform"] = "android"
        profile["automatic"] = purchaseTriggerType.toString()
        profile["PE"] = pageFrom.toString()

        val settings = appSessionManager.getWelcomeSettings()
        val apiWebSocket = settings?.webSocket
        if (apiWebSocket != null && !apiWebSocket.url.isNullOrEmpty() && !apiWebSocket.token.isNullOrEmpty()) {
            profile["WSU"] = apiWebSocket.url
            profile["WSA"] = apiWebSocket.token
        }

        profile["coin_info"] = coinLimitInfoManager.coinInfo

        binding?.hybridWebView?.evaluateJavascript("preloadUpdate", arrayOf(profile)) { s ->
            Timber.d("preloadUpdate: $s")
        }
    }

    /**
     * Billing is rebuilt only when no async operation is running, which would otherwise make
     * initIAB's helper conflict. The sheet is hidden either way.
     */
    private fun reInitIABAndHideDialog() {
        if (mHelper != null && mHelper!!.isAsyncInProgress == false) {
            Timber.d("non-LCE reInitIABAndHideDialog: calling initIAB")
            try {
                initIAB(false)
            } catch (e: Exception) {
                Timber.e(e,"reInitIABAndHideDialog failed to initIAB")
                e.printStackTrace()
                mHelper = null
            }
        } else {
            Timber.d("non-LCE reInitIABAndHideDialog: isAsyncInProgress")
        }
        hideDialog()
    }

    /**
     * Sets freshLoadInitiated even when there is no binding. When a binding exists, it starts a
     * new load and shows the loading state.
     */
    private fun reload() {
        Timber.d("non-LCE reload")
        freshLoadInitiated = true
        binding?.let {
            if (it.hybridWebView == null) return
            showProgress()
            isLoadingPage = true
            loadUrl()
        }
    }

    /**
     * Runs after every purchase path that ends: it clears the active flag, retries the
     * lifecycle-flag reset and hides the spinner.
     */
    private fun resetGooglePlayPurchaseActive() {
        Timber.d("non-LCE resetGooglePlayPurchaseActive")
        isGooglePurchaseActive = false
        resetIgnoreLifecycleEvents()
        hideProgress()
    }

    /**
     * Clears the shared ignore flag only when no purchase is running and the fragment is resumed.
     * Otherwise the flag stays set, and onResume calls this again. Other code reads the flag
     * through canHandleLifecycleEvents.
     */
    private fun resetIgnoreLifecycleEvents() {
        if (ignoreLifecycleEvents) {
            if (!isGooglePurchaseActive && isResumed) {
                Timber.d("LCE updateIgnoreLifecycleEvents update")
                ignoreLifecycleEvents = false
            } else {
                Timber.d("LCE updateIgnoreLifecycleEvents ignore: $isGooglePurchaseActive $isResumed")
            }
        } else {
            Timber.d("LCE updateIgnoreLifecycleEvents no reset needed.")
        }
    }

    /**
     * Sizes the material bottom sheet container and expands it so it does not stop at peek height.
     * For example, on a 2400 px window, full gives 2400 px and 60 percent gives 60 * 2400 / 100 =
     * 1440 px.
     */
    private fun setDialogHeight(bottomSheetDialog: BottomSheetDialog, isFullScreen: Boolean, percentageHeight: Int = 100) {
        if (!isViewAlive) return
        val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as View
        val behavior = BottomSheetBehavior.from(bottomSheet)
        val bottomSheetLayoutParams = bottomSheet.layoutParams
        val sheetHeight = if (isFullScreen) getWindowHeight() else percentageHeight * getWindowHeight() / 100
        if (bottomSheetLayoutParams != null) {
            bottomSheetLayoutParams.height = sheetHeight
        }
        bottomSheet.layoutParams = bottomSheetLayoutParams
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun setFullScreen() {
        setDialogHeight(bottomSheetDialog, true)
    }

    private fun setPercentageHeight() {
        setDialogHeight(bottomSheetDialog, false, 60)
    }

    /**
     * Gathers SKUs from the coin offer, skipping null products and SKUs, and from the
     * multi-payment offer, so the inventory query can price them.
     */
    private fun setProductSKUs() {
        Timber.d("non-LCE setProductSKUs")
        val coinInfo = coinLimitInfoManager.coinInfo
        coinLimitInfoManager.coinInfo?.coinOffer?.let { coinOffer ->
            if (coinOffer.products != null && coinOffer.products.isNotEmpty()) {
                Timber.d("non-LCE setProductSKUs: coinOffer.purchaseProducts.size > 0 case")
                coinOffer.products.forEach { product ->
                    product?.sku?.let { sku ->
                        allInAppSKUs.add(sku)
                    }
                }
            }
        }
        coinInfo?.multiPaymentCoinOffer?.let { multiPaymentCoinOffer ->
            if (multiPaymentCoinOffer.products != null) {
                multiPaymentCoinOffer.products.forEach { coinProduct ->
                    Timber.d("non-LCE setProductSKUs: coinInfo.multiPaymentCoinOffer != null case")
                    allInAppSKUs.add(coinProduct.sku)
                }
            }
        }
    }

    /**
     * Shows the preloaded sheet for a new request. It resets the success status so that a success
     * from an earlier showing is not reported again. It then either reloads or refreshes the page,
     * shows the sheet, refreshes the SKUs and starts billing. When the fragment has no activity,
     * the request is only logged.
     */
    private fun showDialog(baseURL: String?, purchaseTriggerType: Int, requestCode: Int?, pageFrom: Int?, onHybridDialogDismissed: HybridPurchaseDialog.OnHybridDialogDismissed?) {
        Timber.d("LCE showDialog")
        if (isViewAlive) {
            this.purchaseTriggerType = purchaseTriggerType
            this.requestCode = requestCode ?: 0
            this.pageFrom = pageFrom ?: 0
            this.isPurchaseSuccessful = 0
            this.onHybridDialogDismissed = onHybridDialogDismissed
            // For example, if page A is preloaded and page B is requested, B becomes the shared
            // URL and a full load starts with a please-wait toast. If the same URL is requested,
            // the page is only refreshed through preloadUpdate.
            if (HybridPreloadPurchaseDialog.baseURL != baseURL) {
                Timber.w("non-LCE showDialog baseURL missmatch baseURL:${HybridPreloadPurchaseDialog.baseURL} url:$baseURL")
                HybridPreloadPurchaseDialog.baseURL = baseURL
                freshLoadInitiated = true
                isLoadingPage = true
                showProgress()
                loadUrl()
                context.showToast(messageResourceId = R.string.please_wait)
            } else {
                // While the page is still loading, the refresh is deferred to the page-finished
                // hook in initHybridWebView.
                if (isLoadingPage) {
                    Timber.d("non-LCE showDialog callPreloadUpdateOnLoad=true")
                    callPreloadUpdateOnLoad = true
                    context.showToast(messageResourceId = R.string.please_wait)
                } else {
                    Timber.d("non-LCE showDialog callPreloadUpdateOnLoad=false")
                    preloadUpdate()
                }
            }

            (dialog as? BottomSheetDialog)?.let {
                initKeyboard()
                it.show()
            }

            ignoreLifecycleEvents = false
            isRestoration = false
            setProductSKUs()

            startIAP()
        } else {
            Timber.d("LCE showDialog: view not alive")
        }
    }

    private fun showProgress() {
        val progress = binding?.hybridProgressBar ?: return
        progress.post { binding?.hybridDialogProgress?.show() }
    }

    /**
     * With a cached inventory that holds purchases, billing starts so that those purchases are
     * processed. A cached inventory with no purchases starts no helper now; triggerPurchase later
     * finds mHelper null and calls initIAB(true). With no cache, billing starts silently.
     */
    private fun startIAP() {
        Timber.d("non-LCE startIAP")
        try {
            purchaseDataManager.inventory?.let { inventory ->
                Timber.w("Inventory got from cache.")
                // property of inventory for further process.
                currentInventory = inventory
                inventory.allPurchases.let { purchases ->
                    if (purchases != null && purchases.size > 0) {
                        Timber.w("Purchase found in saved inventory")
                        initIAB(false)
                    }
                }
            } ?: initIAB(false)
        } catch (e: NullPointerException) {
            if (!isViewAlive) return
            context.showToast()
            reInitIABAndHideDialog()
        }
    }

    /**
     * Returns without launching while the helper is busy, and does nothing when mHelper is null. A
     * random UUID goes with each launch as its per-purchase string. RC_REQUEST is the activity
     * request code the helper uses for the result.
     */
    private fun triggerGooglePurchase() {
        Timber.d("non-LCE triggerGooglePurchase")
        if (mHelper != null && mHelper!!.isAsyncInProgress == true) {
            return
        }
        Timber.d("Launching purchase flow for coin.")

        // A unique string per purchase, passed along with this purchase operation.
        val uuid = UUID.randomUUID().toString()
        try {
            mHelper?.launchPurchaseFlow(
                activity,
                skuCoin,
                RC_REQUEST,
                mPurchaseFinishedListener,
                uuid,
            )
        } catch (e: Exception) {
            if (isViewAlive) {
                context.showToast()
                reInitIABAndHideDialog()
            }
        }
    }

    /**
     * Builds the page URL from baseURL with session data, build, platform, trigger type, page
     * source and, when both are set, the socket URL and token. With randomizeURLQuery on, a "rand"
     * value in 0..999999 makes each load URL different.
     */
    private fun updateBaseURL(): String {
        val builder = Uri.parse(baseURL).buildUpon()
        val bdi = jsiImplementation.serializeSession()
        if (bdi != null) builder.appendQueryParameter("bdi", bdi)
        builder.appendQueryParameter("app_build", "1.0.100")
        builder.appendQueryParameter("platform", "android")
        builder.appendQueryParameter("automatic", purchaseTriggerType.toString())
        builder.appendQueryParameter("PE", pageFrom.toString())
        builder.appendQueryParameter("FAID", null)

        val settings = appSessionManager.getWelcomeSettings()
        if (settings?.webSocket != null && !settings.webSocket?.url.isNullOrEmpty() && !settings.webSocket?.token.isNullOrEmpty()) {
            builder.appendQueryParameter(WEBSOCKET_URL, settings.webSocket?.url)
            builder.appendQueryParameter(WEBSOCKET_AUTH_TOKEN, settings.webSocket?.token)
        }

        if (randomizeURLQuery) {
            builder.appendQueryParameter("rand", (0..999999).random().toString())
        }

        return builder.build().toString()
    }

    /**
     * Sends the purchase to the server to be credited. On success it updates the coin and
     * allowance state, removes the purchase from the cached inventory, and then consumes it with
     * billing so it can be bought again. fAutoProcess true marks a restoration: no success status,
     * and consumption does not hide the sheet.
     */
    private fun verifyInappPurchase(
        purchase: Purchase,
        coinPriceRaw: String,
        coinPriceCurr: String,
        fAutoProcess: Boolean,
    ) {
        if (!isViewAlive) return
        Timber.d("non-LCE verifyInappPurchase sku${purchase.sku}, isRestoration:$fAutoProcess")
        showProgress()
        // Stores the current skuCoin, even when the purchase being verified is a restored one with
        // another sku.
        keyValueStorage.setSubscriptionId(skuCoin)

        var pl = purchaseDataManager.inventory

        pl?.addPurchase(purchase)

        val coinInfo = coinLimitInfoManager.coinInfo

        repository.consumeAndroidInappPurchase(
            purchase.orderId, // Orderid
            purchase.token, // Token
            purchase.sku, // Sku
            "coin",
            pageFrom,
            coinInfo?.multiPaymentCoinOffer?.metaId,
            coinPriceRaw,
            coinPriceCurr,
            object : API.ConsumeAndroidInappPurchaseListener {
                // An API error clears the active flag so the page can retry, and shows the
                // server's message when there is one.
                override fun onError(apiError: APIError?) {
                    if (!isViewAlive) return
                    resetGooglePlayPurchaseActive()
                    if (apiError != null && apiError.message != null) {
                        context.showToast(apiError.message)
                    }
                }

                override fun onPurchaseConsumed(response: APIPurchaseConsumeResponse?) {
                    if (!isViewAlive) return
                    if (response != null) {
                        if (response.success == true) {
                            keyValueStorage.resetSubscriptionStore()
                            keyValueStorage.setCoinPurchaseMade(true)
                            // The purchase is removed only from the cached inventory object, the
                            // same one it was added to above.
                            pl?.let {
                                if (it.allPurchases != null) {
                                    it.erasePurchase(purchase.sku)
                                }
                            }
                            response.matchAllowanceOffer?.let {
                                coinLimitInfoManager.matchAllowanceOffer = it
                            }
                            response.messageAllowanceOffer?.let {
                                coinLimitInfoManager.messageAllowanceOffer = it
                            }
                            // With no products in the response, the match and message allowances
                            // are cleared rather than left stale.
                            val products = response.products
                            if (products != null) {
                                coinLimitInfoManager.setCoinInfo(products.coinInfo, 113)
                                coinLimitInfoManager.matchAllowance = products.matchAllowance
                                coinLimitInfoManager.messageAllowance = products.messageAllowance
                                APIWelcomeSettings.applyCoinInfoToSettings(products.coinInfo,activity)
                            } else {
                                coinLimitInfoManager.matchAllowance = null
                                coinLimitInfoManager.messageAllowance = null
                            }
                            if (BuildConfig.APP.isWhoVariant() && context != null) {
                                val settings = appSessionManager.getWelcomeSettings()
                                if (settings != null) {
                                    settings.isInitialFreeCoinDepletedCoinOfferRequired = false
                                }
                            }


                            appSessionManager.clearSettingsOverrides()

                            // Only a fresh purchase counts as the success reported through
                            // onHybridDialogClosed.
                            if (!fAutoProcess) {
                                isPurchaseSuccessful = -1
                            }

                            Timber.d("We have coins. Consuming them.")
                            try {
                                // The flag must be set before consumeAsync, because the consume
                                // listener reads it to choose between hiding and silent
                                // completion.
                                isRestoration = fAutoProcess
                                mHelper?.consumeAsync(purchase, mConsumeFinishedListener)
                            } catch (e: IabHelper.IabAsyncInProgressException) {
                                complain("Error consuming coin. Another async operation in progress.")
                                Timber.d("End consumption flow.")
                                if (!fAutoProcess) {
                                    reInitIABAndHideDialog()
                                } else {
                                    isRestoration = false
                                }
                                return
                            }
                        }
                    }
                }
            },
        )
    }

    /**
     * Logs a warning only; no message reaches the user.
     */
    fun complain(message: String) {
        Timber.w("WhoCoin Error: $message")
    }

    /**
     * Delegates to jsiImplementation, which shapes the error text for the web view.
     */
    override fun hybridErrorLog(message: String): String? {
        return jsiImplementation.prepareErrorMessage(message)
    }

    /**
     * Non-cancelable, so back presses are not handled by the framework's cancel; they go through
     * the dialog's onBackPressed override.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("LCE onCreate")
        setStyle(STYLE_NORMAL, R.style.BottomSheetStyle)
        isCancelable = false
        eventManager.logAppEventWithBlock(
            AppEvent.MULTI_PAYMENT_DIALOG,
            description = "HybridPreloadPurchaseDialog onCreate",
        )
    }

    /**
     * While showing, back is sent to the page through onBackPressHandler; when hidden, the default
     * handling applies. The sheet starts expanded, and each show resizes it to full height.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        Timber.d("LCE onCreateDialog")
        bottomSheetDialog = object : BottomSheetDialog(requireContext(), theme) {
            @SuppressLint
            override fun onBackPressed() {
                if (isShowing) {
                    this@HybridPreloadPurchaseDialog.onBackPressHandler()
                } else {
                    super.onBackPressed()
                }
            }
        }
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetDialog.setOnShowListener { onCreateDialogShown() }
        return bottomSheetDialog
    }

    /**
     * Because this runs on every show, a medium size from an earlier showing does not carry over.
     */
    private fun onCreateDialogShown() {
        Timber.d("LCE OnShowListener")
        setFullScreen()
    }

    /**
     * Builds the view and starts the preload. The dialog already exists at this point, so its
     * window attributes can be set. The order of steps matters: the binding must exist before
     * billing and web view setup, and the page-finished hook is attached before loadUrl. The page
     * then loads while onStart keeps the sheet hidden.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Timber.d("LCE onCreateView")
        val settings = appSessionManager.getWelcomeSettings()
        // Preload settings from the welcome settings override the shared cache and randomization
        // defaults for every later load.
        settings?.preloadSettings?.let {
            cacheSetting = it.cacheSetting ?: APIHybridCacheSetting.NORMAL
            randomizeURLQuery = it.randQuery
        }

        val coinInfo = coinLimitInfoManager.coinInfo
        if (coinInfo != null && coinInfo.paymentHybridUrl != null) baseURL = coinInfo.paymentHybridUrl

        requestCode = 0
        purchaseTriggerType = 0
        pageFrom = 0
        isPurchaseSuccessful = 0

        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
        dialog?.setCanceledOnTouchOutside(true)
        _binding = HybridPurchaseDialogBinding.inflate(inflater, container, false)
        setProductSKUs()
        startIAP()
        initHybridWebView()

        isLoadingPage = true
        showProgress()
        Timber.d("onCreateView: Fresh Load")
        freshLoadInitiated = true
        loadUrl()

        initWebSocketListener()
        return binding?.root
    }

    /**
     * Disposes the billing helper before the view goes, so late billing callbacks find mHelper
     * null and stop. The binding is cleared after super.
     */
    override fun onDestroyView() {
        Timber.d("Destroying helper.")
        if (mHelper != null) {
            try {
                mHelper!!.dispose()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            mHelper = null
        }

        super.onDestroyView()
        _binding = null
    }

    /**
     * A real dismissal always clears the shared ignore flag, so host activities handle lifecycle
     * events again.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        Timber.d("LCE onDismiss")
        ignoreLifecycleEvents = false
    }

    override fun onPause() {
        super.onPause()
        Timber.d("LCE onPause")
    }

    /**
     * Gives the lifecycle-flag reset another chance once the billing screen has returned focus.
     */
    override fun onResume() {
        super.onResume()
        Timber.d("LCE onResume")
        resetIgnoreLifecycleEvents()
    }

    /**
     * Decides on each start whether the sheet becomes visible. A reopen flag saved for this same
     * activity replays its parameters and restores the ignore flag. Failing that, parameters saved
     * by showPurchaseDialog are replayed. Otherwise the sheet is hidden. A flag saved for another
     * activity is kept and the remaining cases are checked.
     */
    override fun onStart() {
        super.onStart()
        Timber.d("LCE onStart")
        reOpenOnReturnFlag?.let {
            val storedInstance = it.activity.get()
            if (storedInstance == getActivity()) {
                Timber.d("LCE onStart: reOpenOnReturnFlag")
                reOpenOnReturnFlag?.let {
                    Timber.d("LCE onStart calling showDialog with flag params")
                    showDialog(
                        it.showParams.url,
                        it.showParams.purchaseTriggerType,
                        it.showParams.requestCode,
                        it.showParams.pageFrom,
                        it.showParams.onHybridDialogDismissed,
                    )
                    // Restores the ignore flag only if a purchase was in progress when the reopen
                    // flag was saved.
                    ignoreLifecycleEvents = it.skuCoin != null
                }
                reOpenOnReturnFlag = null
                return
            }
        }

        showPurchaseDialogOnNextStartParams?.let {
            Timber.d("LCE onStart: showPurchaseDialogOnNextStartParams")
            showPurchaseDialogOnNextStartParams?.let {
                Timber.d("LCE onStart calling showDialog with saved params")
                showDialog(
                    it.url,
                    it.purchaseTriggerType,
                    it.requestCode,
                    it.pageFrom,
                    it.onHybridDialogDismissed,
                )
            }
            showPurchaseDialogOnNextStartParams = null
            return
        }
        Timber.d("LCE onStart: starting with dialog hidden")
        dialog?.hide()
    }

    /**
     * The close button goes through the same page-decided back logic as the system back button.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.hybridPurchaseClose?.setOnClickListener { backNavigation() }
    }

    /**
     * Passes the web page's permission request, with the current activity, to jsiImplementation.
     */
    override fun permissionRequest(request: PermissionRequest) {
        jsiImplementation.handlePermissionRequest(requireActivity(), request, 1001)
    }

    /**
     * The alert needs an activity. Without one, the message is shown as a toast instead.
     */
    override fun showAlert(message: String, result: JsResult) {
        if (isViewAlive) {
            jsiImplementation.showAlert(requireActivity(), message, result)
        } else {
            context.showToast(message)
        }
    }

    override fun showConfirmDialog(message: String?, result: JsResult?) {
        if (isViewAlive) {
            jsiImplementation.showConfirm(requireActivity(), message, result)
        } else {
            context.showToast(message)
        }
    }


    override fun showError(stringRes: Int) {
        if (isViewAlive) {
            context.showToast(messageResourceId = stringRes)
        }
    }

    // Bridge for the calls coming from the hybrid page's JavaScript
    private val apiJSI: APIJSI = APIJSI(
        object : APIJSIListener {

            // Bridge actions that touch views or start activities check isViewAlive and move to
            // the UI thread, because the calls come from the page's script.
            override fun close(fallbackUrl: String?) {
                if (isViewAlive) {
                    closeHelper()
                }
            }

            override fun openLinkInBrowser(link: String?) {
                if (isViewAlive) {
                    requireActivity().runOnUiThread {
                        jsiImplementation.openLinkInBrowser(link)
                    }
                }
            }

            override fun openLinkInApp(packageName: String?, url: String?) {
                if (isViewAlive) {
                    requireActivity().runOnUiThread {
                        jsiImplementation.openLinkInApp(packageName, url)
                    }
                }
            }

            override fun redirectInAppProduct() {
                Timber.d("redirectInAppProduct")
            }

            override fun openLinkedAccounts() {}

            override fun updatePageTitle(pageTitle: String?) {
                if (isViewAlive) {
                    requireActivity().runOnUiThread {
                        binding?.hybridPurchaseTitle?.text = pageTitle
                    }
                }
            }

            override fun openNativeProfileOverlay(userId: String?) {}

            override fun updateNativeCache(name: String?, data: String?) {
                if (isViewAlive) {
                    requireActivity().runOnUiThread {
                        // Each cache update overwrites the status, so a later update that returns
                        // false clears an earlier success.
                        isPurchaseSuccessful = if (jsiImplementation.updateNativeCache(name, data)) -1 else 0
                    }
                }
            }

            override fun copy(text: String?, typeEnum: String?) {
                if (isViewAlive) {
                    requireActivity().runOnUiThread {
                        jsiImplementation.copyToClipboard(text, typeEnum)
                    }
                }
            }

            override fun openNativeConversation(userId: String?, userName: String?, userPhoto: String?, matchId: String?) {
                if (isViewAlive) {
                    requireActivity().runOnUiThread {
                        jsiImplementation.openNativeConversation(
                            userId, userName,
                            userPhoto, matchId,
                        )
                    }
                }
            }

            override fun navigateToMessageActivity(userId: String?, userName: String?, userPhoto: String?) {}

            override fun updateTopBar(title: String?, iconLeftAction: String?, iconLeft: String?, iconRight: String?) {}

            override fun downloadLink(link: String?) {}

            override fun share(typeEnum: String?, text: String?) {
                if (isViewAlive) {
                    requireActivity().runOnUiThread {
                        jsiImplementation.share(typeEnum, text)
                    }
                }
            }

            override fun updateButton(buttonId: String?, buttonText: String?) {}

            override fun navigateToProfileActivity(userId: String?) {
                if (isViewAlive) {
                    requireActivity().runOnUiThread {
                        jsiImplementation.openProfile(userId)
                    }
                }
            }

            // A preloaded page that is hidden cannot show toasts; only a visible sheet passes this
            // check.
            override fun showToast(text: String?) {
                if (isViewAlive && isVisible) {
                    Timber.d("showToast")
                    context.showToast(text)
                }
            }

            override fun requestAuthToken() {
                Timber.d("requestAuthToken")
                // The request uses RequestAuthTokenListener built with this fragment.
                repository.hybridAuth(RequestAuthTokenListener(this@HybridPreloadPurchaseDialog))
            }

            // Sends the build, platform and client parameters to the page's setDeviceInfo
            // function.
            override fun getDeviceInfo() {
                if (isViewAlive) {
                    binding?.hybridWebView?.evaluateJavascript("setDeviceInfo",
                        arrayOf("1.0.100", "android", repository.createClientParameters())) { s ->
                        Timber.d("did setDeviceInfo")
                    }
                }
            }

            // Ends the fresh load and clears the web history so that back cannot return to pages
            // of the previous load. It also logs the load time, for example 850 when success
            // arrives 850 ms after loadUrl set firstLoadMillis.
            override fun loadSuccess(version: String?) {
                Timber.d("loadSuccess:$version")
                if (isViewAlive) {
                    requireActivity().runOnUiThread {
                        freshLoadInitiated = false
                        this@HybridPreloadPurchaseDialog.binding?.hybridWebView?.clearHistory()
                    }
                    try {
                        eventManager.logAppEventWithBlock(AppEvent.HYBRID_PAGE) {
                            putString("name", "load_success")
                            putInt("ms", (System.currentTimeMillis() - firstLoadMillis).toInt())
                            putString("TAG", TAG)
                            if (version != null) {
                                putString("version", version)
                            }
                        }
                    } catch (e: Exception) {
                        Timber.e(e, "loadSuccess::Event Fail")
                    }
                } else {
                    Timber.d("loadSuccess called while view is not alive$version")
                }
            }

            // Starts a purchase for the page's product key. It is ignored when the key is missing
            // or a purchase is already active. The ignore flag tells host activities to skip
            // lifecycle events caused by the billing screen. A missing helper is created with
            // initIAB(true), which launches the purchase after setup unless owned purchases are
            // found first.
            override fun triggerPurchase(key: String?) {
                if (isViewAlive) {
                    if (key == null) {
                        Timber.w("triggerPurchase::productSku missing")
                        return
                    }
                    if (isGooglePurchaseActive) return
                    isGooglePurchaseActive = true
                    ignoreLifecycleEvents = true
                    skuCoin = key
                    if (mHelper == null) {
                        Timber.d("triggerPurchase::productSku:$key")
                        initIAB(true)
                    } else {
                        triggerGooglePurchase()
                    }
                }
            }

            override fun paste() {
                if (isViewAlive) {
                    requireActivity().runOnUiThread {
                        binding?.hybridWebView?.evaluateJavascript("gotClipboard",
                            arrayOf(jsiImplementation.getClipboardText())) { s ->
                            Timber.d("did gotClipboard")
                        }
                    }
                }
            }

            override fun showLoading() {
                if (isViewAlive) {
                    Timber.d("showLoading")
                    showProgress()
                }
            }

            override fun hideLoading() {
                if (isViewAlive) {
                    Timber.d("hideLoading")
                    hideProgress()
                }
            }

            override fun hideToolbar() {
                if (isViewAlive) {
                    binding?.hybridPurchaseHeader?.hide()
                }
            }

            override fun updateTextColor(toolBarHexColor: String?) {}
            // "full" sizes the sheet to the whole window and "medium" to 60 percent; any other
            // value is only logged.
            override fun updateWindowSize(value: String?) {
                if (isViewAlive) {
                    val activity = requireActivity()
                    activity.runOnUiThread {
                        when (value) {
                            "full" -> {
                                setFullScreen()
                                Timber.d("updateWindowSize full")
                            }
                            "medium" -> {
                                setPercentageHeight()
                                Timber.d("updateWindowSize medium")
                            }
                            else -> Timber.w("updateWindowSize::unknown type_enum: $value")
                        }
                    }
                }
            }

            override fun setToolBarColor(toolBarHexColor: String?) {
                return
            }
        },
    )

    /**
     * Static state shared by every instance in the process; it survives when a fragment is
     * replaced or its view is recreated.
     */
    companion object {
        private val TAG = HybridPreloadPurchaseDialog::class.java.simpleName
        private const val RC_REQUEST = 10001

        private const val WEBSOCKET_URL = "WSU"
        private const val WEBSOCKET_AUTH_TOKEN = "WSA"

        // cacheSetting and randomizeURLQuery are overwritten from preload settings in each
        // onCreateView.
        private var cacheSetting: APIHybridCacheSetting = APIHybridCacheSetting.NORMAL
        // The single live dialog, replaced by addPurchaseDialog and cleared by
        // removePurchaseDialog.
        private var currentInstance: HybridPreloadPurchaseDialog? = null
        private var currentActivity: WeakReference<Activity>? = null
        private var randomizeURLQuery = true
        // The URL of the page currently loaded. showDialog compares requests against it to choose
        // between a reload and a refresh.
        private var baseURL: String? = null
        // Set while a purchase runs; canHandleLifecycleEvents reports its inverse.
        private var ignoreLifecycleEvents = false
        // True from the start of a load until the page-finished hook runs; while true, showDialog
        // defers preloadUpdate.
        private var isLoadingPage = true
        private var callPreloadUpdateOnLoad = false
        // Set whenever a load starts and cleared by loadSuccess.
        private var freshLoadInitiated = false

        private var reOpenOnReturnFlag: ReOpenOnReturnParams? = null
        private var showPurchaseDialogOnNextStartParams: ShowDialogSavedParams? = null

        // Synchronized on the companion. Any existing instance is removed before a new one is
        // shown. The new instance starts hidden and preloads the page. suppressRemoveError only
        // silences the log line.
        @Synchronized
        fun addPurchaseDialog(
            activity: Activity,
            fragmentManager: FragmentManager,
            suppressRemoveError: Boolean,
        ) {
            if (currentInstance != null) {
                if (!suppressRemoveError) {
                    Timber.d("addPurchaseDialog called when already added: " + activity.javaClass.simpleName + " isCurrentActivity:" + isCurrentActivity(activity))
                }
                removePurchaseDialog()
            }
            val newInstance = HybridPreloadPurchaseDialog()
            runSafely {
                newInstance.show(
                    fragmentManager,
                    "hybridPurchaseDialog",
                )
            }
            Timber.d("LCE addPurchaseDialog: ${activity.javaClass.simpleName}")
            currentActivity = WeakReference(activity)
            currentInstance = newInstance
            isLoadingPage = true
        }

        // Compares against the activity stored by addPurchaseDialog; this is false once that
        // activity has been collected.
        fun isCurrentActivity(activity: Activity): Boolean {
            return currentActivity?.get() == activity
        }

        // True for any DialogFragment except this dialog and the three offer overlays listed.
        fun isNonHybridDialogFragment(fragment: Fragment): Boolean {
            return (fragment is DialogFragment)
                    && fragment !is HybridPreloadPurchaseDialog
                    && fragment !is CrazySaleOverlayFragment
                    && fragment !is SpecialOfferCoinDialogFragment
                    && fragment !is SpecialOfferGiftDialogFragment
        }

        fun isHandlerActivity(activity: Activity): Boolean {
            return (activity is HybridPreloadPurchaseDialogHandler)
        }

        // Removes the dialog only when the instance still has an activity with a fragment manager.
        // Otherwise the stored instance and activity stay in place. dismissAllowingStateLoss lets
        // this work after the activity has saved its state.
        fun removePurchaseDialog() {
            if (currentInstance == null || currentInstance?.activity == null || currentInstance?.activity?.supportFragmentManager == null) {
                Timber.w("removePurchaseDialog called when not currently added: currentActivity:${currentActivity?.get()}")
            } else {
                currentInstance?.dismissAllowingStateLoss()
                currentInstance = null
                currentActivity = null
                Timber.d("LCE removePurchaseDialog")
            }
        }

        // Saves the current showing so that onStart can reopen it after the activity comes back;
        // the first saved flag wins. It only saves while the sheet is showing with a URL and an
        // activity. While the flag is set, hideDialog skips the reload and the dismiss callback.
        fun flagReOpenOnReturn() {
            Timber.d("LCE flagReOpenOnReturn")
            if (reOpenOnReturnFlag != null) {
                Timber.d("LCE flagReOpenOnReturn: already set")
                return
            }
            currentInstance?.let {
                val dialog = it.dialog ?: return@let
                if (dialog.isShowing && baseURL != null && currentActivity != null) {
                    Timber.d("LCE overrideReOpenOnReturn: flag set")
                    reOpenOnReturnFlag = ReOpenOnReturnParams(
                        currentActivity!!,
                        ShowDialogSavedParams(
                            baseURL!!,
                            currentInstance!!.purchaseTriggerType,
                            currentInstance!!.requestCode,
                            currentInstance!!.pageFrom,
                            currentInstance!!.onHybridDialogDismissed,
                        ),
                        if (ignoreLifecycleEvents) currentInstance!!.skuCoin else null,
                        )
                    ignoreLifecycleEvents = false
                }
            }
        }

        // Drops a pending reopen, so the next hide reloads the page and calls the dismiss callback
        // again.
        fun clearReOpenOnReturn() {
            Timber.d("LCE overrideReOpenOnReturn")
            if (reOpenOnReturnFlag != null) {
                Timber.d("LCE overrideReOpenOnReturn: overidden")
                reOpenOnReturnFlag = null
            }
        }

        // Shows the existing instance at once. Without one, it saves the request for the next
        // onStart, and a later save replaces an earlier one.
        fun showPurchaseDialog(
            url: String,
            purchaseTriggerType: Int,
            requestCode: Int?,
            pageFrom: Int?,
            onHybridDialogDismissed: HybridPurchaseDialog.OnHybridDialogDismissed?
        ) {
            if (currentInstance != null) {
                // Reuse the existing instance
                currentInstance?.showDialog(url, purchaseTriggerType, requestCode, pageFrom, onHybridDialogDismissed)
                showPurchaseDialogOnNextStartParams = null
            } else {
                Timber.d("showPurchaseDialog called with none added. Activity might be missing HybridPreloadPurchaseDialogHandler.")
                showPurchaseDialogOnNextStartParams = ShowDialogSavedParams(
                    url,
                    purchaseTriggerType,
                    requestCode,
                    pageFrom,
                    onHybridDialogDismissed,
                )
            }
        }

        // Hosts call this to learn whether lifecycle events should be handled; the answer is false
        // while a purchase has set the ignore flag.
        fun canHandleLifecycleEvents(): Boolean {
            val result = !ignoreLifecycleEvents
            Timber.d("non-LCE updateOnLifecycleEvents: result=$result reOpenOnReturnFlag=${reOpenOnReturnFlag==null} isVisible=${currentInstance?.isVisible}")
            return result
        }
    }
}
