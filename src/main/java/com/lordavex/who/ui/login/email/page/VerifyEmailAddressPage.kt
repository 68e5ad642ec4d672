/*
 * Selects which flow the verify page serves; @Keep stops shrinking from removing or renaming these
 * constants.
 */
package com.lordavex.who.ui.login.email.page

import androidx.annotation.Keep

@Keep
enum class VerifyEmailAddressPage {
    VERIFY_EMAIL,
    FORGOT_PASSWORD
}
