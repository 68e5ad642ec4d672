/*
 * UI event types: progress show and hide, toasts with or without a string resource, and a success
 * flag with an optional message.
 */
package com.lordavex.who.utilities

import androidx.annotation.StringRes

sealed class EventType {

    object ShowProgress : EventType()

    object HideProgress : EventType()

    class ShowToast constructor() : EventType()

    class ShowToastWithRes(@StringRes val messageResId: Int) : EventType()

    class BooleanResponse(
        val success: Boolean,
        val message: String?
    ) : EventType()
}
