/*
 * Builds navigation directions from the unsuccessful-result screen to the ID verification example
 * screen, packing the chosen step into a Bundle. The companion factory is the only public entry
 * point. It returns a private data class whose arguments getter builds a fresh Bundle on every
 * read.
 */
package com.lordavex.who.ui.applystreamer.applyresult.unsuccessful

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lordavex.who.R
import com.lordavex.who.ui.applystreamer.idverification.IdVerificationStep
import java.io.Serializable

class ApplyStreamerUnsuccessfulFragmentDirections private constructor() {
  companion object {
    fun actionToIdVerificationExample(verificationStep: IdVerificationStep): NavDirections =
        ActionApplyStreamerUnsuccessfulFragmentToIdVerificationExampleFragment(verificationStep)
  }

  private data class ActionApplyStreamerUnsuccessfulFragmentToIdVerificationExampleFragment(
    public val verificationStep: IdVerificationStep,
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_applyStreamerUnsuccessfulFragment_to_idVerificationExampleFragment

    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The checks look at the declared type, not the value, so the same branch is taken every
        // time. A type that is neither Parcelable nor Serializable fails only when arguments is
        // read.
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
}
