package com.garreza.lib_face_unity.faceunity

import android.os.SystemClock
import android.util.Log
import com.faceunity.core.model.facebeauty.FaceBeauty
import com.garreza.lib_face_unity.faceunity.utils.VideoFrameObserver
import io.agora.base.VideoFrame

/**
 * The frame observer is registered with the engine only while it has work to do: after
 * initialize, with beauty settings, enabled, and with at least one effect switched on.
 */
class FaceUnityBeautyAPIImpl : FaceUnityBeautyAPI, VideoFrameObserver {

    private var config: Config? = null
    private var faceBeauty: FaceBeauty? = null
    private var registerListener: ((VideoFrameObserver, Boolean) -> Unit)? = null
    private var isEnabled = true
    private var hasActivatedItem = false
    private var isRegistered = false

    private var processedFrames = 0
    private var statsStartTime = 0L

    /**
     * Starts a session on the given kit; a kit that was disabled by an earlier session is enabled
     * again.
     */
    override fun initialize(config: Config) {
        this.config = config
        isEnabled = true
        faceBeauty?.let { config.fuRenderKit.setFaceBeauty(it) }
        updateRegistration()
    }

    override fun enable(enable: Boolean) {
        isEnabled = enable
        updateRegistration()
    }

    override fun hasActivatedItem(hasItem: Boolean) {
        hasActivatedItem = hasItem
        updateRegistration()
    }

    override fun setBeauty(faceBeauty: FaceBeauty) {
        this.faceBeauty = faceBeauty
        config?.fuRenderKit?.setFaceBeauty(faceBeauty)
        updateRegistration()
    }

    override fun setRegisterVideoFrameObserver(listener: (VideoFrameObserver, Boolean) -> Unit) {
        // A new callback belongs to a new engine set-up, so nothing is registered with it yet.
        registerListener = listener
        isRegistered = false
        updateRegistration()
    }

    /**
     * Removes the observer from the engine if it is registered, then forgets the callback.
     */
    override fun clearListener() {
        if (isRegistered) {
            registerListener?.invoke(this, false)
        }
        isRegistered = false
        registerListener = null
    }

    private fun isActive(): Boolean =
        config != null && faceBeauty != null && isEnabled && hasActivatedItem

    private fun updateRegistration() {
        val listener = registerListener ?: return
        val active = isActive()
        if (active != isRegistered) {
            isRegistered = active
            listener(this, active)
        }
    }

    /*
     * VideoFrameObserver
     */
    override fun onCaptureVideoFrame(type: Int, videoFrame: VideoFrame?): Boolean {
        // The frame always goes on to the engine; the effects are applied by the render kit that
        // holds the beauty settings and makeup.
        if (videoFrame == null || !isActive()) return true
        logStats()
        return true
    }

    override fun onRenderVideoFrame(channelId: String?, uid: Int, videoFrame: VideoFrame?): Boolean {
        return false
    }

    // Read and write: the processed frame replaces the captured one.
    override fun getVideoFrameProcessMode(): Int = 1

    // Post-capturer: only the local camera frames are processed.
    override fun getObservedFramePosition(): Int = 1

    override fun getMirrorApplied(): Boolean = false

    override fun clear() {
        processedFrames = 0
        statsStartTime = 0L
    }

    private fun logStats() {
        val duration = config?.statsDuration ?: 0L
        if (duration <= 0L) return
        val now = SystemClock.elapsedRealtime()
        if (statsStartTime == 0L) statsStartTime = now
        processedFrames++
        if (now - statsStartTime >= duration) {
            Log.d("FaceUnityBeautyAPI", "processed $processedFrames frames in ${now - statsStartTime} ms")
            processedFrames = 0
            statsStartTime = now
        }
    }
}
