/*
 * One leaderboard entry read from JSON, with keys such as "order" and "name" mapped onto ranking
 * and userName; any key missing from the JSON leaves its field null.
 */
package com.lordavex.who.ui.leaderboard.model

import com.google.gson.annotations.SerializedName
import com.lordavex.who.api.APICountryData

data class APILeaderboardItem(
    @SerializedName("order")
    val ranking: Int? = null,
    @SerializedName("name")
    val userName: String? = null,
    @SerializedName("country")
    val countryData: APICountryData? = null,
    @SerializedName("coins")
    val coins: Int? = null,
    @SerializedName("ppImageURL")
    val ppImageURL: String? = null,
    @SerializedName("ppThumbnailURL")
    val ppThumbnailURL: String? = null
)
