/*
 * Sends the user's popular user agreement choice through a function service and returns the
 * success flag as a one-value flow. Nothing runs until the flow is collected.
 */
package com.lordavex.who.domain.usecase.popularuser

import javax.inject.Inject
import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.function.useragreement.PopularUserAgreementFunctionService
import com.lordavex.who.model.response.ResultResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PopularUserAgreementAcceptanceUseCase @Inject constructor(
    private val popularUserAgreementFunctionService: PopularUserAgreementFunctionService,
    private val toastMessageHandler: ToastMessageHandler
) : FlowUseCase<PopularUserAgreementAcceptanceParam, Boolean> {

    override suspend fun invoke(params: PopularUserAgreementAcceptanceParam?): Flow<Boolean> {
        return flow {
            // This check sits inside the flow builder, so a null param throws only when the flow
            // is collected.
            if (params == null) throw NullParamsException()

            // The callback-style service call is wrapped so the flow waits for a ResultResponse,
            // and the toast handler goes to that helper.
            val response = retrieveValueWithFunctionListener<ResultResponse>(toastMessageHandler) { callback ->
                popularUserAgreementFunctionService.setPopularUserAgreementAcceptance(
                    params.isAccepted, callback
                )
            }
            // Each collection emits exactly one value and then the flow completes.
            emit(response.success)
        }
    }
}
