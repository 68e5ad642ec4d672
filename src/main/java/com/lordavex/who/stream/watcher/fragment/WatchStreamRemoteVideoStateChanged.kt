/*
 * Maps remote video state changes onto the streamer view while the fragment is attached and
 * resumed. For uid 1, starting or decoding video hides the paused overlay and shows the video
 * container. Failed or stopped video shows the overlay with its title and hides the container.
 * Other uids and states are logged but otherwise ignored.
 */
package com.lordavex.who.stream.watcher.fragment

import com.lordavex.who.agora.enums.AgoraRemoteVideoStates
import com.lordavex.who.core.extension.hide
import com.lordavex.who.core.extension.show

import timber.log.Timber

fun WatchStreamFragment.handleRemoteVideoStateChanged(
    uid: Int,
    state: Int,
    reason: Int,
    elapsed: Int,
) {
    if (!isDetached) {
        if (isResumedState()) {
            Timber.d("onRemoteVideoStateChanged::uid: $uid, state: $state, reason: $reason, elapsed: $elapsed")
            // Masking turns negative Int uids into large positive values, for example -1 into
            // 4294967295, so only uid 1 itself passes the checks below.
            val userId = uid.toLong() and 0xffffffffL
            when (state) {
                AgoraRemoteVideoStates.REMOTE_VIDEO_STATE_STARTING.value,
                AgoraRemoteVideoStates.REMOTE_VIDEO_STATE_DECODING.value,
                -> {
                    if (userId == 1L) {
                        updateStreamPausedOverlay(false, isTitleShouldShow = false)
                        binding?.streamerVideoContainer?.show()
                    }
                }
                AgoraRemoteVideoStates.REMOTE_VIDEO_STATE_FAILED.value,
                AgoraRemoteVideoStates.REMOTE_VIDEO_STATE_STOPPED.value,
                -> {
                    if (userId == 1L) {
                        updateStreamPausedOverlay(true, isTitleShouldShow = true)
                        binding?.streamerVideoContainer?.hide()
                    }
                }
            }
        }
    }
}
