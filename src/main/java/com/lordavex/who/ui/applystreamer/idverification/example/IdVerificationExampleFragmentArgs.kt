/*
 * Holds the one required navigation argument, an IdVerificationStep stored under the key
 * "verification_step", and converts it to and from a Bundle or a SavedStateHandle.
 * IdVerificationStep is an enum, and Kotlin enums are java.io.Serializable through java.lang.Enum
 * while not Parcelable. So every function here takes its Serializable path, and the
 * UnsupportedOperationException branches are never reached. Both readers throw
 * IllegalArgumentException when the key is missing or holds null, because the argument has no
 * default. The fragment gets an instance through navArgs, which builds it from the fragment's
 * arguments Bundle.
 */
package com.lordavex.who.ui.applystreamer.idverification.example

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.lordavex.who.ui.applystreamer.idverification.IdVerificationStep
import java.io.Serializable

data class IdVerificationExampleFragmentArgs(
    val verificationStep: IdVerificationStep
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // False for the enum, so the value is written with putSerializable in the next branch.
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

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // Same choice as in toBundle, but the value goes into a SavedStateHandle, which accepts
    // Serializable values.
    if (Parcelable::class.java.isAssignableFrom(IdVerificationStep::class.java)) {
      result.set("verification_step", this.verificationStep as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(IdVerificationStep::class.java)) {
      result.set("verification_step", this.verificationStep as Serializable)
    } else {
      throw UnsupportedOperationException(IdVerificationStep::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): IdVerificationExampleFragmentArgs {
      // Lets the Bundle resolve this app's classes when it reads the serialized value back.
      bundle.setClassLoader(IdVerificationExampleFragmentArgs::class.java.classLoader)
      val __verificationStep : IdVerificationStep?
      if (bundle.containsKey("verification_step")) {
        if (Parcelable::class.java.isAssignableFrom(IdVerificationStep::class.java) ||
            Serializable::class.java.isAssignableFrom(IdVerificationStep::class.java)) {
          // The value is cast back to the enum type. A value of some other type stored under this
          // key would throw ClassCastException here.
          __verificationStep = bundle.get("verification_step") as IdVerificationStep?
        } else {
          throw UnsupportedOperationException(IdVerificationStep::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is reported separately from a key that is missing.
        if (__verificationStep == null) {
          throw IllegalArgumentException("Argument \"verification_step\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"verification_step\" is missing and does not have an android:defaultValue")
      }
      return IdVerificationExampleFragmentArgs(__verificationStep)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        IdVerificationExampleFragmentArgs {
      val __verificationStep : IdVerificationStep?
      if (savedStateHandle.contains("verification_step")) {
        if (Parcelable::class.java.isAssignableFrom(IdVerificationStep::class.java) ||
            Serializable::class.java.isAssignableFrom(IdVerificationStep::class.java)) {
          // The value's type is inferred from the nullable IdVerificationStep declared above, and
          // the null check that follows decides whether it can be used.
          __verificationStep = savedStateHandle["verification_step"]
        } else {
          throw UnsupportedOperationException(IdVerificationStep::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__verificationStep == null) {
          throw IllegalArgumentException("Argument \"verification_step\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"verification_step\" is missing and does not have an android:defaultValue")
      }
      // Reached only after the null check, so the value passed here is known to be non-null.
      return IdVerificationExampleFragmentArgs(__verificationStep)
    }
  }
}
