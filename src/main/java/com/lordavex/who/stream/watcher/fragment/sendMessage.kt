/*
 * Sends a chat message to a live stream. It wraps the text and livestream id in a send-message
 * LiveStreamActionParam, runs liveStreamEventUseCase and posts any returned agora events. Failures
 * are emitted as a StreamError on _streamEvent.
 */
package com.lordavex.who.stream.watcher.fragment

import com.lordavex.who.core.extension.launchAndEmit
import com.lordavex.who.core.extension.extractFunctionError
import com.lordavex.who.domain.usecase.livestream.LiveStreamActionParam
import com.lordavex.who.domain.usecase.livestream.LiveStreamActionType
import com.lordavex.who.utilities.Event
import com.lordavex.who.utilities.LiveStreamEvent
import com.lordavex.who.utilities.LivestreamSocketEvent
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import java.util.UUID

suspend fun WatchStreamViewModel.sendMessage(livestreamId: String, message: String) {
    val param = LiveStreamActionParam(
        LiveStreamActionType.ACTION_LIVE_STREAM_SEND_MESSAGE,
        UUID.randomUUID().toString(),
        message,
        livestreamId
    )
    liveStreamEventUseCase(param).catch { _streamEvent.launchAndEmit(viewModelScope,
        Event(LiveStreamEvent.StreamError(it.extractFunctionError()))) }.collect {
        // A null agoraEvents is replaced with an empty list before posting.
        _agoraEvents.postValue(Event(LivestreamSocketEvent.EventList(it.agoraEvents ?: arrayListOf<Any>())))
    }
}
