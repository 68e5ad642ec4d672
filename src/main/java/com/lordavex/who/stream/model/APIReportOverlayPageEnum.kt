/*
 * Numbers the screens a report can come from. Each SerializedName string matches its value, so
 * Gson writes and reads a constant as that number in string form, e.g. PRIVATE_CALL as "2".
 */
package com.lordavex.who.stream.model

import com.google.gson.annotations.SerializedName

enum class APIReportOverlayPageEnum(val value: Int) {
    @SerializedName("1")
    OTHER_PROFILE(1),

    @SerializedName("2")
    PRIVATE_CALL(2),

    @SerializedName("3")
    CONVERSATION(3),

    @SerializedName("4")
    LIVESTREAM_OVERLAY_STREAMER(4),

    @SerializedName("5")
    LIVESTREAM_OVERLAY_OTHER(5),

    @SerializedName("6")
    LIVESTREAM_OVERLAY_MODERATION(6)
}
