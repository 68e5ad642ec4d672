/*
 * Triggers two remote functions through the injected FunctionService, one that starts and one that
 * finishes a popular flow. Each method uses the function name as both the lookup key for
 * getFunctionOrDefault and the label given to the handlers, sends an empty object payload, and
 * routes the completed task to handleSuccessfulTask or handleCallError with its listener. Neither
 * method holds state or enforces a call order.
 */
package com.lordavex.who.function.applystreamer

import javax.inject.Inject
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.function.FunctionService
import com.lordavex.who.model.response.GenericSuccessResponse
import com.lordavex.who.model.response.applystreamer.BecomePopularResponse

class ApplyStreamerFunctionService @Inject constructor(private val functionService: FunctionService) {

    fun becomePopular(listener: FunctionListener<BecomePopularResponse>) {
        // The local name is also passed to both handlers, so the lookup and the handlers always
        // use the same name.
        val functionName = "becomePopular"
        functionService.run {
            firebaseFunctions
                .getFunctionOrDefault(appSessionManager, functionName)
                .call(parseRequestPayload("{}"))
                .continueWith { task ->
                    if (task.isSuccessful) {
                        handleSuccessfulTask(functionName, task, BecomePopularResponse::class.java, listener)
                    } else {
                        handleCallError(functionName, task, listener)
                    }
                }
        }
    }

    fun finishPopularFlow(listener: FunctionListener<GenericSuccessResponse>) {
        val functionName = "finishPopularFlow"
        functionService.run {
            firebaseFunctions
                .getFunctionOrDefault(appSessionManager, functionName)
                .call(parseRequestPayload("{}"))
                .continueWith { task ->
                    if (task.isSuccessful) {
                        // Success is parsed as GenericSuccessResponse rather than a flow-specific
                        // type.
                        handleSuccessfulTask(functionName, task, GenericSuccessResponse::class.java, listener)
                    } else {
                        handleCallError(functionName, task, listener)
                    }
                }
        }
    }
}
