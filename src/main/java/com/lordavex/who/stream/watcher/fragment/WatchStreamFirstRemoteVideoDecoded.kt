/*
 * Treats the uid as unsigned, logs it, and sets up the streamer's video only for uid 1 while
 * resumed.
 */
package com.lordavex.who.stream.watcher.fragment

import timber.log.Timber

fun WatchStreamFragment.handleFirstRemoteVideoDecoded(uid: Int) {
    val userId = uid.toLong() and 0xffffffffL
    Timber.d("onFirstRemoteVideoDecoded::uid: $userId")
    if (isResumedState()) {
        if (userId == 1L) {
            setupStreamerVideo(uid)
        }
    }
}
