/*
 * Shows the pending state of a streamer application and moves to the success or failure screen
 * once a result arrives. A result can come from two places: push events that the view model
 * exposes through becomeStreamerEvent, and view events such as those the view model's refreshPage
 * emits. On view creation the screen sets its title and the shared id. It then opens the
 * notification bottom sheet if notifications are off, and starts collecting the event flow. The
 * binding also gets the activity-scoped ApplyStreamerViewModel alongside this screen's own view
 * model.
 */
package com.lordavex.who.ui.applystreamer.applyresult.inreview

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.lordavex.who.R
import com.lordavex.who.WhoApplication
import com.lordavex.who.core.extension.areNotificationsAllowed
import com.lordavex.who.core.extension.collectInFragment
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.databinding.FragmentApplyStreamerInReviewBinding
import com.lordavex.who.ui.applystreamer.ApplyStreamerViewEvent
import com.lordavex.who.ui.applystreamer.ApplyStreamerViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ApplyStreamerInReviewFragment :
    Hilt_ApplyStreamerInReviewFragment<ApplyStreamerInReviewViewModel, FragmentApplyStreamerInReviewBinding>() {

    override val layoutResId: Int
        get() = R.layout.fragment_apply_streamer_in_review

    override val shouldHandleLoadingState = true

    /**
     * Scoped to the host activity, so every fragment in that activity that asks for it gets the
     * same instance.
     */
    private val activityViewModel by activityViewModels<ApplyStreamerViewModel>()

    private fun checkNotificationPermissions() {
        // With no attached activity, the permission check and the sheet are both skipped.
        activity?.let {
            if (!it.areNotificationsAllowed()) {
                val navDirections = ApplyStreamerInReviewFragmentDirections.toNotificationBottomSheet()
                findNavController().navigate(navDirections)
            }
        }
    }

    private fun navigateToSuccessful() {
        val navDirections = ApplyStreamerInReviewFragmentDirections.toSuccessful()
        findNavController().navigate(navDirections)
    }

    private fun navigateToUnsuccessful() {
        val navDirections = ApplyStreamerInReviewFragmentDirections.toUnsuccessful()
        findNavController().navigate(navDirections)
    }

    private fun observeBecomeStreamerEvent() {
        // The StateFlow replays its last value to every new collector, so the handled check
        // keeps a recreated view from navigating again for an already consumed event.
        collectInFragment(viewModel.becomeStreamerEvent) { event ->
            if (event?.handled == false) {
                val streamer = event.contentIfNotHandled
                // Only an explicit true goes to success; false, or null content, goes to the
                // unsuccessful screen.
                if (streamer?.isSuccessful == true) {
                    navigateToSuccessful()
                } else {
                    navigateToUnsuccessful()
                }
            }
        }
    }

    override fun initBinding() {
        super.initBinding()
        // Set after the base binding setup, so the layout can reach the shared activity state as
        // well as this screen's view model.
        binding?.activityViewModel = activityViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.pageTitle?.setTitle(getString(R.string.become_streamer_on, getString(R.string.app_name)))
        binding?.copyClipboardView?.setCurrentUserSharedId()

        checkNotificationPermissions()
        observeBecomeStreamerEvent()
    }

    override fun onViewEvent(event: ViewEvent) {
        super.onViewEvent(event)

        // There is no else branch, so any other event is handled only by the super call.
        when (event) {
            ApplyStreamerViewEvent.RestartApplication -> {
                (activity?.applicationContext as? WhoApplication)?.let {
                    // The restart happens only when the application context is a WhoApplication;
                    // otherwise the event does nothing.
                    it.restartApplication(activity)
                }
            }

            ApplyStreamerViewEvent.ApplyStreamerSuccessful -> navigateToSuccessful()
            ApplyStreamerViewEvent.ApplyStreamerUnsuccessful -> navigateToUnsuccessful()
        }
    }
}
