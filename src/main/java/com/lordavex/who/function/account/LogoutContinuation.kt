/*
 * Turns the completed logout call into a callback. A successful result is parsed into
 * ResultResponse and passed to onSuccess. A failed task goes to FunctionService.handleCallError,
 * which may disconnect the web socket for some API error codes before calling onError.
 */
package com.lordavex.who.function.account

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.function.FunctionService
import com.lordavex.who.function.NullResult
import com.lordavex.who.model.response.ResultResponse
import timber.log.Timber

class LogoutContinuation(
    private val service: FunctionService,
    private val functionName: String,
    private val listener: FunctionListener<ResultResponse>,
    private val allowNullResult: Boolean
) : Continuation<HttpsCallableResult, Unit> {
    override fun then(task: Task<HttpsCallableResult>): Unit = handleTask(task)

    fun handleTask(task: Task<HttpsCallableResult>) {
        if (task.isSuccessful) {
            val data = task.result.data
            // A null result goes straight to onError(null) only when allowNullResult is set;
            // AccountFunctionService passes false.
            if (allowNullResult && data == null) {
                listener.onError(null)
            } else {
                val payloadDataJson = service.jsonSerializer.serialize(data ?: NullResult)

                Timber.d("handleSuccessfulTask $functionName: $payloadDataJson")
                val response = try {
                    service.jsonSerializer.deserialize(payloadDataJson, ResultResponse::class.java)!!
                } catch (e: Exception) {
                    Timber.e(e, "handleSuccessfulTask $functionName parse error")
                    listener.onError(null)
                    return
                }
                // onSuccess runs outside the try, so an exception it throws is not turned into
                // onError here.
                listener.onSuccess(response)
            }
        } else {
            service.handleCallError(functionName, task, listener)
        }
    }
}
