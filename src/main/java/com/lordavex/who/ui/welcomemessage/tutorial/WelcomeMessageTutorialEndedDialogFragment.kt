/*
 * Shows a full-screen dialog with no title bar that marks the end of the welcome message tutorial.
 * Its layout comes from layoutResId, and its close button dismisses it.
 */
package com.lordavex.who.ui.welcomemessage.tutorial

import android.os.Bundle
import android.view.View
import com.lordavex.who.R
import com.lordavex.who.utilities.setSingleOnClickListener
import com.lordavex.who.databinding.FragmentWelcomeMessageTutorialEndedDialogBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WelcomeMessageTutorialEndedDialogFragment :
    Hilt_WelcomeMessageTutorialEndedDialogFragment<FragmentWelcomeMessageTutorialEndedDialogBinding>() {

    companion object {
        const val TAG = "welcomeMessageTutorialEndedDialogFragment"
    }

    override val layoutResId: Int = R.layout.fragment_welcome_message_tutorial_ended_dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here in onCreate, before the dialog is built; set later, it would
        // not apply.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.buttonClose?.setSingleOnClickListener {
            // This form of dismiss still works after the host has saved its state, so a late tap
            // does not throw.
            dismissAllowingStateLoss()
        }
    }
}
