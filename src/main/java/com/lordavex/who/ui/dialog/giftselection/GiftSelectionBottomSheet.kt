/*
 * Shows a bottom sheet where the user picks a gift from the session's welcome settings or buys
 * coins, with behaviour chosen by the host value. newInstance sets the host, listener and cost
 * threshold as plain properties, and onViewCreated then builds the header, the paged gift grid and
 * the bottom bar. Selection lives in the isSelected flag on the shared APIGift objects, which is
 * read when confirming and cleared when the view is destroyed. For STREAMER, a gift click shows
 * its cost and enables the right button, which reports the selected gift; for other hosts, a click
 * reports the gift at once and the right button opens a coin purchase flow.
 */
package com.lordavex.who.ui.dialog.giftselection

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.tabs.TabLayoutMediator
import com.lordavex.who.R
import com.lordavex.who.api.APIGift
import com.lordavex.who.core.extension.formatNumber
import com.lordavex.who.core.extension.getContextColor
import com.lordavex.who.core.extension.hide
import com.lordavex.who.core.extension.setResourceOrHide
import com.lordavex.who.core.extension.setTextResource
import com.lordavex.who.core.extension.show
import com.lordavex.who.customviews.WhoButton
import com.lordavex.who.databinding.DialogGiftSelectionBinding
import com.lordavex.who.fragments.PurchaseCoinFragment
import com.lordavex.who.hybrid.HybridPurchaseDialog
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.CoinLimitInfoManager
import com.lordavex.who.utilities.navigation.isCoinLimitReached
import com.lordavex.who.utilities.navigation.navigateToPurchaseActivity
import com.lordavex.who.utilities.navigation.showDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class GiftSelectionBottomSheet :
    Hilt_GiftSelectionBottomSheet<DialogGiftSelectionBinding>() {
    companion object {
        const val TAG = "GiftSelectionBottomSheet"
        /**
         * These values are set as properties, not fragment arguments, so a fragment recreated by
         * the system starts with them at their defaults; onViewCreated dismisses when host is
         * null.
         */
        fun newInstance(
            host: GiftBottomSheetHost,
            listener: GiftSelectionListener?,
            minGiftCostThreshold: Int = 0,
        ): GiftSelectionBottomSheet {
            val bottomSheet = GiftSelectionBottomSheet()
            bottomSheet.host = host
            bottomSheet.listener = listener
            bottomSheet.minGiftCostThreshold = minGiftCostThreshold
            return bottomSheet
        }
    }

    @Inject
    lateinit var appSessionManager: AppSessionManager

    @Inject
    lateinit var coinInfoManager: CoinLimitInfoManager

    override val layoutResId: Int = R.layout.dialog_gift_selection
    override val dialogThemeRes: Int = R.style.BottomSheetStyleDim
    /**
     * Passed to the pager adapter as the number of gifts on each page.
     */
    private val itemCountPerPage = 8
    var host: GiftBottomSheetHost? = null
    var listener: GiftSelectionListener? = null
    /**
     * Gifts cheaper than this are hidden, so the default of 0 keeps every gift with a non-negative
     * cost; for MESSAGE, a value above 0 also switches the header to the locked layout.
     */
    var minGiftCostThreshold: Int = 0
    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun initBinding() {
        super.initBinding()
        binding?.setDialog(this)
    }

    /**
     * Selection is cleared here because the flags live on the session's gift objects and would
     * otherwise still be set when the sheet is next shown.
     */
    override fun onDestroyView() {
        // Detach the mediator to unregister its internal listeners.
        tabLayoutMediator?.detach()
        resetGiftsSelection()
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }

    /**
     * For STREAMER with no gift flagged, nothing happens and the sheet stays open.
     */
    fun onRightButtonClicked() {
        if (host == GiftBottomSheetHost.STREAMER) {
            getSelectedGiftOrNull()?.let {
                listener?.onGiftSelected(it)
                dismissAllowingStateLoss()
            }
        } else {
            showPurchaseCoinDialog()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        if (host == null) {
            dismiss()
        } else {
            initHeaderSection()
            initGiftSection()
            initBottomSection()
        }
    }

    private fun initBottomSection() {
        if (host == GiftBottomSheetHost.STREAMER) {
            setBottomSectionForStreamer()
        } else {
            setBottomSectionForOthers()
        }
    }

    /**
     * The default argument is evaluated on each call, so a call without arguments rereads the
     * current coin count, and a missing count shows 0.
     */
    fun setMyCoinsText(totalCoins: Int? = coinInfoManager.coinInfo?.coins?.toInt()) {
        binding?.run {
            val coins = totalCoins ?: 0
            imageViewLeftCoinIc.show()
            textViewCoinLeftDesc.show()
            textViewCoinRightDesc.show()
            textViewCoinLeftDesc.setText(R.string.streamer_total_golds)
            textViewCoinRightDesc.text = coins.formatNumber()
        }
    }

    private fun setBottomSectionForStreamer() {
        binding?.run {
            // The button stays disabled until onGiftClicked enables it, so a stream cannot be
            // started before a gift is chosen.
            setButtonEnabled(buttonRight, false)
            buttonRight.setText(R.string.start_premium_stream)
            textViewCoinLeftDesc.show()
            textViewCoinLeftDesc.setText(R.string.gift_not_selected)
            imageViewLeftCoinIc.hide()
            textViewCoinRightDesc.hide()
        }
    }

    private fun setBottomSectionForOthers() {
        binding?.run {
            buttonRight.setText(R.string.purchase_coin)
            observeCoinLiveData()
        }
    }

    private fun observeCoinLiveData() {
        binding?.run {
            // Nothing is observed if the binding has no lifecycle owner; the observer ignores the
            // emitted value and rereads coinInfoManager through setMyCoinsText.
            lifecycleOwner?.let {
                coinInfoManager.coinLiveData.observe(it) {
                    setMyCoinsText()
                }
            }
        }
    }

    private fun initGiftSection() {
        binding?.run {
            val giftsList = getAvailableGifts()
            val giftViewPagerAdapter =
                GiftSelectionViewPagerAdapter(
                    host,
                    ::onGiftClicked,
                    itemCountPerPage,
                )
            viewPagerGifts.adapter = giftViewPagerAdapter
            giftViewPagerAdapter.setGifts(giftsList)
            // The configuration lambda is empty, so the tabs only mark pages and carry no text;
            // the mediator must be attached after the adapter is set.
            tabLayoutMediator = TabLayoutMediator(tabLayoutGiftCarousel, viewPagerGifts) { _, _ -> }
            tabLayoutMediator?.attach()
        }
    }

    /**
     * Null entries are dropped, and missing settings give an empty list; with a threshold of 50,
     * gifts costing 10, 50 and 80 leave only 50 and 80.
     */
    private fun getAvailableGifts() =
        appSessionManager.getWelcomeSettings()?.giftOptions?.filterNotNull()?.filter { giftOption ->
            giftOption.cost >= minGiftCostThreshold
        } ?: emptyList()

    /**
     * The list is rebuilt on each call, so a flagged gift below the threshold is never returned.
     */
    private fun getSelectedGiftOrNull() = getAvailableGifts().firstOrNull { giftOption -> giftOption.isSelected }

    /**
     * This clears every gift option, including those filtered out by the threshold.
     */
    private fun resetGiftsSelection() {
        appSessionManager.getWelcomeSettings()?.giftOptions?.forEach { giftOption ->
            giftOption.isSelected = false
        }
    }

    private fun onGiftClicked(gift: APIGift) {
        binding?.run {
            Timber.d("onGiftClicked $gift")
            // STREAMER only previews the cost and enables confirmation; other hosts report the
            // gift right away and leave the sheet open.
            if (host == GiftBottomSheetHost.STREAMER) {
                textViewCoinLeftDesc.hide()
                imageViewLeftCoinIc.show()
                textViewCoinRightDesc.show()
                textViewCoinRightDesc.text = gift.cost.formatNumber()
                setButtonEnabled(buttonRight, true)
            } else {
                listener?.onGiftSelected(gift)
            }
        }
    }

    private fun initHeaderSection() {
        binding?.run {
            when (host) {
                GiftBottomSheetHost.STREAMER -> setHeaderResources(
                    null,
                    R.string.stream_cost_header,
                    R.string.stream_cost_info_premium,
                )

                GiftBottomSheetHost.MESSAGE -> {
                    // A positive threshold means only higher-cost gifts unlock messaging, so the
                    // locked header is shown with start-aligned text.
                    if (minGiftCostThreshold > 0) {
                        // Messaging is locked view.
                        setHeaderResources(
                            R.drawable.ic_email_protection_icon,
                            R.string.messaging_is_locked,
                            R.string.messaging_is_locked_text,
                        )
                        textViewHeaderTitle.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                        textViewHeaderDescription.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                    } else {
                        removeHeaderSection()
                    }
                }

                else -> removeHeaderSection()
            }
        }
    }

    private fun removeHeaderSection() {
        binding?.run {
            imageViewHeaderLeft.hide()
            textViewHeaderTitle.hide()
            textViewHeaderDescription.hide()
            viewHeaderDivider.hide()
        }
    }

    /**
     * The STREAMER header passes a null icon.
     */
    private fun DialogGiftSelectionBinding.setHeaderResources(
        @DrawableRes icon: Int?,
        @StringRes title: Int?,
        @StringRes description: Int?,
    ) {
        imageViewHeaderLeft.setResourceOrHide(icon)
        textViewHeaderTitle.setTextResource(title)
        textViewHeaderDescription.setTextResource(description)
    }

    private fun setButtonEnabled(
        button: WhoButton,
        enabled: Boolean,
    ) {
        button.isEnabled = enabled
        // Clickability follows the enabled state, and the text colour switches between white and
        // transparent white.
        button.isClickable = enabled
        val colorRes = if (enabled) R.color.white else R.color.transparent_white
        button.setTextColor(button.context.getContextColor(colorRes))
    }

    private fun showPurchaseCoinDialog() {
        // A null host sends page 0 to the purchase screen.
        val fromPage = host?.purchasePageFrom ?: 0

        val purchaseBundle =
            Bundle().apply {
                putInt("pageFrom", fromPage)
                putString("pageMode", "default_gift")
            }

        // The in-app purchase fragment is used only for a match host whose coin limit has not been
        // reached; every other case goes to the hybrid purchase activity.
        val shouldCheckUserFromMV = !isCoinLimitReached() && host?.isMatchHost() == true
        if (shouldCheckUserFromMV) {
            showPurchaseFragment(fromPage, purchaseBundle)
        } else {
            navigateToPurchaseHybrid(purchaseBundle)
        }

        // The limit is checked again after navigating; the fragment path already dismisses the
        // sheet, so this mainly closes the sheet after the hybrid path.
        if (isCoinLimitReached()) {
            dismissAllowingStateLoss()
        }
    }

    private fun navigateToPurchaseHybrid(purchaseBundle: Bundle) {
        // Without an activity nothing runs, so onBeforePurchase is not called either.
        activity?.run {
            listener?.onBeforePurchase()
            parentFragmentManager.navigateToPurchaseActivity(
                this,
                null,
                purchaseBundle,
                object : HybridPurchaseDialog.OnHybridDialogDismissed {
                    override fun onHybridDialogClosed(
                        requestCode: Int,
                        resultCode: Int,
                    ) {
                        // Only a result code of -1 is reported as a completed purchase. The request
                        // code is ignored.
                        val isCoinPurchased = resultCode == -1
                        listener?.onCoinPurchase(isCoinPurchased)
                    }
                },
            )
        }
    }

    private fun showPurchaseFragment(
        fromPage: Int,
        purchaseBundle: Bundle,
    ) {
        (activity as? AppCompatActivity)?.run {
            // The listener hears about the purchase before the purchase screen is shown.
            listener?.onBeforePurchase()
            val purchaseDialog =
                PurchaseCoinFragment.newInstance(fromPage).apply {
                    // The callback reads the listener from this sheet when the purchase screen
                    // closes, which is after the sheet itself has been dismissed below.
                    setOnCloseListener { isPurchaseDone ->
                        this@GiftSelectionBottomSheet.listener?.onCoinPurchase(isPurchaseDone)
                    }
                    // Assigning arguments replaces the whole Bundle on the fragment with pageFrom
                    // and pageMode.
                    arguments = purchaseBundle
                }
            supportFragmentManager.showDialogFragment(
                purchaseDialog,
                "PurchaseCoinFragment",
                false,
            )

            // The sheet closes as soon as the purchase dialog is shown, so the purchase result
            // reaches the caller only through onCoinPurchase.
            dismissAllowingStateLoss()
        }
    }
}
