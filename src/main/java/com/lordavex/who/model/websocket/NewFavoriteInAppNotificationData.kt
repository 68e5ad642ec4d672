/*
 * Gson-mapped payload with a user and an unseen favored count; the helper subtracts one, so 5
 * gives 4 and 0 gives -1.
 */
package com.lordavex.who.model.websocket

import com.google.gson.annotations.SerializedName
import com.lordavex.who.api.APIGeneralUserInformation

data class NewFavoriteInAppNotificationData(
    @SerializedName("user") val user: APIGeneralUserInformation,
    @SerializedName("unseen_favored_count") val unseenFavoredCount: Int
) {
    fun getAdjustedUnseenFavoredCount(): Int = unseenFavoredCount.minus(1)
}
