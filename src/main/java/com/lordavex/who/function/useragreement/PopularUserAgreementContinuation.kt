/*
 * Maps the result of the popularUserAgreementAcceptance call onto a ResultResponse for the
 * listener. A failed task is passed whole to handleCallError. A successful one is serialized to
 * JSON and parsed into ResultResponse, and a parse failure is logged and reported as
 * onError(null).
 */
package com.lordavex.who.function.useragreement

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.function.FunctionService
import com.lordavex.who.function.NullResult
import com.lordavex.who.model.response.ResultResponse

import timber.log.Timber

/**
 * Holds only read-only constructor values, so nothing changes between construction and then.
 */
class PopularUserAgreementContinuation(
    private val functionService: FunctionService,
    private val functionName: String,
    private val listener: FunctionListener<ResultResponse>,
    private val nullIsError: Boolean
) : Continuation<HttpsCallableResult, Unit> {
    override fun then(task: Task<HttpsCallableResult>) {
        if (!task.isSuccessful) {
            functionService.handleCallError(functionName, task, listener)
            return
        }
        val result = task.result.data
        // nullIsError is false here, so a null payload continues as NullResult instead of
        // failing.
        if (nullIsError && result == null) {
            listener.onError(null)
            return
        }
        // The elvis keeps serialize from receiving null: with nullIsError off, an absent payload
        // becomes NullResult before the JSON round trip.
        val response = result ?: NullResult
        val responseJson = functionService.jsonSerializer.serialize(response)
        Timber.d("handleSuccessfulTask $functionName: $responseJson")
        val castedResponse = try {
            functionService.jsonSerializer.deserialize(responseJson, ResultResponse::class.java)!!
        } catch (exception: Exception) {
            Timber.e(exception, "handleSuccessfulTask $functionName parse error")
            listener.onError(null)
            return
        }
        listener.onSuccess(castedResponse)
    }
}
