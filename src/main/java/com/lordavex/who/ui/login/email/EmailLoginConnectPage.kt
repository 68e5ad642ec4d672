/*
 * The two modes the activity chooses between using its link_account extra.
 */
package com.lordavex.who.ui.login.email

import androidx.annotation.Keep

@Keep
enum class EmailLoginConnectPage {
    LINK_EMAIL_ADDRESS,
    LOGIN_WITH_EMAIL_ADDRESS
}
