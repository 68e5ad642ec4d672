/*
 * Shows a dialog telling the user that their selection holds more media items than allowed.
 * newInstance stores the item count and the optional cap in the arguments bundle. onCreateView
 * inflates the binding, and onViewCreated then fills the header and body from those arguments and
 * wires the edit button. Set the listener through setDialogFragmentCloseButtonListener before the
 * button is tapped, or the tap only dismisses the dialog. onStart makes the window transparent,
 * sizes it to its content and dims what lies behind it.
 */
package com.lordavex.who.domain.mediapicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.lordavex.who.R
import com.lordavex.who.databinding.FragmentMediaLimitExceededDialogBinding
import com.lordavex.who.utilities.AppSessionManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.lordavex.who.utilities.setSingleOnClickListener

@AndroidEntryPoint
class MediaLimitExceededDialog : Hilt_MediaLimitExceededDialog() {

    @Inject
    lateinit var appSessionManager: AppSessionManager
    /**
     * Stays null until onCreateView runs, and initUi does nothing while it is null.
     */
    private var binding: FragmentMediaLimitExceededDialogBinding? = null
    private var dialogFragmentCloseButtonListener: MediaLimitExceededDialogFragmentListener? = null

    private fun initUi() {
        binding?.run {
            val numberOfItems = arguments?.getInt(KEY_NUMBER_OF_ITEMS)
            // When newInstance gets a null cap, this key is never stored, so getInt returns its
            // default of 0.
            val maxNumberOfItems = arguments?.getInt(KEY_MAX_NUMBER_OF_ITEMS)
            textViewHeader.text = getString(R.string.premium_media_items_selected).format(numberOfItems)
            textViewBody.text = getString(R.string.premium_media_reconsider_selection).format(maxNumberOfItems)
            buttonEditSelection.setSingleOnClickListener {
                dialogFragmentCloseButtonListener?.onEditSelectionClicked()
                // The listener runs first, and dismissing with state loss allowed avoids a failure
                // if the state was already saved.
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMediaLimitExceededDialogBinding.inflate(inflater)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawableResource(R.color.transparent)
            setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
            attributes = attributes.apply {
                // Dims the background to 85 percent, which only takes effect because
                // FLAG_DIM_BEHIND is set below.
                dimAmount = .85f
                flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
    }

    fun setDialogFragmentCloseButtonListener(dialogFragmentCloseButtonListener: MediaLimitExceededDialogFragmentListener) {
        this.dialogFragmentCloseButtonListener = dialogFragmentCloseButtonListener
    }

    companion object {
        const val KEY_NUMBER_OF_ITEMS = "number_of_items"
        const val KEY_MAX_NUMBER_OF_ITEMS = "max_number_of_items"

        fun newInstance(
            numberOfItems: Int,
            maxNumberOfItems: Int?,
        ): MediaLimitExceededDialog {
            val dialog = MediaLimitExceededDialog()
            val args = Bundle().apply {
                putInt(KEY_NUMBER_OF_ITEMS, numberOfItems)
                maxNumberOfItems?.let { putInt(KEY_MAX_NUMBER_OF_ITEMS, it) }
            }
            dialog.arguments = args
            return dialog
        }
    }
}
