/*
 * Sends an enter-match request through MatchFunctionService and exposes the one ResultResponse it
 * yields as a cold Flow.
 */
package com.lordavex.who.domain.usecase.videocall

import javax.inject.Inject
import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.function.call.MatchFunctionService
import com.lordavex.who.model.request.match.EnterMatchRequest
import com.lordavex.who.model.response.ResultResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class EnterMatchUseCase @Inject constructor(
    private val matchFunctionService: MatchFunctionService,
) : FlowUseCase<EnterMatchRequest, ResultResponse> {
    override suspend fun invoke(enterMatchRequest: EnterMatchRequest?): Flow<ResultResponse> =
        flow {
            // Because this check sits inside the flow builder, a null request fails only when the
            // flow is collected, so NullParamsException reaches the collector rather than the
            // caller of invoke.
            if (enterMatchRequest == null) {
                throw NullParamsException()
            }

            // The listener-style service call is turned into one returned value, so the flow emits
            // a single item and then completes.
            emit(
                retrieveValueWithFunctionListener<ResultResponse> { listener ->
                    matchFunctionService.enterMatch(
                        requestBody = enterMatchRequest,
                        listener = listener
                    )
                }
            )
        }
}
