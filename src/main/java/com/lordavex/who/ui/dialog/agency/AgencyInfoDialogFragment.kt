/*
 * Shows an agency info dialog. Its text is built from string resources and pushed into the view
 * model's state. Tapping outside does not dismiss it, and its window background is made
 * transparent.
 */
package com.lordavex.who.ui.dialog.agency

import android.app.Dialog
import android.os.Bundle
import android.view.View

import com.lordavex.who.R
import com.lordavex.who.databinding.FragmentAgencyInfoDialogBinding

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AgencyInfoDialogFragment :
    Hilt_AgencyInfoDialogFragment<AgencyInfoViewModel, FragmentAgencyInfoDialogBinding>() {

    override val canceledOnTouchOutside: Boolean = false

    override val layoutResId: Int = R.layout.fragment_agency_info_dialog

    /**
     * The app name is passed as the only format argument of the pop-up string.
     */
    private fun setInfoText() {
        viewModel.updateInfoText(
            infoText = String.format(
                getString(R.string.agency_badge_pop_up),
                getString(R.string.app_name),
            )
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Replaces the dialog window's default background, so only the inflated layout is
            // drawn.
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so the text is set again after the view is recreated.
        setInfoText()
    }
}
