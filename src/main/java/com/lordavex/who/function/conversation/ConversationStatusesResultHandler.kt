package com.lordavex.who.function.conversation

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.function.FunctionService
import com.lordavex.who.function.NullResult
import com.lordavex.who.model.response.GetConversationStatusesResponse
import timber.log.Timber

/**
 * A [Continuation] that maps a [Task] result from a cloud function into a success or failure for its [FunctionListener]
 */
class ConversationStatusesResultHandler(
    private val functionService: FunctionService,
    private val functionName: String,
    private val listener: FunctionListener<GetConversationStatusesResponse>,
    private val nullIsError: Boolean,
) : Continuation<HttpsCallableResult, Unit> {

    /**
     * The continuation yields Unit; success or failure is reported only to listener, never through
     * the returned task.
     */
    override fun then(task: Task<HttpsCallableResult>) = handleResult(task)

    private fun handleResult(task: Task<HttpsCallableResult>) {
        if (task.isSuccessful) {
            val taskResult = task.result
            val result = taskResult.data
            // Only when nullIsError is set does null data fail at once; fetchConversationStatuses
            // passes false, so null goes on to parsing.
            if (nullIsError && result == null) {
                listener.onError(null)
            } else {
                // NullResult is passed in place of null because handleSuccessfulTask
                // takes a non-null Any.
                handleSuccessfulTask(result ?: NullResult)
            }
        } else {
            functionService.handleCallError(functionName, task, listener)
        }
    }

    private fun handleSuccessfulTask(result: Any) {
        val json: String? = functionService.jsonSerializer.serialize(result)
        Timber.Forest.d("handleSuccessfulTask $functionName: $json")

        val apiResult: GetConversationStatusesResponse = try {
            // A null parse result fails the !! here and leads to onError(null).
            functionService.jsonSerializer.deserialize(json, GetConversationStatusesResponse::class.java)!!
        } catch (e: Exception) {
            Timber.Forest.e(e, "handleSuccessfulTask $functionName parse error")
            // Parsing failed, report a failure
            listener.onError(null)
            return
        }
        listener.onSuccess(apiResult)
    }
}
