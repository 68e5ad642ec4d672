/*
 * Makes two notification-related cloud function calls, and each reports to a FunctionListener.
 * getInAppNotifications sends an optional cursor. When there is no dedicated URL, it goes through
 * the shared mainFunctions callable with a payload wrapped with its function name. updatePushToken
 * calls its own function name or URL, always with the bare payload. Both build the payload from
 * JSON through FunctionService and choose the endpoint from appSessionManager. Both decode the
 * result by serializing it again and deserializing it into the expected type, and parse failures
 * are reported as onError(null).
 */
package com.lordavex.who.function.notification

import javax.inject.Inject
import com.lordavex.who.api.APIMainFunction
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.function.FunctionService
import com.lordavex.who.function.NullResult
import com.lordavex.who.model.request.GetInAppNotificationsRequest
import com.lordavex.who.model.request.notification.UpdatePushTokenRequest
import com.lordavex.who.model.response.GetInAppNotificationsResponse
import timber.log.Timber

class NotificationFunctionService @Inject constructor(
    private val functionService: FunctionService,
) {
    fun getInAppNotifications(
        cursor: String?,
        listener: FunctionListener<GetInAppNotificationsResponse>,
    ) {
        val functionName = "getInAppNotifications"
        // cursor may be null, and it is put into the request as given and serialized with it.
        val request = GetInAppNotificationsRequest(cursor)
        val data = functionService.parseRequestPayload(functionService.jsonSerializer.serialize(request) ?: "{}")
        val url = functionService.appSessionManager.buildEndpointUrl(functionName)
        // Without a dedicated URL the call goes through the shared "mainFunctions" endpoint
        val params = if (url == null) APIMainFunction.createFunctionCall(functionName, data) else data
        // The callable must match how params was built: a wrapped payload goes to mainFunctions,
        // and a bare one goes to the dedicated URL.
        val callable = if (url == null) {
            functionService.firebaseFunctions.getHttpsCallable("mainFunctions")
        } else {
            functionService.firebaseFunctions.getHttpsCallableFromUrl(url)
        }
        callable.call(params).continueWith { task ->
            if (task.isSuccessful) {
                val result = task.result.data
                val json = functionService.jsonSerializer.serialize(result ?: NullResult)
                Timber.d("handleSuccessfulTask $functionName: $json")
                val response = try {
                    functionService.jsonSerializer.deserialize(json, GetInAppNotificationsResponse::class.java)!!
                } catch (e: Exception) {
                    Timber.e(e, "handleSuccessfulTask $functionName parse error")
                    listener.onError(null)
                    return@continueWith
                }
                listener.onSuccess(response)
            } else {
                functionService.handleCallError(functionName, task, listener)
            }
        }
    }

    /**
     * Unlike getInAppNotifications, the fallback here calls updatePushToken by name with an
     * unwrapped payload, and success carries no data beyond NullResult.
     */
    fun updatePushToken(request: UpdatePushTokenRequest, listener: FunctionListener<NullResult>) {
        val functionName = "updatePushToken"
        val data = functionService.parseRequestPayload(functionService.jsonSerializer.serialize(request) ?: "{}")
        val url = functionService.appSessionManager.buildEndpointUrl(functionName)
        val callable = if (url == null) {
            functionService.firebaseFunctions.getHttpsCallable(functionName)
        } else {
            functionService.firebaseFunctions.getHttpsCallableFromUrl(url)
        }
        callable.call(data).continueWith { task ->
            if (task.isSuccessful) {
                val result = task.result.data
                val json = functionService.jsonSerializer.serialize(result ?: NullResult)
                Timber.d("handleSuccessfulTask $functionName: $json")
                val response = try {
                    // Decoding into NullResult still runs the parse step, so a result the
                    // serializer cannot map to NullResult ends in onError(null).
                    functionService.jsonSerializer.deserialize(json, NullResult::class.java)!!
                } catch (e: Exception) {
                    Timber.e(e, "handleSuccessfulTask $functionName parse error")
                    listener.onError(null)
                    return@continueWith
                }
                listener.onSuccess(response)
            } else {
                functionService.handleCallError(functionName, task, listener)
            }
        }
    }

    companion object {
        object Function
    }
}
