/*
 * Defines the one-off event that makes the dialog invoke its close callback.
 */
package com.lordavex.who.ui.dialog.welcomecoins

import com.lordavex.who.core.model.ViewEvent

sealed class WelcomeCoinsEvent {
    data object ContinueProcess : ViewEvent
}
