/*
 * Full-screen dialog that shows a coin offer from SpecialOfferCoinState, counts down to its expiry
 * and starts a Stripe-only purchase when the view model sends InitPurchase. The countdown
 * finishing and a websocket offer-removal event both pass an offer id to
 * viewModel.checkOfferRemoval, which decides what to do. A listener set through setOnCloseListener
 * runs on each dismiss, before the base dismiss handling.
 */
package com.lordavex.who.ui.dialog.specialoffer.coin

import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Lifecycle

import com.lordavex.who.R
import com.lordavex.who.core.extension.formatCurrency
import com.lordavex.who.core.extension.collectInFragment
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.core.uicontainer.state.StateViewModelDialogFragment
import com.lordavex.who.databinding.FragmentSpecialOfferCoinDialogBinding
import com.lordavex.who.hybrid.HybridPurchaseInfo
import com.lordavex.who.model.response.SpecialOfferData
import com.lordavex.who.model.websocket.SpecialOfferRemovalData
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.WebSocketEvent
import com.lordavex.who.utilities.navigation.showHybridPurchaseDialogFromUrl
import com.lordavex.who.websocket.WebSocketManager

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class SpecialOfferCoinDialogFragment :
    Hilt_SpecialOfferCoinDialogFragment<SpecialOfferCoinViewModel, SpecialOfferCoinState, FragmentSpecialOfferCoinDialogBinding>() {

    override val layoutResId get() = R.layout.fragment_special_offer_coin_dialog

    @Inject
    lateinit var webSocketManager: WebSocketManager

    @Inject
    lateinit var appSessionManager: AppSessionManager

    private var onDialogFragmentClosedListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built, for the full-screen theme
        // to apply.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialogTheme)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The listener runs before super.onDismiss; a null listener means nothing is notified.
        onDialogFragmentClosedListener?.invoke()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Removal events are collected only once the view exists, while the fragment is at least
        // CREATED.
        observeOfferRemoval()
    }

    override fun onViewEvent(event: ViewEvent) {
        super.onViewEvent(event)
        when (event) {
            is SpecialOfferCoinEvent.InitPurchase -> {
                initPurchase(event.data)
            }
        }
    }

    private fun initPurchase(data: SpecialOfferData) {
        data.stripePrice?.let { stripe ->
            val price = stripe.price
            val originalPrice = stripe.originalPrice
            val currency = stripe.currency

            // The purchase starts only when a Stripe price is present and its price, original
            // price and currency are all non-null; otherwise the event is silently ignored.
            if (price != null && originalPrice != null && currency != null) {
                // The price is multiplied by 10,000, so a price of 5 is passed as 50000; the
                // original price is formatted with its currency.
                val hybridPurchaseInfo =
                    HybridPurchaseInfo(data.sku,
                        price * 100 * 100,
                        currency,
                        data.amount.toInt(),
                        originalPrice.formatCurrency(currency, true),
                        null,
                        null,
                        0
                    )

                parentFragmentManager.showHybridPurchaseDialogFromUrl(
                    null, null,
                    30,
                    Bundle().apply {
                        // The URL comes from the welcome settings and is null when those settings
                        // are absent.
                        putString("url", appSessionManager.getWelcomeSettings()?.purchaseUrl)
                        putBoolean("use_only_stripe", true)
                        putSerializable("hpi", hybridPurchaseInfo)
                    }
                )
            }
        }

    }

    override fun onViewState(state: SpecialOfferCoinState) {
        super.onViewState(state)
        // The timer is set again for every state that carries expiredAt, using that state's offer
        // id.
        state.expiredAt?.let { setSpecialOfferTimer(it, state.offerId) }
    }

    private fun observeOfferRemoval() {
        collectInFragment(
            webSocketManager.sharedEvents,
            Lifecycle.State.CREATED
        ) {
            if (it.peekContent() is WebSocketEvent.SpecialOfferRemoval) {
                // If the event's data is not a SpecialOfferRemovalData, a null id is passed on.
                val data = (((it.peekContent()) as? WebSocketEvent.SpecialOfferRemoval)?.data) as? SpecialOfferRemovalData
                viewModel.checkOfferRemoval(data?.offerId)
            }
        }
    }

    private fun setSpecialOfferTimer(
        expiredAt: Long,
        offerId: Int?,
    ) {
        // The remaining time is in milliseconds: an offer expiring at now + 60000 gives 60000, and
        // one already past gives a negative value. If the binding is null, no timer is set.
        binding?.countdownTimer?.setTimer(
            expiredAt - System.currentTimeMillis(),
            completeListener = {
                viewModel.checkOfferRemoval(offerId)
            }
        )
    }

    fun setOnCloseListener(listener: (() -> Unit)?) {
        onDialogFragmentClosedListener = listener
    }

}
