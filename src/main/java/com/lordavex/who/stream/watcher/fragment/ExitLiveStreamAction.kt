/*
 * Sends the exit action for one live stream through the view model's live stream event use case.
 * Responses go to an ExitLiveStreamResponseCollector, and failures are turned into a stream error
 * event.
 */
package com.lordavex.who.stream.watcher.fragment

import androidx.lifecycle.viewModelScope
import com.lordavex.who.api.APIGift
import com.lordavex.who.core.extension.launchAndEmit
import com.lordavex.who.domain.usecase.livestream.LiveStreamActionParam
import com.lordavex.who.domain.usecase.livestream.LiveStreamActionType
import com.lordavex.who.model.FunctionError
import com.lordavex.who.utilities.Event
import com.lordavex.who.utilities.LiveStreamEvent

internal class ExitLiveStreamAction(
    private val liveStreamId: String,
    private val model: WatchStreamViewModel,
    private val isFree: Boolean,
    private val gift: APIGift?
) {
    suspend fun run() {

        // Only the action type and the stream id go into the parameter; isFree and gift are passed
        // on to the response collector instead.
        val param = LiveStreamActionParam(
            LiveStreamActionType.ACTION_EXIT_LIVE_STREAM,
            liveStreamId = liveStreamId
        )

        // The two flags of collect keep their default values
        model.collect(
            model.liveStreamEventUseCase(param),
            onError = {
                reportError(it)
            },
            collector = ExitLiveStreamResponseCollector(
                model,
                liveStreamId,
                isFree,
                gift
            )
        )
    }

    /**
     * Wraps the possibly null error in an Event and emits it through _streamEvent, launched in the
     * view model's scope rather than the caller's.
     */
    private fun reportError(error: FunctionError?) {
        model._streamEvent.launchAndEmit(
            model.viewModelScope,
            Event(LiveStreamEvent.StreamError(error))
        )
    }
}
