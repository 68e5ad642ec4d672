/*
 * Holds one story's media URL, its type, its review status and two mutable readiness flags.
 */
package com.lordavex.who.customviews.storyview.data

data class Story(
    val url: String,
    val isVideo: Boolean,
    val reviewStatus: Int,
    var isImageReady: Boolean = false,
    var isVideoReady: Boolean = false,
)
