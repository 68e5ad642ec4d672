package com.lordavex.who.stream.watcher.fragment

import com.lordavex.who.api.APIGift
import com.lordavex.who.stream.model.APILiveStreamAgoraEventResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Follows up a successful exit from one stream: either the rating flow or the refund event.
 */
internal class ExitLiveStreamResponseCollector(
    private val model: WatchStreamViewModel,
    private val liveStreamId: String,
    private val isFree: Boolean,
    private val gift: APIGift?
) : FlowCollector<APILiveStreamAgoraEventResponse> {

    override suspend fun emit(value: APILiveStreamAgoraEventResponse) {
        if (isFree) {
            // A successful exit leads to either the rating flow or the refund event, never both.
            // This is decided only by isFree.
            model.rateIfNeeded(liveStreamId)
        } else {
            model.sendRefundEvent(gift, liveStreamId)
        }
    }
}
