/*
 * Holds one private call's state: when it was received, its direction, the latest document event,
 * and flags for notification, acceptance and analytics. getElapsedSeconds measures the time since
 * the call was received. toStatusEvent maps the latest event type to a PrivateCallStatusEvent that
 * wraps this holder. createFromNotification builds an incoming-call holder from push notification
 * data and parses its JSON strings through JsonSerializer.
 */
package com.lordavex.who.domain.call.privatecall

import com.lordavex.who.api.APIAgoraQuality
import com.lordavex.who.api.APIFaceBlurSettings
import com.lordavex.who.api.APIPublicCallMonitoring
import com.lordavex.who.api.APIUserProfile
import com.lordavex.who.domain.converter.JsonSerializer
import com.lordavex.who.model.document.PrivateCallDocumentEvent
import com.lordavex.who.model.document.PrivateCallScreenType
import com.lordavex.who.model.document.PrivateCallStatusType
import com.lordavex.who.model.response.MatchSafetyStatus
import com.lordavex.who.services.notification.NotificationData
import org.json.JSONException
import org.json.JSONObject

/**
 * The nullable Boolean flags default to false; createFromNotification can set isCalledModeActive
 * to null.
 */
data class PrivateCallEventHolder(
    val callReceivedTimeMs: Long,
    val isIncomingCall: Boolean,
    val latestEvent: PrivateCallDocumentEvent?,
    val isFromNotification: Boolean = false,
    val isCallAlreadyAccepted: Boolean = false,
    val isHeadsUpNotification: Boolean = false,
    val isCalledModeActive: Boolean? = false,
    val isAlreadyAccepted: Boolean? = false,
    val sendPrivateCallUIShownAnalytic: Boolean? = false,
) {
    /**
     * Wall-clock difference in seconds. For example, a call received 2500 ms ago gives 2.5, and a
     * callReceivedTimeMs of 0 gives seconds since the epoch.
     */
    fun getElapsedSeconds(): Float = (System.currentTimeMillis() - callReceivedTimeMs) / 1000F

    /**
     * A null latestEvent, NO_CALL or any type not listed here all map to NoCall, so a status event
     * is always returned.
     */
    fun toStatusEvent() = when (latestEvent?.type) {
        PrivateCallStatusType.PRIVATE_CALL_STATUS_CALLING -> PrivateCallStatusEvent.Calling(eventHolder = this)
        PrivateCallStatusType.PRIVATE_CALL_STATUS_INCOMING_CALL -> PrivateCallStatusEvent.IncomingCall(eventHolder = this)
        PrivateCallStatusType.PRIVATE_CALL_STATUS_READY_FOR_CALL -> PrivateCallStatusEvent.ReadyForCall(eventHolder = this)
        PrivateCallStatusType.PRIVATE_CALL_STATUS_ON_CALL -> PrivateCallStatusEvent.OnCall(eventHolder = this)
        else -> PrivateCallStatusEvent.NoCall(eventHolder = this)
    }

    companion object {
        fun createFromNotification(
            callReceivedTimeMs: Long,
            data: NotificationData?,
            jsonSerializer: JsonSerializer
        ): PrivateCallEventHolder? {
            // No notification data means no holder.
            if (data == null) return null

            // A malformed otherUser string aborts the whole build with null. A missing otherUser
            // instead passes null for uid, user and userExtra.
            val userProfile: APIUserProfile = try {
                val otherUser = data.otherUser?.let { JSONObject(it) }
                // Once otherUser is present, uid, user and userExtra are all required, because
                // getString and getJSONObject throw JSONException when a key is absent.
                val uid = otherUser?.getString("uid")
                val user = otherUser?.getJSONObject("user")
                val userExtra = otherUser?.getJSONObject("userExtra")
                APIUserProfile(uid, user, userExtra, jsonSerializer)
            } catch (ex: JSONException) {
                ex.printStackTrace()
                return null
            }

            // Monitoring and blur settings stay null when their strings are absent; blur settings
            // fall back to a default instance below.
            val monitoring =
                data.callMonitoring?.let {
                    jsonSerializer.deserialize(
                        it,
                        APIPublicCallMonitoring::class.java
                    )
                }
            val blurSettings =
                data.blurSettings?.let {
                    jsonSerializer.deserialize(it, APIFaceBlurSettings::class.java)
                }
            val agoraUserId = data.agoraId?.toInt()
            val screenType =
                jsonSerializer.deserialize(
                    data.callScreenType.toString(),
                    PrivateCallScreenType::class.java
                )
            val agoraQuality =
                jsonSerializer.deserialize(data.agoraQuality, APIAgoraQuality::class.java)
            // Only the exact strings "1" or "true" enable the animation, so "TRUE" or null give
            // false. The safety-status animation below accepts only "1".
            val showVipAnimation = data.showVipAnimation == "1" || data.showVipAnimation == "true"

            // Without an Agora user id the notification carries no usable call event
            val documentEvent = agoraUserId?.let {
                // The built event is always INCOMING_CALL. Absent values take defaults: the
                // default screen type, NONE safety status, 0 for the timer and safety-dialog
                // fields, and high-definition quality.
                PrivateCallDocumentEvent(
                    type = PrivateCallStatusType.PRIVATE_CALL_STATUS_INCOMING_CALL,
                    sessionId = data.sessionId,
                    faceBlurSettings = blurSettings ?: APIFaceBlurSettings(),
                    agoraId = agoraUserId,
                    callWarningText = data.callWarningText,
                    otherId = userProfile.uid,
                    callScreenType = screenType ?: PrivateCallScreenType.CALL_SCREEN_DEFAULT,
                    isFavorite = userProfile.isFavorite,
                    safetyStatus = data.safetyStatus ?: MatchSafetyStatus.NONE.value,
                    safetyStatusShowAnimation = data.safetyStatusShouldShowAnimation == "1",
                    callMonitoring = monitoring,
                    coinSpendingInfoText = data.coinSpendingInfoText,
                    hideCallTimer = data.hideCallTimer ?: 0,
                    showCallSafetyDialog = data.showCallSafetyDialog ?: 0,
                    showVipAnimation = showVipAnimation,
                    agoraQuality = agoraQuality ?: APIAgoraQuality.HIGH_DEFINITION,
                    otherProfile = userProfile
                )
            }
            // documentEvent can only be INCOMING_CALL, so this gives true when an event was built
            // and null when it was not.
            val isIncoming =
                when (documentEvent?.type) {
                    PrivateCallStatusType.PRIVATE_CALL_STATUS_INCOMING_CALL -> true
                    PrivateCallStatusType.PRIVATE_CALL_STATUS_CALLING -> false
                    else -> null
                }

            // The holder is returned even when latestEvent is null, in which case toStatusEvent
            // gives NoCall. isIncomingCall and isFromNotification are fixed to true.
            return PrivateCallEventHolder(
                callReceivedTimeMs = callReceivedTimeMs,
                isIncomingCall = true,
                latestEvent = documentEvent,
                isFromNotification = true,
                isCallAlreadyAccepted = false,
                isHeadsUpNotification = false,
                isCalledModeActive = isIncoming,
                isAlreadyAccepted = false,
                sendPrivateCallUIShownAnalytic = false
            )
        }
    }
}
