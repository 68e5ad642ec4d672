/*
 * Shows a confirmation dialog whose texts and button actions depend on a dialog type and an
 * optional receiver count, both stored in the fragment arguments by newInstance. onCreateView
 * calls customizeUI before the base view is made, so the titles, texts and visibility flags sit in
 * the view model and each button already has its action type. onViewCreated then wires the clicks,
 * which report that action to the listener and dismiss the dialog. The listener lives only in a
 * field set by setButtonClickListener, so a dialog the system recreates reports nothing until the
 * host sets it again. Touching outside does not close it.
 */
package com.lordavex.who.ui.premiummedia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lordavex.who.R
import com.lordavex.who.utilities.setSingleOnClickListener
import com.lordavex.who.databinding.FragmentPremiumMediaCancelDialogBinding
import com.lordavex.who.ui.premiummedia.page.PremiumMediaCancelViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PremiumMediaCancelDialogFragment :
    Hilt_PremiumMediaCancelDialogFragment<PremiumMediaCancelViewModel, FragmentPremiumMediaCancelDialogBinding>() {

    companion object {
        const val TAG = "PremiumMediaCancelDialogFragment"
        private const val ARG_DIALOG_TYPE = "dialog_type"
        private const val ARG_RECEIVER_COUNT = "receiver_count"
        
        /**
         * The type is stored by name and rebuilt with valueOf; a null count is simply left out of
         * the bundle.
         */
        fun newInstance(type: PremiumMediaDialogType, receiverCount: Int?): PremiumMediaCancelDialogFragment {
            return PremiumMediaCancelDialogFragment().apply { 
                arguments = Bundle().apply {
                    putString(ARG_DIALOG_TYPE, type.name)
                    receiverCount?.let { putInt(ARG_RECEIVER_COUNT, it) }
                }
            }
        }
    }

    override val canceledOnTouchOutside: Boolean = false

    override val layoutResId = R.layout.fragment_premium_media_cancel_dialog

    // Kept in the arguments, so a dialog the system makes anew shows the same type and count.
    private val dialogType get() = arguments?.getString(ARG_DIALOG_TYPE)?.let { PremiumMediaDialogType.valueOf(it) }
        ?: PremiumMediaDialogType.CANCEL_ALBUM_INBOX
    /**
     * Bundle.getInt returns 0 for a missing key, so a count never passed reads as 0 and takes the
     * single-receiver path in customizeUI.
     */
    private val receiverCount: Int get() = arguments?.getInt(ARG_RECEIVER_COUNT) ?: 0
    private var buttonClickListener: ButtonClickListener? = null

    /**
     * Both actions start as CANCEL_ALBUM and are replaced in every branch of customizeUI before
     * any click can be handled.
     */
    private var positiveButtonActionType: PremiumMediaCancelActionType = PremiumMediaCancelActionType.CANCEL_ALBUM
    private var negativeButtonActionType: PremiumMediaCancelActionType = PremiumMediaCancelActionType.CANCEL_ALBUM
    private fun closeDialog() {
        // Allows dismissal even after the host has saved its state, where a plain dismiss would
        // throw.
        dismissAllowingStateLoss()
    }
    
    private fun customizeUI(type: PremiumMediaDialogType) {
        when (type) {
            PremiumMediaDialogType.CANCEL_ALBUM_INBOX -> {
                viewModel.dialogTitle = resources.getString(R.string.premium_media_are_you_sure)
                viewModel.dialogInfo = resources.getString(R.string.premium_media_cancel_text)
                viewModel.positiveButton = resources.getString(R.string.premium_media_cancel_from_everyone)
                viewModel.negativeButton = resources.getString(R.string.premium_media_close_button)
                positiveButtonActionType = PremiumMediaCancelActionType.CANCEL_ALBUM
                negativeButtonActionType = PremiumMediaCancelActionType.CLOSE_DIALOG_SCREEN
            }
            PremiumMediaDialogType.CANCEL_ALBUM_MESSAGE_SCREEN -> {
                // With more than one receiver, e.g. 3, the positive button cancels only for this
                // receiver, the negative one cancels for everyone, the cancel note is formatted
                // with 3 and the hidden cancel link is turned on. With 0 or 1, the dialog matches
                // the inbox layout except for the positive button text.
                if (receiverCount > 1) {
                    viewModel.dialogTitle = resources.getString(R.string.premium_media_are_you_sure)
                    viewModel.dialogInfo = resources.getString(R.string.premium_media_cancel_text)
                    viewModel.positiveButton = resources.getString(R.string.premium_media_cancel_from_this_user)
                    viewModel.negativeButton = resources.getString(R.string.premium_media_cancel_from_everyone)
                    viewModel.cancelInfo = resources.getString(R.string.premium_media_media_sent_cancelled, receiverCount)
                    viewModel.shouldShowCancelInfo = true
                    viewModel.shouldShowHiddenCancelButton = true
                    positiveButtonActionType = PremiumMediaCancelActionType.CANCEL_ALBUM_FROM_RECEIVER
                    negativeButtonActionType = PremiumMediaCancelActionType.CANCEL_ALBUM
                } else {
                    viewModel.dialogTitle = resources.getString(R.string.premium_media_are_you_sure)
                    viewModel.dialogInfo = resources.getString(R.string.premium_media_cancel_text)
                    viewModel.positiveButton = resources.getString(R.string.premium_media_cancel_button)
                    viewModel.negativeButton = resources.getString(R.string.premium_media_close_button)
                    positiveButtonActionType = PremiumMediaCancelActionType.CANCEL_ALBUM
                    negativeButtonActionType = PremiumMediaCancelActionType.CLOSE_DIALOG_SCREEN
                }
            }
            // The only type that turns on the close button, and also the only type for which that
            // button acts.
            PremiumMediaDialogType.MEDIA_UPLOAD_FAILED -> {
                viewModel.dialogTitle = resources.getString(R.string.premium_media_media_failed_to_load)
                viewModel.dialogInfo = resources.getString(R.string.premium_media_connection_problem_text)
                viewModel.positiveButton = resources.getString(R.string.premium_media_send_again)
                viewModel.negativeButton = resources.getString(R.string.premium_media_cancel_button)
                positiveButtonActionType = PremiumMediaCancelActionType.TRY_AGAIN_ALL
                negativeButtonActionType = PremiumMediaCancelActionType.CANCEL_ALBUM
                viewModel.shouldShowCloseButton = true
            }
            PremiumMediaDialogType.CANCEL_RECEIVER_INBOX -> {
                viewModel.dialogTitle = resources.getString(R.string.premium_media_are_you_sure)
                viewModel.dialogInfo = resources.getString(R.string.premium_media_cancel_text)
                viewModel.positiveButton = resources.getString(R.string.premium_media_cancel_button)
                viewModel.negativeButton = resources.getString(R.string.premium_media_close_button)
                positiveButtonActionType = PremiumMediaCancelActionType.CANCEL_ALBUM_FROM_RECEIVER
                negativeButtonActionType = PremiumMediaCancelActionType.CLOSE_DIALOG_SCREEN
            }
        }
    }
    
    private fun setRetryButtonOnClickListener() {
        // Each button reports its stored action, then dismisses; with no listener set, a click
        // only dismisses.
        binding?.buttonPositive?.setSingleOnClickListener {
            buttonClickListener?.onPositiveButtonClick(positiveButtonActionType)
            closeDialog()
        }

        binding?.buttonNegative?.setSingleOnClickListener {
            buttonClickListener?.onNegativeButtonClick(negativeButtonActionType)
            closeDialog()
        }

        // The hidden cancel link reports no action type; customizeUI turns it on only in the
        // multi-receiver message-screen case.
        binding?.textViewCancelHidden?.setSingleOnClickListener {
            buttonClickListener?.onHiddenCancelClick()
            closeDialog()
        }

        binding?.buttonClose?.setSingleOnClickListener {
            // For any other type the close button does nothing when clicked.
            if (dialogType == PremiumMediaDialogType.MEDIA_UPLOAD_FAILED) {
                closeDialog()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before the base creates the view, so the view model already holds the texts when
        // the view is built.
        customizeUI(dialogType)
        return super.onCreateView(inflater, container, savedInstanceState)
    }
    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the default window background so only the inflated layout is visible.
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
        // Listeners are set here because the binding's views exist only once the view has been
        // created.
        setRetryButtonOnClickListener()
    }

    fun setButtonClickListener(listener: ButtonClickListener) {
        buttonClickListener = listener
    }

    interface ButtonClickListener {
        fun onPositiveButtonClick(actionType: PremiumMediaCancelActionType)
        fun onNegativeButtonClick(actionType: PremiumMediaCancelActionType)
        fun onHiddenCancelClick()
    }
}
