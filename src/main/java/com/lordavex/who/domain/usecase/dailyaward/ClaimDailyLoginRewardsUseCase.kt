/*
 * Claims the daily login reward through the daily award function service and returns the response
 * as a flow that emits one value. It takes no real parameter.
 */
package com.lordavex.who.domain.usecase.dailyaward

import javax.inject.Inject
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.function.dailyaward.DailyAwardFunctionService
import com.lordavex.who.model.response.ClaimDailyAwardResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ClaimDailyLoginRewardsUseCase @Inject constructor(
    private val dailyAwardFunctionService: DailyAwardFunctionService,
    private val toastMessageHandler: ToastMessageHandler
) : FlowUseCase<Void, ClaimDailyAwardResponse> {

    /**
     * Turns the service's listener callback into a suspending call, with the toast handler passed
     * to the helper.
     */
    private suspend fun requestDailyAward(): ClaimDailyAwardResponse =
        retrieveValueWithFunctionListener(toastMessageHandler) {
            dailyAwardFunctionService.claimDailyLoginRewards(it)
        }

    /**
     * The param is ignored, so null is accepted. The claim request is sent again each time the
     * flow is collected.
     */
    override suspend operator fun invoke(param: Void?): Flow<ClaimDailyAwardResponse> = flow {
        emit(requestDailyAward())
    }
}
