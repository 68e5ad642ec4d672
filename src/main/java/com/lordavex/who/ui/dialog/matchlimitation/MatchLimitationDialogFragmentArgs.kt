/*
 * Navigation arguments carrying one required long, stored under the key "remaining_milliseconds".
 * They convert to and from a Bundle and a SavedStateHandle. Both readers throw
 * IllegalArgumentException when the key is absent, and the SavedStateHandle reader also throws
 * when the stored value is null.
 */
package com.lordavex.who.ui.dialog.matchlimitation

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class MatchLimitationDialogFragmentArgs(
  val remainingMilliseconds: Long
) : NavArgs {

  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("remaining_milliseconds", this.remainingMilliseconds)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["remaining_milliseconds"] = this.remainingMilliseconds
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MatchLimitationDialogFragmentArgs {
      bundle.classLoader = MatchLimitationDialogFragmentArgs::class.java.classLoader
      val __remainingMilliseconds : Long
      // The key is checked first because getLong returns 0 for a missing key, which would hide the
      // absence.
      if (bundle.containsKey("remaining_milliseconds")) {
        __remainingMilliseconds = bundle.getLong("remaining_milliseconds")
      } else {
        throw IllegalArgumentException("Required argument \"remaining_milliseconds\" is missing and does not have an android:defaultValue")
      }
      return MatchLimitationDialogFragmentArgs(__remainingMilliseconds)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        MatchLimitationDialogFragmentArgs {
      val __remainingMilliseconds : Long?
      if (savedStateHandle.contains("remaining_milliseconds")) {
        __remainingMilliseconds = savedStateHandle["remaining_milliseconds"]
        // A SavedStateHandle key can exist with a null value, which the non-null long field cannot
        // hold.
        if (__remainingMilliseconds == null) {
          throw IllegalArgumentException("Argument \"remaining_milliseconds\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"remaining_milliseconds\" is missing and does not have an android:defaultValue")
      }
      return MatchLimitationDialogFragmentArgs(__remainingMilliseconds)
    }
  }
}
