/*
 * Holds the boost banner's visibility, text value and amount, each allowed to be null.
 */
package com.lordavex.who.ui.premiummedia

data class PremiumMediaBoostBannerUiState(
    val bannerVisibility: Boolean?,
    val premiumMediaBoostText: Int?,
    val premiumMediaBoostAmount: String?,
)
