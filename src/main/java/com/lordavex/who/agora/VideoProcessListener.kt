package com.lordavex.who.agora

import android.graphics.Bitmap
import com.lordavex.who.imagedetection.ImageDetectionType

/**
 * What a call or stream screen tells [AgoraVideoManager] about its video frames: which frames to
 * handle and detect on, and where detection results and remote frame bitmaps go. Detection
 * results arrive on the main thread; frame questions and bitmaps come on Agora's frame thread.
 */
interface VideoProcessListener {
    fun shouldProcessVideoFrame(type: VideoType): Boolean

    fun shouldDetectImage(type: VideoType): Boolean

    fun shouldProcessRemoteVideoFrameBitmap(): Boolean

    /**
     * Receives a copy of the converted remote frame, so the listener may keep or recycle it.
     */
    fun processRemoteVideoFrameBitmap(bitmap: Bitmap)

    fun onImageDetectionSuccess(
        videoType: VideoType,
        detected: Boolean,
        imageDetectionType: ImageDetectionType,
    )

    fun onImageDetectionFailure(videoType: VideoType, imageDetectionType: ImageDetectionType)
}
