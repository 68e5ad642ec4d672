/*
 * Turns a finished getEarnings call into listener callbacks. A successful non-null result is
 * parsed as GetEarningsResponse; null data, parse errors and failed tasks all end as errors.
 */
package com.lordavex.who.function.coininfo

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.function.FunctionService
import com.lordavex.who.model.response.GetEarningsResponse
import com.lordavex.who.utilities.Utilities

class GetEarningsContinuation(
        private val functionService: FunctionService,
        private val listener: FunctionListener<GetEarningsResponse>
) : Continuation<HttpsCallableResult, Unit> {

    override fun then(task: Task<HttpsCallableResult>) {
        if (task.isSuccessful) {
            val data: Any? = task.result.data
            if (data != null) {
                // Round-tripping through JSON lets Gson build the typed response from the untyped
                // object the callable returns.
                val jsonData: String = functionService.jsonSerializer.serialize(data)
                val response = try {
                    functionService.jsonSerializer.deserialize(jsonData, GetEarningsResponse::class.java)
                } catch (error: Exception) {
                    listener.onError(null)
                    return
                }
                listener.onSuccess(response)
            } else {
                Utilities.logError("FunctionService", "FunctionService.handleSuccessfulTask result data null")
                listener.onError(null)
            }
        } else {
            functionService.handleCallError("getEarnings", task, listener)
        }
    }
}
