/*
 * Wraps four welcome-message server functions. Each method forwards a fixed function name, a
 * payload and the expected response class to the injected FunctionService, which reports the
 * outcome to the caller's listener. Three methods send an empty JSON object as payload. Only
 * updateWelcomeMessageData sends caller data.
 */
package com.lordavex.who.function.welcomemessage

import javax.inject.Inject
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.function.FunctionService
import com.lordavex.who.model.request.welcomemessage.UpdateWelcomeMessageRequest
import com.lordavex.who.model.response.ResultResponse
import com.lordavex.who.model.response.welcomemessage.GetWelcomeMessageResponse
import com.lordavex.who.model.response.welcomemessage.UpdateWelcomeMessageResponse

class WelcomeMessageFunctionService @Inject constructor(
    private val functionService: FunctionService
) {
    fun getWelcomeMessageData(listener: FunctionListener<GetWelcomeMessageResponse>) {
        functionService.call("getWelcomeMessageData", "{}", GetWelcomeMessageResponse::class.java, listener)
    }

    fun updateTutorialComplete(listener: FunctionListener<ResultResponse>) {
        functionService.call("setWelcomeMessageTutorialCompleted", "{}", ResultResponse::class.java, listener)
    }

    fun updateTutorialSeen(listener: FunctionListener<ResultResponse>) {
        functionService.call("popularUserSeenWelcomeMessageTutorial", "{}", ResultResponse::class.java, listener)
    }

    fun updateWelcomeMessageData(request: UpdateWelcomeMessageRequest, listener: FunctionListener<UpdateWelcomeMessageResponse>) {
        // Unlike the other calls, the request object itself is passed as the payload, and
        // FunctionService is left to serialize it.
        functionService.call("updateWelcomeMessageData", request, UpdateWelcomeMessageResponse::class.java, listener)
    }

    companion object
}
