/*
 * Passes loaded stream data straight to the watch fragment so it can build its UI.
 */
package com.lordavex.who.stream.watcher.fragment

import com.lordavex.who.stream.model.StreamData

class StreamDataLoadedListener(
    private val fragment: WatchStreamFragment,
) {
    fun onStreamDataLoaded(data: StreamData) {
        fragment.initUIbyModel(data)
    }
}
