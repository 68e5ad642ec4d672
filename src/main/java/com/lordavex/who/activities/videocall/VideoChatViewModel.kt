/*
 * Sends public video-call actions (connection, leaving, likes, coin earning, gifts and messages)
 * to the backend through injected use cases and reports the results to the view. Every public
 * method builds a parameter object and starts a coroutine that collects the flow returned by a use
 * case. Each failure is mapped with extractFunctionError and logged with Timber. Some failures and
 * successes are also posted as an Event on the inherited _event, which the view observes. Two
 * pieces of state outlive a single call: giftToSend, and coinEarningRequestCount, which limits
 * retries across recursive coin-earning requests.
 */
package com.lordavex.who.activities.videocall

import androidx.lifecycle.viewModelScope
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lordavex.who.analytics.AnalyticsEventManager
import com.lordavex.who.api.APIGift
import com.lordavex.who.core.extension.extractFunctionError
import com.lordavex.who.di.ApplicationScope
import com.lordavex.who.domain.usecase.profile.FollowProfileUseCase
import com.lordavex.who.domain.usecase.report.ReportUseCase
import com.lordavex.who.domain.usecase.upload.UploadMediaTaskUseCase
import com.lordavex.who.domain.usecase.videocall.AcceptCoinEarningPublicCallParam
import com.lordavex.who.domain.usecase.videocall.AcceptCoinEarningPublicCallUseCase
import com.lordavex.who.domain.usecase.videocall.CallEventType
import com.lordavex.who.domain.usecase.videocall.CallEventUseCase
import com.lordavex.who.domain.usecase.videocall.LeaveVideoCallParam
import com.lordavex.who.domain.usecase.videocall.LeaveVideoCallUseCase
import com.lordavex.who.domain.usecase.videocall.PrivateCallEnterActionUseCase
import com.lordavex.who.domain.usecase.videocall.SendMonitorCapturedDataUseCase
import com.lordavex.who.domain.usecase.videocall.SendVideoCallMessageParam
import com.lordavex.who.domain.usecase.videocall.SendVideoCallMessageType
import com.lordavex.who.domain.usecase.videocall.SendVideoCallMessageUseCase
import com.lordavex.who.domain.usecase.videocall.VideoCallActionParam
import com.lordavex.who.domain.usecase.videocall.VideoCallActionType
import com.lordavex.who.domain.usecase.videocall.VideoCallActionUseCase
import com.lordavex.who.domain.usecase.videocall.VideoCallConnectionParam
import com.lordavex.who.domain.usecase.videocall.VideoCallConnectionType
import com.lordavex.who.domain.usecase.videocall.VideoCallConnectionUseCase
import com.lordavex.who.domain.usecase.videocall.VideoCallSendGiftParam
import com.lordavex.who.domain.usecase.videocall.VideoCallSendGiftType
import com.lordavex.who.domain.usecase.videocall.VideoCallSendGiftUseCase
import com.lordavex.who.utilities.Event
import com.lordavex.who.utilities.VideoCallEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

/**
 * Some constructor dependencies are only passed to CommonVideoCallViewModel, while the gift,
 * message, connection, leave and coin-earning use cases are kept here as private fields. The same
 * externalScope goes to the base class and is also used directly by enterConnection and
 * leaveMatch.
 */
@HiltViewModel
class VideoChatViewModel @Inject constructor(
    reportUseCase: ReportUseCase,
    uploadTaskUseCase: UploadMediaTaskUseCase,
    privateCallEnterActionUseCase: PrivateCallEnterActionUseCase,
    firebaseAuth: FirebaseAuth,
    firebaseCrashlytics: FirebaseCrashlytics,
    followProfileUseCase: FollowProfileUseCase,
    callEventUseCase: CallEventUseCase,
    eventManager: AnalyticsEventManager,
    sendMonitorCapturedDataUseCase: SendMonitorCapturedDataUseCase,
    videoCallActionUseCase: VideoCallActionUseCase,
    private val videoCallSendGiftUseCase: VideoCallSendGiftUseCase,
    private val sendVideoCallMessageUseCase: SendVideoCallMessageUseCase,
    private val videoCallConnectionUseCase: VideoCallConnectionUseCase,
    private val leaveVideoCallUseCase: LeaveVideoCallUseCase,
    private val acceptCoinEarningPublicCallUseCase: AcceptCoinEarningPublicCallUseCase,
    @ApplicationScope private val externalScope: CoroutineScope
) : CommonVideoCallViewModel(
    videoCallActionUseCase,
    privateCallEnterActionUseCase,
    followProfileUseCase,
    reportUseCase,
    uploadTaskUseCase,
    sendMonitorCapturedDataUseCase,
    callEventUseCase,
    eventManager,
    firebaseAuth,
    firebaseCrashlytics,
    externalScope
) {

    /**
     * Set from sendPublicCallGift when its coroutine starts, before the request has a result, so
     * it holds the last gift attempted even if that request fails. It is public, so other code can
     * read or change it.
     */
    var giftToSend: APIGift? = null

    /**
     * Counts the retries already made by requestCoinEarningPublicCall. It is compared against
     * MAX_COIN_EARNING_REQUEST_COUNT in the failure handler.
     */
    var coinEarningRequestCount = 0

    companion object {
        /**
         * With a limit of 3 and a counter starting at 0, failures at counts 0, 1 and 2 each
         * trigger a retry. That allows one first attempt plus three retries, four requests in all.
         * A failure at count 3 posts LeaveVideoCallMatch instead.
         */
        private const val MAX_COIN_EARNING_REQUEST_COUNT = 3
    }

    /**
     * Fixed to PUBLIC here, overriding the open property declared by the base class for this call
     * type.
     */
    override var callEventType: CallEventType = CallEventType.PUBLIC

    /**
     * Success and failure are both reported to the view through _event, and the error is mapped
     * with extractFunctionError.
     */
    fun acceptCoinEarningPublicCall(
        otherUserId: String,
        elapsedTime: Double,
        callDuration: Double,
        askForMatchId: String,
        roomId: String
    ) {
        // Runs in viewModelScope, so the request is cancelled if the ViewModel is cleared before
        // the flow completes.
        viewModelScope.launch {
            val elapsedTimeReal = calculateElapsedTime(elapsedTime)
            val callDurationReal = calculateCallDuration(callDuration)
            val param = AcceptCoinEarningPublicCallParam(
                otherUserId, elapsedTimeReal, callDurationReal, askForMatchId, roomId
            )
            // The catch operator only handles exceptions from the upstream use-case flow. An
            // exception thrown inside the collect block below is not caught by it.
            acceptCoinEarningPublicCallUseCase(param)
                .catch {
                    val error = it.extractFunctionError()
                    Timber.d("acceptCoinEarningPublicCall:fail$error")
                    _event.postValue(Event(VideoCallEvent.AcceptCoinEarningPublicCallError(error)))
                }
                .collect {
                    Timber.d("acceptCoinEarningPublicCall:success $it")
                    _event.postValue(
                        Event(
                            VideoCallEvent.AcceptCoinEarningPublicCallSuccess(
                                it.coinInfo, it.showPopularRating
                            )
                        )
                    )
                }
        }
    }

    /**
     * Only logs the outcome and posts no event, so the view is not told whether the connection
     * call succeeded.
     */
    fun enterConnection(
        otherUserId: String?, elapsedTime: Double?, askMatchId: String?, roomId: String?
    ) {
        // Uses externalScope instead of viewModelScope, so the request is not cancelled when the
        // ViewModel is cleared. This lets the call finish even as the screen closes.
        externalScope.launch {
            val elapsedTimeReal = calculateElapsedTime(elapsedTime)
            Timber.d("enterConnection - elapsed_time : $elapsedTimeReal")
            val param = VideoCallConnectionParam(
                VideoCallConnectionType.ENTER_CONNECTION,
                otherUserId = otherUserId,
                elapsedTime = elapsedTimeReal,
                askMatchId = askMatchId,
                roomId = roomId
            )
            videoCallConnectionUseCase(param)
                .catch {
                    val error = it.extractFunctionError()
                    Timber.d("enterConnection:fail$error")
                }
                .collect {
                    Timber.d("enterConnection:success $it")
                }
        }
    }

    /**
     * Unlike the other time-based methods, elapsedTime and callDuration are passed to
     * LeaveVideoCallParam as raw Float values, without calculateElapsedTime or
     * calculateCallDuration.
     */
    fun leaveMatch(
        otherUserId: String?,
        elapsedTime: Float?,
        callDuration: Float?,
        askMatchId: String?,
        roomId: String?,
        leaveReason: Int?,
        leaveErrorAgoraParam: Int?,
        isFaceDetected: Boolean?
    ) {
        Timber.d(
            "leaveMatch - elapsed_time : $elapsedTime - call_duration : $callDuration leave_reason : $leaveReason is_face_detected: $isFaceDetected"
        )
        // Launched in externalScope so the leave request can still complete after the ViewModel's
        // own scope is cancelled.
        externalScope.launch {
            val param = LeaveVideoCallParam(
                otherUserId,
                elapsedTime,
                callDuration,
                askMatchId,
                roomId,
                leaveReason,
                leaveErrorAgoraParam,
                isFaceDetected
            )
            leaveVideoCallUseCase(param)
                .catch {
                    val error = it.extractFunctionError()
                    Timber.d("leaveMatch:fail$error")
                }
                .collect {
                    Timber.d("leaveMatch:success $it")
                }
        }
    }

    /**
     * Sends like and dislike through the same action type, told apart only by isLike in the
     * parameter.
     */
    fun likeDislikeUser(
        otherUserId: String?, roomId: String?, isLike: Boolean?, reasonText: String?
    ) {
        viewModelScope.launch {
            val param = VideoCallActionParam(
                VideoCallActionType.LIKE_DISLIKE_USER,
                otherUserId = otherUserId,
                roomId = roomId,
                isLike = isLike,
                reasonText = reasonText
            )
            videoCallActionUseCase(param)
                .catch {
                    val error = it.extractFunctionError()
                    Timber.d("likeDislikeUser:fail$error")
                    // Only a true isLike reports LikeUserError. A false or null isLike falls to
                    // the else branch and reports DislikeUserError.
                    if (isLike == true) {
                        _event.postValue(Event(VideoCallEvent.LikeUserError(error)))
                    } else {
                        _event.postValue(Event(VideoCallEvent.DislikeUserError(error)))
                    }
                }
                .collect {
                    Timber.d("likeDislikeUser:success $it")
                }
        }
    }

    /**
     * Reports the camera opening as a connection event, using the same use case as enterConnection
     * but with MATCH_CAMERA_OPEN.
     */
    fun matchCameraOpen(
        otherUserId: String?, elapsedTime: Long?, askMatchId: String?, roomId: String?
    ) {
        viewModelScope.launch {
            // The Long elapsed time is converted to Double because calculateElapsedTime takes a
            // Double. A null input stays null through the safe call.
            val elapsedTimeReal = calculateElapsedTime(elapsedTime?.toDouble())
            Timber.d("matchCameraOpen - elapsed_time : $elapsedTimeReal")
            val param = VideoCallConnectionParam(
                VideoCallConnectionType.MATCH_CAMERA_OPEN,
                otherUserId = otherUserId,
                elapsedTime = elapsedTimeReal,
                askMatchId = askMatchId,
                roomId = roomId
            )
            videoCallConnectionUseCase(param)
                .catch {
                    val error = it.extractFunctionError()
                    Timber.d("matchCameraOpen:fail$error")
                }
                .collect {
                    Timber.d("matchCameraOpen:success $it")
                }
        }
    }

    /**
     * Tells the backend that the message at url was listened to. Failures are only logged and
     * posted to no observer.
     */
    fun messageListened(
        otherUserId: String?, roomId: String?, url: String?
    ) {
        viewModelScope.launch {
            val param = VideoCallActionParam(
                VideoCallActionType.MESSAGE_LISTENED,
                otherUserId = otherUserId,
                roomId = roomId,
                url = url
            )
            videoCallActionUseCase(param)
                .catch {
                    val error = it.extractFunctionError()
                    Timber.d("messageListened:fail$error")
                }
                .collect {
                    Timber.d("messageListened:success $it")
                }
        }
    }

    /**
     * Errors are retried recursively rather than reported to the view, until the retry limit is
     * reached.
     */
    fun requestCoinEarningPublicCall(
        otherUserId: String,
        elapsedTime: Double,
        callDuration: Double,
        askForMatchId: String,
        roomId: String
    ) {
        viewModelScope.launch {
            val elapsedTimeReal = calculateElapsedTime(elapsedTime)
            val callDurationReal = calculateCallDuration(callDuration)
            Timber.d("requestCoinEarningPublicCall - elapsed_time : $elapsedTimeReal - callDuration : $callDurationReal")
            val param = VideoCallActionParam(
                VideoCallActionType.COIN_EARNING_REQUEST,
                otherUserId = otherUserId,
                elapsedTime = elapsedTimeReal,
                callDuration = callDurationReal,
                askMatchId = askForMatchId,
                roomId = roomId
            )
            videoCallActionUseCase(param)
                .catch {
                    val error = it.extractFunctionError()
                    Timber.d("requestCoinEarningPublicCall:fail$error")
                    // Retry a limited number of times before leaving the match
                    if (coinEarningRequestCount < MAX_COIN_EARNING_REQUEST_COUNT) {
                        // The count is raised before the recursive call, so each retry sees the
                        // new value. The retry starts a fresh coroutine right away, with no delay,
                        // using the original raw elapsedTime and callDuration, which are
                        // recalculated on that attempt.
                        coinEarningRequestCount++
                        requestCoinEarningPublicCall(
                            otherUserId, elapsedTime, callDuration, askForMatchId, roomId
                        )
                    } else {
                        // Reached once coinEarningRequestCount has reached the limit, and asks the
                        // view to leave the match instead of retrying again.
                        _event.postValue(Event(VideoCallEvent.LeaveVideoCallMatch))
                    }
                }
                .collect {
                    Timber.d("requestCoinEarningPublicCall:success $it")
                }
        }
    }

    /**
     * A failure posts SendPublicCallGiftError, and a success posts PublicCallGift with the
     * coinInfo returned by the use case.
     */
    fun sendPublicCallGift(
        otherUserId: String?,
        giftId: Int?,
        roomId: String?,
        askMatchId: String?,
        callDuration: Float?,
        elapsedTime: Float?,
        guid: String?,
        gift: APIGift?
    ) {
        viewModelScope.launch {
            // Stored inside the coroutine before the request is made, so giftToSend is updated
            // whether or not the gift is later accepted.
            giftToSend = gift
            val param = VideoCallSendGiftParam(
                VideoCallSendGiftType.PUBLIC_CALL_GIFT,
                otherUserId,
                elapsedTime,
                callDuration,
                askMatchId,
                roomId,
                guid,
                giftId
            )
            videoCallSendGiftUseCase(param)
                .catch {
                    val error = it.extractFunctionError()
                    Timber.d("sendPublicCallGift:fail$error")
                    _event.postValue(Event(VideoCallEvent.SendPublicCallGiftError(error)))
                }
                .collect {
                    Timber.d("sendPublicCallGift:success $it")
                    _event.postValue(Event(VideoCallEvent.PublicCallGift(it.coinInfo)))
                }
        }
    }

    /**
     * Unlike the other methods, the elapsed time and call duration are calculated on the calling
     * thread before the coroutine is launched.
     */
    fun sendPublicCallMessage(
        otherUserId: String,
        elapsedTime: Double,
        callDuration: Double,
        askMatchId: String,
        roomId: String,
        devPayload: String,
        messageText: String,
        shouldTranslate: Boolean
    ) {
        // Because these values are computed at the moment of the call, the message carries the
        // time of sending, not the time the coroutine later runs.
        val elapsedTimeReal = calculateElapsedTime(elapsedTime)
        val callDurationReal = calculateCallDuration(callDuration)
        Timber.d("sendPublicCallMessage - elapsed_time : %s", elapsedTimeReal)
        Timber.d("sendPublicCallMessage - call_duration : %s", callDurationReal)
        viewModelScope.launch {
            val param = SendVideoCallMessageParam(
                SendVideoCallMessageType.PUBLIC_CALL_MESSAGE,
                otherUserId,
                elapsedTimeReal,
                callDurationReal,
                askMatchId,
                roomId,
                messageText = messageText,
                devPayload = devPayload,
                shouldTranslate = shouldTranslate
            )
            sendVideoCallMessageUseCase(param)
                .catch {
                    val error = it.extractFunctionError()
                    Timber.d("sendPublicCallMessage:fail$error")
                    // A failure still posts SendVideoCallMessage, with false and a null message,
                    // so the view handles success and failure through one event type.
                    _event.postValue(Event(VideoCallEvent.SendVideoCallMessage(false, null)))
                }
                .collect {
                    Timber.d("sendPublicCallMessage:success $it")
                    _event.postValue(Event(VideoCallEvent.SendVideoCallMessage(it.success, it.message)))
                }
        }
    }
}
