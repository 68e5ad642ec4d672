/*
 * Contract for a per-consumer frame handler; for both frame callbacks, the dispatcher returns true
 * if any registered handler returned true.
 */
package com.garreza.lib_face_unity.faceunity.utils

import io.agora.base.VideoFrame

interface VideoFrameObserver {
    fun onCaptureVideoFrame(type: Int, videoFrame: VideoFrame?): Boolean
    fun onRenderVideoFrame(channelId: String?, uid: Int, videoFrame: VideoFrame?): Boolean

    fun getVideoFrameProcessMode(): Int

    fun getObservedFramePosition(): Int

    fun getMirrorApplied(): Boolean

    fun clear()
}
