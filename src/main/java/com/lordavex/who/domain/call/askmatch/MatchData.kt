/*
 * Groups a match event with its found user, channel name, ask id and legacy-search flag;
 * AskMatchManager exposes one as a public property.
 */
package com.lordavex.who.domain.call.askmatch

import com.lordavex.who.api.APIUserProfile
import com.lordavex.who.model.response.MatchesDocumentEvent

data class MatchData(
    val match: MatchesDocumentEvent,
    val foundUser: APIUserProfile?,
    val foundChannelName: String?,
    val askForMatchId: String?,
    val isComingFromLegacySearch: Boolean?
)
