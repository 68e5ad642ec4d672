/*
 * Finishes a live stream as a single-value Flow. invoke rejects a null param, then
 * finishLiveStream wraps the id in a finish request and passes it to the service along with a
 * listener from retrieveValueWithFunctionListener. The value that helper returns is emitted.
 */
package com.lordavex.who.domain.usecase.livestream

import javax.inject.Inject
import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.services.stream.LivestreamFunctionService
import com.lordavex.who.stream.model.APIFinishLiveStreamRequest
import com.lordavex.who.stream.model.APIFinishLiveStreamResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LiveStreamFinishUseCase @Inject constructor(
    private val livestreamFunctionService: LivestreamFunctionService,
    private val toastMessageHandler: ToastMessageHandler,
) :
    FlowUseCase<LiveStreamFinishParam, APIFinishLiveStreamResponse> {

    private suspend fun finishLiveStream(liveStreamId: String?) =
        retrieveValueWithFunctionListener<APIFinishLiveStreamResponse>(
            toastMessageHandler
        ) { listener ->
            livestreamFunctionService.livestreamFinish(
                request = APIFinishLiveStreamRequest(liveStreamId = liveStreamId),
                listener = listener,
            )
        }

    override suspend fun invoke(param: LiveStreamFinishParam?): Flow<APIFinishLiveStreamResponse> {
        // Nothing runs until the flow is collected, so a null param surfaces as
        // NullParamsException in the collector.
        return flow {
            if (param == null) throw NullParamsException()
            // A param whose liveStreamId is null still reaches the service, because only the param
            // itself is checked.
            val res = finishLiveStream(param.liveStreamId)
            emit(res)
        }
    }
}
