/*
 * Builds the navigation action from the ID-verification example screen to the result screen,
 * carrying the verification step and an optional photo URI. The companion factory is the only way
 * to obtain the action, because the outer class cannot be constructed. The action turns its two
 * values into a Bundle on demand, choosing the Parcelable or Serializable put call by checking
 * each argument's type at runtime.
 */
package com.lordavex.who.ui.applystreamer.idverification.example

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lordavex.who.R
import com.lordavex.who.ui.applystreamer.idverification.IdVerificationStep
import java.io.Serializable

class IdVerificationExampleFragmentDirections private constructor() {
  private data class ActionIdVerificationExampleFragmentToIdVerificationResultFragment(
    public val verificationStep: IdVerificationStep,
    public val photoUri: Uri?
  ) : NavDirections {
    /**
     * Must match the action id declared in the navigation graph, or navigate() cannot find the
     * destination.
     */
    override val actionId: Int = R.id.action_idVerificationExampleFragment_to_idVerificationResultFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Uri implements Parcelable on Android, so the first branch is taken; if neither check
        // held, photo_uri would simply be left out of the bundle.
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
          result.putParcelable("photo_uri", this.photoUri as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
          result.putSerializable("photo_uri", this.photoUri as Serializable?)
        }
        // Unlike the photo, the step is mandatory: a type that is neither Parcelable nor
        // Serializable throws here instead of being dropped silently.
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
    /**
     * photoUri may be null, and a null is still stored under the photo_uri key, so the receiver
     * sees the key with no value.
     */
    public fun actionToResultFragment(verificationStep: IdVerificationStep, photoUri: Uri?):
        NavDirections = ActionIdVerificationExampleFragmentToIdVerificationResultFragment(verificationStep,
        photoUri)
  }
}
