/*
 * Shows a paged, tab-indicated set of gifts and tracks which one is chosen. initView builds the
 * pager adapter, links the indicator tabs to the pager, stores the listener and then loads the
 * list. Every other method relies on the adapter that initView creates, so initView must run
 * first. Loading may prepend a free gift. It then marks the chosen gift by setting isFree true on
 * it and false on the rest, and hands the list to the adapter. Later choices arrive through
 * onGiftSelected, which reports to the listener and updates the stored choice.
 */
package com.lordavex.who.customviews.giftselection

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lordavex.who.R
import com.lordavex.who.api.APIGift
import com.lordavex.who.databinding.ViewGiftSelectionBinding
import com.lordavex.who.ui.dialog.giftselection.GiftBottomSheetHost
import com.lordavex.who.ui.dialog.giftselection.GiftSelectionViewPagerAdapter
import com.lordavex.who.utilities.AppSessionManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class GiftSelectionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : Hilt_GiftSelectionView(context, attrs, defStyleAttr) {

    private val binding =
        ViewGiftSelectionBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Created only in initView, so calling onGiftSelected before initView throws because this is
     * still uninitialized.
     */
    private lateinit var giftsAdapter: GiftSelectionViewPagerAdapter

    private var giftList: MutableList<APIGift>? = mutableListOf()
    private var selectedGift: APIGift? = null
    private var selectedGiftListener: SelectedGiftListener? = null

    @Inject
    lateinit var appSessionManager: AppSessionManager

    fun initView(
        listener: SelectedGiftListener,
        selectedGift: APIGift?,
        giftList: MutableList<APIGift>?,
        canSkipGiftSending: Boolean = true
    ) {
        giftsAdapter = GiftSelectionViewPagerAdapter(
            host = GiftBottomSheetHost.GIFT_SELECTION_VIEW,
            giftCallback = ::onGiftSelected,
            itemCountPerPage = 8,
            selectedGiftBackgroundRes = R.drawable.background_selected_gift_background
        )

        binding.viewPagerGift.adapter = giftsAdapter

        // attach needs the pager to have its adapter already, which is why this follows the
        // assignment above; the empty lambda leaves every tab unlabelled.
        TabLayoutMediator(
            binding.indicatorGiftViewpager, binding.viewPagerGift
        ) { _, _ ->
        }.attach()
        this.selectedGiftListener = listener
        handleGiftList(selectedGift, giftList, canSkipGiftSending)
    }

    private fun handleGiftList(
        initialSelectedGift: APIGift?, gifts: MutableList<APIGift>?, canSkipGiftSending: Boolean
    ) {
        // Keeps the caller's list by reference, so the free gift inserted below also appears in
        // that list, and a second initView with the same list inserts another one.
        giftList = gifts
        if (canSkipGiftSending) {
            val freeGift = APIGift.createFreeGift()
            freeGift.isFree = true
            giftList?.add(0, freeGift)
        }
        setInitialSelectedGift(
            initialSelectedGift, canSkipGiftSending = canSkipGiftSending
        )
    }

    internal fun onGiftSelected(selectedGift: APIGift) {
        // The listener is told before the same-id check in selectGift, so choosing the current
        // gift again still reports it, even though nothing is redrawn.
        selectedGiftListener?.onSelectedGiftChanged(selectedGift)
        selectGift(selectedGift)
    }

    private fun selectGift(gift: APIGift) {
        val selectedGiftBefore = selectedGift
        if (selectedGiftBefore == null || selectedGiftBefore.id != gift.id) {
            giftList?.forEach {
                if (gift != it) {
                    it.isFree = false
                }
            }
            selectedGift = gift
            giftsAdapter.notifyDataSetChanged()
        }
    }

    private fun setInitialSelectedGift(
        initialSelectedGift: APIGift?, canSkipGiftSending: Boolean
    ) {
        giftList?.let { gifts ->
            if (gifts.isNotEmpty()) {
                for (giftItem in gifts) {
                    //selects one of them if selectedGift does not exist or we have the selected gift
                    if (initialSelectedGift != null && initialSelectedGift.id == giftItem.id) {
                        giftItem.isFree = true
                        selectedGift = giftItem
                    } else {
                        giftItem.isFree = false
                    }
                }
                // With no initial gift and skipping allowed, index 0 (the free gift added earlier)
                // becomes the choice; if an initial gift matches no id, or skipping is off with no
                // initial gift, nothing is selected.
                if (initialSelectedGift == null && canSkipGiftSending) {
                    gifts.getOrNull(0)?.isFree = true
                    selectedGift = gifts.getOrNull(0)
                }
                giftsAdapter.setGifts(gifts)
            }
        }
    }
}
