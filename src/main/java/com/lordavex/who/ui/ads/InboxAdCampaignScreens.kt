/*
 * Screens whose ad visibility is chosen from separate ad settings.
 */
package com.lordavex.who.ui.ads

/**
 * OLD_FAVOURITE_USERS reads the same showOnFavoriteUsers setting as FAVOURITE_USERS.
 */
enum class InboxAdCampaignScreens {
    BLOCKED_USERS,
    INBOX,
    FAVOURITE_USERS,
    OLD_FAVOURITE_USERS,
}
