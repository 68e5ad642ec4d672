/*
 * Calls the backend's logout and account deletion functions with no request fields of their own,
 * so each payload holds only the client parameters that parseRequestPayload adds. Each call goes
 * to the endpoint URL the session builds for the function name, or to the callable of that name
 * when there is none. Its task is then handed to a continuation that parses the result into the
 * response type.
 */
package com.lordavex.who.function.account

import javax.inject.Inject
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.model.response.DeleteAccountResponse
import com.lordavex.who.model.response.ResultResponse
import com.lordavex.who.function.FunctionService

/**
 * Service class for handling account-related cloud functions
 */
class AccountFunctionService @Inject constructor(
    private val functionService: FunctionService
) {
    private val deleteAccountName: String = "deleteAccount"
    private val logoutName: String = "logout"

    /**
     * Calls the logout function in the backend
     *
     * @param listener Callback to handle the response
     */
    fun logout(listener: FunctionListener<ResultResponse>) {
        // Parsing "{}" yields no fields, so after the client identifiers are added the payload is
        // just the client parameters.
        val requestParameters = functionService.parseRequestPayload("{}")
        val endpointUrl = functionService.appSessionManager.buildEndpointUrl(logoutName)
        // A null URL falls back to the function name, the same rule getFunctionOrDefault applies.
        val callableFunction = endpointUrl?.let {
            functionService.firebaseFunctions.getHttpsCallableFromUrl(it)
        } ?: functionService.firebaseFunctions.getHttpsCallable(logoutName)

        callableFunction
            .call(requestParameters)
            .continueWith(
                LogoutContinuation(
                    functionService,
                    logoutName,
                    listener,
                    false
                )
            )
    }

    /**
     * Calls the delete account function in the backend
     *
     * @param listener Callback to handle the response
     */
    fun deleteAccount(listener: FunctionListener<DeleteAccountResponse>) {
        val requestParameters = functionService.parseRequestPayload("{}")
        val endpointUrl = functionService.appSessionManager.buildEndpointUrl(deleteAccountName)
        val callableFunction = endpointUrl?.let {
            functionService.firebaseFunctions.getHttpsCallableFromUrl(it)
        } ?: functionService.firebaseFunctions.getHttpsCallable(deleteAccountName)

        // With allowNullResult false, a null result is still serialized and parsed rather than
        // reported as an error.
        callableFunction
            .call(requestParameters)
            .continueWith(
                DeleteAccountContinuation(
                    functionService,
                    deleteAccountName,
                    listener,
                    false
                )
            )
    }
}
