/*
 * Runs a broadcaster's live stream: starting it, loading its details into the shared _data holder,
 * making it private, sending chat messages and finishing it. Each of these calls a use case flow
 * inside viewModelScope. A successful start leads straight into getLiveStreamInformation with the
 * new stream id. Responses that carry agoraEvents are passed on to the base class's
 * forEachSequentially. Most failures go to handleStreamError, which turns error code 40 into a
 * finish event and any other code into StreamError. Image detection is handed to a state manager:
 * initializeImageDetection sets its timings and starts it, onImageDetection feeds it results and
 * stopImageDetection halts it.
 */
package com.lordavex.who.stream.broadcaster

import androidx.lifecycle.viewModelScope
import com.lordavex.who.api.APIError
import com.lordavex.who.core.extension.extractFunctionError
import com.lordavex.who.data.local.storage.KeyValueStorage
import com.lordavex.who.domain.converter.JsonSerializer
import com.lordavex.who.domain.imagedetection.ImageDetectionState
import com.lordavex.who.domain.imagedetection.ImageDetectionStateManager
import com.lordavex.who.domain.imagedetection.ImageDetectionStateSettings
import com.lordavex.who.domain.usecase.livestream.GetLiveStreamInformationParam
import com.lordavex.who.domain.usecase.livestream.GetLiveStreamInformationUseCase
import com.lordavex.who.domain.usecase.livestream.LiveStreamActionParam
import com.lordavex.who.domain.usecase.livestream.LiveStreamActionType
import com.lordavex.who.domain.usecase.livestream.LiveStreamEventUseCase
import com.lordavex.who.domain.usecase.livestream.LiveStreamFinishParam
import com.lordavex.who.domain.usecase.livestream.LiveStreamFinishUseCase
import com.lordavex.who.domain.usecase.livestream.LiveStreamMakePrivateParam
import com.lordavex.who.domain.usecase.livestream.LiveStreamMakePrivateUseCase
import com.lordavex.who.domain.usecase.livestream.LiveStreamStartParam
import com.lordavex.who.domain.usecase.livestream.LiveStreamStartUseCase
import com.lordavex.who.stream.base.CommonStreamViewModel
import com.lordavex.who.stream.model.APIStreamType
import com.lordavex.who.stream.model.ApiImageDetectionSettings
import com.lordavex.who.stream.model.StreamData
import com.lordavex.who.ui.optionbottomsheet.chatsettings.ChatSettingsOptions
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.Event
import com.lordavex.who.utilities.LiveStreamEvent
import com.lordavex.who.utilities.WarningErrorMessageManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class StreamViewModel @Inject constructor(
    warningErrorMessageManager: WarningErrorMessageManager,
    private val appSessionManager: AppSessionManager,
    private val liveStreamEventUseCase: LiveStreamEventUseCase,
    private val liveStreamStartUseCase: LiveStreamStartUseCase,
    private val liveStreamFinishUseCase: LiveStreamFinishUseCase,
    private val liveStreamMakePrivateUseCase: LiveStreamMakePrivateUseCase,
    private val getLiveStreamInformationUseCase: GetLiveStreamInformationUseCase,
    private val keyValueStorage: KeyValueStorage,
    jsonSerializer: JsonSerializer
) : CommonStreamViewModel(appSessionManager, warningErrorMessageManager, jsonSerializer) {

    /**
     * Defaults to false and is read only when startLiveStream builds its request, so a change made
     * after a stream has started does not affect that stream.
     */
    private var isPrivateCallDisabled: Boolean = false

    fun setIsPrivateCallDisabled(isPrivateCallDisabled: Boolean) {
        this.isPrivateCallDisabled = isPrivateCallDisabled
    }

    /**
     * Created with viewModelScope, so any coroutines it launches in that scope are cancelled when
     * this view model is cleared.
     */
    private val imageDetectionStateManager = ImageDetectionStateManager(viewModelScope)
    /**
     * The manager's own flow, exposed as it is for the UI to collect.
     */
    val imageDetectionState: StateFlow<ImageDetectionState> = imageDetectionStateManager.state

    fun stopImageDetection() {
        imageDetectionStateManager.stopImageDetection()
    }

    fun isFaceFilterActive(): Boolean = appSessionManager.isFaceFilterActive()

    fun startLiveStream(type: APIStreamType, privateEntryGiftId: Int?) {
        Timber.d("startLiveStream")
        viewModelScope.launch {
            // The start response is used only for its livestreamId, and the stream data is then
            // loaded by a separate call. Failures emit StartStreamError directly instead of going
            // through handleStreamError, so error code 40 is not treated as a finished stream
            // here.
            liveStreamStartUseCase.invoke(
                LiveStreamStartParam(
                    type = type.value,
                    privateEntryGiftId = privateEntryGiftId,
                    isPrivateCallDisabled = isPrivateCallDisabled
                )
            )
                .catch { _streamEvent.emit(Event(LiveStreamEvent.StartStreamError(it.extractFunctionError()))) }
                .collect { response ->
                    getLiveStreamInformation(response.livestreamId)
                }
        }
    }

    /**
     * StreamTypeChanged is emitted before the response's agoraEvents are handed on, so observers
     * see the type change first.
     */
    fun makeLiveStreamPrivate(liveStreamId: String, giftId: Int) {
        Timber.d("makeLiveStreamPrivate")
        viewModelScope.launch {
            liveStreamMakePrivateUseCase.invoke(
                LiveStreamMakePrivateParam(
                    liveStreamId = liveStreamId,
                    giftId = giftId
                )
            )
                .catch { handleStreamError(it) }
                .collect { response ->
                    _streamEvent.emit(Event(LiveStreamEvent.StreamTypeChanged(response)))
                    // Hands the response's agoraEvents and this stream id to the base class
                    // helper.
                    forEachSequentially(response.agoraEvents, liveStreamId)
                }
        }
    }

    /**
     * Loads the stream details and builds StreamData from them. finished comes from finishedAt, so
     * a stream whose finishedAt is set loads as already finished. isPrivateCallDisabled is taken
     * from the server response, not from the local flag.
     */
    fun getLiveStreamInformation(liveStreamId: String) {
        Timber.d("getLiveStreamInformation")
        viewModelScope.launch {
            getLiveStreamInformationUseCase.invoke(
                GetLiveStreamInformationParam(
                    liveStreamId = liveStreamId
                )
            )
                .catch { handleStreamError(it) }
                .collect { response ->
                    val streamData = StreamData(
                        liveStreamId = liveStreamId,
                        streamDetails = response.streamDetails,
                        streamerInfo = response.user,
                        finished = response.streamDetails.finishedAt != null,
                        liveStreamSettings = response.liveStreamSettings,
                        callInfo = response.callInfo,
                        isPrivateCallDisabled = response.streamDetails.privateCallDisabled
                    )
                    // postValue delivers the value on the main thread later, so reading
                    // _data.value right after this line can still return the previous data.
                    _data.postValue(streamData)

                    // When chatPermissions is null, the ?.map yields null and null is stored
                    // instead of an empty list. Otherwise each permission is converted through
                    // ChatSettingsOptions.fromPermissions, keeping its order.
                    keyValueStorage.setLivestreamChatOptions(response.streamDetails.chatPermissions?.map {
                        ChatSettingsOptions.fromPermissions(
                            it
                        )
                    })
                }
        }
    }

    fun agreeRulesOnStart() {
        Timber.d("agreeRulesOnStart")
        viewModelScope.launch {
            // No work is done here.
        }
    }

    fun agreeRulesOnFinish(liveStreamId: String) {
        Timber.d("agreeRulesOnStart")
        viewModelScope.launch {
            // No work is done here.
        }
    }

    /**
     * On success the current StreamData is marked finished by changing it in place, without
     * posting a new value, and then the summary event is emitted. When _data holds no value, only
     * the event is emitted.
     */
    fun finishLiveStream(liveStreamId: String) {
        Timber.d("finishLiveStream")
        viewModelScope.launch {
            liveStreamFinishUseCase.invoke(
                LiveStreamFinishParam(
                    liveStreamId = liveStreamId
                )
            )
                .catch { handleStreamError(it) }
                .collect { response ->
                    _data.value?.finished = true
                    _streamEvent.emit(Event(LiveStreamEvent.ShowStreamSummary(response)))
                }
        }
    }

    /**
     * Maps the API fields onto the manager's settings: allowedSeconds becomes
     * detectionFreeSeconds, countdownSeconds becomes terminateCountdownSeconds and resetSeconds
     * becomes detectionOngoingSeconds. The settings are assigned before
     * startImageDetectionInitialState so that the initial state runs with them.
     */
    fun initializeImageDetection(apiSettings: ApiImageDetectionSettings) {
        Timber.d("initializeImageDetection")
        imageDetectionStateManager.settings = ImageDetectionStateSettings(
            detectionFreeSeconds = apiSettings.allowedSeconds,
            terminateCountdownSeconds = apiSettings.countdownSeconds,
            detectionOngoingSeconds = apiSettings.resetSeconds
        )
        imageDetectionStateManager.startImageDetectionInitialState()
    }

    /**
     * Passes an image detection result to the image detection state manager.
     */
    fun onImageDetection(isImageDetected: Boolean) {
        Timber.d("onImageDetection isImageDetected: $isImageDetected")
        imageDetectionStateManager.onImageDetection(isImageDetected)
    }

    /**
     * Each call makes a fresh random UUID guid, so sending the same text twice produces two
     * separate actions. The response's agoraEvents are passed on as in makeLiveStreamPrivate.
     */
    fun sendMessage(text: String, liveStreamId: String) {
        Timber.d("sendMessage: message: $text liveStreamId: $liveStreamId")
        viewModelScope.launch {
            liveStreamEventUseCase.invoke(
                LiveStreamActionParam(
                    type = LiveStreamActionType.ACTION_LIVE_STREAM_SEND_MESSAGE,
                    guid = UUID.randomUUID().toString(),
                    text = text,
                    liveStreamId = liveStreamId
                )
            )
                .catch { handleStreamError(it) }
                .collect { response ->
                    forEachSequentially(response.agoraEvents, liveStreamId)
                }
        }
    }

    /**
     * Launches its own coroutine so it can be called from code that is not suspending and still
     * emit events. extractFunctionError may give null, and then the else branch emits StreamError
     * carrying null.
     */
    fun handleStreamError(cause: Throwable) {
        viewModelScope.launch {
            val functionErrorResponse = cause.extractFunctionError()
            when (functionErrorResponse?.apiErrorCode) {
                // Code 40 is treated as the stream having ended: the current data is marked
                // finished in place and FinishStream is emitted instead of an error.
                APIError.ERROR_CODE_40 -> {
                    _data.value?.finished = true
                    _streamEvent.emit(Event(LiveStreamEvent.FinishStream))
                }
                else -> {
                    _streamEvent.emit(Event(LiveStreamEvent.StreamError(functionErrorResponse)))
                }
            }
        }
    }
}
