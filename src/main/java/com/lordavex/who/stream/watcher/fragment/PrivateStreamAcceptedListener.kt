/*
 * Forwards an accepted private-stream response to the watch fragment, which builds its
 * private-stream UI from that model.
 */
package com.lordavex.who.stream.watcher.fragment

import com.lordavex.who.stream.model.APIAcceptPrivateLiveStreamResponse

class PrivateStreamAcceptedListener(
    private val fragment: WatchStreamFragment,
) {
    fun onPrivateStreamAccepted(response: APIAcceptPrivateLiveStreamResponse) {
        fragment.initPrivateUIbyModel(response)
    }
}
