/*
 * Loads daily login reward data for the user id carried in the param and returns it as a flow that
 * emits one value. It uses the same listener-to-suspend helper with the toast handler.
 */
package com.lordavex.who.domain.usecase.dailyaward

import javax.inject.Inject
import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.function.dailyaward.DailyAwardFunctionService
import com.lordavex.who.model.response.GetDailyLoginAwardsResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetDailyLoginRewardsUseCase @Inject constructor(
    private val dailyAwardFunctionService: DailyAwardFunctionService,
    private val toastMessageHandler: ToastMessageHandler
) : FlowUseCase<GetDailyLoginRewardsParam, GetDailyLoginAwardsResponse> {

    /**
     * The name passed here is the param's uid. It goes to the service along with the listener that
     * the helper supplies.
     */
    private suspend fun fetchDailyLoginRewards(name: String): GetDailyLoginAwardsResponse =
        retrieveValueWithFunctionListener(toastMessageHandler) {
            dailyAwardFunctionService.getDailyLoginRewardsData(
                name,
                it
            )
        }

    override suspend operator fun invoke(param: GetDailyLoginRewardsParam?): Flow<GetDailyLoginAwardsResponse> = flow {
        // A null param throws NullParamsException when the flow is collected, before any service
        // call is made.
        if (param == null) throw NullParamsException()
        val name = param.uid
        emit(fetchDailyLoginRewards(name))
    }
}
