/*
 * Tells the backend that the private call popup was closed, by sending a serialized
 * GetIsPrivatePopupClosedRequest. With a custom URL the request goes straight there. Otherwise it
 * is wrapped and sent through the mainFunctions callable, and ConfirmClosePopupContinuation turns
 * the result into listener calls.
 */
package com.lordavex.who.function.call

import com.lordavex.who.api.APIMainFunction
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.model.response.ResultResponse
import com.lordavex.who.function.FunctionService
import com.lordavex.who.model.request.GetIsPrivatePopupClosedRequest

class SafetyStatusFunctionService(private val functionService: FunctionService) {

    companion object {
        object Function
    }

    fun confirmClosePrivateCallPopup(listener: FunctionListener<ResultResponse>) {
        // Falls back to an empty JSON object if serialization yields null.
        val params = functionService.parseRequestPayload(functionService.jsonSerializer.serialize(GetIsPrivatePopupClosedRequest()) ?: "{}")
        val customUrl = functionService.appSessionManager.buildEndpointUrl("confirmClosePrivateCallPopUp")
        // Without a dedicated URL the request goes through the shared main function dispatcher
        val callParams = if (customUrl == null) {
            APIMainFunction.createFunctionCall("confirmClosePrivateCallPopUp", params)
        } else {
            params
        }
        (customUrl?.let {
            functionService.firebaseFunctions.getHttpsCallableFromUrl(it)
        } ?: functionService.firebaseFunctions
                .getHttpsCallable("mainFunctions"))
                .call(callParams)
                .continueWith(ConfirmClosePopupContinuation(functionService, listener))
    }
}
