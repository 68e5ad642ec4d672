/*
 * Video call outcomes as a sealed hierarchy under EventType, so a when over VideoCallEvent can
 * cover every case without an else. Error variants carry a nullable FunctionError and success
 * variants carry their API payloads. AcceptPrivateCall and LeaveVideoCallMatch are objects because
 * they hold no data.
 */
package com.lordavex.who.utilities

import com.lordavex.who.api.APICoinInfo
import com.lordavex.who.api.APILiveChatTextMessage
import com.lordavex.who.model.FunctionError

sealed class VideoCallEvent : EventType() {
    class AcceptCoinEarningPublicCallError(val error: FunctionError?) : VideoCallEvent()

    class AcceptCoinEarningPublicCallSuccess(val coinInfo: APICoinInfo?, val accepted: Boolean?) : VideoCallEvent()

    object AcceptPrivateCall : VideoCallEvent()

    class AcceptPrivateCallError(val error: FunctionError?) : VideoCallEvent()

    class DislikeUserError(val error: FunctionError?): VideoCallEvent()

    class FollowUser(val following: Boolean, val userId: String?) : VideoCallEvent()

    class FollowUserError(val error: FunctionError?) : VideoCallEvent()

    object LeaveVideoCallMatch : VideoCallEvent();

    class LikeUserError(val error: FunctionError?) : VideoCallEvent()

    class PublicCallGift(val coinInfo: APICoinInfo?) : VideoCallEvent()

    /**
     * Carries a success flag next to the error, which the other error events do not.
     */
    class ReportUserError(val success: Boolean, val error: FunctionError?): VideoCallEvent()

    class ReportUserSuccess(val reported: Boolean) : VideoCallEvent()

    class SendPublicCallGiftError(val error: FunctionError?) : VideoCallEvent()

    class SendVideoCallMessage(val sent: Boolean?, val message: APILiveChatTextMessage?) : VideoCallEvent()
}
