/*
 * Turns the service's callback-based accept-private call into a cold Flow that emits one response
 * each time it is collected. invoke rejects null params, and acceptPrivate builds the request from
 * the stream id and suspends until the callback delivers a result, which is then emitted.
 */
package com.lordavex.who.domain.usecase.livestream

import javax.inject.Inject
import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.services.stream.LivestreamFunctionService
import com.lordavex.who.stream.model.APIAcceptPrivateLiveStreamRequest
import com.lordavex.who.stream.model.APIAcceptPrivateLiveStreamResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LiveStreamAcceptPrivateUseCase @Inject constructor(
    private val livestreamFunctionService: LivestreamFunctionService,
    private val toastMessageHandler: ToastMessageHandler
) : FlowUseCase<LiveStreamAcceptPrivateParam, APIAcceptPrivateLiveStreamResponse> {
    override suspend operator fun invoke(
        params: LiveStreamAcceptPrivateParam?
    ): Flow<APIAcceptPrivateLiveStreamResponse> = flow {
        // This runs on collection, so null params surface as an exception in the collector rather
        // than at invoke.
        if (params == null) throw NullParamsException()
        val apiResult = acceptPrivate(params.liveStreamId)
        emit(apiResult)
    }

    // Suspends until the service's callback delivers the accept response.
    private suspend fun acceptPrivate(liveStreamId: String?): APIAcceptPrivateLiveStreamResponse =
        retrieveValueWithFunctionListener<APIAcceptPrivateLiveStreamResponse>(toastMessageHandler) { retrieveHandler ->
            val request = APIAcceptPrivateLiveStreamRequest(liveStreamId)
            // The request carries the id as given, possibly null, with no check made here.
            livestreamFunctionService.livestreamAcceptPrivate(request, retrieveHandler)
        }
}
