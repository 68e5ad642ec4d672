/*
 * Drives the private-call screen by running one use case per user action and reporting results
 * through the `_event` LiveData it inherits from CommonVideoCallViewModel. Each action builds a
 * typed param object, invokes the use case, and collects the returned flow. Errors go through
 * `extractFunctionError` before being logged or posted as an `Event`. Accept, gift and message
 * requests run in `viewModelScope` and report back to the UI. Cancel, end and connection-entry run
 * in the application-wide `externalScope`, so they keep going after the screen is gone, and they
 * only log their outcome. Accept, cancel and end record analytics before making their server
 * request.
 */
package com.lordavex.who.activities.videocall

import androidx.lifecycle.viewModelScope
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lordavex.who.analytics.AnalyticsEventManager
import com.lordavex.who.analytics.AppEvent
import com.lordavex.who.api.APIGift
import com.lordavex.who.core.extension.extractFunctionError
import com.lordavex.who.data.local.storage.KeyValueStorage
import com.lordavex.who.di.ApplicationScope
import com.lordavex.who.domain.model.view.ViewPosition
import com.lordavex.who.domain.usecase.profile.FollowProfileUseCase
import com.lordavex.who.domain.usecase.report.ReportUseCase
import com.lordavex.who.domain.usecase.upload.UploadMediaTaskUseCase
import com.lordavex.who.domain.usecase.videocall.CallEventType
import com.lordavex.who.domain.usecase.videocall.CallEventUseCase
import com.lordavex.who.domain.usecase.videocall.PrivateCallEnterActionUseCase
import com.lordavex.who.domain.usecase.videocall.PrivateCallUserActionParam
import com.lordavex.who.domain.usecase.videocall.PrivateCallUserActionType
import com.lordavex.who.domain.usecase.videocall.PrivateCallUserActionUseCase
import com.lordavex.who.domain.usecase.videocall.SendMonitorCapturedDataUseCase
import com.lordavex.who.domain.usecase.videocall.SendVideoCallMessageParam
import com.lordavex.who.domain.usecase.videocall.SendVideoCallMessageType
import com.lordavex.who.domain.usecase.videocall.SendVideoCallMessageUseCase
import com.lordavex.who.domain.usecase.videocall.VideoCallActionUseCase
import com.lordavex.who.domain.usecase.videocall.VideoCallConnectionParam
import com.lordavex.who.domain.usecase.videocall.VideoCallConnectionType
import com.lordavex.who.domain.usecase.videocall.VideoCallConnectionUseCase
import com.lordavex.who.domain.usecase.videocall.VideoCallSendGiftParam
import com.lordavex.who.domain.usecase.videocall.VideoCallSendGiftType
import com.lordavex.who.domain.usecase.videocall.VideoCallSendGiftUseCase
import com.lordavex.who.utilities.AnalyticsManager
import com.lordavex.who.utilities.Event
import com.lordavex.who.utilities.VideoCallEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Most constructor arguments are only forwarded to the base class. The dependencies this class
 * uses itself are kept as properties.
 */
@HiltViewModel
class PrivateCallViewModel @Inject constructor(
    reportUseCase: ReportUseCase,
    uploadTaskUseCase: UploadMediaTaskUseCase,
    privateCallEnterActionUseCase: PrivateCallEnterActionUseCase,
    followProfileUseCase: FollowProfileUseCase,
    callEventUseCase: CallEventUseCase,
    firebaseAuth: FirebaseAuth,
    firebaseCrashlytics: FirebaseCrashlytics,
    videoCallActionUseCase: VideoCallActionUseCase,
    sendMonitorCapturedDataUseCase: SendMonitorCapturedDataUseCase,
    private val videoCallSendGiftUseCase: VideoCallSendGiftUseCase,
    internal val sendVideoCallMessageUseCase: SendVideoCallMessageUseCase,
    internal val videoCallConnectionUseCase: VideoCallConnectionUseCase,
    private val privateCallUserActionUseCase: PrivateCallUserActionUseCase,
    private val eventManager: AnalyticsEventManager,
    private val keyValueStorage: KeyValueStorage,
    @ApplicationScope private val externalScope: CoroutineScope
) : CommonVideoCallViewModel(
    videoCallActionUseCase = videoCallActionUseCase,
    privateCallEnterActionUseCase = privateCallEnterActionUseCase,
    followProfileUseCase = followProfileUseCase,
    reportUseCase = reportUseCase,
    uploadTaskUseCase = uploadTaskUseCase,
    sendMonitorCapturedDataUseCase = sendMonitorCapturedDataUseCase,
    callEventUseCase = callEventUseCase,
    eventManager = eventManager,
    firebaseAuth = firebaseAuth,
    firebaseCrashlytics = firebaseCrashlytics,
    externalScope = externalScope
) {

    /**
     * Holds the default `ViewPosition()` until `getDraggableGiftButtonPositionFromKeyValueStorage`
     * finds a usable stored value. That load runs asynchronously, so a read made before its
     * coroutine completes still sees the default.
     */
    var draggableGiftButtonPosition = ViewPosition()

    /**
     * Set at the start of each `sendPrivateCallGift` coroutine, before the request is made. It is
     * not reset here when the request fails.
     */
    var giftToSend: APIGift? = null

    /**
     * Loads the saved position of the draggable gift button and applies it only if it looks valid.
     */
    fun getDraggableGiftButtonPositionFromKeyValueStorage() {
        viewModelScope.launch {
            keyValueStorage.getDraggableGiftButtonPosition()?.let {
                // -1f in either coordinate means "no saved position". For example, a stored (120f,
                // -1f) is ignored and the current position is kept.
                if (it.positionX != -1f && it.positionY != -1f) {
                    draggableGiftButtonPosition = it
                }
            }
        }
    }

    /**
     * All arguments are nullable and are passed unchecked into `VideoCallSendGiftParam`, so the
     * use case must cope with null values.
     */
    fun sendPrivateCallGift(
        otherUserId: String?,
        giftId: Int?,
        sessionId: String?,
        callDuration: Float?,
        elapsedTime: Float?,
        guid: String?,
        giftToSend: APIGift?
    ) {
        viewModelScope.launch {
            // The qualified name is needed because the `giftToSend` parameter shadows the property
            // of the same name.
            this@PrivateCallViewModel.giftToSend = giftToSend
            val videoCallSendGiftParam = VideoCallSendGiftParam(
                type = VideoCallSendGiftType.PRIVATE_CALL_GIFT,
                otherUserId = otherUserId,
                elapsedTime = elapsedTime,
                callDuration = callDuration,
                guid = guid,
                giftId = giftId,
                sessionId = sessionId
            )

            // The flow's errors are caught before `collect`. A failed send therefore posts an
            // error event instead of cancelling the coroutine.
            videoCallSendGiftUseCase(videoCallSendGiftParam)
                .catch {
                    it.extractFunctionError().let { error ->
                        Timber.d("sendPrivateCallGift:fail$error")
                        // This private-call path reports failures with the
                        // `SendPublicCallGiftError` event. Observers must handle that type to see
                        // private gift failures.
                        _event.postValue(Event(VideoCallEvent.SendPublicCallGiftError(error)))
                    }
                }.collect { callGift ->
                    Timber.d("sendPrivateCallGift:success $callGift")
                    // Only the `coinInfo` of the emitted gift result reaches the UI, wrapped in
                    // `PublicCallGift`.
                    _event.postValue(Event(VideoCallEvent.PublicCallGift(callGift.coinInfo)))
                }
        }
    }

    /**
     * Overrides the base property so call events handled by shared base logic are typed as
     * `PRIVATE`.
     */
    override var callEventType: CallEventType = CallEventType.PRIVATE

    /**
     * Runs in `viewModelScope`, so clearing the ViewModel cancels any accept request still in
     * progress.
     */
    fun acceptPrivateCall(
        receiverId: String?,
        sessionId: String?,
        elapsedTime: Float?,
        isHeadsupNotification: Boolean?
    ) {
        viewModelScope.launch {
            // The in-app analytics event is logged before the server request, whatever the
            // request's outcome.
            eventManager.logAppEventWithCallback(AppEvent.PRIVATE_CALL, description = "accept")

            // The Adjust token lookup and tracking sit in a try block, so an exception from either
            // is only logged and never stops the accept request.
            try {
                Adjust.trackEvent(AdjustEvent(AnalyticsManager.privateCallAcceptEventToken()))
            } catch (e: Exception) {
                Timber.d("failed to log pcall_accept (ADJUST)  event $e")
            }

            val privateCallUserActionParam = PrivateCallUserActionParam(
                type = PrivateCallUserActionType.ACCEPT_PRIVATE_CALL,
                sessionId = sessionId,
                elapsedTime = elapsedTime,
                receiverId = receiverId,
                isHeadsupNotification = isHeadsupNotification
            )

            // `isHeadsupNotification` is passed only for accept. Cancel and end leave it to the
            // param's default.
            privateCallUserActionUseCase(privateCallUserActionParam)
                .catch {
                    // A failure posts `AcceptPrivateCallError` with the extracted error, letting
                    // the UI back out of the call.
                    it.extractFunctionError().let { error ->
                        Timber.d("acceptPrivateCall:fail$error")
                        _event.postValue(Event(VideoCallEvent.AcceptPrivateCallError(error)))
                    }
                }.collect { isSuccessful ->
                    Timber.d("acceptPrivateCall:no error")
                    // The emitted `isSuccessful` value is not inspected. Every emission posts
                    // `AcceptPrivateCall`.
                    _event.postValue(Event(VideoCallEvent.AcceptPrivateCall))
                }
        }
    }

    /**
     * Uses the same analytics-then-request order as accept. The difference is the scope it runs in
     * and the fact that it posts no event.
     */
    fun cancelPrivateCall(receiverId: String?, sessionId: String?, elapsedTime: Float?) {
        // `externalScope` lets the cancel request finish even if the screen closes right after the
        // user cancels and the ViewModel is cleared.
        externalScope.launch {
            eventManager.logAppEventWithCallback(AppEvent.PRIVATE_CALL, description = "cancel")

            try {
                Adjust.trackEvent(AdjustEvent(AnalyticsManager.privateCallCancelEventToken()))
            } catch (e: Exception) {
                Timber.d("failed to log pcall_cancel (ADJUST)  event $e")
            }

            val privateCallUserActionParam = PrivateCallUserActionParam(
                type = PrivateCallUserActionType.CANCEL_PRIVATE_CALL,
                sessionId = sessionId,
                elapsedTime = elapsedTime,
                receiverId = receiverId
            )

            // Success and failure are only logged. The UI is not told the result, since it may
            // already be gone.
            privateCallUserActionUseCase(privateCallUserActionParam)
                .catch {
                    it.extractFunctionError().let { error ->
                        Timber.d("cancelPrivateCall:fail$error")
                    }
                }.collect { isSuccessful ->
                    Timber.d("cancelPrivateCall:no error")
                }
        }
    }

    /**
     * Unlike cancel, no elapsed time is sent. The param receives only the session and receiver
     * ids.
     */
    fun endPrivateCall(receiverId: String?, sessionId: String?) {
        // Runs in `externalScope`, so the end request outlives the ViewModel when the call screen
        // is closed.
        externalScope.launch {
            eventManager.logAppEventWithCallback(AppEvent.PRIVATE_CALL, description = "end")

            try {
                Adjust.trackEvent(AdjustEvent(AnalyticsManager.privateCallEndEventToken()))
            } catch (e: Exception) {
                Timber.d("failed to log pcall_end (ADJUST)  event$e")
            }

            val privateCallUserActionParam = PrivateCallUserActionParam(
                type = PrivateCallUserActionType.END_PRIVATE_CALL,
                sessionId = sessionId,
                receiverId = receiverId
            )

            // Success and failure are only logged. The UI is not told the result, since it may
            // already be gone.
            privateCallUserActionUseCase(privateCallUserActionParam)
                .catch {
                    it.extractFunctionError().let { error ->
                        Timber.d("endPrivateCall:fail$error")
                    }
                }.collect { isSuccessful ->
                    Timber.d("endPrivateCall:no error")
                }
        }
    }

    /**
     * Reports the connection-entry action for a session through the connection use case,
     * separately from the user-action use case.
     */
    fun enterPrivateCallConnection(
        elapsedTime: Float?,
        sessionId: String?,
        otherUserId: String?
    ) {
        // Runs in `externalScope`, so the report is not cancelled when the ViewModel is cleared.
        externalScope.launch {
            Timber.d("enterPrivateCallConnection:call elapsedTime: $elapsedTime sessionId: $sessionId otherUserId: $otherUserId")
            val videoCallConnectionParam = VideoCallConnectionParam(
                type = VideoCallConnectionType.ENTER_PRIVATE_CALL_CONNECTION,
                sessionId = sessionId,
                otherUserId = otherUserId,
                elapsedTime = elapsedTime
            )

            // Emitted values and errors are only logged, and no event is posted, so callers get no
            // feedback from this method.
            videoCallConnectionUseCase(videoCallConnectionParam)
                .catch {
                    it.extractFunctionError().let { error ->
                        Timber.d("enterPrivateCallConnection:fail$error")
                    }
                }.collect {
                    Timber.d("enterPrivateCallConnection:no error")
                }
        }
    }

    /**
     * Unlike the other actions, every argument here is non-null. The raw elapsed time and duration
     * arrive as `Double` and are converted before the request.
     */
    fun sendPrivateCallMessage(
        otherUserId: String,
        sessionId: String,
        elapsedTime: Double,
        callDuration: Double,
        devPayload: String,
        messageText: String,
        shouldTranslate: Boolean
    ) {
        // Both conversions run synchronously on the caller's thread, before the coroutine starts,
        // using helpers inherited from the base class.
        val calculatedElapsedTime = calculateElapsedTime(elapsedTime)
        val calculatedCallDuration = calculateCallDuration(callDuration)

        Timber.d("sendPrivateCallMessage - elapsed_time : %s", calculatedElapsedTime)
        Timber.d("sendPrivateCallMessage - call_duration : %s", calculatedCallDuration)

        // Runs in `viewModelScope`, so the send is cancelled if the ViewModel is cleared before it
        // completes.
        viewModelScope.launch {
            val sendVideoCallMessageParam = SendVideoCallMessageParam(
                type = SendVideoCallMessageType.PRIVATE_CALL_MESSAGE,
                otherUserId = otherUserId,
                elapsedTime = calculatedElapsedTime,
                callDuration = calculatedCallDuration,
                devPayload = devPayload,
                messageText = messageText,
                shouldTranslate = shouldTranslate,
                sessionId = sessionId
            )

            // The flow's errors are caught before `collect`, so the outcome is always reported as
            // a `SendVideoCallMessage` event, whether the send succeeds or fails.
            sendVideoCallMessageUseCase(sendVideoCallMessageParam)
                .catch {
                    it.extractFunctionError().let { error ->
                        Timber.d("sendPrivateCallMessage:fail$error")
                        // Failure reuses the success event type with `success` set to false and no
                        // message, so one observer branch handles both outcomes.
                        _event.postValue(Event(VideoCallEvent.SendVideoCallMessage(false, null)))
                    }
                }.collect { response ->
                    Timber.d("sendPrivateCallMessage:success $response")
                    // The server's own `success` flag and `message` are passed through. An emitted
                    // response can therefore still report false.
                    _event.postValue(Event(VideoCallEvent.SendVideoCallMessage(response.success, response.message)))
                }
        }
    }
}
