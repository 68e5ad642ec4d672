/*
 * Works like the enter-match use case but for leaving an ask-for-match: one request goes to
 * MatchFunctionService.leaveAskForMatch and its ResultResponse is emitted once.
 */
package com.lordavex.who.domain.usecase.videocall

import javax.inject.Inject
import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.function.call.MatchFunctionService
import com.lordavex.who.model.request.match.LeaveAskForMatchRequest
import com.lordavex.who.model.response.ResultResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LeaveAskForMatchUseCase @Inject constructor(
    private val matchFunctionService: MatchFunctionService,
) : FlowUseCase<LeaveAskForMatchRequest, ResultResponse> {
    override suspend fun invoke(leaveAskForMatchRequest: LeaveAskForMatchRequest?): Flow<ResultResponse> =
        flow {
            // Null input is rejected lazily: invoke still returns a flow normally, and
            // NullParamsException is raised only once something collects it.
            if (leaveAskForMatchRequest == null) {
                throw NullParamsException()
            }

            // No ToastMessageHandler is passed to the listener helper here, and the whole
            // ResultResponse is emitted rather than only its success flag as in
            // LeaveVideoCallUseCase.
            emit(
                retrieveValueWithFunctionListener<ResultResponse> { listener ->
                    matchFunctionService.leaveAskForMatch(
                        requestBody = leaveAskForMatchRequest,
                        listener = listener
                    )
                }
            )
        }
}
