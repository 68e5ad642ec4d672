/*
 * Extension handlers on WatchStreamFragment that respond to RTC engine callbacks about the
 * streamer's remote video. Only uid 1, read as unsigned, changes the UI. Its first decoded frame
 * sets up the streamer video, and its state changes toggle the paused overlay and the streamer
 * video container. The other handlers only log, or set a subscribe fallback option on the engine.
 */
package com.lordavex.who.stream.watcher

import android.widget.FrameLayout
import com.lordavex.who.R
import com.lordavex.who.agora.enums.AgoraRemoteVideoStates
import com.lordavex.who.utilities.Utilities
import com.lordavex.who.utilities.setGone
import com.lordavex.who.utilities.setVisible

fun WatchStreamFragment.handleFirstRemoteVideoDecoded(uid: Int) {
    Utilities.logDebugMessage(WatchStreamFragment.TAG, "onFirstRemoteVideoDecoded::uid: ${uid.toUInt().toLong()}")

    // toUInt().toLong() reads the raw Int as unsigned, so -1 becomes 4294967295 and only a raw
    // value of 1 passes. The video is set up only while the fragment is resumed.
    if (isResumedState() && uid.toUInt().toLong() == 1L) {
        setupStreamerVideo(uid)
    }
}

fun WatchStreamFragment.handleJoinChannelSuccess(uid: Int) {
    Utilities.logDebugMessage(WatchStreamFragment.TAG, "onJoinChannelSuccess:: uid: ${uid.toUInt()}")

    // Does nothing while mRtcEngine is null.
    mRtcEngine?.apply {
        setRemoteSubscribeFallbackOption(1)
    }
}

fun WatchStreamFragment.handleRemoteVideoStateChanges(
    uid: Int,
    state: Int,
    reason: Int,
    elapsed: Int
) {
    // Events that arrive while the fragment is detached or not resumed are dropped without being
    // logged.
    if (!isDetached && isResumedState()) {
        Utilities.logDebugMessage(
            WatchStreamFragment.TAG,
            "onRemoteVideoStateChanged::uid: $uid, state: $state, reason: $reason, elapsed: $elapsed"
        )

        // Starting or decoding hides the overlay and shows the container. Failed or stopped does
        // the reverse. Any other state leaves the UI unchanged.
        if (state == AgoraRemoteVideoStates.REMOTE_VIDEO_STATE_STARTING.value || state == AgoraRemoteVideoStates.REMOTE_VIDEO_STATE_DECODING.value) {
            if (uid.toUInt().toLong() == 1L) {
                updateStreamPausedOverlay(isShowPausedOverlay = false, fromRemoteStateChange = false)
                val streamerVideoContainer: FrameLayout? =
                    requireView().findViewById(R.id.streamerVideoContainer)
                streamerVideoContainer?.setVisible()
            }
        } else if (state == AgoraRemoteVideoStates.REMOTE_VIDEO_STATE_FAILED.value || state == AgoraRemoteVideoStates.REMOTE_VIDEO_STATE_STOPPED.value) {
            if (uid.toUInt().toLong() == 1L) {
                updateStreamPausedOverlay(isShowPausedOverlay = true, fromRemoteStateChange = true)
                val streamerVideoContainer =
                    requireView().findViewById<FrameLayout>(R.id.streamerVideoContainer)
                streamerVideoContainer?.setGone()
            }
        }
    }
}

fun WatchStreamFragment.handleUserOffline(uid: Int) {
    Utilities.logDebugMessage(WatchStreamFragment.TAG, "onUserOffline::uid: ${uid.toUInt()}")
}
