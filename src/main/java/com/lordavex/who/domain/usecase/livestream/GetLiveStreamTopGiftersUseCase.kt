/*
 * Fetches one page of a live stream's top gifters as a flow emitting a single response. On
 * collection, invoke rejects a null param and unpacks the stream id and pagination meta.
 * fetchLiveStreamTopGifters then wraps them into a request and sends it through the listener-based
 * service call via retrieveValueWithFunctionListener.
 */
package com.lordavex.who.domain.usecase.livestream

import javax.inject.Inject
import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.services.stream.LivestreamFunctionService
import com.lordavex.who.stream.model.APILiveStreamTopGiftersRequest
import com.lordavex.who.stream.model.APILiveStreamTopGiftersResponse
import com.lordavex.who.stream.model.APIPaginationMeta
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetLiveStreamTopGiftersUseCase @Inject constructor(
    private val livestreamFunctionService: LivestreamFunctionService,
    private val toastMessageHandler: ToastMessageHandler
) : FlowUseCase<GetLiveStreamTopGiftersParam, APILiveStreamTopGiftersResponse> {

    override suspend fun invoke(param: GetLiveStreamTopGiftersParam?): Flow<APILiveStreamTopGiftersResponse> = flow {
        // This throws inside the flow builder, so the exception reaches the collector only when
        // collection begins, not the caller of invoke.
        param ?: throw NullParamsException()
        val livestreamId = param.livestreamId
        val meta = param.meta
        // Both values may be null and are passed through unchanged.
        val liveStreamTopGifters = fetchLiveStreamTopGifters(livestreamId, meta)
        emit(liveStreamTopGifters)
    }

    /**
     * The param's livestreamId maps onto the request's liveStreamId field.
     */
    private suspend fun fetchLiveStreamTopGifters(
        livestreamId: String?,
        meta: APIPaginationMeta?
    ): APILiveStreamTopGiftersResponse = retrieveValueWithFunctionListener(toastMessageHandler) { listener ->
        livestreamFunctionService.getLivestreamTopGifters(
            request = APILiveStreamTopGiftersRequest(
                liveStreamId = livestreamId,
                meta = meta
            ),
            listener = listener
        )
    }
}
