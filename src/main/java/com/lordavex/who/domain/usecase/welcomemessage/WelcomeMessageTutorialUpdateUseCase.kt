/*
 * Sends a tutorial-seen or tutorial-complete update through the welcome message function service
 * and emits the single result as a flow. The param's type decides which service call runs. A null
 * param throws NullParamsException inside the flow builder. It therefore surfaces when the flow is
 * collected, not when invoke is called.
 */
package com.lordavex.who.domain.usecase.welcomemessage

import javax.inject.Inject
import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.function.welcomemessage.WelcomeMessageFunctionService
import com.lordavex.who.model.response.ResultResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class WelcomeMessageTutorialUpdateUseCase @Inject constructor(
    private val functionService: WelcomeMessageFunctionService,
    private val toastMessageHandler: ToastMessageHandler,
) : FlowUseCase<WelcomeMessageTutorialUpdateParam, ResultResponse> {
    override suspend fun invoke(param: WelcomeMessageTutorialUpdateParam?): Flow<ResultResponse>  = flow {
        param ?: throw NullParamsException()
        // The when covers both enum values with no else branch, so adding a value to
        // WelcomeMessageTutorialUpdateType needs a new branch here.
        val response = when (param.type) {
            WelcomeMessageTutorialUpdateType.USER_SEEN_TUTORIAL -> markSeen()
            WelcomeMessageTutorialUpdateType.USER_COMPLETE_TUTORIAL -> markComplete()
        }
        emit(response)
    }

    /**
     * Both helpers pass the listener-based service call to retrieveValueWithFunctionListener
     * together with toastMessageHandler. That extension supplies the listener and produces the
     * returned ResultResponse.
     */
    private suspend fun markComplete(): ResultResponse = retrieveValueWithFunctionListener(toastMessageHandler) { listener ->
        functionService.updateTutorialComplete(listener)
    }

    private suspend fun markSeen(): ResultResponse = retrieveValueWithFunctionListener(toastMessageHandler) { listener ->
        functionService.updateTutorialSeen(listener)
    }

}
