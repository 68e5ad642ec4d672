/*
 * Shows a bottom sheet that is fully expanded and cannot be dragged, where the user gives a
 * rating, picks a report option and chooses a gift. Each input is passed straight to
 * RatingViewModel. newInstance puts the RatingData in the arguments. onViewCreated gives that data
 * to the view model before initUI reads the view model's options and gifts. View events either set
 * the rating bar or open the purchase flow, and a purchase that returns RESULT_OK then sends the
 * rating. On dismissal the gift selection is cleared and the close listener is told.
 */
package com.lordavex.who.ui.rating

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lordavex.who.R
import com.lordavex.who.api.APIGift
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.customviews.giftselection.SelectedGiftListener
import com.lordavex.who.customviews.radiogroup.OptionSelectionListener
import com.lordavex.who.databinding.FragmentRatingDialogOverlayBinding
import com.lordavex.who.hybrid.HybridPurchaseDialog
import com.lordavex.who.utilities.navigation.navigateToPurchaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RatingDialogOverlayFragment :
    Hilt_RatingDialogOverlayFragment<RatingViewModel, RatingState, FragmentRatingDialogOverlayBinding>(),
    SelectedGiftListener, OptionSelectionListener, HybridPurchaseDialog.OnHybridDialogDismissed {

    override val canceledOnTouchOutside: Boolean = false

    override val layoutResId: Int = R.layout.fragment_rating_dialog_overlay
    override val dialogThemeRes: Int = R.style.FaceFilterBottomSheetTheme
    companion object {

        /**
         * The "arg_rating" key must match the key that onViewCreated reads back.
         */
        fun newInstance(
            ratingData: RatingData
        ): RatingDialogOverlayFragment {
            return RatingDialogOverlayFragment().apply {
                this.arguments = bundleOf(
                    "arg_rating" to ratingData
                )
            }
        }
    }

    /**
     * This lives only in this field and not in the arguments, so each new instance needs
     * setOnCloseListener called again.
     */
    private var onDialogFragmentClosedListener: RatingDialogCloseListener? = null

    /**
     * Reads radioButtonOptions, the selected gift and giftList from the view model, so it must run
     * after setRatingData.
     */
    private fun initUI() {
        binding?.apply {
            ratingBar.setOnRatingBarChangeListener { _, rating ->
                viewModel.handleRatingChange(rating)
            }
            radioGroupReport.setOptionSelectionListener(this@RatingDialogOverlayFragment)
            radioGroupReport.addRadioButtons(viewModel.radioButtonOptions)
            // Gift list is copied with toMutableList, so the view does not hold the view model's list.
            giftSelectionView.initView(this@RatingDialogOverlayFragment, viewModel.state.value.selectedGift, viewModel.giftList?.toMutableList())
        }
    }

    private fun navigateToPurchase(){
        // Passing this as the dismissal callback routes the purchase result to
        // onHybridDialogClosed.
        parentFragmentManager.navigateToPurchaseActivity(requireActivity(), null, null, this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The sheet view is looked up in the show listener, once the dialog's content exists; if
        // it is not found, the behavior is left unchanged.
        dialog.setOnShowListener {
            val bottomSheet =
                dialog.findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                // Opening expanded and skipping the collapsed state stops the sheet resting
                // half-open, and turning off dragging stops it being swiped away.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.skipCollapsed = true
                behavior.isDraggable = false
            }
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The gift selection is cleared before the listener is told, so the next show starts with
        // no gift.
        viewModel.resetGiftSelection()
        onDialogFragmentClosedListener?.onDialogClosed()
    }

    override fun onHybridDialogClosed(requestCode: Int, resultCode: Int) {
        // Any result other than RESULT_OK leaves the rating unsent.
        if (resultCode == Activity.RESULT_OK) {
            viewModel.sendRating()
        }
    }

    override fun onOptionSelected(checkedId: Int) {
        viewModel.updateSelectedReportOption(checkedId)
    }

    override fun onSelectedGiftChanged(gift: APIGift) {
        viewModel.updateSelectedGift(gift)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The parcelable is null if the argument is missing, and that null goes on to
        // setRatingData.
        viewModel.setRatingData(BundleCompat.getParcelable(requireArguments(), "arg_rating", RatingData::class.java))
        initUI()
    }

    override fun onViewEvent(event: ViewEvent) {
        super.onViewEvent(event)
        // Events other than these two are handled only by super.
        when (event) {
            is RatingEvent.SetRating -> {
                binding?.apply {
                    ratingBar.rating = event.rating
                }
            }
            RatingEvent.NavigateToPurchase -> {
                navigateToPurchase()
            }
        }
    }

    fun setOnCloseListener(onDialogFragmentClosed: RatingDialogCloseListener) {
        onDialogFragmentClosedListener = onDialogFragmentClosed
    }
}
