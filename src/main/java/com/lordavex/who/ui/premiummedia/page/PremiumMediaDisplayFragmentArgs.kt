/*
 * Carries one required APIPremiumMedia argument into the media display screen. It writes the
 * argument to a Bundle or a SavedStateHandle under the key "premiumMedia" and reads it back from
 * either one. Each path checks at runtime whether APIPremiumMedia is Parcelable or Serializable
 * and prefers Parcelable; if it is neither, it throws UnsupportedOperationException. The readers
 * throw IllegalArgumentException when the key is absent or holds null. The key string must stay
 * the same in all four methods and in the listing screen's directions, or reading will fail.
 */
package com.lordavex.who.ui.premiummedia.page

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.lordavex.who.api.APIPremiumMedia
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class PremiumMediaDisplayFragmentArgs(val premiumMedia: APIPremiumMedia) : NavArgs {

    @SuppressLint("RestrictedApi")
    @Throws(UnsupportedOperationException::class)
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(APIPremiumMedia::class.java)) {
            result.putParcelable("premiumMedia", premiumMedia as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(APIPremiumMedia::class.java)) {
            result.putSerializable("premiumMedia", premiumMedia as Serializable)
        } else {
            // The value cannot be put in a Bundle in either form, so the write stops here rather
            // than storing nothing.
            throw UnsupportedOperationException(APIPremiumMedia::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @SuppressLint("RestrictedApi")
    @Throws(UnsupportedOperationException::class)
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(APIPremiumMedia::class.java)) {
            result["premiumMedia"] = premiumMedia as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(APIPremiumMedia::class.java)) {
            result["premiumMedia"] = premiumMedia as Serializable
        } else {
            throw UnsupportedOperationException(APIPremiumMedia::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        @Throws(UnsupportedOperationException::class)
        fun fromBundle(bundle: Bundle): PremiumMediaDisplayFragmentArgs {
            // The bundle gets this class's class loader before any read, so it can unmarshal the
            // app's own APIPremiumMedia class when the value is Parcelable.
            bundle.setClassLoader(PremiumMediaDisplayFragmentArgs::class.java.classLoader)
            // Presence is checked before the type, so a missing key reports the missing argument
            // even if the type is unsupported.
            if (!bundle.containsKey("premiumMedia")) {
                throw IllegalArgumentException("Required argument \"premiumMedia\" is missing and " +
                    "does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(APIPremiumMedia::class.java) &&
                !Serializable::class.java.isAssignableFrom(APIPremiumMedia::class.java)) {
                throw UnsupportedOperationException(APIPremiumMedia::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The cast is to the nullable type, so a stored null reaches the elvis and becomes
            // IllegalArgumentException; a value of another type fails in the cast instead.
            val premiumMedia = bundle.get("premiumMedia") as APIPremiumMedia?
                ?: throw IllegalArgumentException("Argument \"premiumMedia\" is marked as non-null " +
                    "but was passed a null value.")
            return PremiumMediaDisplayFragmentArgs(premiumMedia)
        }

        @JvmStatic
        @Throws(UnsupportedOperationException::class)
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PremiumMediaDisplayFragmentArgs {
            // The checks run in the same order as fromBundle: presence, then type support, then
            // non-null.
            if (!savedStateHandle.contains("premiumMedia")) {
                throw IllegalArgumentException("Required argument \"premiumMedia\" is missing and " +
                    "does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(APIPremiumMedia::class.java) &&
                !Serializable::class.java.isAssignableFrom(APIPremiumMedia::class.java)) {
                throw UnsupportedOperationException(APIPremiumMedia::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
            }
            val premiumMedia = savedStateHandle.get<APIPremiumMedia>("premiumMedia")
            // A key that is present but mapped to null passes the contains check and is rejected
            // here.
            if (premiumMedia == null) {
                throw IllegalArgumentException("Argument \"premiumMedia\" is marked as non-null " +
                    "but was passed a null value")
            }
            return PremiumMediaDisplayFragmentArgs(premiumMedia)
        }
    }
}
