/*
 * Pairs a content id with an optional, nullable list of media uploads.
 */
package com.lordavex.who.domain.usecase.premiummedia

import com.lordavex.who.domain.premiummedia.MediaUploadModel

data class CreateNewPremiumContentParam(
    val contentId: String,
    val mediaList: List<MediaUploadModel>?
)
