/*
 * Bundles everything the conversation screen renders into one immutable value, so a change is made
 * with copy() on the fields that differ while the rest are kept.
 */
package com.lordavex.who.ui.message

import com.lordavex.who.api.APIMatchHistoryItem
import com.lordavex.who.api.BlockStatus
import com.lordavex.who.core.model.ViewState
import com.lordavex.who.ui.premiummedia.PremiumMediaBoostBannerUiState

/**
 * Every field except premiumMediaBoostBannerUiState has a default, so callers must always pass
 * that one, even as null; areInteractionsLimited is the only non-null field and starts false.
 */
data class MessageViewState(
    val matchHistoryItem: APIMatchHistoryItem? = null,
    val isTyping: Boolean? = null,
    val sendButtonVisibility: Boolean? = null,
    val translationImageVisibility: Boolean? = null,
    val isListEmpty: Boolean? = null,
    val isAnnouncementUser: Boolean? = null,
    val shouldShowCoinRecoveryBar: Boolean? = null,
    val privateCallButtonVisibility: Boolean? = null,
    val privateCallBarVisibility: Boolean? = null,
    val moreOverFlowVisibility: Boolean? = null,
    val isTranslationButtonEnabled: Boolean? = null,
    val onlineStatusState: OnlineStatusState? = null,
    val conversationId: String? = null,
    val premiumMediaBoostBannerUiState: PremiumMediaBoostBannerUiState?,
    val blockStatus: BlockStatus? = null,
    val areInteractionsLimited: Boolean = false,
) : ViewState
