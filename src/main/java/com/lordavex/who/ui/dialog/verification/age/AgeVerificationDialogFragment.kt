/*
 * Shows the age verification dialog, which uses AgeVerificationViewModel as its view model type.
 * It stretches to the full screen width with a transparent window background so that only the
 * layout's own shape is visible.
 */
package com.lordavex.who.ui.dialog.verification.age

import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.lordavex.who.R
import com.lordavex.who.core.uicontainer.base.BaseDialogFragment
import com.lordavex.who.databinding.FragmentAgeVerificationDialogBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AgeVerificationDialogFragment :
    Hilt_AgeVerificationDialogFragment<AgeVerificationViewModel, FragmentAgeVerificationDialogBinding>() {

    override val layoutResId: Int = R.layout.fragment_age_verification_dialog

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog has been created, so sizing happens here and is
        // null-safe.
        dialog?.window?.apply {
            setBackgroundDrawableResource(R.color.transparent)
            setLayout(MATCH_PARENT, WRAP_CONTENT)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Back presses and outside touches will not close the dialog; it only goes away when code
        // dismisses it.
        isCancelable = false
    }
}
