/*
 * Reports leaving an ask with its elapsed time, ask id and an integer reason code.
 */
package com.lordavex.who.model.request.match

import com.google.gson.annotations.SerializedName

/**
 * leaveReason is a non-null Int, so every instance carries a reason code, while the other two
 * fields may be null.
 */
data class LeaveAskForMatchRequest(
    @SerializedName("elapsed_time")
    val elapsedTime: Float?,
    @SerializedName("ask_match_id")
    val askMatchId: String?,
    @SerializedName("leave_reason")
    val leaveReason: Int
)
