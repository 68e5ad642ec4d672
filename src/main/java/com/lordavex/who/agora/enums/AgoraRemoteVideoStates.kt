/*
 * Agora remote video states with integer codes 0 to 4. Gson reads and writes each constant as its
 * code in string form.
 */
package com.lordavex.who.agora.enums

import com.google.gson.annotations.SerializedName

enum class AgoraRemoteVideoStates(val value: Int) {
    @SerializedName("0") REMOTE_VIDEO_STATE_STOPPED(0),
    @SerializedName("1") REMOTE_VIDEO_STATE_STARTING(1),
    @SerializedName("2") REMOTE_VIDEO_STATE_DECODING(2),
    @SerializedName("3") REMOTE_VIDEO_STATE_FROZEN(3),
    @SerializedName("4") REMOTE_VIDEO_STATE_FAILED(4)
}
