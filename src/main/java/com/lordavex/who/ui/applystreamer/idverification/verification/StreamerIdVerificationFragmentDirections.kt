/*
 * Builds the navigation request from the verification screen to the ID example screen. The
 * companion factory wraps the chosen step in a private NavDirections, and the NavController reads
 * its action id and argument bundle.
 */
package com.lordavex.who.ui.applystreamer.idverification.verification

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lordavex.who.R
import com.lordavex.who.ui.applystreamer.idverification.IdVerificationStep
import java.io.Serializable

class StreamerIdVerificationFragmentDirections private constructor() {
  /**
   * As a data class, two requests with the same step are equal.
   */
  private data class ActionStreamerIdVerificationFragmentToIdVerificationExampleFragment(
    private val verificationStep: IdVerificationStep
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_streamerIdVerificationFragment_to_idVerificationExampleFragment

    override val arguments: Bundle
      get() {
        // A new Bundle is built each time arguments is read.
        val result = Bundle()
        // The step goes under "verification_step", as a Parcelable if its type implements that,
        // otherwise as a Serializable; an enum step would take the Serializable branch. Any other
        // type throws only when arguments is read, not when the request is created.
        if (Parcelable::class.java.isAssignableFrom(IdVerificationStep::class.java)) {
          result.putParcelable("verification_step", this.verificationStep as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(IdVerificationStep::class.java)) {
          result.putSerializable("verification_step", this.verificationStep as Serializable)
        } else {
          throw UnsupportedOperationException(IdVerificationStep::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionToIdVerificationExample(verificationStep: IdVerificationStep): NavDirections =
        ActionStreamerIdVerificationFragmentToIdVerificationExampleFragment(verificationStep)
  }
}
