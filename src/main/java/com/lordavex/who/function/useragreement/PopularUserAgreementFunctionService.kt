/*
 * Sends whether the user accepted the popular user agreement to popularUserAgreementAcceptance,
 * then lets PopularUserAgreementContinuation report the outcome to the listener.
 */
package com.lordavex.who.function.useragreement

import javax.inject.Inject
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.model.response.ResultResponse
import com.lordavex.who.function.FunctionService
import com.lordavex.who.model.request.PopularUserAgreementRequest

class PopularUserAgreementFunctionService @Inject constructor(private val functionService: FunctionService) {

    companion object

    /**
     * Returns once the call is started, and the Task<Unit> from continueWith is dropped, so the
     * listener is the only way to learn the outcome.
     */
    fun setPopularUserAgreementAcceptance(isAccepted: Boolean, listener: FunctionListener<ResultResponse>) {
        val functionName = "popularUserAgreementAcceptance"
        val request = PopularUserAgreementRequest(isAccepted)
        val requestPayload = functionService.jsonSerializer.serialize(request)
        val data = functionService.parseRequestPayload(requestPayload ?: "{}")
        val functionUrl = functionService.appSessionManager.buildEndpointUrl(functionName)
        // A null result from buildEndpointUrl selects the named callable; a non-null URL is called
        // in place of the name.
        val task: Task<HttpsCallableResult> = if (functionUrl == null) {
            functionService.firebaseFunctions.getHttpsCallable(functionName).call(data)
        } else {
            functionService.firebaseFunctions.getHttpsCallableFromUrl(functionUrl).call(data)
        }
        task.continueWith(
            PopularUserAgreementContinuation(functionService, functionName, listener, false)
        )
    }
}
