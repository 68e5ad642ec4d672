package com.lordavex.who.function.notification

import com.lordavex.who.api.APIMainFunction
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.function.FunctionService
import com.lordavex.who.function.NullResult
import com.lordavex.who.model.request.GetInAppNotificationsRequest
import com.lordavex.who.model.request.notification.UpdatePushTokenRequest
import com.lordavex.who.model.response.GetInAppNotificationsResponse
import timber.log.Timber

class NotificationFunctionService(
    private val functionService: FunctionService,
) {
    /**
     * A null cursor is passed through to the request unchanged, and the shown code leaves its
     * meaning to the server.
     */
    fun getInAppNotifications(
        cursor: String?,
        listener: FunctionListener,
    ) {
        val functionName = "getInAppNotifications"
        val request = GetInAppNotificationsRequest(cursor)
        val data = functionService.jsonToMap(functionService.gson.toJson(request) ?: "{}")
        val url = functionService.config.getFunctionUrl(functionName)
        // Without a dedicated URL the call goes through the shared "mainFunctions" endpoint
        val params = if (url == null) APIMainFunction.createParams(functionName, data) else data
        val callable = if (url == null) {
            functionService.functions.getHttpsCallable("mainFunctions")
        } else {
            functionService.functions.getHttpsCallableFromUrl(url)
        }
        callable.call(params).continueWith { task ->
            if (task.isSuccessful) {
                val result = task.result.data
                val json = functionService.gson.toJson(result ?: NullResult)
                Timber.d("handleSuccessfulTask $functionName: $json")
                try {
                    val response = functionService.gson.fromJson(json, GetInAppNotificationsResponse::class.java)!!
                    listener.onSuccess(response)
                } catch (e: Exception) {
                    Timber.e(e, "handleSuccessfulTask $functionName parse error")
                    listener.onFailure(null)
                }
            } else {
                functionService.handleFailedTask(functionName, task, listener)
            }
        }
    }

    /**
     * Unlike getInAppNotifications, this method calls the function by its own name when no URL is
     * configured, not through "mainFunctions".
     */
    fun updatePushToken(request: UpdatePushTokenRequest, listener: FunctionListener) {
        val functionName = "updatePushToken"
        val data = functionService.jsonToMap(functionService.gson.toJson(request) ?: "{}")
        val url = functionService.config.getFunctionUrl(functionName)
        val callable = if (url == null) {
            functionService.functions.getHttpsCallable(functionName)
        } else {
            functionService.functions.getHttpsCallableFromUrl(url)
        }
        callable.call(data).continueWith { task ->
            if (task.isSuccessful) {
                val result = task.result.data
                val json = functionService.gson.toJson(result ?: NullResult)
                Timber.d("handleSuccessfulTask $functionName: $json")
                try {
                    // Only the parse's success matters here, since the NullResult returned carries
                    // no data.
                    val response = functionService.gson.fromJson(json, NullResult::class.java)!!
                    listener.onSuccess(response)
                } catch (e: Exception) {
                    Timber.e(e, "handleSuccessfulTask $functionName parse error")
                    listener.onFailure(null)
                }
            } else {
                // Failures are reported through the shared handler, so error mapping stays the
                // same across every service.
                functionService.handleFailedTask(functionName, task, listener)
            }
        }
    }

    companion object {
        object Function
    }
}
