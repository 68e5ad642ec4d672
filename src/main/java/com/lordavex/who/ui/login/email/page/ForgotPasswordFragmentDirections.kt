/*
 * Navigation directions from the forgot-password screen to the email verification screen. The
 * companion factory builds an action holding a VerifyEmailAddressPage and a timer. Its arguments
 * property packs these into a Bundle under the keys "page" and "timer".
 */
package com.lordavex.who.ui.login.email.page

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lordavex.who.R
import java.io.Serializable

class ForgotPasswordFragmentDirections private constructor() {
  companion object {
    fun actionToVerifyEmailAddressFragment(
      page: VerifyEmailAddressPage,
      timer: Int
    ): NavDirections = ActionForgotPasswordFragmentToVerifyEmailAddressFragment(page, timer)
  }

  /**
   * The defaults (VERIFY_EMAIL, 30) apply only when the class is built without arguments; the
   * factory always passes both.
   */
  private data class ActionForgotPasswordFragmentToVerifyEmailAddressFragment(
    val page: VerifyEmailAddressPage = VerifyEmailAddressPage.VERIFY_EMAIL,
    val timer: Int = 30
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_forgotPasswordFragment_to_verifyEmailAddressFragment

    override val arguments: Bundle
      get() {
      val result = Bundle()
      // The page is stored as Parcelable if its class implements that, otherwise as Serializable;
      // if it is neither, "page" is left out and only "timer" is written.
      if (Parcelable::class.java.isAssignableFrom(VerifyEmailAddressPage::class.java)) {
        result.putParcelable("page", this.page as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(VerifyEmailAddressPage::class.java)) {
        result.putSerializable("page", this.page as Serializable)
      }
      result.putInt("timer", this.timer)
      return result
    }
  }
}
