/*
 * Wraps the livestream service's callback-based viewers request in a cold Flow that emits one
 * response each time it is collected. invoke checks the params, then requestViewers passes the
 * stream id and nextViewers value to the service and suspends until the callback delivers a
 * result, which is then emitted.
 */
package com.lordavex.who.domain.usecase.livestream

import javax.inject.Inject
import com.lordavex.who.api.APILiveStreamViewersRequest
import com.lordavex.who.api.APILiveStreamViewersResponse
import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.services.stream.LivestreamFunctionService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetViewersUseCase @Inject constructor(
    private val livestreamFunctionService: LivestreamFunctionService,
    private val toastMessageHandler: ToastMessageHandler
) : FlowUseCase<GetViewersParam, APILiveStreamViewersResponse> {
    override suspend operator fun invoke(params: GetViewersParam?): Flow<APILiveStreamViewersResponse> = flow {
        // Because the flow is cold, this check and its throw run when the flow is collected, not
        // when invoke returns.
        if (params == null) throw NullParamsException()
        // Either field may be null, and both are passed into the request unchanged.
        val response = requestViewers(params.liveStreamId, params.nextViewers)
        emit(response)
    }

    // Suspends until the service's callback delivers the viewers response.
    private suspend fun requestViewers(
        liveStreamId: String?,
        next: String?
    ): APILiveStreamViewersResponse =
        retrieveValueWithFunctionListener<APILiveStreamViewersResponse>(toastMessageHandler) { retrieveHandler ->
            livestreamFunctionService.getLiveStreamViewers(
                APILiveStreamViewersRequest(liveStreamId, next),
                retrieveHandler
            )
        }
}
