/*
 * Builds the navigation action from the listing screen to the media display screen. The private
 * constructor leaves the companion factory as the only entry point. That factory wraps the chosen
 * APIPremiumMedia in a private NavDirections. Its actionId names the navigation action, and its
 * arguments store the item under "premiumMedia", the key PremiumMediaDisplayFragmentArgs reads.
 * Parcelable is preferred over Serializable; a type that is neither throws only when arguments is
 * read.
 */
package com.lordavex.who.ui.premiummedia.page

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lordavex.who.R
import com.lordavex.who.api.APIPremiumMedia
import java.io.Serializable

class PremiumMediaDisplayListingFragmentDirections private constructor() {

    private data class NavigateToPremiumMediaDisplayFragment(val premiumMedia: APIPremiumMedia) :
            NavDirections {

        override val actionId = R.id.navigate_to_premium_media_display_fragment

        override val arguments: Bundle
            @SuppressLint("RestrictedApi")
            get() {
                // A new Bundle is built on every read, so a caller that changes it does not change
                // the action.
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(APIPremiumMedia::class.java)) {
                    result.putParcelable("premiumMedia", premiumMedia as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(APIPremiumMedia::class.java)) {
                    result.putSerializable("premiumMedia", premiumMedia as Serializable)
                } else {
                    throw UnsupportedOperationException(APIPremiumMedia::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        /**
         * Two actions are equal exactly when their items are equal, so equality depends on
         * APIPremiumMedia's own equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NavigateToPremiumMediaDisplayFragment) return false
            if (premiumMedia != other.premiumMedia) return false
            return true
        }

        override fun hashCode(): Int {
            return premiumMedia.hashCode()
        }

        override fun toString(): String {
            return "NavigateToPremiumMediaDisplayFragment(premiumMedia=$premiumMedia)"
        }
    }

    companion object {
        /**
         * The NavDirections return type hides the private class, so callers can only pass the
         * result on to navigate.
         */
        fun navigateToPremiumMediaDisplayFragment(premiumMedia: APIPremiumMedia): NavDirections =
            NavigateToPremiumMediaDisplayFragment(premiumMedia)
    }
}
