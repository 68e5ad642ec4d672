/*
 * Fans Agora capture and render frames out to at most one registered observer per consumer, stored
 * in a sparse array. Two flags set through setConsumerActive decide which frame positions the
 * engine is asked to observe and whether frames may be written. Calling clear drops every observer
 * and resets both flags.
 */
package com.garreza.lib_face_unity.faceunity.utils

import android.util.SparseArray
import io.agora.base.VideoFrame
import io.agora.rtc2.video.IVideoFrameObserver

public class AgoraVideoFrameObserver : IVideoFrameObserver {
    /**
     * Keyed by the consumer's ordinal, so a second addObserver for the same consumer replaces the
     * first.
     */
    private val observers = SparseArray<VideoFrameObserver>()

    private var isDetectionActive: Boolean = false
    private var isFaceFilterActive: Boolean = false

    // Position bit mask: 3 = post-capturer and pre-renderer, 1 = post-capturer only
    override fun getObservedFramePosition(): Int {
        // Only detection widens the mask; the face filter flag changes the process mode alone.
        return if (isDetectionActive) {
            3
        } else {
            1
        }
    }

    // 1 = read/write, 0 = read only
    override fun getVideoFrameProcessMode(): Int {
        return if (isFaceFilterActive) {
            1
        } else {
            0
        }
    }

    override fun getVideoFormatPreference(): Int {
        return 0
    }

    override fun getRotationApplied(): Boolean {
        return false
    }

    override fun getMirrorApplied(): Boolean {
        return false
    }

    fun addObserver(consumer: VideoFrameConsumer, observer: VideoFrameObserver) {
        observers.put(consumer.ordinal, observer)
    }

    fun clear() {
        observers.clear()
        isDetectionActive = false
        isFaceFilterActive = false
    }

    fun hasConsumer(consumer: VideoFrameConsumer): Boolean {
        return observers.get(consumer.ordinal) != null
    }

    val hasObserver: Boolean
        get() = observers.size() != 0

    fun removeObserver(consumer: VideoFrameConsumer) {
        observers.remove(consumer.ordinal)
    }

    /**
     * The flags are independent of registration: removeObserver leaves a consumer's flag as it
     * was.
     */
    fun setConsumerActive(consumer: VideoFrameConsumer, active: Boolean) {
        when (consumer) {
            VideoFrameConsumer.DETECTION -> isDetectionActive = active
            VideoFrameConsumer.FACE_FILTER -> isFaceFilterActive = active
        }
    }

    override fun onCaptureVideoFrame(type: Int, videoFrame: VideoFrame?): Boolean {
        var processed = false
        // Consumers are visited in enum order, DETECTION before FACE_FILTER. Every registered
        // observer is called even after one returns true, and the result is true if any returned
        // true.
        for (consumer in VideoFrameConsumer.entries) {
            val observer = observers.get(consumer.ordinal) ?: continue
            if (observer.onCaptureVideoFrame(type, videoFrame)) {
                processed = true
            }
        }
        return processed
    }

    override fun onPreEncodeVideoFrame(type: Int, videoFrame: VideoFrame?): Boolean {
        return false
    }

    override fun onMediaPlayerVideoFrame(
        videoFrame: VideoFrame?,
        mediaPlayerId: Int
    ): Boolean {
        return false
    }

    override fun onRenderVideoFrame(channelId: String?, uid: Int, videoFrame: VideoFrame?): Boolean {
        var processed = false
        // Same fan-out as capture: for example, detection returning false and face filter
        // returning true gives true.
        for (consumer in VideoFrameConsumer.entries) {
            val observer = observers.get(consumer.ordinal) ?: continue
            if (observer.onRenderVideoFrame(channelId, uid, videoFrame)) {
                processed = true
            }
        }
        return processed
    }
}
