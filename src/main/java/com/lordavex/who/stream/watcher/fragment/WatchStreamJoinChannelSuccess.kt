/*
 * Logs a successful channel join, printing the uid as an unsigned 32-bit value.
 */
package com.lordavex.who.stream.watcher.fragment

import timber.log.Timber

fun WatchStreamFragment.handleJoinChannelSuccess(uid: Int) {
    val userId = uid.toLong() and 0xffffffffL
    Timber.d("onJoinChannelSuccess:: uid: $userId")
}
