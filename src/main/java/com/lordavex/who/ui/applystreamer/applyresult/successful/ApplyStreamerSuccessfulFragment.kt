/*
 * Shows the final screen of the streamer application and reacts to events from the activity-scoped
 * ApplyStreamerViewModel. The title and description both put the app name into string templates.
 * FinishApplyStreamer starts MainActivity in a fresh task. RestartApplication asks WhoApplication
 * to restart with the current activity.
 */
package com.lordavex.who.ui.applystreamer.applyresult.successful

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.lordavex.who.R
import com.lordavex.who.WhoApplication
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.databinding.FragmentApplyStreamerSuccessfulBinding
import com.lordavex.who.ui.applystreamer.ApplyStreamerViewEvent
import com.lordavex.who.ui.applystreamer.ApplyStreamerViewModel
import com.lordavex.who.ui.main.MainActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ApplyStreamerSuccessfulFragment : Hilt_ApplyStreamerSuccessfulFragment<ApplyStreamerSuccessfulViewModel, FragmentApplyStreamerSuccessfulBinding>() {

    override val layoutResId: Int = R.layout.fragment_apply_streamer_successful

    override val shouldHandleLoadingState: Boolean = true

    /**
     * Scoped to the host activity, so every fragment of that activity gets the same instance and
     * its events.
     */
    private val activityViewModel: ApplyStreamerViewModel by activityViewModels()

    private fun navigateToMainActivity() {
        // Returns without navigating when the fragment is detached and has no context.
        val intent = Intent(context ?: return, MainActivity::class.java).apply {
            // Clearing the task makes MainActivity the only activity, so Back cannot return to
            // this flow.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        startActivity(intent)
    }

    override fun initBinding() {
        super.initBinding()

        binding?.activityViewModel = activityViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.pageTitle?.setTitle(getString(R.string.become_streamer_on, getString(R.string.app_name)))
        binding?.textViewDescription?.text = getString(R.string.streaming_approval_notice, getString(R.string.app_name))
    }

    override fun onViewEvent(event: ViewEvent) {
        super.onViewEvent(event)

        when (event) {
            is ApplyStreamerViewEvent.FinishApplyStreamer -> navigateToMainActivity()

            ApplyStreamerViewEvent.RestartApplication -> {
                // If the application context is not a WhoApplication, the cast yields null and no
                // restart happens.
                val activity = this.activity?.applicationContext as? WhoApplication
                activity?.restartApplication(this.activity)
            }

            else -> {}
        }
    }
}
