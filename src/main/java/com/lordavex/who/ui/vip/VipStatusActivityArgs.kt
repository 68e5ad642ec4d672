/*
 * Holds the single integer argument "pageFrom" for the VIP status screen and converts it to and
 * from a Bundle or a SavedStateHandle under that key. Both readers fall back to 6 when the key is
 * absent.
 */
package com.lordavex.who.ui.vip

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class VipStatusActivityArgs(
	val pageFrom: Int = 6
) : NavArgs {

	fun toBundle(): Bundle {
		val result = Bundle()
		result.putInt("pageFrom", this.pageFrom)
		return result
	}

	fun toSavedStateHandle(): SavedStateHandle {
		val result = SavedStateHandle()
		result.set("pageFrom", this.pageFrom)
		return result
	}
	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): VipStatusActivityArgs {
			// The Bundle's class loader is set to this class's loader before any value is read
			// from it.
			bundle.classLoader = VipStatusActivityArgs::class.java.classLoader
			val __pageFrom : Int
			if (bundle.containsKey("pageFrom")) {
				__pageFrom = bundle.getInt("pageFrom")
			} else {
				__pageFrom = 6
			}
			return VipStatusActivityArgs(__pageFrom)
		}

		@JvmStatic
		fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
				VipStatusActivityArgs {
			val __pageFrom : Int?
			if (savedStateHandle.contains("pageFrom")) {
				__pageFrom = savedStateHandle["pageFrom"]
				// A key that is present but holds null is an error here, not a reason to use the
				// default of 6.
				if (__pageFrom == null) {
					throw IllegalArgumentException("Argument \"pageFrom\" of type integer does not support null values")
				}
			} else {
				__pageFrom = 6
			}
			return VipStatusActivityArgs(__pageFrom)
		}
	}
}
