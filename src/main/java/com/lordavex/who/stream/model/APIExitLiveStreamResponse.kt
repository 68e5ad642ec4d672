/*
 * Gson reply to leaving a stream: a success flag plus optional stream events.
 */
package com.lordavex.who.stream.model

import com.google.gson.annotations.SerializedName

data class APIExitLiveStreamResponse(

  @SerializedName("agora_events")
  var agoraEvents: ArrayList<APIStreamEvent>?,

  @SerializedName("success")
  var success: Boolean

)
