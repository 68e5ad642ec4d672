/*
 * Builds argument-free navigation directions for this screen. Each direction wraps one nav-graph
 * action id leading to the notification sheet, the success screen or the failure screen.
 */
package com.lordavex.who.ui.applystreamer.applyresult.inreview

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lordavex.who.R

/**
 * The private constructor leaves the companion functions as the only entry point.
 */
class ApplyStreamerInReviewFragmentDirections private constructor() {
    companion object {
        fun toNotificationBottomSheet(): NavDirections =
            ActionOnlyNavDirections(R.id.action_applyStreamerInReviewFragment_to_applyStreamerNotificationBottomSheet)

        fun toSuccessful(): NavDirections =
            ActionOnlyNavDirections(R.id.action_applyStreamerInReviewFragment_to_applyStreamerSuccessfulFragment)

        fun toUnsuccessful(): NavDirections =
            ActionOnlyNavDirections(R.id.action_applyStreamerInReviewFragment_to_applyStreamerUnsuccessfulFragment)
    }
}
