/*
 * Gson reply to accepting a private stream. systemMessage has no SerializedName, so Gson maps it
 * by its Kotlin field name.
 */
package com.lordavex.who.stream.model

import com.google.gson.annotations.SerializedName
import com.lordavex.who.api.APICoinInfo

data class APIAcceptPrivateLiveStreamResponse(

  @SerializedName("coin_info")
  var coinInfo: APICoinInfo? = null,

  @SerializedName("agora_events")
  var agoraEvents: ArrayList<APIStreamEvent>? = null,

  @SerializedName("livestream_info")
  var liveStreamInfo: APILiveStreamInfo,

  var systemMessage: String? = null

)
