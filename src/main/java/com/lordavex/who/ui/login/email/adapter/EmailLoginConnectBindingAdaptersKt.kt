@file:JvmName("EmailLoginConnectBindingAdaptersKt")

/*
 * Binding helpers for the email login form: the error label is hidden when its message is null and
 * otherwise shown with that text, and the edit field's invalid look is toggled through updateUI.
 */
package com.lordavex.who.ui.login.email.adapter

import android.widget.TextView
import com.lordavex.who.customviews.CustomLoginEditText
import com.lordavex.who.utilities.setGone
import com.lordavex.who.utilities.setVisible

fun TextView.setErrorMessage(message: String?) {
    if (message == null) {
        setGone()
    } else {
        setVisible()
        text = message
    }
}

fun CustomLoginEditText.setInvalidState(invalid: Boolean) {
    updateUI(invalid)
}
