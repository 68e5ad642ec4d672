package com.lordavex.who.ui.main.inbox

import com.lordavex.who.core.model.ViewState
import com.lordavex.who.ui.main.inbox.model.PinStatus
import com.lordavex.who.ui.premiummedia.PremiumMediaBoostBannerUiState

/**
 * What the inbox screen shows around its lists: the toolbars, the filter and selection rows, the
 * pin button, the notification dot and the premium media boost banner.
 */
data class InboxViewState(
    val selectedConversationSize: Int = 0,
    val selectionToolBarVisibility: Boolean = false,
    val selectionRvVisibility: Boolean = false,
    val filterRvVisibility: Boolean = false,
    val pinStatus: PinStatus = PinStatus.GONE,
    val toolbarVisibility: Boolean = true,
    val premiumMediaBoostBannerUiState: PremiumMediaBoostBannerUiState = PremiumMediaBoostBannerUiState(false, null, null),
    @get:JvmName("getIsSearchUserStateActive")
    val isSearchUserStateActive: Boolean = false,
    @get:JvmName("getIsFilterAvailable")
    val isFilterAvailable: Boolean = false,
    val notificationVisibility: Boolean = false,
) : ViewState
