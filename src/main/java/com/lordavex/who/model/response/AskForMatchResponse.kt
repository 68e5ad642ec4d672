/*
 * Gson payload returned after asking for a match, reporting success, optional regular and popular
 * match allowances, and whether the camera and microphone tutorial should be shown.
 */
package com.lordavex.who.model.response

import com.google.gson.annotations.SerializedName
import com.lordavex.who.api.APIMatchAllowance
import com.lordavex.who.api.APIPopularMatchAllowance

data class AskForMatchResponse(
  @SerializedName("success") val success: Boolean,
  @SerializedName("match_allowance") val matchAllowance: APIMatchAllowance?,
  @SerializedName("popular_match_allowance") val popularMatchAllowance: APIPopularMatchAllowance?,
  @SerializedName("should_show_camera_mic_tutorial") val shouldShowCameraMicTutorial: Boolean,
)
