/*
 * Asks a backend callable function to delete the account, with empty parameters. It calls the
 * configured custom URL when there is one and the named function otherwise, and
 * DeleteAccountContinuation hands the outcome to the listener.
 */
package com.lordavex.who.function.account

import com.lordavex.who.function.FunctionListener
import com.lordavex.who.model.response.DeleteAccountResponse
import com.lordavex.who.function.FunctionService

class DeleteAccountFunctionService(private val functionService: FunctionService) {

    private val functionName = "deleteAccount"

    fun deleteAccount(listener: FunctionListener<DeleteAccountResponse>) {
        val params = functionService.parseRequestPayload("{}")
        (functionService.appSessionManager.buildEndpointUrl(functionName)?.let {
            functionService.firebaseFunctions.getHttpsCallableFromUrl(it)
        } ?: functionService.firebaseFunctions.getHttpsCallable(functionName))
                .call(params)
                .continueWith(DeleteAccountContinuation(functionService, functionName, listener, false))
    }
}
