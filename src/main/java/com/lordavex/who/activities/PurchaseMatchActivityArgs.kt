/*
 * Holds the navigation arguments pageFrom and purchaseMode, with defaults 6 and 1, and converts
 * them to and from a Bundle or a SavedStateHandle under the same key names. Missing keys fall back
 * to the defaults, so an empty bundle or handle yields (6, 1).
 */
package com.lordavex.who.activities

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PurchaseMatchActivityArgs(
    val pageFrom: Int = 6,
    val purchaseMode: Int = 1
) : NavArgs {
    /**
     * Both keys are always written, so fromBundle never uses its defaults on this output.
     */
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
        fun fromBundle(bundle: Bundle): PurchaseMatchActivityArgs {
            bundle.classLoader = PurchaseMatchActivityArgs::class.java.classLoader
            val __pageFrom : Int
            // Presence is checked with containsKey because getInt alone would return 0 for a
            // missing key, not the default 6.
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
            return PurchaseMatchActivityArgs(__pageFrom, __purchaseMode)
        }

        /**
         * Unlike fromBundle, a key that is present but maps to null throws
         * IllegalArgumentException rather than falling back. A handle with purchaseMode set to
         * null therefore fails, while a handle without that key gets 1.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                PurchaseMatchActivityArgs {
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
                __purchaseMode = savedStateHandle["purchaseMode"]
                if (__purchaseMode == null) {
                    throw IllegalArgumentException("Argument \"purchaseMode\" of type integer does not support null values")
                }
            } else {
                __purchaseMode = 1
            }
            return PurchaseMatchActivityArgs(__pageFrom, __purchaseMode)
        }
    }
}
