/*
 * Shows the logout dialog from fragment_logout_dialog, with LogoutViewModel as its view model.
 * Touches outside do not close it, and its window background is transparent.
 */
package com.lordavex.who.ui.logout

import android.app.Dialog
import android.os.Bundle
import com.lordavex.who.R
import com.lordavex.who.core.uicontainer.base.BaseDialogFragment
import com.lordavex.who.databinding.FragmentLogoutDialogBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LogoutDialogFragment : Hilt_LogoutDialogFragment<LogoutViewModel, FragmentLogoutDialogBinding>() {
    /**
     * Overrides the base flag so a touch outside the dialog does not cancel it.
     */
    override val canceledOnTouchOutside = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The base class builds the dialog first, so its window exists before the background is
        // changed.
        val dialog = super.onCreateDialog(savedInstanceState)
        // Makes the dialog window background transparent.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return dialog
    }

    override val layoutResId: Int = R.layout.fragment_logout_dialog

}
