/*
 * Kinds of live-stream events, each tied to a number from 1 to 7, both in value and, through
 * SerializedName, in Gson's JSON form.
 */
package com.lordavex.who.stream.model

import com.google.gson.annotations.SerializedName

enum class APIAgoraStreamType(val value: Int) {

  @SerializedName("1")
  TEXT(1),

  @SerializedName("2")
  VIP_ENTER(2),

  @SerializedName("3")
  GIFT(3),

  @SerializedName("4")
  TOP_GIFTER_UPDATE(4),

  @SerializedName("5")
  VIEWER_COUNT(5),

  @SerializedName("6")
  COIN_COUNT(6),

  @SerializedName("7")
  ARRIVAL_MESSAGE(7)
}
