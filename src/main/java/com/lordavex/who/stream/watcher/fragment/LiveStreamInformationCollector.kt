/*
 * Turns each live stream information response into StreamData, posts it to the view model and
 * caches a copy under the stream id. It then starts follow-up work: favourite status, top gifters
 * and, for an accepted private stream that has finished, a rating check. Any exception thrown
 * along the way becomes a stream error event with no error detail.
 */
package com.lordavex.who.stream.watcher.fragment

import androidx.lifecycle.viewModelScope
import com.lordavex.who.core.extension.launchAndEmit
import com.lordavex.who.stream.model.APIGetLiveStreamResponse
import com.lordavex.who.stream.model.APIStreamType
import com.lordavex.who.stream.model.StreamData
import com.lordavex.who.utilities.Event
import com.lordavex.who.utilities.LiveStreamEvent
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class LiveStreamInformationCollector(
    private val liveStreamId: String,
    private val shouldUpdate: Boolean,
    private val model: WatchStreamViewModel
) : FlowCollector<APIGetLiveStreamResponse> {

    override suspend fun emit(value: APIGetLiveStreamResponse) {
        try {
            val details = value.streamDetails
            val user = value.user
            val settings = value.liveStreamSettings

            val streamData = StreamData(
                liveStreamId = liveStreamId,
                streamDetails = details,
                streamerInfo = user,
                finished = details.finishedAt != null,
                liveStreamSettings = settings,
                callInfo = value.callInfo,
                isPrivateCallDisabled = value.streamDetails.privateCallDisabled,
                shouldShowRefundMessage = value.shouldShowRefundMessage,
                shouldUpdate = shouldUpdate
            )
            model._data.postValue(streamData)
            Timber.d("getLiveStreamInformation success: ${value.user}")
            // The cache holds a separate StreamData instance, which LiveStreamInformationLoader
            // later serves when it is called without shouldUpdate.
            model.streamInfo[liveStreamId] = streamData.copy()
            model.setFavoriteStatus(value.user.isFavorite)
            model.getTopGifters(liveStreamId)

            // Rating runs only when all three conditions hold; a finished public stream, or a
            // finished private stream that was not accepted, skips it.
            if (streamData.finished &&
                streamData.streamDetails.streamType == APIStreamType.PRIVATE_STREAM &&
                streamData.streamDetails.isAccepted
            ) {
                model.rateIfNeeded(streamData.liveStreamId)
            }

        } catch (e: Exception) {
            model._streamEvent.launchAndEmit(
                model.viewModelScope,
                Event(
                    LiveStreamEvent.StreamError(
                        null
                    )
                )
            )
        }
    }
}
