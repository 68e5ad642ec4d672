package com.lordavex.who.ui.signup.birthday

import com.lordavex.who.core.model.ViewState

/**
 * The birthday the user picked, formatted as shown on screen; "" until one is picked.
 */
data class VerifyBirthdayState(val formattedBirthDate: String) : ViewState {
    fun withBirthday(birthday: String): VerifyBirthdayState = copy(formattedBirthDate = birthday)
}
