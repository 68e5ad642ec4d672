/*
 * Shows the result screen for a rejected streamer application and offers a way back to ID
 * verification. The layout binding gets both this fragment and the activity-scoped
 * ApplyStreamerViewModel, so bound views can call onReVerifyId and reach the ViewModel shared with
 * other screens of the same activity.
 */
package com.lordavex.who.ui.applystreamer.applyresult.unsuccessful

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.lordavex.who.R
import com.lordavex.who.core.uicontainer.base.BaseFragment
import com.lordavex.who.databinding.FragmentApplyStreamerUnsuccessfulBinding
import com.lordavex.who.ui.applystreamer.ApplyStreamerViewModel
import com.lordavex.who.ui.applystreamer.idverification.IdVerificationStep
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ApplyStreamerUnsuccessfulFragment :
    Hilt_ApplyStreamerUnsuccessfulFragment<FragmentApplyStreamerUnsuccessfulBinding>() {

    override val layoutResId = R.layout.fragment_apply_streamer_unsuccessful

    /**
     * Scoped to the host activity, so every fragment there that uses activityViewModels gets this
     * same instance.
     */
    private val activityViewModel: ApplyStreamerViewModel by activityViewModels()

    override fun initBinding() {
        super.initBinding()

        binding?.fragment = this
        binding?.activityViewModel = activityViewModel
    }

    /**
     * Restarts verification from the front of the ID, at the FRONT_ID step.
     */
    fun onReVerifyId() = findNavController().navigate(
        ApplyStreamerUnsuccessfulFragmentDirections
            .actionToIdVerificationExample(IdVerificationStep.FRONT_ID)
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.pageTitle?.setTitle(
            getString(R.string.become_streamer_on, getString(R.string.app_name))
        )

        binding?.copyClipboardView?.setCurrentUserSharedId()
    }
}
