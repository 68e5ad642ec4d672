/*
 * Typed holder for the verify page's navigation arguments, defaulting to VERIFY_EMAIL and 30
 * seconds when a key is absent. toBundle and toSavedStateHandle write both values under "page" and
 * "timer". fromBundle and fromSavedStateHandle read them back, fall back to the defaults for
 * missing keys, and throw IllegalArgumentException when page, or timer in a SavedStateHandle, is
 * present but null. The fragment's navArgs() builds this class from its argument Bundle through
 * fromBundle.
 */
package com.lordavex.who.ui.login.email.page

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class VerifyEmailAddressFragmentArgs(
    val page: VerifyEmailAddressPage = VerifyEmailAddressPage.VERIFY_EMAIL,
    val timer: Int = 30
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // For this enum the Serializable branch is taken, since enums are Serializable.
        if (Parcelable::class.java.isAssignableFrom(VerifyEmailAddressPage::class.java)) {
            result.putParcelable("page", this.page as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VerifyEmailAddressPage::class.java)) {
            result.putSerializable("page", this.page as Serializable)
        }
        result.putInt("timer", this.timer)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(VerifyEmailAddressPage::class.java)) {
            result.set("page", this.page as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VerifyEmailAddressPage::class.java)) {
            result.set("page", this.page as Serializable)
        }
        result.set("timer", this.timer)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VerifyEmailAddressFragmentArgs {
            // The class loader is set before reading so the stored page value is resolved against
            // this app's classes.
            bundle.classLoader = VerifyEmailAddressFragmentArgs::class.java.classLoader
            val __page : VerifyEmailAddressPage?
            if (bundle.containsKey("page")) {
                // This is always true for this enum, so the UnsupportedOperationException branch
                // is never reached for VerifyEmailAddressPage.
                if (Parcelable::class.java.isAssignableFrom(VerifyEmailAddressPage::class.java) ||
                        Serializable::class.java.isAssignableFrom(VerifyEmailAddressPage::class.java)) {
                    // If the key maps to null the cast yields null, and the check below rejects
                    // it.
                    __page = bundle.get("page") as VerifyEmailAddressPage?
                } else {
                    throw
                            UnsupportedOperationException(VerifyEmailAddressPage::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__page == null) {
                    throw IllegalArgumentException("Argument \"page\" is marked as non-null but was passed a null value.")
                }
            } else {
                __page = VerifyEmailAddressPage.VERIFY_EMAIL
            }
            val __timer : Int
            if (bundle.containsKey("timer")) {
                // getInt returns 0 when the key holds a non-Int value. A bundle with timer=15
                // gives 15, and one without the key gives 30.
                __timer = bundle.getInt("timer")
            } else {
                __timer = 30
            }
            return VerifyEmailAddressFragmentArgs(__page, __timer)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                VerifyEmailAddressFragmentArgs {
            val __page : VerifyEmailAddressPage?
            if (savedStateHandle.contains("page")) {
                if (Parcelable::class.java.isAssignableFrom(VerifyEmailAddressPage::class.java) ||
                        Serializable::class.java.isAssignableFrom(VerifyEmailAddressPage::class.java)) {
                    __page = savedStateHandle.get<VerifyEmailAddressPage?>("page")
                } else {
                    throw
                            UnsupportedOperationException(VerifyEmailAddressPage::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__page == null) {
                    throw IllegalArgumentException("Argument \"page\" is marked as non-null but was passed a null value")
                }
            } else {
                __page = VerifyEmailAddressPage.VERIFY_EMAIL
            }
            val __timer : Int?
            if (savedStateHandle.contains("timer")) {
                // A SavedStateHandle can hold a null Integer, unlike Bundle.getInt, so null is
                // rejected explicitly here. A handle with timer=15 gives 15, and one without the
                // key gives 30.
                __timer = savedStateHandle["timer"]
                if (__timer == null) {
                    throw IllegalArgumentException("Argument \"timer\" of type integer does not support null values")
                }
            } else {
                __timer = 30
            }
            return VerifyEmailAddressFragmentArgs(__page, __timer)
        }
    }
}
