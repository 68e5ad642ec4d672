/*
 * Marks the refund tutorial as seen by calling the livestream service through
 * retrieveValueWithFunctionListener and emitting the returned ResultResponse from a cold flow.
 */
package com.lordavex.who.domain.usecase.livestream

import javax.inject.Inject
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.model.response.ResultResponse
import com.lordavex.who.services.stream.LivestreamFunctionService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SetLiveStreamRefundTutorialSeenUseCase @Inject constructor(
    private val livestreamFunctionService: LivestreamFunctionService,
    private val toastMessageHandler: ToastMessageHandler
) : FlowUseCase<Void, ResultResponse> {

    /**
     * The Void parameter is never read, so null is fine; the call happens on each collection of
     * the flow, not when invoke returns.
     */
    override suspend fun invoke(param: Void?): Flow<ResultResponse> = flow {
        val response: ResultResponse = retrieveValueWithFunctionListener(toastMessageHandler) { listener ->
            livestreamFunctionService.setRefundTutorialSeen(listener = listener)
        }
        emit(response)
    }

}
