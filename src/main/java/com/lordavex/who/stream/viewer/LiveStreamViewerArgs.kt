/*
 * Parcelable arguments naming the live stream, its optional streamer, and whether the viewer is
 * the streamer.
 */
package com.lordavex.who.stream.viewer

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class LiveStreamViewerArgs(
    val liveStreamId: String,
    val streamerId: String?,
    val isStreamer: Boolean
) : Parcelable
