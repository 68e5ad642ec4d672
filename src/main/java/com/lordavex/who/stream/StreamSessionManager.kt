/*
 * Holds app-wide stream state in one injected singleton: which live streams are registered as
 * open, which stream the user is watching, and whether the user is currently in a stream. Callers
 * read and set these values directly.
 */
package com.lordavex.who.stream

import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class StreamSessionManager @Inject constructor() {
    private val streamStates = linkedMapOf<String, Boolean>()

    private var currentStreamId: String? = null

    private var inStream = false

    private var currentWatchingStreamId: String? = null

    fun registerStream(liveStreamId: String) {
        streamStates[liveStreamId] = false
    }

    fun getCurrentWatchingStreamId(): String? {
        Timber.d("getCurrentWatchingStreamId: $currentWatchingStreamId")
        return currentWatchingStreamId
    }

    fun isInStream(): Boolean = inStream

    fun isStreamOpen(liveStreamId: String): Boolean {
        // A registered id maps to false, so it counts as open. An id that was never registered
        // yields null, so it reads as closed.
        return streamStates[liveStreamId] == false
    }

    fun setCurrentStreamId(streamId: String?) {
        Timber.d("setCurrentStreamId: $streamId")
        currentStreamId = streamId
    }

    fun setCurrentWatchingStreamId(streamId: String?) {
        Timber.d("setCurrentWatchingStreamId: $streamId")
        currentWatchingStreamId = streamId
    }

    fun setInStream(inStream: Boolean) {
        this.inStream = inStream
    }
}
