/*
 * Shows the first screen of the streamer ID verification flow and starts that flow. It shares the
 * activity-scoped ApplyStreamerViewModel, so the flow's screens work on one state object that
 * outlives each fragment. initBinding hands the fragment and that view model to the layout.
 * onViewCreated fills the title and subtitle with the app name, and startIdVerification opens the
 * example screen at the front-ID step.
 */
package com.lordavex.who.ui.applystreamer.idverification.verification

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.lordavex.who.R
import com.lordavex.who.databinding.FragmentStreamerIdVerificationBinding
import com.lordavex.who.ui.applystreamer.ApplyStreamerViewModel
import com.lordavex.who.ui.applystreamer.idverification.IdVerificationStep
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class StreamerIdVerificationFragment : Hilt_StreamerIdVerificationFragment<FragmentStreamerIdVerificationBinding>() {

    override val layoutResId: Int = R.layout.fragment_streamer_id_verification

    private val activityViewModel: ApplyStreamerViewModel by activityViewModels()

    override fun initBinding() {
        super.initBinding()
        // Binding the fragment itself lets layout expressions reach its public members, such as
        // startIdVerification.
        binding?.fragment = this
        binding?.activityViewModel = activityViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.pageTitle?.setTitle(getString(R.string.become_streamer_on, getString(R.string.app_name)))
        binding?.textViewVerifySubtitle?.text = getString(R.string.id_verification_requirement, getString(R.string.app_name))
        // Fills the copy view with the current user's shared id.
        binding?.copyClipboardView?.setCurrentUserSharedId()
    }

    fun startIdVerification() {
        // The flow starts at FRONT_ID, and the step travels to the next screen as a navigation
        // argument.
        val action = StreamerIdVerificationFragmentDirections.actionToIdVerificationExample(IdVerificationStep.FRONT_ID)
        findNavController().navigate(action)
    }

}
