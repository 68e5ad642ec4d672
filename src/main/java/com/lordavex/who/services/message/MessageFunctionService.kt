/*
 * Wraps conversation and messaging operations in typed methods. Each method hands one request body
 * and its listener to the injected FunctionService under a fixed function name. The explicit type
 * argument given to call always matches the listener's type parameter. No state changes between
 * calls, so the methods can be called in any order, and results reach the caller only through the
 * listener passed in.
 */
package com.lordavex.who.services.message

import javax.inject.Inject
import com.lordavex.who.api.APIConversationInfoBySharedId
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.function.FunctionService
import com.lordavex.who.model.request.message.GetConversationInfoRequest
import com.lordavex.who.model.request.message.GetConversationMessagesRequest
import com.lordavex.who.model.request.message.SendAudioMessageRequest
import com.lordavex.who.model.request.message.SendGiftMessageRequest
import com.lordavex.who.model.request.message.SendPhotoMessageRequest
import com.lordavex.who.model.request.message.SendTextMessageRequest
import com.lordavex.who.model.request.message.SendVideoMessageRequest
import com.lordavex.who.model.request.profile.OtherProfileRequest
import com.lordavex.who.model.response.ResultResponse
import com.lordavex.who.model.response.message.GetConversationMessagesResponse
import com.lordavex.who.model.response.message.SendMessageResponse

/**
 * Gets its FunctionService through constructor injection, so the injector decides which instance
 * handles every call made here.
 */
class MessageFunctionService @Inject constructor(
    private val functionService: FunctionService
) {
    /**
     * These strings are passed unchanged as the function name, so their spelling and case matter.
     * Note the mixed-case unMatchWithUser and the plain sendMessage used for text.
     */
    private val conversationInfoFunctionName = "getConversationInfo"
    private val conversationMessagesFunctionName = "getConversationMessages"
    private val sendMessageFunctionName = "sendMessage"
    private val sendVideoMessageFunctionName = "sendVideoMessage"
    private val sendPhotoMessageFunctionName = "sendPhotoMessage"
    private val sendAudioMessageFunctionName = "sendAudioMessage"
    private val sendGiftMessageFunctionName = "sendGiftMessage"
    private val unmatchWithUserFunctionName = "unMatchWithUser"

    /**
     * Unlike the other methods here, this one delivers an APIConversationInfoBySharedId instead of
     * a type from the response model package.
     */
    fun getConversationInfo(requestBody: GetConversationInfoRequest, listener: FunctionListener<APIConversationInfoBySharedId>) {
        functionService.call<APIConversationInfoBySharedId>(
            conversationInfoFunctionName,
            requestBody,
            listener
        )
    }

    /**
     * Fetches messages for a conversation. Paging or filtering depends only on what
     * GetConversationMessagesRequest carries.
     */
    fun getConversationMessages(requestBody: GetConversationMessagesRequest, listener: FunctionListener<GetConversationMessagesResponse>) {
        functionService.call<GetConversationMessagesResponse>(
            conversationMessagesFunctionName,
            requestBody,
            listener
        )
    }

    /**
     * The audio, gift, photo, text and video sends all report SendMessageResponse. They differ
     * only in request type and function name.
     */
    fun sendAudioMessage(requestBody: SendAudioMessageRequest, listener: FunctionListener<SendMessageResponse>) {
        functionService.call<SendMessageResponse>(
            sendAudioMessageFunctionName,
            requestBody,
            listener
        )
    }

    fun sendGiftMessage(requestBody: SendGiftMessageRequest, listener: FunctionListener<SendMessageResponse>) {
        functionService.call<SendMessageResponse>(
            sendGiftMessageFunctionName,
            requestBody,
            listener
        )
    }

    fun sendPhotoMessage(requestBody: SendPhotoMessageRequest, listener: FunctionListener<SendMessageResponse>) {
        functionService.call<SendMessageResponse>(
            sendPhotoMessageFunctionName,
            requestBody,
            listener
        )
    }

    /**
     * Unlike its siblings, this method's function name carries no media word: text goes to
     * sendMessage.
     */
    fun sendTextMessage(requestBody: SendTextMessageRequest, listener: FunctionListener<SendMessageResponse>) {
        functionService.call<SendMessageResponse>(
            sendMessageFunctionName,
            requestBody,
            listener
        )
    }

    fun sendVideoMessage(requestBody: SendVideoMessageRequest, listener: FunctionListener<SendMessageResponse>) {
        functionService.call<SendMessageResponse>(
            sendVideoMessageFunctionName,
            requestBody,
            listener
        )
    }

    /**
     * Takes an OtherProfileRequest from the profile request package and reports a plain
     * ResultResponse rather than a message response.
     */
    fun unmatchWithUser(requestBody: OtherProfileRequest, listener: FunctionListener<ResultResponse>) {
        functionService.call<ResultResponse>(
            unmatchWithUserFunctionName,
            requestBody,
            listener
        )
    }
}
