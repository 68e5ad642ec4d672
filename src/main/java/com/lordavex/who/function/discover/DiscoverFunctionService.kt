/*
 * Calls three server functions for the discover screen and hands each typed reply to a
 * FunctionListener. Each method builds a payload from a request or from an empty JSON object. It
 * then asks appSessionManager for an endpoint URL keyed by the function name, and uses either a
 * callable built from that URL or a default named in the Function constants. The reply is
 * serialized back to JSON and parsed into the expected response class before onSuccess; a parse
 * failure becomes onError(null), and a failed call goes to handleCallError. Only
 * getDiscoverCountries, when no URL is set, wraps its payload for the shared main function instead
 * of calling a function of its own name.
 */
package com.lordavex.who.function.discover

import javax.inject.Inject
import com.lordavex.who.api.APIDiscoverCountryResponse
import com.lordavex.who.api.APIMainFunction
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.function.FunctionService
import com.lordavex.who.function.NullResult
import com.lordavex.who.model.request.discover.GetGoddessesRequest
import com.lordavex.who.model.request.discover.GoddessPrivateCallDialogCheckRequest
import com.lordavex.who.model.response.ResultResponse
import com.lordavex.who.model.response.discover.GetGoddessResponse
import timber.log.Timber

/**
 * Holds no state beyond functionService, and each call reads the endpoint URL at call time, so a
 * URL set later takes effect on the next call; results arrive through the listener, not as return
 * values.
 */
class DiscoverFunctionService @Inject constructor(
    private val functionService: FunctionService,
) {
    fun getDiscoverCountries(listener: FunctionListener<APIDiscoverCountryResponse>) {
        // This name is used three ways: as the key for the endpoint URL lookup, as the function
        // name inside the wrapped main-function call, and in the log lines.
        val functionName = "getDiscoverCountries"
        // There is no request object here, so the payload is an empty JSON object.
        val requestPayload = functionService.parseRequestPayload("{}")
        val customMainFunctionUrl = functionService.appSessionManager.buildEndpointUrl(functionName)
        // Without a custom URL the call is wrapped for the shared main function
        val fallbackPayload = if (customMainFunctionUrl == null) {
            APIMainFunction.createFunctionCall(functionName, requestPayload)
        } else {
            requestPayload
        }
        // Example: if buildEndpointUrl returns null, createFunctionCall("getDiscoverCountries",
        // {}) is sent to the callable named mainFunctions; if it returns a URL, the bare {} goes
        // straight to that URL.
        val callable = customMainFunctionUrl?.let {
            functionService.firebaseFunctions.getHttpsCallableFromUrl(it)
        } ?: functionService.firebaseFunctions.getHttpsCallable(Function.mainFunction)

        callable
            .call(fallbackPayload)
            .continueWith { task ->
                if (task.isSuccessful) {
                    // With allowNullResult fixed at false, a null result is not rejected here; it
                    // is replaced by NullResult and left to the parser, whose outcome decides
                    // between success and error.
                    val allowNullResult = false
                    val data = task.result.data
                    if (allowNullResult && data == null) {
                        listener.onError(null)
                    } else {
                        // The untyped result is turned back into JSON text so that the same
                        // serializer can map it onto the typed response class.
                        val json = functionService.jsonSerializer.serialize(data ?: NullResult)
                        Timber.d("handleSuccessfulTask $functionName: $json")
                        val response = try {
                            functionService.jsonSerializer.deserialize(
                                json,
                                APIDiscoverCountryResponse::class.java,
                            )!!
                        } catch (e: Exception) {
                            Timber.e(e, "handleSuccessfulTask $functionName parse error")
                            listener.onError(null)
                            return@continueWith
                        }
                        listener.onSuccess(response)
                    }
                } else {
                    // A failed call never reaches the parser; the function name, the task and the
                    // listener are passed to handleCallError.
                    functionService.handleCallError(functionName, task, listener)
                }
            }
    }

    fun getGoddesses(request: GetGoddessesRequest, listener: FunctionListener<GetGoddessResponse>) {
        val functionName = "getGoddesses"
        // If serializing the request yields null, an empty JSON object is sent instead.
        val payload = functionService.parseRequestPayload(functionService.jsonSerializer.serialize(request) ?: "{}")
        val customMainFunctionUrl = functionService.appSessionManager.buildEndpointUrl(functionName)
        // Unlike getDiscoverCountries, this payload is never wrapped; with no URL the call goes to
        // the callable named getGoddesses with the request as is.
        val callable = customMainFunctionUrl?.let {
            functionService.firebaseFunctions.getHttpsCallableFromUrl(it)
        } ?: functionService.firebaseFunctions.getHttpsCallable(Function.getGoddesses)

        callable
            .call(payload)
            .continueWith { task ->
                if (task.isSuccessful) {
                    val allowNullResult = false
                    val data = task.result.data
                    if (allowNullResult && data == null) {
                        listener.onError(null)
                    } else {
                        val json = functionService.jsonSerializer.serialize(data ?: NullResult)
                        Timber.d("handleSuccessfulTask $functionName: $json")
                        val response = try {
                            functionService.jsonSerializer.deserialize(
                                json,
                                GetGoddessResponse::class.java,
                            )!!
                        } catch (e: Exception) {
                            Timber.e(e, "handleSuccessfulTask $functionName parse error")
                            listener.onError(null)
                            return@continueWith
                        }
                        listener.onSuccess(response)
                    }
                } else {
                    functionService.handleCallError(functionName, task, listener)
                }
            }
    }

    fun goddessPrivateCallDialogCheck(request: GoddessPrivateCallDialogCheckRequest, listener: FunctionListener<ResultResponse>) {
        val functionName = "goddessPrivateCallDialogCheck"
        val payload = functionService.parseRequestPayload(functionService.jsonSerializer.serialize(request) ?: "{}")
        val customMainFunctionUrl = functionService.appSessionManager.buildEndpointUrl(functionName)
        val callable = customMainFunctionUrl?.let {
            functionService.firebaseFunctions.getHttpsCallableFromUrl(it)
        } ?: functionService.firebaseFunctions.getHttpsCallable(Function.goddessPrivateCallDialogCheck)

        callable
            .call(payload)
            .continueWith { task ->
                if (task.isSuccessful) {
                    val allowNullResult = false
                    val data = task.result.data
                    if (allowNullResult && data == null) {
                        listener.onError(null)
                    } else {
                        val json = functionService.jsonSerializer.serialize(data ?: NullResult)
                        Timber.d("handleSuccessfulTask $functionName: $json")
                        val response = try {
                            functionService.jsonSerializer.deserialize(
                                json,
                                ResultResponse::class.java,
                            )!!
                        } catch (e: Exception) {
                            Timber.e(e, "handleSuccessfulTask $functionName parse error")
                            listener.onError(null)
                            return@continueWith
                        }
                        listener.onSuccess(response)
                    }
                } else {
                    functionService.handleCallError(functionName, task, listener)
                }
            }
    }

    /**
     * Default callable names, used only when buildEndpointUrl returns null. Each must match the
     * local functionName string, which alone drives the URL lookup and the logs.
     * getDiscoverCountries has no entry of its own because it falls back to mainFunctions.
     */
    companion object {
        private object Function {
            const val mainFunction = "mainFunctions"
            const val getGoddesses = "getGoddesses"
            const val goddessPrivateCallDialogCheck = "goddessPrivateCallDialogCheck"
        }
    }
}
