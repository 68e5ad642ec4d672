/*
 * A full-screen dialog that shows a timed special offer. The host calls setScreenMode and
 * setSpecialOfferDismissListener before the view exists. onViewCreated then hands the mode to the
 * view model and asks it to build the UI. State updates start the countdown, view events open
 * purchase flows, and websocket offer-removal notices go to the view model for checking. The
 * fragment's own closing paths all go through dismissOverlay.
 */
package com.lordavex.who.ui.dialog.crazysale

import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import androidx.activity.addCallback
import androidx.lifecycle.Lifecycle

import com.lordavex.who.R
import com.lordavex.who.core.extension.collectInFragment
import com.lordavex.who.core.extension.executeWithErrorLogging
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.databinding.FragmentCrazySaleOverlayBinding
import com.lordavex.who.hybrid.HybridPurchaseInfo
import com.lordavex.who.model.websocket.SpecialOfferRemovalData
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.WebSocketEvent
import com.lordavex.who.utilities.navigation.navigateToPurchaseActivity
import com.lordavex.who.utilities.navigation.showHybridPurchaseDialogFromUrl
import com.lordavex.who.websocket.WebSocketManager

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class CrazySaleOverlayFragment :
    Hilt_CrazySaleOverlayFragment<CrazySaleViewModel, CrazySaleState, FragmentCrazySaleOverlayBinding>() {

    override val layoutResId: Int = R.layout.fragment_crazy_sale_overlay

    /**
     * This plain field is not saved in a bundle, so it reverts to FULL_SCREEN after recreation. It
     * is read only in onViewCreated, so it must be set before then.
     */
    private var screenMode = CrazySaleScreenType.FULL_SCREEN

    private var dismissListener: SpecialOfferDismissListener? = null

    @Inject
    lateinit var appSessionManager: AppSessionManager

    @Inject
    lateinit var webSocketManager: WebSocketManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NO_TITLE, R.style.FullScreenDialogTheme
        )
        isCancelable = true
    }

    /**
     * The listener runs before super, so the host hears of every dismissal, whether from back
     * press, the close icon, the timer or a cancel.
     */
    override fun onDismiss(dialog: DialogInterface) {
        dismissListener?.onDismiss()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) { dismissOverlay() }

        binding?.imageviewCloseDialog?.setOnClickListener { _ -> dismissOverlay() }

        // The mode is passed before setCrazySaleUi, so the view model already holds it when the UI
        // is set up.
        viewModel.setCurrentScreenMode(screenMode)
        viewModel.setCrazySaleUi()
        observeSpecialOfferRemoval()
    }

    override fun onViewEvent(event: ViewEvent) {
        super.onViewEvent(event)
        when (event) {
            is CrazySaleEvent.NavigateToPurchase -> navigateToPurchase()
            is CrazySaleEvent.InitPurchase -> initPurchase(event.hybridPurchaseInfo)
            else -> Unit
        }
    }

    fun setSpecialOfferDismissListener(listener: SpecialOfferDismissListener) {
        dismissListener = listener
    }

    fun setScreenMode(currentScreenMode: CrazySaleScreenType) {
        screenMode = currentScreenMode
    }

    override fun onViewState(state: CrazySaleState) {
        super.onViewState(state)
        // Each state carrying expiredAt restarts the timer with a freshly computed remainder. For
        // example, expiredAt 1,000,000 with a current time of 999,400 gives 600 ms.
        state.expiredAt?.let { expiredAt ->
            val currentTime = System.currentTimeMillis()
            val remainingTime = expiredAt - currentTime
            binding?.countdownTimer?.setTimer(remainingTime) {
                dismissOverlay()
            }
        }
    }

    private fun navigateToPurchase() {
        parentFragmentManager.navigateToPurchaseActivity(
            activity = requireActivity(),
            requestCode = null,
            extras = null,
            dismissListener = null
        )
        // The overlay closes once the purchase activity has been launched.
        dismissOverlay()
    }

    /**
     * The URL is null when the welcome settings are missing. Unlike navigateToPurchase, this
     * method leaves the overlay open.
     */
    private fun initPurchase(hybridPurchaseInfo: HybridPurchaseInfo?) {
        val bundle = Bundle()
        bundle.putString("url", appSessionManager.getWelcomeSettings()?.purchaseUrl)
        bundle.putBoolean("use_only_stripe", true)
        bundle.putSerializable("hpi", hybridPurchaseInfo)
        parentFragmentManager.showHybridPurchaseDialogFromUrl(
            dismissListener = null,
            requestCode = null,
            showAd = 30,
            extras = bundle
        )
    }

    /**
     * dismissAllowingStateLoss avoids the IllegalStateException that a normal dismiss throws after
     * onSaveInstanceState, which timer or socket callbacks can reach.
     */
    private fun dismissOverlay() {
        executeWithErrorLogging {
            dismissAllowingStateLoss()
        }
    }

    private fun observeSpecialOfferRemoval() {
        collectInFragment(webSocketManager.sharedEvents, Lifecycle.State.CREATED) { event ->
            when (event.peekContent()) {
                is WebSocketEvent.SpecialOfferRemoval -> {
                    // peekContent checks the type without consuming the event. contentIfNotHandled
                    // consumes only removal events, and if one was already handled, data is null
                    // and checkOfferRemoval receives null.
                    val data = (event.contentIfNotHandled as? WebSocketEvent.SpecialOfferRemoval)?.data
                        as? SpecialOfferRemovalData
                    viewModel.checkOfferRemoval(data?.offerId)
                }

                else -> Unit
            }
        }
    }
}
