/*
 * Retries the RTM connection and disables chat meanwhile, unless the fragment is detached or three
 * tries are already counted.
 */
package com.lordavex.who.stream.watcher.fragment

internal suspend fun WatchStreamFragment.handleRtmConnectionFailure() {
    if (isDetached) {
        return
    }
    if (rtmConnectionTryCount < 3) {
        binding?.livestreamForegroundContainer?.livestreamBottomMenu?.livestreamChat?.isEnabled = false
        tryConnectingToRtm()
    }
}
