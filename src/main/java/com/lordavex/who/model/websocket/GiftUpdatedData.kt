/*
 * Gson model of a gift update that holds a nullable list of APIGift options.
 */
package com.lordavex.who.model.websocket

import com.google.gson.annotations.SerializedName
import com.lordavex.who.api.APIGift

data class GiftUpdatedData(
    @SerializedName("gift_options")
    var giftOptions: ArrayList<APIGift>?
)
