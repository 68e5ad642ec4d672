/*
 * Fetches live stream suggestions as a flow that emits one response. No input is used: invoke
 * ignores its Void param. When the flow is collected, fetchLiveStreamSuggestions runs the
 * listener-based service call through retrieveValueWithFunctionListener with the toast handler.
 */
package com.lordavex.who.domain.usecase.livestream

import javax.inject.Inject
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.services.stream.LivestreamFunctionService
import com.lordavex.who.stream.model.APILiveStreamSuggestionResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetLiveStreamSuggestionsUseCase @Inject constructor(
    private val livestreamFunctionService: LivestreamFunctionService,
    private val toastMessageHandler: ToastMessageHandler
) : FlowUseCase<Void, APILiveStreamSuggestionResponse> {

    /**
     * Accepts null or any value, because the param never reaches the request.
     */
    override suspend fun invoke(param: Void?): Flow<APILiveStreamSuggestionResponse> = flow {
        val liveStreamSuggestions = fetchLiveStreamSuggestions()
        emit(liveStreamSuggestions)
    }

    /**
     * The listener supplied by the wrapper is the only argument the service receives.
     */
    private suspend fun fetchLiveStreamSuggestions(): APILiveStreamSuggestionResponse =
        retrieveValueWithFunctionListener(toastMessageHandler) { listener ->
            livestreamFunctionService.getLiveStreamSuggestions(
                listener = listener
            )
        }
}
