/*
 * Gson body carrying captured screenshot data as a string, with its type, direction, time since
 * first frame and user, session and room ids.
 */
package com.lordavex.who.model.request.videocall

import com.google.gson.annotations.SerializedName

/**
 * The property dataType is written under the JSON key type, so renaming the property leaves the
 * wire format unchanged but editing the annotation changes it.
 */
data class APISendMonitorCapturedDataRequest(
    @SerializedName("screenshot_data") val screenshotData: String?,
    @SerializedName("type") val dataType: String?,
    @SerializedName("direction") val direction: Int?,
    @SerializedName("time_since_first_frame") val timeSinceFirstFrame: Int?,
    @SerializedName("other_user_id") val otherUserId: String?,
    @SerializedName("session_id") val sessionId: String?,
    @SerializedName("room_id") val roomId: String?
)
