/*
 * Fetches one live stream's information as a flow that emits a single response. invoke builds a
 * cold flow that rejects a null param, then hands the id to fetchLiveStreamInformation. That
 * method runs the listener-based service call through retrieveValueWithFunctionListener, passing
 * the toast handler, and returns the response that the flow emits.
 */
package com.lordavex.who.domain.usecase.livestream

import javax.inject.Inject
import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.services.stream.LivestreamFunctionService
import com.lordavex.who.stream.model.APIGetLiveStreamRequest
import com.lordavex.who.stream.model.APIGetLiveStreamResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetLiveStreamInformationUseCase @Inject constructor(
    private val livestreamFunctionService: LivestreamFunctionService,
    private val toastMessageHandler: ToastMessageHandler
) : FlowUseCase<GetLiveStreamInformationParam, APIGetLiveStreamResponse> {

    /**
     * Because this is a cold flow, the null check and the service call run only when a collector
     * starts, so a missing param fails at collection rather than at invoke.
     */
    override suspend fun invoke(param: GetLiveStreamInformationParam?): Flow<APIGetLiveStreamResponse> = flow {
        param ?: throw NullParamsException()
        val liveStreamId = param.liveStreamId
        val liveStreamInformation = fetchLiveStreamInformation(liveStreamId)
        emit(liveStreamInformation)
    }

    /**
     * The id is forwarded even when null; no check on it happens here.
     */
    private suspend fun fetchLiveStreamInformation(
        liveStreamId: String?
    ): APIGetLiveStreamResponse = retrieveValueWithFunctionListener(toastMessageHandler) { listener ->
        livestreamFunctionService.livestreamRetrieve(
            request = APIGetLiveStreamRequest(liveStreamId),
            listener = listener
        )
    }
}
