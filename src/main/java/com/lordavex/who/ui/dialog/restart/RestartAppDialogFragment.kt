/*
 * Builds a full-screen restart prompt that a touch outside the dialog cannot dismiss. newInstance
 * copies the ForceRestartData fields into arguments under the companion keys. onViewCreated passes
 * those arguments to RestartAppViewModel, which turns them into RestartAppState. Pressing the
 * close button asks the application to restart from the host activity and then dismisses the
 * dialog.
 */
package com.lordavex.who.ui.dialog.restart

import android.os.Bundle
import android.view.View
import com.lordavex.who.R
import com.lordavex.who.WhoApplication
import com.lordavex.who.utilities.setSingleOnClickListener
import com.lordavex.who.databinding.FragmentRestartAppDialogBinding
import com.lordavex.who.model.websocket.ForceRestartData
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RestartAppDialogFragment : Hilt_RestartAppDialogFragment<
    RestartAppViewModel,
    RestartAppState,
    FragmentRestartAppDialogBinding
>() {

    override val layoutResId: Int = R.layout.fragment_restart_app_dialog
    override val canceledOnTouchOutside: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because it must be in place before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setRetryButtonOnClickListener()
        // RestartAppViewModel reads these arguments with the same companion keys.
        viewModel.handleArguments(arguments)
    }

    private fun setRetryButtonOnClickListener() {
        binding?.buttonClose?.setSingleOnClickListener {
            // With no activity attached, no restart is requested, but the dialog still closes.
            activity?.let { activity ->
                WhoApplication.getInstance().restartApplication(activity)
            }
            // Dismissing with state loss allowed does not throw if the activity has already saved
            // its state.
            dismissAllowingStateLoss()
        }
    }

    companion object {

        const val TAG = "restartAppDialogFragment"
        const val RESTART_ICON_URL = "restart_icon_url"
        const val RESTART_TITLE_TEXT = "restart_title_text"
        const val RESTART_DESCRIPTION_TEXT = "restart_description_text"
        const val RESTART_BUTTON_TEXT = "restart_button_text"

        /**
         * A null ForceRestartData or null field puts no key in the bundle, so the matching state
         * field stays null.
         */
        fun newInstance(forceRestartData: ForceRestartData?) = RestartAppDialogFragment().apply {
            arguments = Bundle().apply {
                forceRestartData?.iconUrl?.let { putString(RESTART_ICON_URL, it) }
                forceRestartData?.title?.let { putString(RESTART_TITLE_TEXT, it) }
                forceRestartData?.description?.let { putString(RESTART_DESCRIPTION_TEXT, it) }
                forceRestartData?.buttonName?.let { putString(RESTART_BUTTON_TEXT, it) }
            }
        }
    }
}
