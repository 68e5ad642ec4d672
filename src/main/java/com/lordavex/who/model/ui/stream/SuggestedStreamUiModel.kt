/*
 * Display state for one suggested live stream card, built by toSuggestedStreamUiModel.
 */
package com.lordavex.who.model.ui.stream

import com.lordavex.who.stream.model.APILivestreamBriefData

/**
 * liveStreamDataList holds zero or one entry, the same object as liveStreamData, and the string
 * fields arrive already formatted for display.
 */
data class SuggestedStreamUiModel(
    val rootVisibility: Boolean?,
    val profilePictureVisibility: Boolean?,
    val ageVisibility: Boolean?,
    val userName: String?,
    val age: String?,
    val verificationVisibility: Boolean?,
    val liveViewCount: String?,
    val ppImageURL: String?,
    val thumbnailUrl: String?,
    val liveStreamDataList: ArrayList<APILivestreamBriefData>,
    val liveStreamData: APILivestreamBriefData?,
)
