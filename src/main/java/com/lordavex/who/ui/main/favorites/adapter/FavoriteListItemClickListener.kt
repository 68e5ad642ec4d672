/*
 * Callbacks a favorites row raises for profile, more-button, badge and livestream taps; the
 * uid-based ones receive the row user's uid.
 */
package com.lordavex.who.ui.main.favorites.adapter

import com.lordavex.who.stream.model.APILivestreamBriefData

interface FavoriteListItemClickListener {
    fun onProfileClicked(uid: String)
    fun onButtonMoreClicked(uid: String)
    fun onAgencyBadgeClicked()
    fun onResellerBadgeClicked()
    fun onLiveStreamContainerClicked(liveStreamBriefData: APILivestreamBriefData)
}
