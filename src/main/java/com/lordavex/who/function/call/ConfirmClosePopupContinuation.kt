/*
 * Converts the result of the close-popup call into listener callbacks. Non-null data is parsed
 * into ResultResponse by way of a JSON round trip through Gson.
 */
package com.lordavex.who.function.call

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.function.FunctionService
import com.lordavex.who.model.response.ResultResponse
import com.lordavex.who.utilities.Utilities

class ConfirmClosePopupContinuation(
        private val functionService: FunctionService,
        private val listener: FunctionListener<ResultResponse>
) : Continuation<HttpsCallableResult, Unit> {

    override fun then(task: Task<HttpsCallableResult>) {
        if (task.isSuccessful) {
            // Null data on a successful task is logged and reported as an error with no payload.
            val data: Any? = task.result.data
            if (data != null) {
                val jsonData: String = functionService.jsonSerializer.serialize(data)
                try {
                    listener.onSuccess(functionService.jsonSerializer.deserialize(jsonData, ResultResponse::class.java))
                } catch (error: Exception) {
                    listener.onError(null)
                }
            } else {
                Utilities.logError("FunctionService", "FunctionService.handleSuccessfulTask result data null")
                listener.onError(null)
            }
        } else {
            // Failed tasks are passed, together with the listener, to the shared failure handler
            // of FunctionService.
            functionService.handleCallError("confirmClosePrivateCallPopUp", task, listener)
        }
    }
}
