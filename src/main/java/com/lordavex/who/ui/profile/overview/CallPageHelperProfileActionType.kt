/*
 * Names three actions: refresh matches and messages, open the profile, or open coin gains.
 */
package com.lordavex.who.ui.profile.overview

enum class CallPageHelperProfileActionType {
    REFRESH_MATCH_AND_MESSAGE,
    NAVIGATE_TO_PROFILE,
    NAVIGATE_TO_COIN_GAINS
}
