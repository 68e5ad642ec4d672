package com.lordavex.who.function

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult
import timber.log.Timber

/**
 * A Continuation implementation that handles the asynchronous result of a Firebase Cloud Function call.
 * This handles both successful responses and errors from the Firebase Cloud Function.
 *
 * @param service The FunctionService that made the cloud function call
 * @param functionName The name of the cloud function that was called
 * @param listener Callback to notify of success or failure
 * @param allowNullResult Whether a null result is reported to the listener as an error without details
 * instead of being parsed
 * @param responseClass The class the result is parsed into
 */
class FunctionServiceCallContinuation<T : Any>(
    private val service: FunctionService,
    private val functionName: String,
    private val listener: FunctionListener<T>,
    private val allowNullResult: Boolean,
    private val responseClass: Class<T>,
) : Continuation<HttpsCallableResult, Unit> {

    /**
     * Processes the completion of a Firebase Cloud Function call.
     *
     * @param task The completed Firebase task containing the function result
     */
    override fun then(task: Task<HttpsCallableResult>): Unit = handleTask(task)

    /**
     * Handles the result of a Firebase Cloud Function task, processing either successful
     * responses or error conditions.
     *
     * @param task The completed Firebase task containing the function result
     */
    fun handleTask(task: Task<HttpsCallableResult>) {
        // Failures go through the shared error path so socket handling and toasts stay consistent.
        if (task.isSuccessful) {
            val data = task.result.data
            // Handle cases where the function succeeded but returned null
            if (allowNullResult && data == null) {
                listener.onError(null)
            } else {
                // Convert potential null data to NullResult for consistent handling
                val payloadDataJson = service.jsonSerializer.serialize(data ?: NullResult)

                Timber.d("handleSuccessfulTask $functionName: $payloadDataJson")
                val response = try {
                    // Any parse failure, including a null result from the non-null assertion, is
                    // reported as an error without details.
                    service.jsonSerializer.deserialize(payloadDataJson, responseClass)!!
                } catch (e: Exception) {
                    // The success callback runs outside this try, so only parse failures are
                    // logged here and followed by onError.
                    Timber.e(e, "handleSuccessfulTask $functionName parse error")
                    listener.onError(null)
                    return
                }
                listener.onSuccess(response)
            }
        } else {
            service.handleCallError(functionName, task, listener)
        }
    }
}
