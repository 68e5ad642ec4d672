/*
 * Turns video-call and match actions into Firebase callable function calls, each public method
 * tying one request type to one function name and one response class. Every public method hands
 * off to callWithResult, which serializes the request, picks a callable by endpoint URL or by
 * name, and reports the outcome to the caller's FunctionListener. The JSON serializer, payload
 * parsing, URL lookup, Firebase instance and error handling all come from the injected
 * FunctionService. The class keeps no mutable state of its own. Results arrive later through the
 * listener, so nothing has been reported yet when a public method returns.
 */
package com.lordavex.who.services.privatecall

import javax.inject.Inject
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.function.FunctionService
import com.lordavex.who.function.NullResult
import com.lordavex.who.model.request.videocall.APIAcceptPrivateCallRequest
import com.lordavex.who.model.request.videocall.APICancelPrivateCallRequest
import com.lordavex.who.model.request.videocall.APICoinEarningPublicCallRequest
import com.lordavex.who.model.request.videocall.APIEndPrivateCallRequest
import com.lordavex.who.model.request.videocall.APIEnterConnectionRequest
import com.lordavex.who.model.request.videocall.APIEnterPrivateCallConnectionRequest
import com.lordavex.who.model.request.videocall.APILeaveMatchRequest
import com.lordavex.who.model.request.videocall.APILikeDislikeRequest
import com.lordavex.who.model.request.videocall.APIMatchCameraOpenRequest
import com.lordavex.who.model.request.videocall.APIMessageListenedRequest
import com.lordavex.who.model.request.videocall.APIPrivateCallUIShownRequest
import com.lordavex.who.model.request.videocall.APISendMonitorCapturedDataRequest
import com.lordavex.who.model.request.videocall.APISendPrivateCallGiftRequest
import com.lordavex.who.model.request.videocall.APISendPrivateCallMessageRequest
import com.lordavex.who.model.request.videocall.APISendPublicCallGiftRequest
import com.lordavex.who.model.request.videocall.APISendPublicCallMessageRequest
import com.lordavex.who.model.response.ResultResponse
import com.lordavex.who.model.response.videocall.AcceptCoinEarningPublicCallResponse
import com.lordavex.who.model.response.videocall.SendPublicCallGiftResponse
import com.lordavex.who.model.response.videocall.SendPublicCallMessageResponse
import timber.log.Timber

class VideoCallFunctionService @Inject constructor(
    private val functionService: FunctionService
) {
    /**
     * Each name below is used three ways: as the callable function name, as the key passed to
     * buildEndpointUrl, and as the label in log lines and in handleCallError.
     */
    private val privateCallUIShownFunction = "privateCallUIShown"
    private val leaveMatchFunction = "leaveMatch"
    private val enterConnectionFunction = "enterConnection"
    private val matchCameraOpenFunction = "matchCameraOpen"
    private val likeDislikeUserFunction = "likeDislikeUser"
    private val monitorCapturedDataFunction = "monitorCapturedData"
    private val messageListenedFunction = "messageListened"
    private val sendPublicCallGiftFunction = "sendPublicCallGift"
    private val sendPublicCallMessageFunction = "sendPublicCallMessage"
    private val requestCoinEarningPublicCallFunction =
        "requestCoinEarningPublicCall"
    private val acceptCoinEarningPublicCallFunction =
        "acceptCoinEarningPublicCall"
    private val sendPrivateCallGiftFunction = "sendPrivateCallGift"
    private val sendPrivateCallMessageFunction = "sendPrivateCallMessage"
    private val endPrivateCallFunction = "endPrivateCall"
    private val cancelPrivateCallFunction = "cancelPrivateCall"
    private val enterPrivateCallConnectionFunction =
        "enterPrivateCallConnection"
    private val acceptPrivateCallFunction = "acceptPrivateCall"

    /**
     * Converts request to a map, calls the function and parses its result into responseClass.
     * Parse errors are reported as onError(null). Failed tasks go to
     * functionService.handleCallError.
     */
    private fun <T : Any> callWithResult(
        functionName: String,
        request: Any,
        responseClass: Class<T>,
        listener: FunctionListener<T>,
        allowNullResult: Boolean = false
    ) {
        // serialize may return null; the "{}" fallback means parseRequestPayload is always given a
        // string, so the call still goes out with an object payload.
        val requestJson = functionService.jsonSerializer.serialize(request)
        val data = functionService.parseRequestPayload(requestJson ?: "{}")
        // A configured URL for the function takes precedence over its name
        val url = functionService.appSessionManager.buildEndpointUrl(functionName)
        // getHttpsCallable resolves the name through the FirebaseFunctions instance's own project
        // and region, while getHttpsCallableFromUrl targets the given URL as is.
        val callable = if (url == null) {
            functionService.firebaseFunctions.getHttpsCallable(functionName)
        } else {
            functionService.firebaseFunctions.getHttpsCallableFromUrl(url)
        }
        // continueWith without an executor runs the continuation on the main thread, so listener
        // callbacks arrive there; the task it returns is not kept.
        callable.call(data).continueWith { task ->
            if (task.isSuccessful) {
                // data is null when the function returns nothing.
                val result = task.result.data
                // Only with allowNullResult set does a null payload skip parsing and go straight
                // to onError(null); every method in this class leaves it false.
                if (allowNullResult && result == null) {
                    listener.onError(null)
                } else {
                    // With allowNullResult false, a null payload is replaced by NullResult so the
                    // serializer always gets an object, and it is then parsed like any other
                    // result.
                    val resultJson = functionService.jsonSerializer.serialize(result ?: NullResult)
                    Timber.d("handleSuccessfulTask $functionName: $resultJson")
                    val response = try {
                        // The !! turns a null deserialization into an exception, so both a
                        // malformed payload and a null parse end in the catch below.
                        functionService.jsonSerializer.deserialize(resultJson, responseClass)!!
                    } catch (e: Exception) {
                        Timber.e(e, "handleSuccessfulTask $functionName parse error")
                        listener.onError(null)
                        // Leaves the continuation so onSuccess is not called after an error;
                        // onSuccess itself sits outside the try, so an exception it throws is not
                        // reported as a parse error.
                        return@continueWith
                    }
                    listener.onSuccess(response)
                }
            } else {
                // The listener is passed along, so for failed tasks the caller hears about the
                // error from handleCallError rather than from this method.
                functionService.handleCallError(functionName, task, listener)
            }
            // Gives the continuation a value; nothing reads it.
            Unit
        }
    }

    /**
     * For example, a successful result here is serialized to JSON, logged with the label
     * privateCallUIShown, then parsed into ResultResponse and passed to onSuccess.
     */
    fun privateCallUIShown(
        request: APIPrivateCallUIShownRequest,
        listener: FunctionListener<ResultResponse>
    ) {
        callWithResult(
            functionName = privateCallUIShownFunction,
            request = request,
            responseClass = ResultResponse::class.java,
            listener = listener
        )
    }

    /**
     * Same flow as the other ResultResponse calls. Only the function name leaveMatch and the
     * request type differ.
     */
    fun leaveMatch(
        request: APILeaveMatchRequest,
        listener: FunctionListener<ResultResponse>
    ) {
        callWithResult(
            functionName = leaveMatchFunction,
            request = request,
            responseClass = ResultResponse::class.java,
            listener = listener
        )
    }

    /**
     * Calls enterConnection. The private-call variant below uses a different function name and
     * request type.
     */
    fun enterConnection(
        request: APIEnterConnectionRequest,
        listener: FunctionListener<ResultResponse>
    ) {
        callWithResult(
            functionName = enterConnectionFunction,
            request = request,
            responseClass = ResultResponse::class.java,
            listener = listener
        )
    }

    /**
     * Reports the matchCameraOpen action. The reply is parsed as a plain ResultResponse.
     */
    fun matchCameraOpen(
        request: APIMatchCameraOpenRequest,
        listener: FunctionListener<ResultResponse>
    ) {
        callWithResult(
            functionName = matchCameraOpenFunction,
            request = request,
            responseClass = ResultResponse::class.java,
            listener = listener
        )
    }

    /**
     * One function name, likeDislikeUser, covers both like and dislike; any choice between them
     * can only come from the request.
     */
    fun likeDislikeUser(
        request: APILikeDislikeRequest,
        listener: FunctionListener<ResultResponse>
    ) {
        callWithResult(
            functionName = likeDislikeUserFunction,
            request = request,
            responseClass = ResultResponse::class.java,
            listener = listener
        )
    }

    /**
     * The method name differs from the function it calls: the callable and URL lookup key is
     * monitorCapturedData.
     */
    fun sendMonitorCapturedData(
        request: APISendMonitorCapturedDataRequest,
        listener: FunctionListener<ResultResponse>
    ) {
        callWithResult(
            functionName = monitorCapturedDataFunction,
            request = request,
            responseClass = ResultResponse::class.java,
            listener = listener
        )
    }

    /**
     * Sends the request under messageListened and expects a ResultResponse back.
     */
    fun messageListened(
        request: APIMessageListenedRequest,
        listener: FunctionListener<ResultResponse>
    ) {
        callWithResult(
            functionName = messageListenedFunction,
            request = request,
            responseClass = ResultResponse::class.java,
            listener = listener
        )
    }

    /**
     * The reply must match SendPublicCallGiftResponse, which sendPrivateCallGift also uses.
     */
    fun sendPublicCallGift(
        request: APISendPublicCallGiftRequest,
        listener: FunctionListener<SendPublicCallGiftResponse>
    ) {
        callWithResult(
            functionName = sendPublicCallGiftFunction,
            request = request,
            responseClass = SendPublicCallGiftResponse::class.java,
            listener = listener
        )
    }

    /**
     * The reply must match SendPublicCallMessageResponse, which sendPrivateCallMessage also uses.
     */
    fun sendPublicCallMessage(
        request: APISendPublicCallMessageRequest,
        listener: FunctionListener<SendPublicCallMessageResponse>
    ) {
        callWithResult(
            functionName = sendPublicCallMessageFunction,
            request = request,
            responseClass = SendPublicCallMessageResponse::class.java,
            listener = listener
        )
    }

    /**
     * Shares APICoinEarningPublicCallRequest with acceptCoinEarningPublicCall; here the reply is a
     * plain ResultResponse.
     */
    fun requestCoinEarningPublicCall(
        request: APICoinEarningPublicCallRequest,
        listener: FunctionListener<ResultResponse>
    ) {
        callWithResult(
            functionName = requestCoinEarningPublicCallFunction,
            request = request,
            responseClass = ResultResponse::class.java,
            listener = listener
        )
    }

    /**
     * Same request type as the request call above, but the result is parsed into
     * AcceptCoinEarningPublicCallResponse.
     */
    fun acceptCoinEarningPublicCall(
        request: APICoinEarningPublicCallRequest,
        listener: FunctionListener<AcceptCoinEarningPublicCallResponse>
    ) {
        callWithResult(
            functionName = acceptCoinEarningPublicCallFunction,
            request = request,
            responseClass = AcceptCoinEarningPublicCallResponse::class.java,
            listener = listener
        )
    }

    /**
     * Calls sendPrivateCallGift but parses the result with the public-call gift response class, so
     * the server reply must fit that shape.
     */
    fun sendPrivateCallGift(
        request: APISendPrivateCallGiftRequest,
        listener: FunctionListener<SendPublicCallGiftResponse>
    ) {
        callWithResult(
            functionName = sendPrivateCallGiftFunction,
            request = request,
            responseClass = SendPublicCallGiftResponse::class.java,
            listener = listener
        )
    }

    /**
     * Calls sendPrivateCallMessage and parses the result with the public-call message response
     * class.
     */
    fun sendPrivateCallMessage(
        request: APISendPrivateCallMessageRequest,
        listener: FunctionListener<SendPublicCallMessageResponse>
    ) {
        callWithResult(
            functionName = sendPrivateCallMessageFunction,
            request = request,
            responseClass = SendPublicCallMessageResponse::class.java,
            listener = listener
        )
    }

    /**
     * Calls endPrivateCall. A failed task goes to handleCallError, and a parse failure goes to
     * onError(null).
     */
    fun endPrivateCall(
        request: APIEndPrivateCallRequest,
        listener: FunctionListener<ResultResponse>
    ) {
        callWithResult(
            functionName = endPrivateCallFunction,
            request = request,
            responseClass = ResultResponse::class.java,
            listener = listener
        )
    }

    /**
     * Calls cancelPrivateCall with its own request type. The reply is parsed as a plain
     * ResultResponse.
     */
    fun cancelPrivateCall(
        request: APICancelPrivateCallRequest,
        listener: FunctionListener<ResultResponse>
    ) {
        callWithResult(
            functionName = cancelPrivateCallFunction,
            request = request,
            responseClass = ResultResponse::class.java,
            listener = listener
        )
    }

    /**
     * The private-call counterpart of enterConnection, sent under the name
     * enterPrivateCallConnection.
     */
    fun enterPrivateCallConnection(
        request: APIEnterPrivateCallConnectionRequest,
        listener: FunctionListener<ResultResponse>
    ) {
        callWithResult(
            functionName = enterPrivateCallConnectionFunction,
            request = request,
            responseClass = ResultResponse::class.java,
            listener = listener
        )
    }

    /**
     * Calls acceptPrivateCall. As with every method here, the listener is called once: onSuccess,
     * onError(null) or through handleCallError.
     */
    fun acceptPrivateCall(
        request: APIAcceptPrivateCallRequest,
        listener: FunctionListener<ResultResponse>
    ) {
        callWithResult(
            functionName = acceptPrivateCallFunction,
            request = request,
            responseClass = ResultResponse::class.java,
            listener = listener
        )
    }
}
