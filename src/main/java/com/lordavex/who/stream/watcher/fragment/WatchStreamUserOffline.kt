/*
 * Logs that a remote user went offline, with the uid read as unsigned.
 */
package com.lordavex.who.stream.watcher.fragment

import timber.log.Timber

fun WatchStreamFragment.handleUserOffline(uid: Int) {
    val userId = uid.toLong() and 0xffffffffL
    Timber.d("onUserOffline::uid: $userId")
}
