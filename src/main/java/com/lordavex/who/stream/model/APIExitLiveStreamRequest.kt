/*
 * Gson request body naming the live stream being left.
 */
package com.lordavex.who.stream.model

import com.google.gson.annotations.SerializedName

data class APIExitLiveStreamRequest(

  @SerializedName("livestream_id")
  val liveStreamId: String?
)
