/*
 * On RTM join success, marks the channel joined, re-enables chat and resets the retry count so
 * later failures get three retries again.
 */
package com.lordavex.who.stream.watcher.fragment

import timber.log.Timber

fun WatchStreamFragment.handleRtmJoinSuccess() {
    if (!isDetached) {
        isJoinedChannel = true
        binding?.livestreamForegroundContainer?.livestreamBottomMenu?.livestreamChat?.isEnabled = true
        rtmConnectionTryCount = 0

        Timber.d("joinChannelMessage:: onSuccess")
    }
}
