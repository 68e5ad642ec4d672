/*
 * Gson request body naming the live stream being entered.
 */
package com.lordavex.who.stream.model

import com.google.gson.annotations.SerializedName

data class APIEnterLiveStreamRequest(

  @SerializedName("livestream_id")
  val liveStreamId: String?
)
