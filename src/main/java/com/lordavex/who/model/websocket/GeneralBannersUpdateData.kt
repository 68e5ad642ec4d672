/*
 * Gson model of a banners update. bannerList is null when the banners key is absent.
 */
package com.lordavex.who.model.websocket

import com.google.gson.annotations.SerializedName
import com.lordavex.who.api.APIBannerItem

data class GeneralBannersUpdateData(
    @SerializedName("banners")
    val bannerList: ArrayList<APIBannerItem>? = null
)
