/*
 * Holds two integer navigation arguments, pageFrom and purchaseMode, and copies them to and from a
 * Bundle or a SavedStateHandle under those same key names. A key that is absent falls back to the
 * constructor default (6 and 1). So reading an empty Bundle gives the same object as
 * PurchaseMessageActivityArgs().
 */
package com.lordavex.who.activities

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PurchaseMessageActivityArgs(
  val pageFrom: Int = 6,
  val purchaseMode: Int = 1
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("pageFrom", this.pageFrom)
    result.putInt("purchaseMode", this.purchaseMode)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("pageFrom", this.pageFrom)
    result.set("purchaseMode", this.purchaseMode)
    return result
  }

  companion object {
    @JvmStatic
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    fun fromBundle(bundle: Bundle): PurchaseMessageActivityArgs {
      // The class loader is set on the Bundle before any values are read from it.
      bundle.classLoader = PurchaseMessageActivityArgs::class.java.classLoader
      val __pageFrom : Int
      // The containsKey check is needed because getInt returns 0 for a missing key. Without it, an
      // empty Bundle would give pageFrom 0 instead of 6.
      if (bundle.containsKey("pageFrom")) {
        __pageFrom = bundle.getInt("pageFrom")
      } else {
        __pageFrom = 6
      }
      val __purchaseMode : Int
      if (bundle.containsKey("purchaseMode")) {
        __purchaseMode = bundle.getInt("purchaseMode")
      } else {
        __purchaseMode = 1
      }
      return PurchaseMessageActivityArgs(__pageFrom, __purchaseMode)
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        PurchaseMessageActivityArgs {
      // This is nullable because reading from a SavedStateHandle can yield null. A key that is
      // present but holds null is rejected below, and only an absent key gets the default.
      val __pageFrom : Int?
      if (savedStateHandle.contains("pageFrom")) {
        __pageFrom = savedStateHandle["pageFrom"]
        if (__pageFrom == null) {
          throw IllegalArgumentException("Argument \"pageFrom\" of type integer does not support null values")
        }
      } else {
        __pageFrom = 6
      }
      val __purchaseMode : Int?
      if (savedStateHandle.contains("purchaseMode")) {
        // The purchaseMode key follows the same rule as pageFrom: if it is absent, the value is 1;
        // if it is present but null, an IllegalArgumentException is thrown.
        __purchaseMode = savedStateHandle["purchaseMode"]
        if (__purchaseMode == null) {
          throw IllegalArgumentException("Argument \"purchaseMode\" of type integer does not support null values")
        }
      } else {
        __purchaseMode = 1
      }
      return PurchaseMessageActivityArgs(__pageFrom, __purchaseMode)
    }
  }
}
