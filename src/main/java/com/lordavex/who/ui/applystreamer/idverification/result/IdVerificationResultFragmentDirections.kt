package com.lordavex.who.ui.applystreamer.idverification.result

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lordavex.who.R
import com.lordavex.who.ui.applystreamer.idverification.IdVerificationStep

/**
 * Navigation directions from the ID verification result screen.
 */
class IdVerificationResultFragmentDirections private constructor() {
    private data class ActionIdVerificationResultFragmentToIdVerificationExampleFragment(
        val verificationStep: IdVerificationStep
    ) : NavDirections {
        override val actionId: Int = R.id.action_idVerificationResultFragment_to_idVerificationExampleFragment

        // The key matches what IdVerificationExampleFragmentArgs reads back.
        override val arguments: Bundle
            get() = Bundle().apply { putSerializable("verification_step", verificationStep) }
    }

    companion object {
        /** Both sides are sent: on to the in-review page. */
        fun actionToApplyStreamerResult(): NavDirections =
            ActionOnlyNavDirections(R.id.action_idVerificationResultFragment_to_applyStreamerInReviewFragment)

        /** Back to the sample photos to capture the given side (again). */
        fun actionToIdVerificationExample(verificationStep: IdVerificationStep): NavDirections =
            ActionIdVerificationResultFragmentToIdVerificationExampleFragment(verificationStep)
    }
}
