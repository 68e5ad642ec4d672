/*
 * Fetches the welcome message data as a cold flow that emits one response. The service call is
 * wrapped in retrieveValueWithFunctionListener, which is given the toast handler and a lambda that
 * passes its listener argument on to the service.
 */
package com.lordavex.who.domain.usecase.welcomemessage

import javax.inject.Inject
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.function.welcomemessage.WelcomeMessageFunctionService
import com.lordavex.who.model.response.welcomemessage.GetWelcomeMessageResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetWelcomeMessageDataUseCase @Inject constructor(
    private val welcomeMessageFunctionService: WelcomeMessageFunctionService,
    private val toastMessageHandler: ToastMessageHandler
) : FlowUseCase<Void, GetWelcomeMessageResponse> {

    /**
     * The Void parameter means this use case takes no input, so param is never read, and nothing
     * runs until the flow is collected.
     */
    override suspend fun invoke(param: Void?): Flow<GetWelcomeMessageResponse> = flow {
        val response: GetWelcomeMessageResponse = retrieveValueWithFunctionListener(toastMessageHandler) {
            welcomeMessageFunctionService.getWelcomeMessageData(it)
        }
        emit(response)
    }

}
