/*
 * Runs a coin special-offer dialog backed by in-app billing. It resolves an offer from welcome
 * settings by page, takes its discounted and non-discounted products' SKUs, and fills view state
 * with a struck-through regular price, a discount price, a coin amount and a per-coin discount
 * percentage. It also runs an auto-close countdown. The view must call setInitialCoinOffer(Bundle)
 * and setProductSKUs before startIAP or setDialogUI, or the price lookups fail and the dialog is
 * dismissed. Billing itself happens in the view through emitted events. A returned purchase enters
 * consumeBoughtCoin, which sends subscriptions to server verification and then a profile and
 * settings refresh, and sends one-time products to a server consume call and then a billing
 * consume request.
 */
package com.lordavex.who.ui.dialog.specialoffer.multiple

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import androidx.lifecycle.viewModelScope
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lordavex.who.R
import com.lordavex.who.api.API
import com.lordavex.who.api.APIError
import com.lordavex.who.api.APIInitialCoinOffer
import com.lordavex.who.api.APIPurchaseProducts
import com.lordavex.who.api.APIWelcomeSettings
import com.lordavex.who.billing.IabHelper
import com.lordavex.who.billing.IabResult
import com.lordavex.who.billing.Inventory
import com.lordavex.who.billing.Purchase
import com.lordavex.who.billing.SkuDetails
import com.lordavex.who.core.extension.roundToNearestFive
import com.lordavex.who.core.uicontainer.state.StateViewModel
import com.lordavex.who.data.local.storage.KeyValueStorage
import com.lordavex.who.domain.usecase.profile.GetOwnUserProfileUseCase
import com.lordavex.who.domain.usecase.purchase.PurchaseConsumeParam
import com.lordavex.who.domain.usecase.purchase.PurchaseConsumeUseCase
import com.lordavex.who.domain.usecase.purchase.PurchaseType
import com.lordavex.who.domain.usecase.subscription.UpdateSubscriptionParam
import com.lordavex.who.domain.usecase.subscription.UpdateSubscriptionUseCase
import com.lordavex.who.model.FunctionError
import com.lordavex.who.model.response.purchase.PurchaseConsumeResponse
import com.lordavex.who.model.response.subscription.UpdateSubscriptionResponse
import com.lordavex.who.utilities.AnalyticsManager
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.CoinLimitInfoManager
import com.lordavex.who.utilities.DiagnosticManager
import com.lordavex.who.utilities.PurchaseDataManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Holds the billing helper, inventory and SKU lists shared with the view. Offer, page and prices
 * live in mutable fields rather than view state, so they survive only as long as this instance.
 */
@HiltViewModel
class MultipleOffersViewModel @Inject constructor(
    private val appSessionManager: AppSessionManager,
    private val purchaseDataManager: PurchaseDataManager,
    private val coinInfoManager: CoinLimitInfoManager,
    private val updateSubscriptionUseCase: UpdateSubscriptionUseCase,
    private val getOwnUserProfile: GetOwnUserProfileUseCase,
    private val purchaseConsumeUseCase: PurchaseConsumeUseCase,
    private val analyticsManager: AnalyticsManager,
    private val repository: API,
    private val diagnosticManager: DiagnosticManager,
    private val keyValueStorage: KeyValueStorage,
) : StateViewModel<MultipleOfferState>() {
    /**
     * Starts at the default state; every later change goes through updateViewState copies.
     */
    override val initialState = MultipleOfferState()
    /**
     * Read from the bundle. Only the values 17 and 18 select an offer, a layout, a video, price
     * fields and colours; any other value leads to dismissal when the video is set.
     */
    private var pageFrom = 0
    private var depletedCoinOffer = false
    /**
     * Rewritten on every timer tick, so a restarted countdown continues from the remaining seconds
     * instead of the starting 15.
     */
    private var dialogVisibilitySeconds = 15

    /**
     * Supplied by the view. While it is null, a purchase click asks the view to set up billing
     * first.
     */
    private var mHelper: IabHelper? = null

    /**
     * SKU of the non-discounted product, shown struck through as the regular price.
     */
    private var introProductSku: String? = null
    /**
     * SKU of the discounted product. Purchases, price lookups and the stored subscription id all
     * use it.
     */
    private var purchaseProductSku: String? = null
    /**
     * One-time product SKUs collected by processProduct and read by the view through the getters
     * below.
     */
    private val allInAppSKUs = ArrayList<String>()
    private val allSubSKUs = ArrayList<String>()

    /**
     * Inventory used for price lookups at purchase time. It comes from the cache in
     * handleSavedInventory or from the view through setCurrentInventory.
     */
    private var currentInventory: Inventory? = null
    private var initialCoinOffer: APIInitialCoinOffer? = null
    private var monthsText: String? = null
    private var monthText: String? = null
    private var dialogVisibilityCountDownTimer: CountDownTimer? = null
    private var isPurchaseSuccessful = false
    /**
     * Prices in micros recorded by setPrice. A zero value means the lookup never succeeded, and
     * setDiscountRate then skips the calculation.
     */
    private var introPrice = 0L
    private var discountPrice = 0L

    /**
     * Subscriptions go straight to verification. For one-time items, price and currency come from
     * the details of purchaseProductSku, not from purchase.sku. If those details or their currency
     * are missing, nothing happens and no error is shown.
     */
    fun consumeBoughtCoin(purchase: Purchase) {
        Timber.i(String.format("%s %s %s", purchase.token, purchase.sku, purchase.developerPayload))
        Timber.i("Current purchase sku: " + purchase.sku)
        if (purchase.itemType == SUBSCRIPTION_SKU_DETAIL_TYPE) {
            verifySubscriptionPurchase(purchase)
        } else {
            val currentPrice = currentInventory?.getSkuDetails(purchaseProductSku)?.priceCurrencyCode
            if (currentPrice != null) {
                verifyInAppPurchase(purchase,
                    currentInventory?.getSkuDetails(purchaseProductSku)?.priceAmountMicros.toString(),
                    currentPrice)
            }
        }
    }

    /**
     * Stores purchaseProductSku as the subscription id before the server call. The SKU details are
     * captured up front so the success handler can log the price.
     */
    fun verifySubscriptionPurchase(purchase: Purchase) {
        viewModelScope.launch {
            keyValueStorage.setSubscriptionId(purchaseProductSku)

            val details = currentInventory?.getSkuDetails(purchaseProductSku)
            val param = UpdateSubscriptionParam(
                token = purchase.token,
                subId = purchase.sku,
                devPayload = purchase.developerPayload,
                rawJson = purchase.originalJson,
                pageEnum = pageFrom,
                innerPageEnum = -1,
                metaId = initialCoinOffer?.metaId,
                firebaseAnalyticsId = keyValueStorage.firebaseAnalyticsAppInstanceIdState.value,
            )
            // Failures go to handleUpdateSubscriptionError. A successful response continues the
            // chain with the profile and settings refresh.
            collect(updateSubscriptionUseCase(param), onError = ::handleUpdateSubscriptionError) {
                handleVerifySubscriptionResponse(it, details, purchase)
            }
        }
    }

    /**
     * Adds the purchase to the cached inventory in purchaseDataManager, not to currentInventory.
     * That lets handleConsumePurchaseResponse erase it from the same cache once the server
     * confirms.
     */
    fun verifyInAppPurchase(
        purchase: Purchase,
        purchasePriceAmountMicros: String,
        purchasePriceCurrencyCode: String,
    ) {
        viewModelScope.launch {
            keyValueStorage.setSubscriptionId(purchaseProductSku)
            val inventory: Inventory? = purchaseDataManager.inventory
            inventory?.addPurchase(purchase)
            consumePurchase(purchase,
                purchasePriceAmountMicros,
                purchasePriceCurrencyCode,
                inventory)
        }
    }

    private suspend fun consumePurchase(
        purchase: Purchase,
        purchasePriceAmountMicros: String,
        purchasePriceCurrencyCode: String,
        inventory: Inventory?,
    ) {
        // Price micros arrive as the string form of a Long, for example "4990000", together with
        // the ISO currency code from the same SKU details.
        val param = PurchaseConsumeParam(
            type = PurchaseType.COIN,
            token = purchase.token,
            devPayload = purchase.developerPayload,
            productSku = purchase.sku,
            pageEnum = pageFrom,
            firebaseAnalyticsId = keyValueStorage.firebaseAnalyticsAppInstanceIdState.value,
            metaId = initialCoinOffer?.metaId,
            priceAmountMicros = purchasePriceAmountMicros,
            priceCurrencyCode = purchasePriceCurrencyCode
        )
        // A response whose success is false or null is dropped silently. The billing consume is
        // then never requested and the dialog stays open.
        collect(purchaseConsumeUseCase(param), onError = { setError(message = it?.message) }) { consumePurchaseResponse ->
            if (consumePurchaseResponse.success == true) {
                handleConsumePurchaseResponse(
                    inventory, purchase, consumePurchaseResponse
                )
            }
        }
    }


    /**
     * Subscription SKUs, which must be listed in allSubSKUs and typed "subs", use the display mode
     * from welcome settings. Otherwise a Stripe display price is used when the matching product
     * (the discounted one for discount prices, the other for the regular price) sets
     * useStripeAsMain. Everything else falls back to the store price string.
     */
    private fun getPriceText(skuDetails: SkuDetails, isForDiscount: Boolean): String {
        return when {
            allSubSKUs.contains(skuDetails.sku) && skuDetails.type == SUBSCRIPTION_SKU_DETAIL_TYPE -> {
                val welcomeSettings: APIWelcomeSettings? = appSessionManager.getWelcomeSettings()
                val mod = welcomeSettings?.getCoinSubscriptionDisplayOnPurchaseMod()
                when (mod) {
                    // Example: price "$4.99" with a one-month period and monthText "month" gives
                    // "$4.99/ 1 month".
                    CoinSubscriptionPurchaseModType.WITH_BILLING.type -> {
                        getFormattedPriceTextWithBillingPeriod(skuDetails)
                    }
                    CoinSubscriptionPurchaseModType.WITHOUT_BILLING.type -> {
                        skuDetails.price
                    }
                    else -> {
                        // Any mode other than the two known ones, including a null mode or null
                        // settings, uses the month text carried in welcome settings.
                        getFormattedPriceText(skuDetails, welcomeSettings)
                    }
                }
            }
            isForDiscount && initialCoinOffer?.product?.useStripeAsMain == true -> {
                initialCoinOffer?.product?.stripePrice?.getDisplayPrice().toString()
            }
            !isForDiscount && initialCoinOffer?.nonDiscountProduct?.useStripeAsMain == true -> {
                initialCoinOffer?.nonDiscountProduct?.stripePrice?.getDisplayPrice().toString()
            }
            else -> {
                skuDetails.price
            }
        }
    }

    /**
     * Shows the Stripe amount only when Stripe is the main channel and a Stripe price exists,
     * otherwise the product amount. An amount of 500 gives "+500".
     */
    private fun getFormattedCoinAmountText(apiPurchaseProduct: APIPurchaseProducts): String {
        val stripePrice = apiPurchaseProduct.stripePrice

        val coinAmount = if (apiPurchaseProduct.useStripeAsMain && stripePrice != null) {
            stripePrice.amount
        } else {
            apiPurchaseProduct.amount
        }

        return String.format("+%d", coinAmount)
    }

    private fun getFormattedPriceTextWithBillingPeriod(skuDetails: SkuDetails): String {
        // Uses the plural text for periods above one month, so 12 gives "12" followed by
        // monthsText.
        val billingPeriod = getBillingPeriodInMonths(skuDetails)
        val periodText = String.format(Locale.getDefault(),
            "%d %s",
            billingPeriod,
            if (billingPeriod > 1) monthsText else monthText)
        return String.format("%s/ %s", skuDetails.price, periodText)
    }

    private fun getFormattedPriceText(skuDetails: SkuDetails, welcomeSettings: APIWelcomeSettings?): String {
        return String.format("%s/%s",
            skuDetails.price,
            welcomeSettings?.getCoinSubscriptionMonthOnPurchase())
    }

    /**
     * Parses an ISO 8601 period such as "P1M" or "P1Y". Dropping the "P" leaves "1M" or "1Y". The
     * first digit is the count, and a trailing "Y" multiplies it by 12, so "P1Y" gives 12 and
     * "P6M" gives 6.
     */
    private fun getBillingPeriodInMonths(skuDetails: SkuDetails): Int {
        var billingPeriod: Int
        try {
            val subscriptionPeriod = skuDetails.subscriptionPeriod.substring(1)
            billingPeriod = subscriptionPeriod[0].toString().toInt()
            if (subscriptionPeriod[subscriptionPeriod.length - 1].toString() == "Y") {
                billingPeriod *= 12
            }
        } catch (e: StringIndexOutOfBoundsException) {
            // Logging is wrapped on its own so a Crashlytics failure cannot stop the fallback
            // below.
            try {
                FirebaseCrashlytics.getInstance().log("sku id: " + skuDetails.sku)
                Timber.e(e)
            } catch (ignored: Exception) {
            }
            // Without a usable period, fall back to the month count in the sku id
            if (!skuDetails.sku.contains(MONTH)) {
                Timber.w("getBillingPeriodInMonths exception sku id: " + skuDetails.sku)
                // Propagates to the caller. Nothing in this class catches it, so a subscription
                // SKU without a period and without "month" in its id fails while prices are shown.
                throw IllegalArgumentException()
            }
            // Only the SKU id is checked here. "12month" gives 12, "6month" gives 6, and any other
            // id containing "month" gives 1.
            billingPeriod = when {
                skuDetails.sku.contains(YEAR_MONTH) -> {
                    MONTH_COUNT
                }
                skuDetails.sku.contains(HALF_YEAR_MONTH) -> {
                    HALF_YEAR_MONTH_COUNT
                }
                else -> {
                    SINGLE_MONTH_COUNT
                }
            }
        }
        return billingPeriod
    }

    /**
     * Resolves the offer only once. After an offer is set, later calls return early. While it
     * stays null, because settings are missing or the page has no offer, each call re-reads the
     * bundle and overwrites pageFrom.
     */
    fun setInitialCoinOffer(bundle: Bundle?) {
        if (initialCoinOffer != null) {
            return
        }

        bundle?.let {
            pageFrom = bundle.getInt("pageFrom")
            depletedCoinOffer = bundle.getBoolean("depletedCoinOffer", false)

            appSessionManager.getWelcomeSettings()?.let { welcomeSettings ->
                initialCoinOffer = when (pageFrom) {
                    17 -> {
                        welcomeSettings.actionAfterPublicCallSettings.coinOfferShown
                    }
                    18 -> {
                        when (depletedCoinOffer) {
                            true -> welcomeSettings.initialFreeCoinDepletedCoinOffer
                            false -> welcomeSettings.initialCoinOffer
                        }
                    }
                    else -> null
                }
            }
        }
    }

    /**
     * Must be called before prices are shown for the billing-period display mode. Otherwise the
     * period text is built from null values.
     */
    fun setResourceTexts(months: String, month: String) {
        monthsText = months
        monthText = month
    }

    fun setFirstVideoFrameImageVisibility(isVisible: Boolean) {
        updateViewState { copy(firstFrameVideoImageVisibility = isVisible) }
    }

    /**
     * Sets the first-frame image and continue button for pages 18 and 17. Only page 18 also turns
     * the first-frame image on here. Any other page leaves the page data unchanged.
     */
    fun setUiForPageFrom() {
        when (pageFrom) {
            18 -> {
                updateViewState {
                    copy(
                        firstFrameVideoImageVisibility = true,
                        multipleOfferPageData = MultipleOfferPageData(
                            firstFrameVideoImage = R.drawable.special_offer_session_video_first_frame,
                            continueButtonBackground = R.drawable.background_special_offer_button
                        )
                    )
                }
            }

            17 -> {
                updateViewState {
                    copy(
                        multipleOfferPageData = MultipleOfferPageData(
                            firstFrameVideoImage = R.drawable.special_offer_between_match_new_video_first_frame,
                            continueButtonBackground = R.drawable.background_coin_info_button,
                            continueButtonTextVisibility = true,
                            continueButtonBackgroundVisibility = true
                        )
                    )
                }
            }
        }
    }

    /**
     * Needs the offer from setInitialCoinOffer. Each call appends the SKUs to the SKU lists again,
     * so repeated calls leave duplicates there.
     */
    fun setProductSKUs() {
        initialCoinOffer?.let { coinOffer ->
            processProduct(coinOffer.product)?.let { productSKU ->
                purchaseProductSku = productSKU
                Timber.i("PURCHASE_PRODUCT_SKU - $purchaseProductSku")
            }
            processProduct(coinOffer.nonDiscountProduct)?.let { productSKU ->
                introProductSku = productSKU
                Timber.i("INTRO_PRODUCT_SKU - $introProductSku")
            }
        }
    }

    /**
     * An empty SKU is treated as absent: it is neither returned nor added to a list. Subscription
     * SKUs and one-time SKUs go to separate lists used later by getPriceText and by the view.
     */
    private fun processProduct(aPIPurchaseProducts: APIPurchaseProducts?): String? {
        var productSKU: String? = null
        aPIPurchaseProducts?.getSku()?.let { sku ->
            productSKU = sku.ifEmpty { null }
            productSKU?.let { sk ->
                if (aPIPurchaseProducts.isSubscription) {
                    allSubSKUs.add(sk)
                } else {
                    allInAppSKUs.add(sk)
                }
            }
        }
        return productSKU
    }

    /**
     * With a cached inventory, the dialog fills immediately and billing is set up only if a
     * purchase is pending. Without one, the view is asked to set up billing, which is expected to
     * supply an inventory later.
     */
    fun startIAP() {
        try {
            purchaseDataManager.inventory?.let { inventoryFromCache ->
                handleSavedInventory(inventoryFromCache)
            } ?: run {
                emitViewEvent(MultipleOffersEvent.InitIAB(isFirstSessionPurchaseClicked = false))
            }
        } catch (e: NullPointerException) {
            handleIAPError()
        }
    }

    private fun handleSavedInventory(inventoryFromCache: Inventory) {
        Timber.w("Inventory got from cache.")
        currentInventory = inventoryFromCache
        setDialogUI(inventoryFromCache)
        // A pending purchase in the cache means the billing helper is still needed to finish it,
        // even though the prices are already shown.
        if (isPurchaseFound(inventoryFromCache)) {
            Timber.w("Purchase found in saved inventory")
            emitViewEvent(MultipleOffersEvent.InitIAB(isFirstSessionPurchaseClicked = false))
        }
    }

    private fun handleIAPError() {
        setError(errorResId = R.string.error_warning)
        emitViewEvent(MultipleOffersEvent.CloseSpecialOffer)
    }

    /**
     * True when the cache holds a subscription purchase or at least one other purchase. A null
     * purchase list counts as empty.
     */
    private fun isPurchaseFound(inventoryFromCache: Inventory): Boolean {
        return inventoryFromCache.subscriptionPurchase != null
                || (inventoryFromCache.allPurchases != null
                && inventoryFromCache.allPurchases.isNotEmpty())
    }

    /**
     * Order matters: both price setters record the micros that setDiscountRate reads, so the rate
     * has to come last. Each failed price lookup dismisses the dialog.
     */
    fun setDialogUI(inventory: Inventory?) {
        setIntroPrice(inventory)
        setCoinAmount()
        setDiscountPrice(inventory)
        setDiscountRate()
    }

    /**
     * Strikes through the whole regular price. Page 18 and page 17 write it to different state
     * fields, and other pages show nothing.
     */
    private fun setIntroPrice(inventory: Inventory?) {
        setPrice(introProductSku, inventory, false, { priceText ->
            val spannableString = SpannableString(priceText)
            spannableString.setSpan(
                StrikethroughSpan(),
                0,
                priceText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            when (pageFrom) {
                18 -> {
                    updateViewState { copy(coinFormalPriceText = spannableString) }
                }
                17 -> {
                    updateViewState { copy(coinFormalPriceFirstText = spannableString) }
                }
            }
        }) {
            dismissDialog()
        }
    }

    /**
     * Fails when the SKU is null or empty, the inventory is null or the SKU has no details. The
     * micros are recorded before the text is built, so they are kept even when the text turns out
     * empty.
     */
    private fun setPrice(
        productSKU: String?,
        inventory: Inventory?,
        forDiscountPrice: Boolean,
        onSuccess: (String) -> Unit,
        onFailure: () -> Unit,
    ) {
        if (productSKU.isNullOrEmpty() || inventory == null) {
            onFailure()
            return
        }

        val skuDetails: SkuDetails? = inventory.getSkuDetails(productSKU)
        if (skuDetails == null) {
            onFailure()
            return
        }

        val priceAmountMicros: Long = skuDetails.priceAmountMicros
        if (forDiscountPrice) {
            discountPrice = priceAmountMicros
        } else {
            introPrice = priceAmountMicros
        }

        val priceText = getPriceText(skuDetails, forDiscountPrice)
        if (priceText.isNotEmpty()) {
            onSuccess(priceText)
        } else {
            onFailure()
        }
    }

    /**
     * Pages 18 and 17 share one coin-amount state. No offer or no discounted product leaves the
     * amount hidden.
     */
    private fun setCoinAmount() {
        initialCoinOffer?.product?.let { apiPurchaseProduct ->
            val formattedCoinAmountText = getFormattedCoinAmountText(apiPurchaseProduct)

            when (pageFrom) {
                18,
                17 -> {
                    updateViewState { copy(multipleOfferCoin = MultipleOfferCoin(coinAmountText = formattedCoinAmountText, layoutCoinAmountVisibility = true)) }
                }
            }
        }
    }

    /**
     * Shows the discounted product's price. Page 18 and page 17 use different state fields, and a
     * failed lookup dismisses the dialog.
     */
    private fun setDiscountPrice(inventory: Inventory?) {
        setPrice(
            productSKU = purchaseProductSku,
            inventory = inventory,
            forDiscountPrice = true,
            onSuccess = { purchaseProductDiscountPrice ->
                when (pageFrom) {
                    18 -> {
                        updateViewState { copy(multipleOfferCoinDiscount = MultipleOfferCoinDiscount(coinDiscountPriceText = purchaseProductDiscountPrice, coinDiscountPriceVisibility = true)) }
                    }
                    17 -> {
                        updateViewState { copy(multipleOfferCoinDiscountFirst = MultipleOfferCoinDiscount(coinDiscountPriceText = purchaseProductDiscountPrice, coinDiscountPriceVisibility = true)) }
                    }
                }
            },
            onFailure = {
                dismissDialog()
            }
        )
    }

    /**
     * Colour of the discount badge per page. Pages other than 17 and 18 get null.
     */
    private fun getDiscountTextColor(): Int? {
        return when (pageFrom) {
            17 -> R.color.blue_gem_light
            18 -> R.color.mandy
            else -> null
        }
    }

    /**
     * Runs only when both micros were recorded, which also keeps a zero price out of the division
     * in getDiscount. The badge is visible only for a positive rate.
     */
    private fun setDiscountRate() {
        if (introPrice != 0L && discountPrice != 0L) {
            val initialOfferProduct = initialCoinOffer?.product
            val nonDiscountProduct = initialCoinOffer?.nonDiscountProduct
            if (initialOfferProduct != null && nonDiscountProduct != null) {
                val discountRate = getDiscount(initialOfferProduct, nonDiscountProduct)
                val discountTextColor = getDiscountTextColor()

                val visibility = discountRate > 0
                updateViewState {
                    copy(multipleOfferDiscount = MultipleOfferDiscount(
                        multipleOfferDiscountTextResource = R.string.special_discount_value,
                        multipleOfferDiscountVariable = discountRate,
                        multipleOfferDiscountVisibility = visibility,
                        multipleOfferDiscountTextColor = discountTextColor
                    ))
                }
            }
        }
    }

    /**
     * Compares price per coin. Example: 1,990,000 micros for 100 coins gives 0.0199 and 2,990,000
     * for 100 gives 0.0299. The ratio times 100 is about 66.5, which truncates to 66, so the raw
     * rate is 34 before roundToNearestFive. A negative rate, where the discounted product costs
     * more per coin, is returned unrounded.
     */
    private fun getDiscount(discountAPIPurchaseProduct: APIPurchaseProducts, nonDiscountAPIPurchaseProduct: APIPurchaseProducts): Int {
        // Percentage saved per coin compared to the non-discounted product
        val discountRate = 100 - (getDividedPrice(discountPrice,
            discountAPIPurchaseProduct.amount.toInt()) * 100 / getDividedPrice(introPrice, nonDiscountAPIPurchaseProduct.amount.toInt())).toInt()
        return if (discountRate > 0) roundToNearestFive(discountRate) else discountRate
    }

    // Price in currency units (from micros) per coin
    private fun getDividedPrice(price: Long, amount: Int): Float {
        return price.toFloat() / 1000000 / amount.toFloat()
    }

    /**
     * Only page 17 closes automatically.
     */
    fun checkShouldStartTimer() {
        if (pageFrom == 17) {
            startAutoCloseTimer()
        }
    }

    /**
     * Cancels any running timer first, so at most one countdown emits at a time. Ticks truncate,
     * so 14,999 ms left shows 14. When it finishes, it closes the offer.
     */
    fun startAutoCloseTimer() {
        stopAutoCloseTimer()
        updateViewState { copy(countDownText = dialogVisibilitySeconds.toString()) }

        dialogVisibilityCountDownTimer =
            object : CountDownTimer(dialogVisibilitySeconds.toLong() * 1000L, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    dialogVisibilitySeconds = (millisUntilFinished / 1000).toInt()
                    updateViewState {
                        copy(
                            countDownText = (millisUntilFinished / 1000).toInt().toString(),
                            autoCloseProgress = (millisUntilFinished / 1000).toInt()
                        )
                    }
                }

                override fun onFinish() {
                    emitViewEvent(MultipleOffersEvent.CloseSpecialOffer)
                }
            }.also { timer -> timer.start() }
    }

    /**
     * Does nothing until a discounted SKU exists. Otherwise it stops the countdown so the dialog
     * cannot close mid-purchase, then either asks the view to set up billing with the
     * purchase-click flag or, once a helper is set, starts the coin purchase.
     */
    fun continueProcessFirstSession() {
        if (purchaseProductSku == null) {
            return
        }

        stopAutoCloseTimer()
        if (mHelper == null) {
            emitViewEvent(MultipleOffersEvent.InitIAB(isFirstSessionPurchaseClicked = true))
        } else {
            emitViewEvent(MultipleOffersEvent.OnCoinPurchaseClicked)
        }
    }

    /**
     * Cancels without clearing the reference, so the seconds left stay in dialogVisibilitySeconds
     * for a later restart.
     */
    fun stopAutoCloseTimer() {
        dialogVisibilityCountDownTimer?.cancel()
    }

    /**
     * Stops the countdown so it cannot emit after the ViewModel is cleared.
     */
    override fun onCleared() {
        stopAutoCloseTimer()
        super.onCleared()
    }

    /**
     * A non-null helper switches continueProcessFirstSession from setting up billing to purchasing
     * directly.
     */
    fun setIabHelper(mHelper: IabHelper?) {
        this.mHelper = mHelper
    }

    fun setCurrentInventory(inventory: Inventory?) {
        this.currentInventory = inventory
    }

    fun getCurrentInventory(): Inventory? {
        return this.currentInventory
    }

    /**
     * Returns the list instance that processProduct appends to, not a copy.
     */
    fun getAllInAppSKUs(): ArrayList<String> {
        return this.allInAppSKUs
    }

    fun getAllSubSKUs(): ArrayList<String> {
        return this.allSubSKUs
    }

    fun getDepletedCoinOffer(): Boolean {
        return this.depletedCoinOffer
    }

    fun setDepletedCoinOffer(depletedCoinOffer: Boolean) {
        this.depletedCoinOffer = depletedCoinOffer
    }

    fun getInitialCoinOffer(): APIInitialCoinOffer? {
        return this.initialCoinOffer
    }

    /**
     * Unlike the Bundle overload, this sets the offer without the once-only check and can also
     * clear it with null.
     */
    fun setInitialCoinOffer(initialCoinOffer: APIInitialCoinOffer?) {
        this.initialCoinOffer = initialCoinOffer
    }

    fun getPageFrom(): Int {
        return pageFrom
    }

    fun setPageFrom(pageFrom: Int) {
        this.pageFrom = pageFrom
    }

    fun getPurchaseProductSku(): String? {
        return this.purchaseProductSku
    }

    fun setPurchaseProductSku(purchaseProductSku: String?) {
        this.purchaseProductSku = purchaseProductSku
    }

    fun onSkipOffer() {
        emitViewEvent(MultipleOffersEvent.CloseSpecialOffer)
    }

    /**
     * Runs after the billing consume. The result is only logged: whatever its outcome, loading is
     * hidden and the offer closes.
     */
    fun completeConsumption(purchase: Purchase, result: IabResult) {
        Timber.i("Consumption finished. Purchase: %s, result: %s", purchase, result)

        hideLoading()
        Timber.i("End consumption flow.")
        emitViewEvent(MultipleOffersEvent.CloseSpecialOffer)
    }

    /**
     * Logs diagnostic 24 with the error description, and a logging failure is ignored. The error
     * is shown only when its message is non-empty, so an error without a message leaves the dialog
     * as it is.
     */
    private fun handleUpdateSubscriptionError(error: FunctionError?) {
        try {
            val params = HashMap<String, Any?>()
            params["desc"] = error?.message
            diagnosticManager.logDiagnostic(24, params)
        } catch (ignore: Exception) {
        }

        val errorMessage = error?.message
        if (errorMessage?.isNotEmpty() == true) {
            Timber.w("updateSubscription:error$error")
            setError(message = errorMessage)
        }
    }

    /**
     * Sequence: apply coin data from the response, log analytics, clear the stored subscription
     * purchase, then fetch the user's profile. On success, the profile updates session and coin
     * state, and getWelcomeSettings closes the dialog once settings arrive. A profile error only
     * shows its message.
     */
    private suspend fun handleVerifySubscriptionResponse(response: UpdateSubscriptionResponse, skuDetails: SkuDetails?, purchase: Purchase) {
        updateCoinInfoManagerAfterSubscription(response)
        logEventsAfterSubscription(response, purchase, skuDetails)
        keyValueStorage.resetSubscriptionPurchase()

        getOwnUserProfile.invoke(null).collect(onError = {
            it?.message?.let { message -> setError(message = message) }
        }) { ownUserProfileResponse ->

            appSessionManager.setUserProfile(ownUserProfileResponse.user)
            coinInfoManager.setMatchAllowance(ownUserProfileResponse.matchAllowance)
            coinInfoManager.setMessageAllowance(ownUserProfileResponse.messageAllowance)
            coinInfoManager.setCoinInfo(ownUserProfileResponse.coinInfo, 109)
            coinInfoManager.setMultiTurnedOn(ownUserProfileResponse.showCoinEarnings)
            coinInfoManager.setPreloadChecked(ownUserProfileResponse.showTabLeaderboard)
            coinInfoManager.setCoinInfoLoaded(ownUserProfileResponse.showLeaderboardAsButton)

            val apiCoinInfo = ownUserProfileResponse.coinInfo
            apiCoinInfo?.let {
                emitViewEvent(MultipleOffersEvent.UpdateInfoFromAPICoinInfo(apiCoinInfo))
            }

            getWelcomeSettings()
        }
    }

    /**
     * Logs only when SKU details exist and the response reports an active subscription. Any
     * exception is swallowed so analytics cannot stop the verification flow.
     */
    private fun logEventsAfterSubscription(
        response: UpdateSubscriptionResponse,
        purchase: Purchase,
        skuDetails: SkuDetails?,
    ) {
        try {
            skuDetails?.let {
                if (response.isSubActive) {
                    analyticsManager.logFacebookEvent("InappPurchaseSubscription", null)
                    val adjustEvent = AdjustEvent(AnalyticsManager.adjustEventKey.subscriptionEventToken)
                    Adjust.trackEvent(adjustEvent)
                    keyValueStorage.setCoinPurchaseMade(true)
                    val price = skuDetails.priceAmountMicros.toFloat() / 1000000
                    val decimalFormat = DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US))
                    val formatPrice = decimalFormat.format(price.toDouble())
                    analyticsManager.logSubscriptionPurchase(purchase.sku,
                        purchase.token,
                        skuDetails.priceCurrencyCode,
                        formatPrice.toDouble())
                }
            }
        } catch (ignore: Exception) {
        }
    }

    /**
     * Runs only after the server confirms the consume. The purchase is erased from the cached
     * inventory so a later startIAP no longer sees it as pending. Only after the coin data is
     * updated is the view asked to consume with the billing helper.
     */
    private suspend fun handleConsumePurchaseResponse(
        inventory: Inventory?,
        purchase: Purchase,
        consumePurchaseResponse: PurchaseConsumeResponse,
    ) {
        keyValueStorage.resetSubscriptionStore()
        keyValueStorage.setCoinPurchaseMade(true)

        if (inventory != null && inventory.allPurchases != null) {
            inventory.erasePurchase(purchase.sku)
        }

        updateCoinInfoManagerAfterPurchaseConsume(consumePurchaseResponse)
        appSessionManager.getWelcomeSettings()?.isInitialFreeCoinDepletedCoinOfferRequired = false
        emitViewEventSuspend(MultipleOffersEvent.ClearActionAfterPublicCallSettingsFromWelcome)
        isPurchaseSuccessful = true
        Timber.i("We have coins. Consuming them.")
        emitViewEventSuspend(MultipleOffersEvent.IabHelperConsumeAsync(purchase))
    }

    /**
     * Offers are updated only when present. Without a consumed product, both allowances are reset
     * to null and the coin info stays as it was.
     */
    private suspend fun updateCoinInfoManagerAfterPurchaseConsume(consumePurchaseResponse: PurchaseConsumeResponse) {
        consumePurchaseResponse.matchAllowanceOffer?.let { coinInfoManager.setMatchAllowanceOffer(it) }
        consumePurchaseResponse.messageAllowanceOffer?.let {
            coinInfoManager.setMessageAllowanceOffer(it)
        }
        val purchaseConsumeProduct = consumePurchaseResponse.purchaseConsumeProduct
        if (purchaseConsumeProduct != null) {
            coinInfoManager.setCoinInfo(purchaseConsumeProduct.coinInfo, 111)
            coinInfoManager.setMatchAllowance(purchaseConsumeProduct.matchAllowance)
            coinInfoManager.setMessageAllowance(purchaseConsumeProduct.messageAllowance)
            purchaseConsumeProduct.coinInfo?.let { savedCoinInfo ->
                emitViewEventSuspend(MultipleOffersEvent.UpdateInfoFromAPICoinInfo(savedCoinInfo))
            }
        } else {
            coinInfoManager.setMatchAllowance(null)
            coinInfoManager.setMessageAllowance(null)
        }
    }

    /**
     * Updates coin state only when coin info and both allowances are all present. Otherwise it
     * nulls the allowances and leaves the coin info untouched.
     */
    private fun updateCoinInfoManagerAfterSubscription(response: UpdateSubscriptionResponse) {
        val coinInfo = response.coinInfo
        val matchAllowance = response.matchAllowance
        val messageAllowance = response.messageAllowance

        if (coinInfo != null && matchAllowance != null && messageAllowance != null) {
            coinInfoManager.setCoinInfo(coinInfo, 108)
            coinInfoManager.setMatchAllowance(matchAllowance)
            coinInfoManager.setMessageAllowance(messageAllowance)
            emitViewEvent(MultipleOffersEvent.UpdateInfoFromAPICoinInfo(coinInfo))
        } else {
            coinInfoManager.setMatchAllowance(null)
            coinInfoManager.setMessageAllowance(null)
        }
    }

    /**
     * Callback-based fetch that ends the subscription flow. Success stores the settings, refreshes
     * coin and allowance offers, and closes the dialog. An error hides loading and shows its
     * message but keeps the dialog open.
     */
    private fun getWelcomeSettings() {
        repository.getWelcomeSettings(object : API.GetWelcomeSettingsListener {
            override fun onError(er: APIError) {
                hideLoading()
                er.message?.let { setError(it) }
            }

            override fun onWelcomeSettings(settings: APIWelcomeSettings) {
                appSessionManager.updateWelcomeSettings(settings)
                coinInfoManager.setCoinInfo(settings.coinInfo, 110)
                coinInfoManager.setMatchAllowanceOffer(settings.getMatchAllowanceOffer())
                coinInfoManager.setMessageAllowanceOffer(settings.getMessageAllowanceOffer())

                hideLoading()
                isPurchaseSuccessful = true
                Timber.i("End consumption flow.")
                emitViewEvent(MultipleOffersEvent.CloseSpecialOffer)
            }
        })
    }

    /**
     * Picks the offer video by page. Any other page dismisses the dialog, since it has no layout.
     */
    fun initLocalVideo() {
        when (pageFrom) {
            18 -> {
                emitViewEvent(MultipleOffersEvent.SetOfferVideo(raw = R.raw.special_offer_session_video))
            }
            17 -> {
                emitViewEvent(MultipleOffersEvent.SetOfferVideo(raw = R.raw.special_offer_between_match_new_video))
            }
            else -> {
                dismissDialog()
            }
        }
    }

    /**
     * The month substrings are matched against SKU ids only in the getBillingPeriodInMonths
     * fallback. "subs" is compared with both Purchase.itemType and SkuDetails.type.
     */
    companion object {
        private const val HALF_YEAR_MONTH = "6month"
        private const val YEAR_MONTH = "12month"
        private const val MONTH = "month"
        private const val MONTH_COUNT = 12
        private const val HALF_YEAR_MONTH_COUNT = 6
        private const val SINGLE_MONTH_COUNT = 1
        private const val SUBSCRIPTION_SKU_DETAIL_TYPE = "subs"
    }
}
