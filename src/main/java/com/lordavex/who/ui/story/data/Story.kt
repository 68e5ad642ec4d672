/*
 * Describes one story media item by url, video flag and review status, with readiness flags
 * defaulting to false.
 */
package com.lordavex.who.ui.story.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Story(
    val url: String, val isVideo: Boolean, val reviewStatus: Int,
    var isImageReady: Boolean = false, var isVideoReady: Boolean = false
) : Parcelable
