/*
 * Provides the navigation action from the onboarding screen to the streamer ID verification
 * screen. It takes no arguments, because ActionOnlyNavDirections carries just the action id and an
 * empty bundle.
 */
package com.lordavex.who.ui.applystreamer.onboarding

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lordavex.who.R

class BecomePopularFragmentDirections private constructor() {
  public companion object {
    public fun actionToStreamerIdVerification(): NavDirections =
        ActionOnlyNavDirections(R.id.action_becomeStreamerFragment_to_streamerIdVerificationFragment)
  }
}
