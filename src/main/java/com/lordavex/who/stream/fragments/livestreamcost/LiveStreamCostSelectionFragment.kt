/*
 * Bottom sheet in which the user picks a gift whose price sets the private stream's cost. When the
 * view is created it wires the pager to its tabs, asks the view model for gifts and, once the list
 * arrives, clears every selection flag and hands the gifts to the pager adapter in chunks of
 * eight. A tap on a gift comes back through onGiftSelected, which stores it, shows its price and
 * turns on the start button. Pressing that button passes the stored gift and isStartStream to the
 * callback and dismisses the sheet, so it relies on onGiftSelected having run first.
 */
package com.lordavex.who.stream.fragments.livestreamcost

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lordavex.who.R
import com.lordavex.who.api.APIGift
import com.lordavex.who.stream.base.BaseBottomSheetDialog
import com.lordavex.who.stream.fragments.gift.GiftSelectionListener
import com.lordavex.who.stream.fragments.livestreamcost.adapters.LiveStreamCostSelectionViewPagerAdapter
import com.lordavex.who.utilities.formatNumber

class LiveStreamCostSelectionFragment(
    private val privateStreamCostSelectedCallback: PrivateStreamCostSelectedCallback? = null,
    private val isStartStream: Boolean = false
) : BaseBottomSheetDialog(), GiftSelectionListener {

    override var getLayoutId: Int = R.layout.fragment_livestream_cost_selection
    private val viewModel: LiveStreamCostSelectionViewModel by viewModels()
    /**
     * Given this fragment as its listener, so taps inside its pages arrive at onGiftSelected.
     */
    private val giftsAdapter = LiveStreamCostSelectionViewPagerAdapter(this)
    /**
     * Holds the same gift objects the pages show, since chunked copies only references; clearing
     * flags here therefore changes what the pages draw.
     */
    private var allGifts = ArrayList<APIGift>()
    /**
     * Stays null until a gift is picked; the start button reads it with a non-null assertion.
     */
    private var selectedGiftItem: APIGift? = null

    private fun initGifts(gifts: List<List<APIGift>>) {
        giftsAdapter.setData(gifts)
        giftsAdapter.notifyDataSetChanged()
    }

    private fun initViewPager() {
        requireView().findViewById<ViewPager2>(R.id.costItemsViewPager).apply {
            adapter = giftsAdapter
        }

        // The tab callback sets nothing, so tabs carry no text or icon and only follow the pager's
        // page count and position.
        TabLayoutMediator(
            requireView().findViewById<TabLayout>(R.id.costItemsTabLayout),
            requireView().findViewById<ViewPager2>(R.id.costItemsViewPager)
        ) { _, _ -> }.attach()
    }

    /**
     * For example, 19 gifts are split into pages of 8, 8 and 3.
     */
    private fun modifyGiftList(gifts: ArrayList<APIGift>) {
        allGifts = gifts
        // Resets flags on each new list so no gift appears picked from an earlier selection.
        gifts.forEach {
            it.isSelected = false
        }
        initGifts(gifts.chunked(8))
    }

    /**
     * Clears isSelected on every gift other than the tapped one; the tapped gift's own flag is
     * left unchanged.
     */
    override fun onGiftSelected(giftItem: APIGift) {
        allGifts.forEach {
            if (giftItem != it) {
                it.isSelected = false
            }
        }
        // Refreshes every page so the cleared flags are redrawn.
        giftsAdapter.notifyDataSetChanged()
        selectedGiftItem = giftItem
        requireView().findViewById<AppCompatTextView>(R.id.tvCost).text =
            giftItem.cost.formatNumber()
        // The start button becomes clickable, enabled and white only here, once a gift has been
        // chosen.
        requireView().findViewById<AppCompatButton>(R.id.btnStartStreaming).isClickable = true
        requireView().findViewById<AppCompatButton>(R.id.btnStartStreaming).isEnabled = true
        requireView().findViewById<AppCompatButton>(R.id.btnStartStreaming).setTextColor(
            ContextCompat.getColor(requireContext(), R.color.white)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A sheet the system makes anew (after a rotation or a restore) has lost the screen's
        // callback, which cannot be kept, so it closes rather than drop the cost picked in it.
        if (privateStreamCostSelectedCallback == null) {
            dismissAllowingStateLoss()
            return
        }
        initViewPager()
        // Loading before observing still works, because LiveData hands its current value to an
        // observer as soon as it becomes active.
        viewModel.loadGiftList()
        viewModel.giftList.observe(viewLifecycleOwner) {
            modifyGiftList(it)
        }

        requireView().findViewById<AppCompatButton>(R.id.btnStartStreaming).setOnClickListener {
            privateStreamCostSelectedCallback.onCostSelected(
                selectedGiftItem!!,
                isStartStream
            )
            dismiss()
        }

        // When the sheet is shown, its peek height is set to its full measured height, so it opens
        // showing its whole content.
        dialog?.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as? BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog?.findViewById<View>(
                    com.google.android.material.R.id.design_bottom_sheet
                )
            if (bottomSheet != null) {
                bottomSheetDialog.behavior.peekHeight = bottomSheet.height
                // Requests a new layout from the sheet's grandparent so the changed peek height
                // takes effect.
                bottomSheet.parent?.parent?.requestLayout()
            }
        }
    }

    companion object {
        fun create(
            privateStreamCostSelectedCallback: PrivateStreamCostSelectedCallback,
            isStartStream: Boolean
        ): LiveStreamCostSelectionFragment {
            return LiveStreamCostSelectionFragment(
                privateStreamCostSelectedCallback,
                isStartStream
            )
        }
    }
}
