/*
 * Sends a rating for a paid call with a popular user to the server function "ratePopularPaidCall"
 * and returns the typed response or an error through a FunctionListener. The request goes out as a
 * JSON-derived payload, and the result is mapped back to JSON and parsed, all through the shared
 * FunctionService members.
 */
package com.lordavex.who.function.rating

import javax.inject.Inject
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.function.FunctionService
import com.lordavex.who.function.NullResult
import com.lordavex.who.model.request.RatePopularUserPaidCallRequest
import com.lordavex.who.model.response.RatePopularUserPaidCallResponse
import timber.log.Timber

class RatingFunctionService @Inject constructor(
    private val functionService: FunctionService
) {
    fun ratePopularPaidCall(
        request: RatePopularUserPaidCallRequest,
        listener: FunctionListener<RatePopularUserPaidCallResponse>
    ) {
        functionService.apply {
            val payload = parseRequestPayload(jsonSerializer.serialize(request) ?: "{}")
            // When the session manager returns no endpoint URL, the function is looked up by name
            // instead.
            val resourceUrl = appSessionManager.buildEndpointUrl("ratePopularPaidCall")

            val resource = if (resourceUrl == null) {
                firebaseFunctions.getHttpsCallable("ratePopularPaidCall")
            } else {
                firebaseFunctions.getHttpsCallableFromUrl(resourceUrl)
            }

            resource
                .call(payload)
                .continueWith { task ->
                    if (task.isSuccessful) {
                        val json = jsonSerializer.serialize(task.result.data ?: NullResult)
                        Timber.d("handleSuccessfulTask ratePopularPaidCall: $json")
                        val response = try {
                            // Null or unparseable result data ends in the catch below, and the
                            // listener then gets onError(null) rather than onSuccess.
                            jsonSerializer.deserialize(json, RatePopularUserPaidCallResponse::class.java)!!
                        } catch (e: Exception) {
                            Timber.e(e, "handleSuccessfulTask ratePopularPaidCall parse error")
                            listener.onError(null)
                            return@continueWith
                        }
                        listener.onSuccess(response)
                    } else {
                        // Call failures go to the shared error handler instead of being handled
                        // here.
                        handleCallError("ratePopularPaidCall", task, listener)
                    }
                }
        }
    }
}
