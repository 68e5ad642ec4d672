/*
 * Wraps each livestream operation as one call to the injected FunctionService. Each public method
 * pairs one fixed function name from the private fields with a JSON body and a typed listener,
 * then hands all three to functionService.call. Request objects are turned into JSON by
 * functionService.jsonSerializer, and a null result from that serializer is replaced with "{}", so
 * the call is still made with an empty object. The class keeps no state beyond these constant
 * names, and no method returns a value: results reach callers only through the FunctionListener
 * they pass in, and no order between calls is enforced here.
 */
package com.lordavex.who.services.stream

import javax.inject.Inject
import com.lordavex.who.api.APILiveStreamViewersRequest
import com.lordavex.who.api.APILiveStreamViewersResponse
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.function.FunctionService
import com.lordavex.who.model.response.ResultResponse
import com.lordavex.who.stream.model.APIAcceptPrivateLiveStreamRequest
import com.lordavex.who.stream.model.APIAcceptPrivateLiveStreamResponse
import com.lordavex.who.stream.model.APIEnterLiveStreamRequest
import com.lordavex.who.stream.model.APIExitLiveStreamRequest
import com.lordavex.who.stream.model.APIFinishLiveStreamRequest
import com.lordavex.who.stream.model.APIFinishLiveStreamResponse
import com.lordavex.who.stream.model.APIGetLiveStreamRequest
import com.lordavex.who.stream.model.APIGetLiveStreamResponse
import com.lordavex.who.stream.model.APILiveStreamAgoraEventResponse
import com.lordavex.who.stream.model.APILiveStreamSendMessageRequest
import com.lordavex.who.stream.model.APILiveStreamSuggestionResponse
import com.lordavex.who.stream.model.APILiveStreamTopGiftersRequest
import com.lordavex.who.stream.model.APILiveStreamTopGiftersResponse
import com.lordavex.who.stream.model.APILiveStreamTranslateTextMessageRequest
import com.lordavex.who.stream.model.APILiveStreamTranslateTextMessageResponse
import com.lordavex.who.stream.model.APIMakeLiveStreamPrivateRequest
import com.lordavex.who.stream.model.APIMakeLiveStreamPrivateResponse
import com.lordavex.who.stream.model.APISendLivestreamGiftRequest
import com.lordavex.who.stream.model.APISendLivestreamGiftResponse
import com.lordavex.who.stream.model.APIStartLiveStreamRequest
import com.lordavex.who.stream.model.APIStartLiveStreamResponse
import com.lordavex.who.stream.model.SetLivestreamChatSettingsRequest

/**
 * The single injected FunctionService is used both to serialize requests and to dispatch calls, so
 * replacing it changes both steps at once.
 */
class LivestreamFunctionService @Inject constructor(
    private val functionService: FunctionService
) {

    /**
     * Each of these strings is the exact function name given to functionService.call, and each is
     * used by exactly one method, so editing one changes which function that method invokes.
     */
    private val viewersFunctionName = "livestreamGetActiveViewerList"
    private val startFunctionName = "livestreamStart"
    private val retrieveFunctionName = "livestreamRetrieve"
    private val finishFunctionName = "livestreamFinish"
    private val makePrivateFunctionName = "livestreamMakePrivate"
    private val sendTextMessageFunctionName = "livestreamSendTextMessage"
    private val enterFunctionName = "livestreamEnter"
    private val exitFunctionName = "livestreamExit"
    private val acceptPrivateFunctionName = "livestreamAcceptPrivate"
    private val sendGiftFunctionName = "livestreamSendGift"
    private val topGiftersFunctionName = "livestreamTopGifters"
    private val suggestionsFunctionName = "livestreamSuggestions"
    private val translateTextMessageFunctionName = "livestreamTranslateTextMessage"
    private val chatSettingsFunctionName = "livestreamSetChatSettings"
    /**
     * This is the only name without the livestream prefix; setRefundTutorialSeen is its one user.
     */
    private val refundTutorialFunctionName = "setRefundTutorialSeen"

    /**
     * Takes no request object, so the body is always the literal "{}"; the type argument on call
     * tells it which response class to hand the listener.
     */
    fun getLiveStreamSuggestions(listener: FunctionListener<APILiveStreamSuggestionResponse>) {
        functionService.call<APILiveStreamSuggestionResponse>(
            suggestionsFunctionName,
            "{}",
            listener
        )
    }

    /**
     * The request is serialized before the call; if serialize returns null the body falls back to
     * "{}" instead of skipping the call, so the function runs with no fields set. Every method
     * below that takes a request uses this same fallback.
     */
    fun getLiveStreamViewers(request: APILiveStreamViewersRequest, listener: FunctionListener<APILiveStreamViewersResponse>) {
        functionService.call<APILiveStreamViewersResponse>(
            viewersFunctionName,
            functionService.jsonSerializer.serialize(request) ?: "{}",
            listener
        )
    }

    fun getLivestreamTopGifters(
        request: APILiveStreamTopGiftersRequest,
        listener: FunctionListener<APILiveStreamTopGiftersResponse>
    ) {
        functionService.call<APILiveStreamTopGiftersResponse>(
            topGiftersFunctionName,
            functionService.jsonSerializer.serialize(request) ?: "{}",
            listener
        )
    }

    /**
     * Shares APILiveStreamAgoraEventResponse with livestreamEnter and livestreamExit, so one
     * listener type can serve all three; only the function name decides which operation runs.
     */
    fun liveStreamSendTextMessage(
        request: APILiveStreamSendMessageRequest,
        listener: FunctionListener<APILiveStreamAgoraEventResponse>
    ) {
        functionService.call<APILiveStreamAgoraEventResponse>(
            sendTextMessageFunctionName,
            functionService.jsonSerializer.serialize(request) ?: "{}",
            listener
        )

    }

    /**
     * The response has its own type, APIAcceptPrivateLiveStreamResponse, separate from the one
     * returned by livestreamMakePrivate.
     */
    fun livestreamAcceptPrivate(
        request: APIAcceptPrivateLiveStreamRequest,
        listener: FunctionListener<APIAcceptPrivateLiveStreamResponse>
    ) {
        functionService.call<APIAcceptPrivateLiveStreamResponse>(
            acceptPrivateFunctionName,
            functionService.jsonSerializer.serialize(request) ?: "{}",
            listener
        )
    }

    /**
     * Uses enterFunctionName but the same response type as livestreamExit, so a listener written
     * for one works for the other.
     */
    fun livestreamEnter(
        request: APIEnterLiveStreamRequest,
        listener: FunctionListener<APILiveStreamAgoraEventResponse>
    ) {
        functionService.call<APILiveStreamAgoraEventResponse>(
            enterFunctionName,
            functionService.jsonSerializer.serialize(request) ?: "{}",
            listener
        )
    }

    fun livestreamExit(
        request: APIExitLiveStreamRequest,
        listener: FunctionListener<APILiveStreamAgoraEventResponse>
    ) {
        functionService.call<APILiveStreamAgoraEventResponse>(
            exitFunctionName,
            functionService.jsonSerializer.serialize(request) ?: "{}",
            listener
        )
    }

    /**
     * Sends the serialized finish request under finishFunctionName and delivers
     * APIFinishLiveStreamResponse to the listener.
     */
    fun livestreamFinish(
        request: APIFinishLiveStreamRequest,
        listener: FunctionListener<APIFinishLiveStreamResponse>
    ) {
        functionService.call<APIFinishLiveStreamResponse>(
            finishFunctionName,
            functionService.jsonSerializer.serialize(request) ?: "{}",
            listener
        )
    }

    fun livestreamMakePrivate(
        request: APIMakeLiveStreamPrivateRequest,
        listener: FunctionListener<APIMakeLiveStreamPrivateResponse>
    ) {
        functionService.call<APIMakeLiveStreamPrivateResponse>(
            makePrivateFunctionName,
            functionService.jsonSerializer.serialize(request) ?: "{}",
            listener
        )
    }

    /**
     * Sends an APIGetLiveStreamRequest under retrieveFunctionName and delivers
     * APIGetLiveStreamResponse to the listener.
     */
    fun livestreamRetrieve(
        request: APIGetLiveStreamRequest,
        listener: FunctionListener<APIGetLiveStreamResponse>
    ) {
        functionService.call<APIGetLiveStreamResponse>(
            retrieveFunctionName,
            functionService.jsonSerializer.serialize(request) ?: "{}",
            listener
        )
    }

    /**
     * If serialization returns null, the gift call still goes out, but with the body "{}" in place
     * of the request.
     */
    fun livestreamSendGift(
        request: APISendLivestreamGiftRequest,
        listener: FunctionListener<APISendLivestreamGiftResponse>
    ) {
        functionService.call<APISendLivestreamGiftResponse>(
            sendGiftFunctionName,
            functionService.jsonSerializer.serialize(request) ?: "{}",
            listener
        )
    }

    /**
     * Reports back through the generic ResultResponse, the same type used by
     * setRefundTutorialSeen, rather than a livestream-specific response.
     */
    fun livestreamSetChatSettings(
        request: SetLivestreamChatSettingsRequest,
        listener: FunctionListener<ResultResponse>
    ) {
        functionService.call<ResultResponse>(
            chatSettingsFunctionName,
            functionService.jsonSerializer.serialize(request) ?: "{}",
            listener
        )
    }

    /**
     * Sends the serialized start request under startFunctionName and delivers
     * APIStartLiveStreamResponse to the listener.
     */
    fun livestreamStart(
        request: APIStartLiveStreamRequest,
        listener: FunctionListener<APIStartLiveStreamResponse>
    ) {
        functionService.call<APIStartLiveStreamResponse>(
            startFunctionName,
            functionService.jsonSerializer.serialize(request) ?: "{}",
            listener
        )
    }

    /**
     * Translation goes through the same function-call path as every other method here; this class
     * does no text handling of its own.
     */
    fun livestreamTranslateTextMessage(
        request: APILiveStreamTranslateTextMessageRequest,
        listener: FunctionListener<APILiveStreamTranslateTextMessageResponse>
    ) {
        functionService.call<APILiveStreamTranslateTextMessageResponse>(
            translateTextMessageFunctionName,
            functionService.jsonSerializer.serialize(request) ?: "{}",
            listener
        )
    }

    /**
     * Like getLiveStreamSuggestions, this takes no request and always sends the literal "{}" body.
     */
    fun setRefundTutorialSeen(listener: FunctionListener<ResultResponse>) {
        functionService.call<ResultResponse>(
            refundTutorialFunctionName,
            "{}",
            listener
        )
    }

}
