/*
 * Shows a non-cancelable special-offer dialog that sells coins or subscriptions through an in-app
 * billing helper, while the view model holds the offer, SKU and inventory state. onResume asks the
 * view model to start, and the view model answers with view events. The InitIAB event builds a
 * fresh IabHelper, runs setup, and queries inventory for the view model's SKUs. It then verifies
 * any owned subscription and coin purchases or, when none exist and a purchase was requested,
 * starts one. A purchase click either opens a web purchase bottom sheet or launches the Play
 * purchase flow, and bought coins of the intended SKU are consumed through the view model.
 */
package com.lordavex.who.ui.dialog.specialoffer.multiple

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.lordavex.who.BuildConfig
import com.lordavex.who.R
import com.lordavex.who.api.APIPurchaseProducts
import com.lordavex.who.api.APIWelcomeSettings
import com.lordavex.who.billing.IabHelper
import com.lordavex.who.billing.IabResult
import com.lordavex.who.billing.Inventory
import com.lordavex.who.billing.Purchase
import com.lordavex.who.billing.SkuDetails
import com.lordavex.who.core.extension.getIapPublicKey
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.databinding.FragmentSpecialOffersDialogBinding
import com.lordavex.who.domain.mediaplayer.MediaPlayerManager
import com.lordavex.who.domain.mediaplayer.player.MediaItemSource
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerItem
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerListener
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerState
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerType
import com.lordavex.who.fragments.CoinGainsBottomSheetDialog
import com.lordavex.who.hybrid.HybridPurchaseInfo
import com.lordavex.who.utilities.AnalyticsManager
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.DiagnosticManager
import com.lordavex.who.utilities.XORCrypt
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class MultipleOffersDialogFragment :
    Hilt_MultipleOffersDialogFragment<MultipleOffersViewModel, MultipleOfferState, FragmentSpecialOffersDialogBinding>() {
    override val layoutResId = R.layout.fragment_special_offers_dialog

    @Inject lateinit var appSessionManager: AppSessionManager

    @Inject lateinit var mediaPlayerManager: Lazy<MediaPlayerManager>

    /**
     * Must be set through setOnCloseListener before the view is created, because onViewCreated
     * dismisses the dialog when it is still null; closeDialog reports the outcome only through it.
     */
    private var purchaseCoinCloseListener: PurchaseCoinCloseListener? = null

    @Inject lateinit var analyticsManager: AnalyticsManager

    @Inject lateinit var diagnosticManager: DiagnosticManager

    /**
     * Filled by setupPublicKey on every initIAB call and handed to the IabHelper constructor right
     * after.
     */
    private var base64EncodedPublicKey: String? = null
    private var coinGainsBottomSheetDialog: CoinGainsBottomSheetDialog? = null
    /**
     * Replaced by a new instance on each initIAB, shared with the view model through setIabHelper,
     * and nulled in onDestroy, so every billing callback checks it for null and ignores results
     * that arrive after destruction.
     */
    private var mHelper: IabHelper? = null
    var mPurchaseFinishedListener: IabHelper.OnIabPurchaseFinishedListener =
        IabHelper.OnIabPurchaseFinishedListener { result, purchase ->
            Timber.d("Purchase finished: $result, purchase: $purchase")

            // A null helper means onDestroy already ran, so the view model is left untouched.
            if (mHelper == null) return@OnIabPurchaseFinishedListener

            if (result.isFailure) {
                Timber.w("Error purchasing: $result")
                viewModel.hideLoading()
                // Matches the helper's exact message text; only this message produces the
                // already-purchased error, and other failures show no error here.
                if (result.message == "Unable to buy item (response: 7:Item Already Owned)") {
                    viewModel.setError(null, R.string.error_already_purchased_coins)
                }
                // For response -1005 the listener stops here. Any other failure rebuilds the
                // helper with triggerPurchase false, so inventory is queried again without a new
                // purchase. For example, after "Item Already Owned" the owned coin shows up in
                // inAppPurchases and is passed to verifyInAppPurchase.
                if (result.response == -1005) {
                    return@OnIabPurchaseFinishedListener
                }
                initIAB(triggerPurchase = false)
                return@OnIabPurchaseFinishedListener
            }
            Timber.d("Purchase successful.")
            // only the purchase we intended is consumed
            if (purchase != null && purchase.sku == viewModel.getPurchaseProductSku()) {
                viewModel.consumeBoughtCoin(purchase)
            }
        }
    /**
     * Hands the consumption outcome to the view model, which decides what follows.
     */
    private var mConsumeFinishedListener: IabHelper.OnConsumeFinishedListener =
        IabHelper.OnConsumeFinishedListener { purchase, result ->
            viewModel.completeConsumption(purchase, result)
        }


    /**
     * Set to true only when the web bottom sheet reports success; closeDialog passes it to the
     * close listener.
     */
    var isPurchaseSuccessful = false

    private fun handleInventoryQuery(
        result: IabResult,
        inventory: Inventory?,
        triggerPurchase: Boolean,
    ) {
        Timber.d("Query inventory finished.")
        // Setup and the query run asynchronously, so the fragment may have been destroyed in
        // between.
        if (mHelper == null) return
        if (result.isFailure) {
            handleQueryFailure(result)
            return
        }
        if (inventory == null) {
            Timber.d("Query inventory was unsuccessful.")
            return
        }
        processInventory(inventory, triggerPurchase)
    }

    private fun processInventory(inventory: Inventory, triggerPurchase: Boolean) {
        // Stores the inventory first because onCoinPurchaseClicked reads it back through
        // getCurrentInventory to pick the purchase path.
        viewModel.setCurrentInventory(inventory)
        viewModel.setDialogUI(inventory)
        Timber.d("Query inventory was successful.")
        viewModel.hideLoading()

        // Do we have an active subscription?
        val isSubscriptionSuccess = inventory.subscriptionPurchase != null &&
            viewModel.getAllSubSKUs().contains(inventory.subscriptionPurchase!!.sku)
        if (isSubscriptionSuccess) {
            viewModel.verifySubscriptionPurchase(inventory.subscriptionPurchase!!)
        }
        // Verify purchased coins, if any
        val purchasedCoinList = inventory.inAppPurchases
        // A requested purchase starts only when no unconsumed in-app purchases exist; otherwise
        // those purchases are verified and the requested purchase is not started.
        if (purchasedCoinList.isNullOrEmpty()) {
            if (triggerPurchase) onCoinPurchaseClicked()
        } else {
            processLastPurchasedCoins(purchasedCoinList, inventory)
        }
    }

    private fun processLastPurchasedCoins(
        purchasedCoinList: List<Purchase>,
        inventory: Inventory,
    ) {
        for (purchase in purchasedCoinList) {
            val sku = purchase.sku
            // Purchases with no SKU, or whose SKU has no details in this inventory, are skipped.
            // The price goes out in micros as text, so 1.99 becomes "1990000".
            val details = sku?.let { inventory.getSkuDetails(it) }
            if (sku != null && details != null) {
                Timber.d("Last purchase sku: $sku")
                viewModel.verifyInAppPurchase(
                    purchase,
                    details.priceAmountMicros.toString(),
                    details.priceCurrencyCode
                )
            }
        }
    }

    private fun handleQueryFailure(result: IabResult) {
        // getString needs an attached fragment, so a detached fragment skips all failure handling.
        if (!isAdded) return
        logQueryError(result)
        viewModel.hideLoading()
        viewModel.setError(getString(R.string.cannot_purchase))
        Timber.w("Failed to query inventory: $result")
        closeDialog()
    }

    private fun logQueryError(result: IabResult) {
        // Any logging failure is swallowed so the caller still hides loading and closes the
        // dialog.
        try {
            analyticsManager.logCrashlyticsMessage("Purchase Coin Q Error: ${result.response} ${result.description}")
            diagnosticManager.logDiagnostic(1, mapOf("desc" to result.description))
        } catch (_: Exception) {
        }
    }

    private fun handleSetupResult(
        result: IabResult,
        triggerPurchase: Boolean,
    ) {
        Timber.d("Setup finished.")

        if (!result.isSuccess) {
            handleSetupFailure(result)
            return
        }

        // onDestroy may have disposed or cleared the helper while setup was running, so the query
        // runs only on a live helper.
        if (mHelper != null && mHelper?.isDisposed() != true) {
            Timber.d("Setup successful. Querying inventory.")
            queryInventoryAsync(triggerPurchase)
        }
    }

    private fun handleSetupFailure(result: IabResult) {
        if (!isAdded) return
        logSetupError(result)
        viewModel.hideLoading()
        viewModel.setError(String.format("%s: %s", getString(R.string.cannot_purchase), result.description))
        Timber.w("Problem setting up in-app billing: $result")
        closeDialog()
    }

    private fun logSetupError(result: IabResult) {
        try {
            analyticsManager.logCrashlyticsMessage("Purchase Coin S Error: ${result.response} ${result.description}")
            diagnosticManager.logDiagnostic(1, mapOf("desc" to result.description))
        } catch (_: Exception) {
        }
    }

    private fun queryInventoryAsync(triggerPurchase: Boolean) {
        try {
            // Empty SKU lists are passed as null instead of empty lists.
            mHelper?.queryInventoryAsync(
                true,
                viewModel.getAllInAppSKUs().ifEmpty { null },
                viewModel.getAllSubSKUs().ifEmpty { null }
            ) { result, inventory ->
                handleInventoryQuery(result, inventory, triggerPurchase)
            }
        } catch (_: Exception) {
            // Any exception from starting the query, such as another async operation in progress,
            // ends in a generic error and a close, but only while the fragment is attached.
            if (!isAdded) return
            viewModel.setError(getString(R.string.error_warning))
            closeDialog()
        }
    }

    private fun triggerGooglePurchase() {
        // While another helper operation is running, the click is dropped without any message.
        if (mHelper?.isAsyncInProgress() == true) return
        Timber.d("Launching purchase flow for coin.")
        // A new random payload is sent with each launch.
        val payload = UUID.randomUUID().toString()
        try {
            // If the offer's SKU is in the subscription list, the subscription flow is used;
            // otherwise the in-app flow is used. Both use the same request code and finish
            // listener.
            if (viewModel.getAllSubSKUs().contains(viewModel.getPurchaseProductSku())) {
                mHelper?.launchSubscriptionPurchaseFlow(
                    activity,
                    viewModel.getPurchaseProductSku(),
                    10011,
                    mPurchaseFinishedListener,
                    payload
                )
            } else {
                mHelper?.launchPurchaseFlow(
                    activity,
                    viewModel.getPurchaseProductSku(),
                    10011,
                    mPurchaseFinishedListener,
                    payload
                )
            }
        } catch (_: Exception) {
            if (isAdded) {
                viewModel.hideLoading()
                viewModel.setError(getString(R.string.error_warning))
                closeDialog()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps cannot close the dialog; it closes only through the close
        // listener.
        isCancelable = false
        viewModel.setInitialCoinOffer(arguments)
    }

    override fun onStart() {
        super.onStart()
        // Makes the window transparent and full width, with its height wrapping the content.
        dialog?.window?.run {
            setBackgroundDrawableResource(android.R.color.transparent)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        if (purchaseCoinCloseListener == null) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * These steps run on every resume, not once, so the view model's setup calls and startIAP
     * repeat each time the fragment returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        viewModel.setResourceTexts(getString(R.string.months), getString(R.string.month))
        viewModel.setUiForPageFrom()
        // The media player is bound to the view lifecycle before any SetOfferVideo event can load
        // a video into it.
        mediaPlayerManager.get().initialize(requireContext(), viewLifecycleOwner.lifecycle)
        viewModel.setProductSKUs()
        viewModel.startIAP()
        if (BuildConfig.APP.shouldPlayVideo()) viewModel.initLocalVideo()
        viewModel.checkShouldStartTimer()
    }

    override fun onViewEvent(event: ViewEvent) {
        super.onViewEvent(event)
        when (event) {
            is MultipleOffersEvent.CloseSpecialOffer -> closeDialog()
            is MultipleOffersEvent.InitIAB -> initIAB(event.isFirstSessionPurchaseClicked)
            is MultipleOffersEvent.SetOfferVideo -> setLocalVideo(event.raw)
            is MultipleOffersEvent.OnCoinPurchaseClicked -> onCoinPurchaseClicked()
            is MultipleOffersEvent.UpdateInfoFromAPICoinInfo -> {
                // Settings are applied only while an activity is attached.
                activity?.let {
                    APIWelcomeSettings.applyCoinInfoToSettings(event.coinInfo, it)
                }
            }
            is MultipleOffersEvent.ClearActionAfterPublicCallSettingsFromWelcome -> {
                activity?.let {
                    appSessionManager.clearSettingsOverrides()
                }
            }
            is MultipleOffersEvent.IabHelperConsumeAsync -> iabHelperConsumeAsync(event.purchase)
        }
    }

    private fun iabHelperConsumeAsync(purchase: Purchase) {
        try {
            // Only IabAsyncInProgressException is caught, which hides loading and closes; any
            // other exception from consumeAsync propagates.
            mHelper?.consumeAsync(purchase, mConsumeFinishedListener)
        } catch (_: IabHelper.IabAsyncInProgressException) {
            viewModel.hideLoading()
            Timber.w("Error consuming coin. Another async operation in progress.")
            Timber.d("End consumption flow.")
            closeDialog()
        }
    }

    private fun initIAB(triggerPurchase: Boolean) {
        // The helper is built from the activity, so nothing happens without one.
        if (activity == null) return
        viewModel.showLoading()
        // The order matters: the key must be decoded before the helper is built, and the helper
        // must exist before startSetup. Setup then leads to the inventory query in
        // handleSetupResult.
        setupPublicKey()
        initializeIabHelper()
        Timber.d("Starting setup.")
        mHelper?.startSetup { result ->
            handleSetupResult(result, triggerPurchase)
        }
    }

    private fun setupPublicKey() {
        base64EncodedPublicKey = getIapPublicKey().run(XORCrypt::decrypt)
    }

    private fun initializeIabHelper() {
        Timber.d("Creating IAB helper.")
        mHelper = IabHelper(activity, base64EncodedPublicKey).apply {
            enableDebugLogging(false)
        }
        // Gives the view model the same helper instance this fragment uses.
        mHelper?.run(viewModel::setIabHelper)
    }

    private fun onCoinPurchaseClicked() {
        // The Play flow is used directly when the offer has no product, the SKU is a subscription,
        // there is no inventory yet, or the inventory has no details for the SKU. For example, a
        // subscription SKU always goes to the Play flow.
        if (viewModel.getInitialCoinOffer()?.product == null ||
            viewModel.getAllSubSKUs().contains(viewModel.getPurchaseProductSku()) ||
            viewModel.getCurrentInventory() == null ||
            viewModel.getCurrentInventory()?.getSkuDetails(viewModel.getPurchaseProductSku()) == null
        ) {
            triggerGooglePurchase()
            return
        }
        // instead of Google Play purchase dialog, we will show coin purchase dialog from website BottomSheetDialog
        val purchaseProduct = viewModel.getInitialCoinOffer()?.product
        val welcomeSettings = appSessionManager.getWelcomeSettings()
        val skuDetails = viewModel.getCurrentInventory()?.getSkuDetails(viewModel.getPurchaseProductSku())
        // The web bottom sheet needs a Stripe price, a purchase URL and SKU details; if any is
        // missing, the Play flow is used instead.
        if (purchaseProduct != null &&
            purchaseProduct.stripePrice != null &&
            welcomeSettings != null &&
            welcomeSettings.purchaseUrl != null &&
            skuDetails != null
        ) {
            openCoinGainsBottomSheetDialog(welcomeSettings, purchaseProduct, skuDetails)
        } else triggerGooglePurchase()
    }

    private fun openCoinGainsBottomSheetDialog(
        welcomeSettings: APIWelcomeSettings,
        purchaseProduct: APIPurchaseProducts,
        skuDetails: SkuDetails,
    ) {
        // The sheet receives the purchase URL under "url" and the hybrid purchase info under
        // "hpi", built from the product, SKU details, offer metaId and page origin.
        val arguments = Bundle()
        arguments.putString("url", welcomeSettings.purchaseUrl)
        arguments.putSerializable(
            "hpi",
            HybridPurchaseInfo.create(
                purchaseProduct,
                skuDetails,
                viewModel.getInitialCoinOffer()?.metaId,
                viewModel.getPageFrom()
            )
        )
        coinGainsBottomSheetDialog = CoinGainsBottomSheetDialog.newInstance(arguments)
        coinGainsBottomSheetDialog?.setOnDialogFragmentClosed(
            object : CoinGainsBottomSheetDialog.OnDialogFragmentClosed {
                // The sheet can hand the purchase back to the Play flow; productId is not used,
                // and the view model's SKU is bought instead.
                override fun onPurchaseTriggered(productId: String) {
                    if (!isAdded || activity == null) return
                    triggerGooglePurchase()
                }

                override fun onClosed(success: Boolean?) {
                    onCoinsCollected(success!!)
                }

                fun onCoinsCollected(success: Boolean) {
                    if (!isAdded || activity == null) return
                    if (success) {
                        // Each success creates its own main-thread scope so that the flag is set
                        // and closeDialog runs on the main thread.
                        val scope = CoroutineScope(Dispatchers.Main)
                        scope.launch {
                            isPurchaseSuccessful = true
                            Timber.d("End consumption flow.")
                            closeDialog()
                        }
                    }
                }
            }
        )
        coinGainsBottomSheetDialog?.showNow(parentFragmentManager, "coinGainsBottomSheetDialog")
    }

    /**
     * offerId is used as the media URI text with a RAW source, with playback on repeat.
     */
    private fun setLocalVideo(offerId: Int) {
        if (isDetached || activity == null) return
        val mediaPlayerItem = MediaPlayerItem(
            uri = offerId.toString(),
            mediaItemSource = MediaItemSource.RAW,
            mediaPlayerType = MediaPlayerType.VIDEO
        )
        mediaPlayerItem.repeatEnabled = true
        binding?.mediaPlayerViewSpecialOffers?.setMediaPlayer(mediaPlayerManager.get().mediaPlayer)
        mediaPlayerManager.get().apply {
            addListener(object : MediaPlayerListener() {
                override fun onStateChanged(newState: MediaPlayerState) {
                    super.onStateChanged(newState)
                    // The first-frame placeholder image is hidden only once the player reports
                    // READY.
                    if (newState == MediaPlayerState.READY) {
                        viewModel.setFirstVideoFrameImageVisibility(false)
                    }
                }
            })
            context?.let {
                loadMedia(it, mediaPlayerItem)
            }
        }
    }

    fun closeDialog() {
        // This does not dismiss the fragment itself; it only reports the depleted offer and the
        // success flag to the listener, and only while the fragment is added.
        if (isAdded) purchaseCoinCloseListener?.onClose(viewModel.getDepletedCoinOffer(), isPurchaseSuccessful)
    }

    fun setOnCloseListener(purchaseCoinCloseListener: PurchaseCoinCloseListener?) {
        this.purchaseCoinCloseListener = purchaseCoinCloseListener
    }

    override fun onDestroy() {
        Timber.d("Destroying helper.")
        // The helper is disposed, then nulled in both the fragment and the view model, so neither
        // side reaches a disposed helper; dispose errors are only printed.
        if (mHelper != null) {
            mHelper?.run {
                try {
                    dispose()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            mHelper = null
            viewModel.setIabHelper(mHelper)
        }
        // Media playback is finished and released on every destroy, whether or not a video was
        // loaded.
        mediaPlayerManager.get().apply {
            finish()
            release()
        }
        viewModel.stopAutoCloseTimer()
        viewModel.hideLoading()
        super.onDestroy()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // The auto-close timer starts only when the page origin is 17 and the activity result is
        // not RESULT_OK; other origins and results leave it alone.
        val callSplash = viewModel.getPageFrom() == 17
        if (callSplash && resultCode != Activity.RESULT_OK) {
            viewModel.startAutoCloseTimer()
        }
    }
}
