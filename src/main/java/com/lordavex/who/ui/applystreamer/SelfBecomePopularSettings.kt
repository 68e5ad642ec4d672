/*
 * Gson-mapped settings whose state picks the streamer flow's start page. A missing state leaves
 * the field null.
 */
package com.lordavex.who.ui.applystreamer

import com.google.gson.annotations.SerializedName

data class SelfBecomePopularSettings(
    @SerializedName("state") var state: StreamerApplicationStates?,
    @SerializedName("photo_path") var photoPath: String,
    @SerializedName("is_feature_enabled") var isFeatureEnabled: Boolean?
)
