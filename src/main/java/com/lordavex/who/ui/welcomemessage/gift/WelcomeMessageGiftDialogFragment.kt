/*
 * Shows a dialog that pages through welcome-message gift choices and hands the final choice back
 * to a caller. The caller passes a WelcomeMessageGiftListener through newInstance. The view model
 * loads and flags the gifts, and this fragment renders its StateFlow into a pager. Taps go back to
 * the view model, whose view events make the fragment either refresh the pager or return the
 * finished choice and close.
 */
package com.lordavex.who.ui.welcomemessage.gift

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import com.google.android.material.tabs.TabLayoutMediator
import com.lordavex.who.R
import com.lordavex.who.api.APIGift
import com.lordavex.who.core.extension.collectInFragment
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.databinding.FragmentWelcomeMessageGiftDialogBinding
import com.lordavex.who.ui.dialog.giftselection.GiftSelectionListener
import com.lordavex.who.ui.premiummedia.adapter.PremiumMediaGiftViewPagerAdapter
import com.lordavex.who.ui.welcomemessage.WelcomeMessageEvent
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WelcomeMessageGiftDialogFragment :
    Hilt_WelcomeMessageGiftDialogFragment<WelcomeMessageGiftViewModel, FragmentWelcomeMessageGiftDialogBinding>(),
    GiftSelectionListener {

    override val layoutResId: Int = R.layout.fragment_welcome_message_gift_dialog

    /**
     * Held only in a field, not in the arguments, so a fragment rebuilt by the system has it null,
     * and onViewCreated then closes the dialog.
     */
    var giftSelectionListener: WelcomeMessageGiftListener? = null
    var previousSelectedGift: APIGift? = null

    private lateinit var giftsAdapter: PremiumMediaGiftViewPagerAdapter

    // region : Init Methods

    private fun collectGiftsFlow() {
        // Only the first eight gifts are shown, wrapped as a single page: a list of 12 gifts
        // becomes one page of 8.
        collectInFragment(viewModel.giftsStateFlow, Lifecycle.State.CREATED) { item ->
            giftsAdapter.setData(listOf(item.take(8)))
        }
    }

    private fun initGifts() {
        binding?.let { mBinding ->
            giftsAdapter = PremiumMediaGiftViewPagerAdapter(this)
            mBinding.viewPagerPremiumMediaGift.adapter = giftsAdapter
            // The tab configuration is empty, so the tab layout just serves as a page indicator
            // kept in step with the pager.
            TabLayoutMediator(
                mBinding.indicatorPremiumMediaGiftViewpager,
                mBinding.viewPagerPremiumMediaGift
            ) { _, _ -> }.attach()
        }
    }

    // endregion

    // region : Interface Methods

    override fun onGiftSelected(gift: APIGift) {
        viewModel.selectNewGift(gift)
    }

    override fun onCoinPurchase(isCoinPurchased: Boolean) {
        // Nothing to do
    }

    override fun onBeforePurchase() {
        // Nothing to do
    }

    override fun onDismiss() {
        // Nothing to do
    }

    // endregion

    // region : Android Components

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (giftSelectionListener == null) dismissAllowingStateLoss()
        else {
            // The adapter must exist before collecting starts, since the collector writes into the
            // lateinit giftsAdapter.
            initGifts()
            viewModel.getGiftList(previousSelectedGift)
            collectGiftsFlow()
        }
    }

    override fun onViewEvent(event: ViewEvent) {
        super.onViewEvent(event)
        when (event) {
            is WelcomeMessageEvent.OnSelectedGiftChanged -> {
                // Gift flags are changed in place on several items, so the whole pager is redrawn
                // rather than one position.
                giftsAdapter.notifyDataSetChanged()
            }

            is WelcomeMessageEvent.OnGiftSelectionFinished -> {
                giftSelectionListener?.onGiftSelected(event.gift)
                dismissAllowingStateLoss()
            }

            else -> {}
        }
    }

    // endregion

    companion object {
        const val TAG = "welcomeMessageGiftDialogFragment"

        fun newInstance(
            giftListener: WelcomeMessageGiftListener?,
            previousSelectedGift: APIGift?
        ): WelcomeMessageGiftDialogFragment {
            val fragment = WelcomeMessageGiftDialogFragment()
            fragment.giftSelectionListener = giftListener
            fragment.previousSelectedGift = previousSelectedGift
            return fragment
        }
    }
}
