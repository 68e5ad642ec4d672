/*
 * Response to sending a livestream gift, which Gson parses into a success flag, an optional event
 * list and coin information.
 */
package com.lordavex.who.stream.model

import com.google.gson.annotations.SerializedName
import com.lordavex.who.api.APICoinInfo
import java.util.ArrayList

data class APISendLivestreamGiftResponse (
        @SerializedName("success") var success: Boolean,
        @SerializedName("agora_events") var agoraEvents: ArrayList<APIStreamEvent>?,
        @SerializedName("coin_info") var coinInfo: APICoinInfo
)
