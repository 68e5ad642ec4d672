/*
 * Two page modes; @Keep stops code shrinking from removing or renaming them.
 */
package com.lordavex.who.ui.login.phone

import androidx.annotation.Keep

@Keep
enum class PhoneLoginConnectPage {
    LINK_PHONE_NUMBER,
    LOGIN_WITH_PHONE_NUMBER
}
