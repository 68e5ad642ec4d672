/*
 * Holds the signed-in user's profile alongside their match and message allowances, coin info,
 * connected accounts and display flags, gathered into one value.
 */
package com.lordavex.who.domain.usecase.profile

import com.lordavex.who.api.APIAccountConnections
import com.lordavex.who.api.APICoinInfo
import com.lordavex.who.api.APIMatchAllowance
import com.lordavex.who.api.APIMessageAllowance
import com.lordavex.who.api.APIUserProfile

/**
 * Every API-backed field is nullable, so any part may be absent, while the four flags always carry
 * a value.
 */
data class OwnUserProfile(
    val user: APIUserProfile?,
    val matchAllowance: APIMatchAllowance?,
    val messageAllowance: APIMessageAllowance?,
    val coinInfo: APICoinInfo?,
    val showCoinEarnings: Boolean,
    val showTabLeaderboard: Boolean,
    val showLeaderboardAsButton: Boolean,
    val hasLoginCredentials: Boolean,
    val connectedAccounts: APIAccountConnections?
)
