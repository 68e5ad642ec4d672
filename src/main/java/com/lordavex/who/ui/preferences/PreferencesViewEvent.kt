/*
 * Defines the closed set of events the preferences screen can receive. Each data class wraps one
 * value, always named event; each object carries nothing. Because the class is sealed, a `when`
 * over it can be exhaustive, so adding a case makes such `when` expressions fail to compile until
 * it is handled.
 */
package com.lordavex.who.ui.preferences

import com.lordavex.who.api.APICoinInfo
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.domain.webview.GenericWebViewType
import com.lordavex.who.model.CoinFunctionError
import com.lordavex.who.model.SubscriptionFunctionError
import com.lordavex.who.model.SubscriptionPaymentFunctionError

/**
 * One-off events from PreferencesViewModel to PreferencesActivity; each payload is in event.
 */
sealed class PreferencesViewEvent : ViewEvent {
    /**
     * Data-class events compare by payload, so two events wrapping equal values are equal.
     */
    data class OnSubscriptionFunctionError(val event: SubscriptionFunctionError) : PreferencesViewEvent()

    data class OnSubscriptionPaymentFunctionError(val event: SubscriptionPaymentFunctionError) : PreferencesViewEvent()

    data class OnCoinFunctionError(val event: CoinFunctionError) : PreferencesViewEvent()

    data class UpdateInfoFromAPICoinInfo(val event: APICoinInfo) : PreferencesViewEvent()

    data class UpdateRestoreProgressState(val event: Boolean) : PreferencesViewEvent()

    data class ShowCustomAlertDialog(val event: String) : PreferencesViewEvent()

    data class CopyUserIdEvent(val event: String) : PreferencesViewEvent()

    data class NavigateToGenericWebView(val event: GenericWebViewType) : PreferencesViewEvent()

    /**
     * Payload-free events are singletons: every emission is the same instance.
     */
    object ShowRestoreAlertDialog : PreferencesViewEvent()

    object NavigateHelpAndSupport : PreferencesViewEvent()

    object RestorePurchaseEvent : PreferencesViewEvent()

    object NavigateToAccountSettings : PreferencesViewEvent()

    object NavigateToBlockedUsers : PreferencesViewEvent()
}
