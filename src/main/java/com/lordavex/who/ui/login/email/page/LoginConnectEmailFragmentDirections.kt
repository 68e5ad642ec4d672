/*
 * Builds navigation directions out of the email login screen: one action that carries no
 * arguments, and one that packs a VerifyEmailAddressPage and a countdown in seconds into a Bundle.
 * Callers only reach the private direction class through the companion functions, and the Bundle
 * keys "page" and "timer" are the ones VerifyEmailAddressFragmentArgs.fromBundle reads back.
 */
package com.lordavex.who.ui.login.email.page

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lordavex.who.R
import java.io.Serializable

class LoginConnectEmailFragmentDirections private constructor() {
    /**
     * The defaults match VerifyEmailAddressFragmentArgs, but toVerifyEmailAddressFragment always
     * passes both values explicitly.
     */
    private data class ActionLoginConnectEmailFragmentToVerifyEmailAddressFragment(
        val page: VerifyEmailAddressPage = VerifyEmailAddressPage.VERIFY_EMAIL,
        val timer: Int = 30
    ) : NavDirections {
        override val actionId: Int = R.id.action_loginConnectEmailFragment_to_verifyEmailAddressFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
            val result = Bundle()
            // VerifyEmailAddressPage is an enum and Java enums are Serializable, so this
            // Parcelable check fails and the page is stored with putSerializable.
            if (Parcelable::class.java.isAssignableFrom(VerifyEmailAddressPage::class.java)) {
                result.putParcelable("page", this.page as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(VerifyEmailAddressPage::class.java)) {
                result.putSerializable("page", this.page as Serializable)
            }
            result.putInt("timer", this.timer)
            return result
        }
    }

    companion object {
        fun toForgotPasswordFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_loginConnectEmailFragment_to_forgotPasswordFragment)

        fun toVerifyEmailAddressFragment(
            page: VerifyEmailAddressPage,
            timer: Int
        ): NavDirections = ActionLoginConnectEmailFragmentToVerifyEmailAddressFragment(page, timer)
    }
}
