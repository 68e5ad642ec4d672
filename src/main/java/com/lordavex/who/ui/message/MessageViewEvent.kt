/*
 * Declares the message screen's events as types nested under one sealed class, each implementing
 * ViewEvent. Data objects carry no payload, so every use of one is the same value. Data classes
 * carry the response, error or list a handler needs, and compare equal when their fields match.
 * None of the nested types extend MessageViewEvent, so they are grouped only by name.
 */
package com.lordavex.who.ui.message

import com.lordavex.who.api.APIGift
import com.lordavex.who.api.APIMatchHistoryItem
import com.lordavex.who.api.message.APIBaseConversationMessage
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.domain.mediapicker.MediaProcessModel
import com.lordavex.who.domain.usecase.message.FetchType
import com.lordavex.who.domain.usecase.message.SendMessageRequestType
import com.lordavex.who.model.CoinFunctionError
import com.lordavex.who.model.FunctionError
import com.lordavex.who.model.MessageAllowanceFunctionError
import com.lordavex.who.model.RestrictionFunctionError
import com.lordavex.who.model.response.ConversationStatusResponse
import com.lordavex.who.model.response.message.GetConversationMessagesResponse
import com.lordavex.who.model.response.message.SendMessageResponse

/**
 * The sealed class has no subclasses of its own. Its members are referred to as MessageViewEvent.X
 * and typed as ViewEvent, so a when over ViewEvent gets no exhaustiveness check from this sealing.
 */
sealed class MessageViewEvent {
    data object ShowUnmatchedBlockedDialog : ViewEvent

    /**
     * Pairs the fetched messages with the request's FetchType, so one event covers every kind of
     * fetch.
     */
    data class OnConversationMessagesReceived(
        val response: GetConversationMessagesResponse,
        val fetchType: FetchType
    ) : ViewEvent

    /**
     * Keeps the request type beside the response, so a handler knows which kind of send produced
     * it.
     */
    data class SendMessageResponseEvent(
        val response: SendMessageResponse,
        val messageType: SendMessageRequestType
    ) : ViewEvent

    data class UnMatchError(val error: FunctionError?) : ViewEvent
    data class OnConversationInfoReceived(val matchHistoryItem: APIMatchHistoryItem) :
        ViewEvent

    data class HandlePrivateCallWithFreeCoins(val error: FunctionError?) : ViewEvent
    data class InsufficientCoinErrorOnStartPrivateCall(val error: CoinFunctionError) :
        ViewEvent

    /**
     * isFromGift tells a handler whether the coin error came from sending a gift.
     */
    data class UpdateInfoFromAPICoinInfo(
        val error: CoinFunctionError,
        val isFromGift: Boolean
    ) : ViewEvent

    data object ShowUnmatchedBlockedDialogIfNecessaryEvent : ViewEvent
    data object ShowGiftsEvent : ViewEvent
    data class OnConversationInfoError(val error: FunctionError?) : ViewEvent
    data class ShowRestriction(val error: RestrictionFunctionError?) : ViewEvent
    /**
     * shouldFinish is separate from the error, so the same dialog event can either close the
     * screen or leave it open.
     */
    data class ShowFinishDialog(val error: FunctionError?, val shouldFinish: Boolean) :
        ViewEvent

    data class SetSubscriptionPaymentError(val error: FunctionError?) : ViewEvent
    data object BackButtonPressed : ViewEvent
    data object ButtonSendClickedEvent : ViewEvent
    data object GoToProfileEvent : ViewEvent
    /**
     * messageToBeSent is nullable, so a failure can be reported without the failed message.
     */
    data class SendMessageError(val messageToBeSent: APIBaseConversationMessage?) :
        ViewEvent

    data class UpdateUploadingMessage(
        val message: APIBaseConversationMessage,
        val progress: Int
    ) : ViewEvent

    data class MessageAllowanceError(val error: MessageAllowanceFunctionError?) : ViewEvent
    data class SendingGiftUsingFreeCoinsError(
        val error: FunctionError?,
        val apiGift: APIGift?
    ) :
        ViewEvent

    data object CameraClickedEvent : ViewEvent
    data object ShowPremiumMediaEventDialog : ViewEvent
    data object ShowAgencyDialogEvent : ViewEvent
    data object ShowResellerDialogEvent : ViewEvent

    data class SetSubscriptionFailedError(val error: FunctionError?) : ViewEvent

    data object ShowReportAndUnMatchDialogEvent : ViewEvent

    data object ShowCallingPopularUserInfoDialogEvent : ViewEvent
    data object NavigateToCoinPurchaseProblem : ViewEvent

    data class SetDeletedConversationAndFinish(val conversationId: String?) : ViewEvent

    data object GetMessageDataAfterUnblockUser : ViewEvent
    /**
     * List<Any> lets items of different kinds share one list. isInitialList marks the first list
     * apart from later ones.
     */
    data class SetMessageList(
        val messageList: List<Any>,
        val isInitialList: Boolean
    ) : ViewEvent

    data object HandleUploadedMedia : ViewEvent
    data object ReportUserError : ViewEvent
    data object ReportUserSuccess : ViewEvent
    data object UnMatchSuccess : ViewEvent
    data object UploadingMediaIsStarted : ViewEvent
    /**
     * Carries the whole media process list each time, not a single changed item.
     */
    data class UpdateMediaProcessList(val mediaProcessList: List<MediaProcessModel>) : ViewEvent
    data class ConversationStatusChanged(val response: ConversationStatusResponse) : ViewEvent

}
