/*
 * Helpers that turn an optional premium media multiplier event into callbacks and into the boost
 * banner's UI state.
 */
package com.lordavex.who.domain.premiummedia.extensions

import com.lordavex.who.R
import com.lordavex.who.api.APIPremiumMediaMultiplierEvent
import com.lordavex.who.core.extension.formatFloatTrimmed
import com.lordavex.who.ui.premiummedia.PremiumMediaBoostBannerUiState

/**
 * Exactly one callback runs per call.
 */
inline fun handleMultiplierEvent(
    event: APIPremiumMediaMultiplierEvent?,
    updateEventBanner: () -> Unit,
    onExpiredEvent: () -> Unit,
    onValidEvent: () -> Unit
) {
    // A null event and a null endDate both reach the first branch, so later branches see a
    // non-null event.
    when {
        event?.endDate == null -> updateEventBanner()
        // An endDate of zero or below counts as expired, for example 0 or -5.
        event.endDate!! <= 0L -> onExpiredEvent()
        else -> onValidEvent()
    }
}

inline fun APIPremiumMediaMultiplierEvent?.updateBoostBannerState(
    updateUiState: (PremiumMediaBoostBannerUiState) -> Unit,
) {
    // Hidden banner with no text or amount, used whenever the event cannot be shown.
    val defaultBannerState = PremiumMediaBoostBannerUiState(false,null,null)
    val event = this

    updateUiState(
        when {
            // The banner shows only when endDate is above zero and a multiplier exists; the amount
            // is the trimmed multiplier with an "x" prefix.
            event?.endDate != null && event.endDate!! > 0 && event.multiplier != null -> {
                PremiumMediaBoostBannerUiState(
                    bannerVisibility = true,
                    premiumMediaBoostText = R.string.premium_boost_win_upper,
                    premiumMediaBoostAmount = "x${event.multiplier!!.formatFloatTrimmed()}"
                )
            }
            else -> defaultBannerState
        }
    )
}
