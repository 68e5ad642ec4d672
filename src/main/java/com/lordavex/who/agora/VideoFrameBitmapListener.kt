package com.lordavex.who.agora

import android.graphics.Bitmap

/**
 * Receives the snapshots requested through [AgoraVideoManager.addSnapshotRequest], one call per
 * request. The bitmap is null when the frame could not be converted.
 */
fun interface VideoFrameBitmapListener {
    fun onVideoSnapshot(reason: VideoSnapshotReason, type: VideoType, bitmap: Bitmap?)
}
