/*
 * Steps of the streamer application. Gson maps the JSON strings "1" to "5" onto these constants,
 * with Disapproved before Approved.
 */
package com.lordavex.who.ui.applystreamer

import com.google.gson.annotations.SerializedName

enum class StreamerApplicationStates {

    @SerializedName("1")
    BecomeStreamer,

    @SerializedName("2")
    WaitingForId,

    @SerializedName("3")
    WaitingForApprove,

    @SerializedName("4")
    Disapproved,

    @SerializedName("5")
    Approved
}
