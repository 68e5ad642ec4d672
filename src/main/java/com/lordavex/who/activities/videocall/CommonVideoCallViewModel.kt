/*
 * Shared view model for video call screens that turns UI requests into use-case flows: reporting
 * and following users, exiting or rejecting private calls, sending monitor captures and
 * subscribing to call events. Report and follow outcomes are posted to the event LiveData, each
 * wrapped in Event, while items of the call-event stream go straight to apiEventResponse.
 * Screen-bound work runs in viewModelScope and stops when the view model is cleared, while exit
 * and reject run in the injected application scope. callEventType must be assigned before
 * observeCallEvents runs, because that method reads the lateinit property.
 */
package com.lordavex.who.activities.videocall

import android.graphics.Bitmap
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lordavex.who.analytics.AnalyticsEventManager
import com.lordavex.who.analytics.AppEvent
import com.lordavex.who.api.APIEventResponse
import com.lordavex.who.core.extension.extractFunctionError
import com.lordavex.who.di.ApplicationScope
import com.lordavex.who.domain.usecase.profile.FollowParam
import com.lordavex.who.domain.usecase.profile.FollowProfileUseCase
import com.lordavex.who.domain.usecase.profile.FollowType
import com.lordavex.who.domain.usecase.report.ReportLocation
import com.lordavex.who.domain.usecase.report.ReportParam
import com.lordavex.who.domain.usecase.report.ReportType
import com.lordavex.who.domain.usecase.report.ReportUseCase
import com.lordavex.who.domain.usecase.upload.UploadMediaTaskUseCase
import com.lordavex.who.domain.usecase.upload.UploadParam
import com.lordavex.who.domain.usecase.upload.UploadType
import com.lordavex.who.domain.usecase.videocall.CallEventParams
import com.lordavex.who.domain.usecase.videocall.CallEventType
import com.lordavex.who.domain.usecase.videocall.CallEventUseCase
import com.lordavex.who.domain.usecase.videocall.PrivateCallActionType
import com.lordavex.who.domain.usecase.videocall.PrivateCallEnterActionUseCase
import com.lordavex.who.domain.usecase.videocall.PrivateCallParam
import com.lordavex.who.domain.usecase.videocall.SendMonitorCapturedDataParam
import com.lordavex.who.domain.usecase.videocall.SendMonitorCapturedDataUseCase
import com.lordavex.who.domain.usecase.videocall.VideoCallActionParam
import com.lordavex.who.domain.usecase.videocall.VideoCallActionType
import com.lordavex.who.domain.usecase.videocall.VideoCallActionUseCase
import com.lordavex.who.utilities.AnalyticsManager
import com.lordavex.who.utilities.Event
import com.lordavex.who.utilities.EventType
import com.lordavex.who.utilities.VideoCallEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Open so screen-specific view models can extend it and supply their own callEventType; all
 * collaborators come from Hilt injection.
 */
@HiltViewModel
open class CommonVideoCallViewModel @Inject constructor(
    internal val videoCallActionUseCase: VideoCallActionUseCase,
    internal val privateCallEnterActionUseCase: PrivateCallEnterActionUseCase,
    internal val followProfileUseCase: FollowProfileUseCase,
    internal val reportUseCase: ReportUseCase,
    internal val uploadTaskUseCase: UploadMediaTaskUseCase,
    internal val sendMonitorCapturedDataUseCase: SendMonitorCapturedDataUseCase,
    private val callEventUseCase: CallEventUseCase,
    private val eventManager: AnalyticsEventManager,
    private val firebaseAuth: FirebaseAuth,
    private val firebaseCrashlytics: FirebaseCrashlytics,
    @ApplicationScope private val externalScope: CoroutineScope
) : ViewModel() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, and
     * observeCallEvents reads it both for the missing-uid error name and for the subscription
     * parameters.
     */
    open lateinit var callEventType: CallEventType

    /**
     * Mutable backing field kept to this class and its subclasses; postValue is used throughout,
     * so coroutines on any thread can publish results.
     */
    protected val _event = MutableLiveData<Event<EventType>>()
    val event: LiveData<Event<EventType>> get() = _event

    /**
     * Filled only by observeCallEvents, which posts every item the call-event flow emits without
     * filtering.
     */
    internal val _apiEventResponse = MutableLiveData<APIEventResponse>()
    val apiEventResponse: LiveData<APIEventResponse> get() = _apiEventResponse

    // REPORTING USER
    internal fun reportUserWithImage(uid: String, reportReason: Int, imageId: String, location:ReportLocation) {
        // Second half of the report-with-image path: the image must already be uploaded under
        // imageId. A use-case failure posts ReportUserError(false, extracted error), and any
        // emitted boolean is posted as ReportUserSuccess.
        Timber.d("reportLiveStream")
        viewModelScope.launch {
            val params = ReportParam(
                ReportType.REPORT_WITH_IMAGE, isLiveStreamReport = false,
                reportedUid = uid, reportReason = reportReason, reported = null,
                imageId = imageId, reportLocation = location)
            reportUseCase(params)
                .catch { error -> _event.postValue(Event(VideoCallEvent.ReportUserError(false, error.extractFunctionError()))) }
                .collect { isReportSuccessful -> _event.postValue(Event(VideoCallEvent.ReportUserSuccess(isReportSuccessful))) }
        }
    }

    /**
     * Chains upload and report: the report is only sent once the upload emits true, so it never
     * refers to an image that failed to upload.
     */
    private fun uploadImageAndReport(uid: String, reportReason: Int, bitmap: Bitmap, location:ReportLocation) {
        viewModelScope.launch {
            // Generated before the upload so the same id names the stored image and is later
            // passed to reportUserWithImage.
            val imageId = UUID.randomUUID().toString()
            val uploadParam = UploadParam<Bitmap>(
                UploadType.UPLOAD_TASK_IMAGE, bitmap, imageId,
                80, "image/jpg", "report_ss"
            )
            uploadTaskUseCase(uploadParam)
                    .catch { _event.postValue(Event(VideoCallEvent.ReportUserError(false, null))) }
                    .collect { isUploadSuccessful ->
                        if (!isUploadSuccessful) {
                            _event.postValue(Event(VideoCallEvent.ReportUserError(false, null)))
                        } else {
                            // Starts its own coroutine in viewModelScope, so the report runs
                            // independently of this upload collection.
                            reportUserWithImage(uid, reportReason, imageId, location)
                        }
                    }
        }
    }

    // FOLLOWING USER
    fun addToFavorites(userId: String) {
        // An error posts FollowUserError only when extractFunctionError returns a value; when it
        // returns null nothing reaches the UI.
        Timber.d("followRequest")
        viewModelScope.launch {
            val followParam = FollowParam(FollowType.FOLLOW_USER, userId)
            followProfileUseCase(followParam)
                    .catch { error ->
                        error.extractFunctionError()?.apply {

                            _event.postValue(Event(VideoCallEvent.FollowUserError(this)))
                            Timber.d("addToFavorites:: Failure with $message")
                        }
                    }
                    .collect { response -> _event.postValue(Event(VideoCallEvent.FollowUser(response.isSuccess, response.message))) }
        }
    }

    /**
     * startTime is read as epoch milliseconds because it is subtracted from currentTimeMillis;
     * null or 0.0 mean no start and give null. Integer division truncates, e.g. a start 12,345 ms
     * ago gives 12345 / 1000 = 12, returned as 12.0f.
     */
    fun calculateCallDuration(startTime: Double?): Float? {
        return when {
            startTime == null || startTime == 0.0 -> null
            else -> {
                val endTime = System.currentTimeMillis()
                val roundedTime = ((endTime - startTime.toLong()) / 1000)
                roundedTime.toFloat()
            }
        }
    }

    /**
     * Same seconds calculation as calculateCallDuration, but only null is treated as absent: a
     * start of 0.0 yields the seconds elapsed since the epoch.
     */
    fun calculateElapsedTime(startTime: Double?): Float? {
        return startTime?.let {
            val endTime = System.currentTimeMillis()
            // toLong drops any fractional milliseconds of startTime before the subtraction.
            val roundedTime = ((endTime - startTime.toLong()) / 1000)
            roundedTime.toFloat()
        }
    }

    /**
     * Missing optional details are stored as empty strings, so all four keys are always present in
     * the returned bundle.
     */
    fun createExceptionDetailBundle(
        errorPlace: String, errorCode: String? = null,
        errorMessage: String? = null, errorCause: String? = null
    ): Bundle {
        val bundle = Bundle()
        bundle.putString("error_place", errorPlace)
        bundle.putString("error_code", errorCode ?: "")
        bundle.putString("error_message", errorMessage ?: "")
        bundle.putString("error_cause", errorCause ?: "")
        return bundle
    }

    /**
     * Every argument is forwarded unchanged into an EXIT_PRIVATE_CALL request.
     */
    fun exitPrivateCall(
        elapsedTime: Float?, sessionId: String?, otherUserId: String?, leaveReason: Int?,
        leaveErrorAgoraParam: Int?, callDuration: Float?, isFaceDetected: Boolean?
    ) {
        Timber.d("exitPrivateCall:call elapsedTime: $elapsedTime sessionId: $sessionId otherUserId: $otherUserId leaveReason: $leaveReason leaveErrorAgoraParam: $leaveErrorAgoraParam callDuration: $callDuration sessionId: $isFaceDetected")

        // Uses the application scope, so the exit request can still complete after this view model
        // is cleared.
        externalScope.launch {
            val privateCallParam = PrivateCallParam(
                PrivateCallActionType.EXIT_PRIVATE_CALL,
                elapsedTime = elapsedTime,
                sessionId = sessionId,
                otherUserId = otherUserId,
                leaveReason = leaveReason,
                leaveErrorAgoraParam = leaveErrorAgoraParam,
                callDuration = callDuration,
                isFaceDetected = isFaceDetected
            )
            // The empty catch discards failures; a successful result is only logged.
            privateCallEnterActionUseCase(privateCallParam).catch { }.collect {
                Timber.d("exitPrivateCall:call $it")
            }
        }
    }

    /**
     * Returns null both when no user is signed in and when reading the current user throws; only
     * the throwing case logs an error event.
     */
    fun getUID(): String? {
        return try {
            val currentUser = firebaseAuth.currentUser
            if (currentUser != null) {
                currentUser.uid
            } else null
        } catch (e: Exception) {
            Timber.w("getUID$e")
            // logErrorEvent reads the current user on its own and does not call getUID back, so
            // this path cannot recurse.
            logErrorEvent("getUID")
            null
        }
    }

    /**
     * Sends eventName to Crashlytics (tagged with the user id when one is readable) and to the
     * analytics event manager.
     */
    fun logErrorEvent(eventName: String?) {
        Timber.tag(TAG).d("logErrorEvent:$eventName")
        // The Crashlytics part has its own try, so a failure there still lets the analytics event
        // below be logged.
        try {
            // A throwing user lookup just yields null here, which skips setUserId but still writes
            // the log line.
            val uid = try { firebaseAuth.currentUser?.uid } catch (e: Exception) { null }
            uid?.let { firebaseCrashlytics.setUserId(it) }
            firebaseCrashlytics.log(eventName ?: "null")
        } catch (e: Exception) {

            Timber.tag(TAG).e(e, "logErrorEvent failed to send Answers logCustom:%s", eventName)
        }
        val bundle = Bundle()
        // A null eventName appears as "missing" here, whereas Crashlytics received "null".
        bundle.putString("error_place", eventName ?: "missing")

        // Always sent as CALL_ERROR; the specific error location travels only in the bundle.
        eventManager.logAppEventWithBundle(AppEvent.CALL_ERROR, bundle)
    }

    /**
     * Subscribes only when both roomId and the signed-in uid are known; a null roomId is only
     * logged to Timber, while a missing uid also goes through logErrorEvent.
     */
    fun observeCallEvents(roomId: String?){
        if (roomId == null){
            val emptyChannelException =
                Exception("CommonVideoCallViewModel::observeCallEvents roomId null")
            Timber.e(emptyChannelException)
            return
        }

        val uid = getUID()
        if (uid == null) {
            // The when covers the two CallEventType values, PUBLIC and PRIVATE, so each call type
            // reports its own missing-uid event name.
            val eventName = when (callEventType) {
                CallEventType.PUBLIC -> "atpublccallevent_missing_uid"
                CallEventType.PRIVATE -> "atprivatecallevent_missing_uid"
            }
            logErrorEvent(eventName)
            Timber.d("attachPublicCallAPIEventCallback:missing uid")
            return
        }

        // Each call starts a new collection, so calling this twice leaves two collectors posting
        // into apiEventResponse.
        viewModelScope.launch {
            val callEventParam =  CallEventParams(
                callEventType,
                "${roomId}_$uid"
            )
            callEventUseCase(callEventParam).collect { _apiEventResponse.postValue(it) }
        }
    }

    fun privateCallUIShown(sessionId:String, otherUserId:String) {
        Timber.d("privateCallUIShown:call sessionId: $sessionId otherUserId: $otherUserId")
        // Fire-and-forget notification; success and failure are only logged and nothing is posted
        // to the UI.
        viewModelScope.launch {
            val privateCallParam = VideoCallActionParam(
                VideoCallActionType.PRIVATE_CALL_UI_SHOWN,
                sessionId = sessionId, otherUserId = otherUserId
            )
            videoCallActionUseCase(privateCallParam).catch { error ->
                Timber.d("privateCallUIShown:fail${error.extractFunctionError()}")
            }.collect {
                Timber.d("privateCallUIShown:success $it")
            }
        }
    }

    fun rejectPrivateCall(
        receiverId: String?, sessionId: String?,
        elapsedTime: Float?, isHeadsUpNotification:Boolean?) {
        // Analytics events are logged immediately, before the reject request is sent.
        eventManager.logAppEventWithCallback(AppEvent.PRIVATE_CALL, null, "reject", null)
        // The Adjust call is wrapped so a tracking failure cannot stop the reject request below.
        try {
            Adjust.trackEvent(AdjustEvent(AnalyticsManager.adjustEventKey.privateCallRejectEventToken))
        } catch (e: java.lang.Exception) {
            Timber.d("failed to log pcall_reject (ADJUST)  event$e")
        }

        // Runs in the application scope like exitPrivateCall, and the empty catch discards any
        // failure.
        externalScope.launch {
            val privateCallParam =  PrivateCallParam(
                PrivateCallActionType.REJECT_PRIVATE_CALL,
                elapsedTime = elapsedTime,
                sessionId = sessionId,
                receiverId = receiverId,
                isHeadsUpNotification = isHeadsUpNotification
            )
            privateCallEnterActionUseCase(privateCallParam).catch { }.collect { }
        }
    }

    fun removeFromFavorites(userId: String) {
        Timber.d("removeFromFavorites")
        viewModelScope.launch {
            val followParam = FollowParam(FollowType.UNFOLLOW_USER, userId)
            followProfileUseCase(followParam)
                    .catch { error ->
                        error.extractFunctionError()?.apply {
                            _event.postValue(Event(VideoCallEvent.FollowUserError(this)))
                            Timber.d("removeFromFavorites:: Failure with $message")
                        }
                    }
                    .collect { response -> _event.postValue(Event(VideoCallEvent.FollowUser(response.isSuccess, response.message))) }
        }
    }

    fun reportUser(uid: String, reportReason: Int, bitmap: Bitmap?, reportLocation: ReportLocation) {
        Timber.d("reportUser")
        // bitmap?.let yields Unit whenever bitmap is present, so the elvis branch runs only for a
        // null bitmap: with a screenshot the upload-then-report chain is used, otherwise a report
        // without an image is sent directly.
        bitmap?.let {
            uploadImageAndReport(uid, reportReason, it, reportLocation)
        }
        ?: viewModelScope.launch {
            val params = ReportParam(
                ReportType.REPORT_WITHOUT_IMAGE, isLiveStreamReport = false,
                reportedUid = uid, reportReason = reportReason, reported = null,
                reportLocation = reportLocation)
            reportUseCase(params)
                .catch { error -> _event.postValue(Event(VideoCallEvent.ReportUserError(false, error.extractFunctionError()))) }
                .collect { isReportSuccessful -> _event.postValue(Event(VideoCallEvent.ReportUserSuccess(isReportSuccessful))) }
        }
    }

    /**
     * isSessionBased decides whether foundChannelName is sent as sessionId or as roomId; uid is
     * sent as otherUserId in both cases. The outcome is only logged.
     */
    fun sendMonitorCapturedData(
        screenshotData: String, dataType: String, direction: Int, timeSinceFirstFrame: Int,
        uid: String, foundChannelName: String, isSessionBased: Boolean
    ) {
        viewModelScope.launch {
            val params = if (isSessionBased) {
                SendMonitorCapturedDataParam(
                    sessionId = foundChannelName,
                    otherUserId = uid,
                    timeSinceFirstFrame = timeSinceFirstFrame,
                    dataType = dataType,
                    direction = direction,
                    screenshotData = screenshotData
                )
            } else {
                SendMonitorCapturedDataParam(
                    otherUserId = uid,
                    roomId = foundChannelName,
                    timeSinceFirstFrame = timeSinceFirstFrame,
                    dataType = dataType,
                    direction = direction,
                    screenshotData = screenshotData
                )
            }
            sendMonitorCapturedDataUseCase(params)
                .catch { error ->
                    Timber.d("sendMonitorCapturedData:fail${error.extractFunctionError()}")
                }
                .collect { isDataSentSuccessfully -> Timber.d("sendMonitorCapturedData:success $isDataSentSuccessfully") }
        }
    }

}

/**
 * Computed once from the class's simple name and used as the Timber tag in logErrorEvent.
 */
private val TAG = CommonVideoCallViewModel::class.java.simpleName

/**
 * Exposes the private TAG to code outside this file.
 */
fun getTag(): String {
    return TAG
}
