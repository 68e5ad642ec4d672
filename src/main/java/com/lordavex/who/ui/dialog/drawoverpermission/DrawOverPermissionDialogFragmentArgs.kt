/*
 * Holds the dialog's single navigation argument, `shouldSearch`, and converts it to and from a
 * `Bundle` or `SavedStateHandle` under the key "should_search". Both readers return false when the
 * key is absent, matching the constructor default. Only the `SavedStateHandle` reader rejects a
 * key that is present but holds null.
 */
package com.lordavex.who.ui.dialog.drawoverpermission

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class DrawOverPermissionDialogFragmentArgs(
  public val shouldSearch: Boolean = false
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    // This key must match the one read in `fromBundle` and `fromSavedStateHandle`, or the value is
    // silently read back as false.
    result.putBoolean("should_search", this.shouldSearch)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("should_search", this.shouldSearch)
    return result
  }

  public companion object {
    @JvmStatic
    @Suppress("DEPRECATION")
    public fun fromBundle(bundle: Bundle): DrawOverPermissionDialogFragmentArgs {
      // Sets the class loader before any value is read from the bundle.
      bundle.setClassLoader(DrawOverPermissionDialogFragmentArgs::class.java.classLoader)
      val __shouldSearch : Boolean
      if (bundle.containsKey("should_search")) {
        __shouldSearch = bundle.getBoolean("should_search")
      } else {
        __shouldSearch = false
      }
      return DrawOverPermissionDialogFragmentArgs(__shouldSearch)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        DrawOverPermissionDialogFragmentArgs {
      val __shouldSearch : Boolean?
      if (savedStateHandle.contains("should_search")) {
        __shouldSearch = savedStateHandle["should_search"]
        // The handle stores nullable values, so `set("should_search", null)` gets past `contains`
        // and fails here instead of becoming false.
        if (__shouldSearch == null) {
          throw IllegalArgumentException("Argument \"should_search\" of type boolean does not support null values")
        }
      } else {
        __shouldSearch = false
      }
      return DrawOverPermissionDialogFragmentArgs(__shouldSearch)
    }
  }
}
