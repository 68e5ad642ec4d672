/*
 * Provides the single action from the verify page to the set-new-password page. It carries no
 * arguments, so an ActionOnlyNavDirections holding just the action id is enough.
 */
package com.lordavex.who.ui.login.email.page

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lordavex.who.R

class VerifyEmailAddressFragmentDirections private constructor() {
    companion object {
        fun toSetNewPasswordFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_verifyEmailAddressFragment_to_setNewPasswordFragment)
    }
}
