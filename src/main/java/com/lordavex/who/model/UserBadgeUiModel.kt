/*
 * Badge display state; by default it is hidden with no text resource.
 */
package com.lordavex.who.model

import androidx.annotation.StringRes

data class UserBadgeUiModel(
    val isBadgeVisible: Boolean? = false,
    @StringRes val badgeText: Int? = null
)
