/*
 * Gson-mapped payload pairing a required rating status with the timestamp of the update.
 */
package com.lordavex.who.model.websocket

import com.google.gson.annotations.SerializedName
import com.lordavex.who.api.APIRatingStatus

data class RatingUpdateData(
    @SerializedName("rating_status") val ratingStatus: APIRatingStatus,
    @SerializedName("timestamp") val timestamp: Long,
)
