/*
 * Data classes for one-off events that the gender interest view model emits to its dialog:
 * navigation to subscription, subscription payment or purchase screens, the coin-depleted check,
 * and refreshed coin info.
 */
package com.lordavex.who.ui.dialog.genderinterest

import com.lordavex.who.api.APICoinInfo
import com.lordavex.who.api.APISubscriptionError
import com.lordavex.who.core.model.ViewEvent

sealed class GenderInterestEvent {
    data class NavigateToSubscription(
        val subscriptionError: APISubscriptionError?
    ) : ViewEvent

    /**
     * The view model fills currentMatchCount with the match cost from a coin error, and userCoin
     * with the coin balance, or 0 when unknown.
     */
    data class CheckForCoinDepletedDialog(
        val currentMatchCount: Int?,
        val userCoin: Long
    ) : ViewEvent

    data class NavigateToSubscriptionPayment(
        val status: String?
    ) : ViewEvent

    data class UpdateInfoFromAPICoinInfo(var coinInfo: APICoinInfo) : ViewEvent

    data object NavigateToPurchase : ViewEvent
}
