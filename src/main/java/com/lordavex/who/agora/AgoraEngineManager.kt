package com.lordavex.who.agora

import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import android.view.View
import com.garreza.lib_face_unity.datafactory.FaceUnityFactory
import com.garreza.lib_face_unity.faceunity.utils.AgoraVideoFrameObserver
import com.garreza.lib_face_unity.faceunity.utils.VideoFrameConsumer
import com.garreza.lib_face_unity.faceunity.utils.VideoFrameObserver
import com.lordavex.who.R
import com.lordavex.who.analytics.AnalyticsEventManager
import com.lordavex.who.analytics.AppEvent
import com.lordavex.who.api.APIAgoraQuality
import com.lordavex.who.api.APIAgoraVideoQualityParams
import com.lordavex.who.core.exception.NullAgoraException
import com.lordavex.who.core.extension.runSafely
import com.lordavex.who.stream.model.APIStreamDetails
import com.lordavex.who.utilities.AppSessionManager
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcConnection
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineConfig
import io.agora.rtc2.RtcEngineEx
import io.agora.rtc2.video.VideoCanvas
import io.agora.rtc2.video.VideoEncoderConfiguration
import java.util.UUID
import javax.inject.Singleton
import timber.log.Timber

/**
 * Every public engine call runs synchronously on the caller's thread, and the engine is created on
 * first use. Inside each executeWithEngine block the RtcEngineEx is the innermost receiver, so a
 * bare call such as muteRecordingSignal(isMuted) reaches the engine's method, not this class's
 * method of the same name.
 */
@Singleton
class AgoraEngineManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val sessionManager: AppSessionManager,
    private val eventHandlerManager: AgoraEventHandlerManager,
    private val faceFilterManager: AgoraFaceFilterManager,
    private val analyticsManager: AnalyticsEventManager,
) {

    /**
     * Assigned only by initEngine. It stays null until the first engine call, and also when
     * creation fails; each later getEngine call tries creation again.
     */
    private var engine: RtcEngineEx? = null
    /**
     * Compared by identity in setConfiguration. leaveChannel also reads it to decide which video
     * canvases to detach; with no configuration, neither canvas is detached.
     */
    private var configuration: RtcEngineConfiguration? = null

    /**
     * Set by leaveChannel and cleared only by a joinChannel that reached the engine, so a second
     * leave without a join in between does nothing.
     */
    private var leaveInProgress = false
    /**
     * Identifies the caller that owns the engine; clearSession acts only when the caller's id
     * matches this value.
     */
    private var sessionId: String? = null
    /**
     * Set when the face filter extension is enabled, so releaseEngineResources still releases the
     * filter after the session setting is switched off.
     */
    private var faceFilterCreated = false

    /**
     * One composite observer is handed to the engine. Individual consumers' observers are added
     * into it rather than being registered with the engine directly.
     */
    private val frameObserver: AgoraVideoFrameObserver by lazy {
        AgoraVideoFrameObserver()
    }

    /**
     * Replaces any current owner. For example, if A is current and newSessionId returns B, a later
     * clearSession(A) no longer matches and leaves B's resources alone.
     */
    fun newSessionId(): String {
        val newSessionId = UUID.randomUUID().toString()
        setCurrentSessionId(newSessionId)
        return newSessionId
    }

    /**
     * The face filter is released when the session setting is on or a filter was created, even if
     * the setting has since been turned off.
     */
    fun releaseEngineResources() {
        if (isFaceUnityEnabled() || faceFilterCreated) {
            faceFilterManager.release()
            faceFilterCreated = false
        }

        frameObserver.clear()
        eventHandlerManager.clearHandlers()
    }

    fun clearSession(sessionId: String?) {
        // The comparison holds for null too: clearSession(null) when no session is set still
        // releases resources.
        if (this.sessionId == sessionId) {
            logEvent("clearSession: $sessionId")

            releaseEngineResources()
            this.sessionId = null
        }
    }

    fun muteRecordingSignal(isMuted: Boolean) {
        executeWithEngine {
            logEvent("muteRecordingSignal: muted = $isMuted")
            muteRecordingSignal(isMuted)
        }
    }

    /**
     * Resources are released before the identity check, so passing the same config object again
     * still drops the face filter, frame observers and event handlers, and then returns without
     * reapplying anything.
     */
    fun setConfiguration(config: RtcEngineConfiguration) {
        logEvent("setRtcEngineConfiguration: $config")
        releaseEngineResources()

        if (this.configuration === config) {
            return
        }

        this.configuration = config

        // The reset disables video first, so local video is re-enabled afterwards only for
        // configurations that have it.
        resetEngineState()

        if (this.configuration?.hasLocalVideo == true) {
            enableLocalVideo(true)
        }

        // A skipped config still gets the state reset and local video, but not the role, stream
        // mode, audio or volume settings below.
        if (config.skip) {
            return
        }

        executeWithEngine {
            setClientRole(if (config.isBroadcaster) Constants.CLIENT_ROLE_BROADCASTER else Constants.CLIENT_ROLE_AUDIENCE)
            // Simulcast is forced on when dual mode is requested; otherwise the engine's automatic
            // mode is used. The simulcast parameters are the same in both cases.
            setDualStreamMode(
                if (config.enableDualMode) {
                    Constants.SimulcastStreamMode.ENABLE_SIMULCAST_STREAM
                } else {
                    Constants.SimulcastStreamMode.AUTO_SIMULCAST_STREAM
                },
                AgoraVideoQualityManager.getSimulcastConfig()
            )
            // Calls never fall back when publishing, while other sessions may drop to the low
            // video stream on a weak network.
            setLocalPublishFallbackOption(
                if (config.isCall) {
                    Constants.StreamFallbackOptions.STREAM_FALLBACK_OPTION_DISABLED
                } else {
                    Constants.StreamFallbackOptions.STREAM_FALLBACK_OPTION_VIDEO_STREAM_LOW
                }
            )
            setAudioProfile(Constants.AUDIO_PROFILE_DEFAULT, Constants.AUDIO_SCENARIO_DEFAULT)
            // The configured volume is applied to both the recorded and the played-back signal;
            // in-ear monitoring is fixed at 100.
            adjustRecordingSignalVolume(config.audioVolume)
            adjustPlaybackSignalVolume(config.audioVolume)
            setInEarMonitoringVolume(100)
        }
    }

    /**
     * Both arguments may be null; AgoraVideoQualityManager alone turns them into the encoder
     * configuration.
     */
    fun setVideoConfig(agoraQuality: APIAgoraQuality?, params: APIAgoraVideoQualityParams?) {
        executeWithEngine {
            logEvent("setVideoConfig: $agoraQuality, $params")
            setVideoEncoderConfiguration(
                AgoraVideoQualityManager.buildEncoderConfiguration(
                    agoraQuality,
                    params
                )
            )
        }
    }

    fun getFaceUnityFactory(): FaceUnityFactory? = faceFilterManager.getFaceUnityFactory()

    /**
     * Does nothing while the session's face filter setting is off. The flag is set as soon as the
     * extension is enabled, before the filter reports anything.
     */
    fun initFaceUnity() {
        if (isFaceUnityEnabled().not()) {
            return
        }

        logEvent("initFaceUnity")
        executeWithEngine {
            enableExtension("agora_video_filters_clear_vision", "clear_vision", true)
            faceFilterCreated = true

            // The callback adds the filter as the FACE_FILTER consumer when add is true and
            // removes it otherwise, so the filter can attach and detach itself over time.
            faceFilterManager.initFaceFilter { filter, add ->
                if (add) {
                    registerVideoFrameObserver(
                        consumer = VideoFrameConsumer.FACE_FILTER,
                        videoFrameObserver = filter
                    )
                } else {
                    removeVideoFrameObserver(
                        consumer = VideoFrameConsumer.FACE_FILTER,
                        videoFrameObserver = filter
                    )
                }
            }
        }
    }

    /**
     * A consumer that is already present is ignored, so the first observer registered for it stays
     * until removeVideoFrameObserver is called.
     */
    fun registerVideoFrameObserver(
        consumer: VideoFrameConsumer,
        videoFrameObserver: VideoFrameObserver
    ) {
        executeWithDeferredEngine {
            if (frameObserver.hasConsumer(consumer)) {
                // Frame observer with this consumer has already been registered.
                return@executeWithDeferredEngine
            }

            logEvent("registerVideoFrameObserver: $consumer $videoFrameObserver")
            frameObserver.setConsumerActive(consumer, true)
            // Only the first consumer attaches the composite observer to the engine. At that
            // moment the FACE_FILTER consumer's active flag is synced with the current session
            // setting.
            if (!frameObserver.hasObserver) {
                frameObserver.setConsumerActive(
                    VideoFrameConsumer.FACE_FILTER,
                    isFaceUnityEnabled()
                )

                // There are no frame observers registered.
                // Set the base frame observer to Agora.
                executeWithEngine {
                    logEvent("registerVideoFrameObserver: $frameObserver")
                    registerVideoFrameObserver(frameObserver)
                }
            }

            // Added after the engine registration, so the composite observer is already attached
            // when its first observer arrives.
            frameObserver.addObserver(consumer, videoFrameObserver)
        }
    }

    /**
     * Clears the passed observer (when not null) before dropping the consumer. When the last
     * consumer is gone, the engine's frame observer is set to null.
     */
    fun removeVideoFrameObserver(
        consumer: VideoFrameConsumer,
        videoFrameObserver: VideoFrameObserver?
    ) {
        executeWithDeferredEngine {
            if (frameObserver.hasConsumer(consumer).not()) {
                // Frame observer with this consumer has not been registered.
                return@executeWithDeferredEngine
            }

            logEvent("removeVideoFrameObserver: $consumer $videoFrameObserver")
            frameObserver.setConsumerActive(consumer, false)
            videoFrameObserver?.clear()
            frameObserver.removeObserver(consumer)

            if (frameObserver.hasObserver.not()) {
                // There are no frame observers registered.
                // Set the base frame observer to null.
                executeWithEngine {
                    logEvent("registerVideoFrameObserver: null")
                    registerVideoFrameObserver(null)
                }
            }
        }
    }

    /**
     * Creates the engine first because the engine is built with eventHandlerManager as its
     * handler. The handler is added to that manager, not to the engine.
     */
    fun registerEventHandler(eventHandler: IRtcEngineEventHandler) {
        executeWithDeferredEngine {
            logEvent("registerEventHandler")
            if (hasEngine().not()) {
                initEngine()
            }

            eventHandlerManager.addHandler(eventHandler)
        }
    }

    fun removeEventHandler(eventHandler: IRtcEngineEventHandler) {
        executeWithDeferredEngine {
            logEvent("removeEventHandler")
            eventHandlerManager.removeHandler(eventHandler)
        }
    }

    /**
     * Unlike most calls here, this one is not logged.
     */
    fun removeEventHandlerEx(eventHandler: IRtcEngineEventHandler?, rtcConnection: RtcConnection) {
        executeWithEngine { removeHandlerEx(eventHandler, rtcConnection) }
    }

    fun muteLocalAudio(isMuted: Boolean) {
        executeWithEngine {
            logEvent("muteLocalAudioStream: muted = $isMuted")
            muteLocalAudioStream(isMuted)
        }
    }

    fun muteLocalVideoStream(isMuted: Boolean) {
        executeWithEngine {
            logEvent("muteLocalVideoStream: muted = $isMuted")
            muteLocalVideoStream(isMuted)
        }
    }

    fun muteRemoteAudio(uid: Int, isMuted: Boolean) {
        executeWithEngine {
            logEvent("muteRemoteAudioStream: uid = $uid, muted = $isMuted")
            muteRemoteAudioStream(uid, isMuted)
        }
    }

    fun muteRemoteVideo(uid: Int, isMuted: Boolean) {
        executeWithEngine {
            logEvent("muteRemoteVideoStream: uid = $uid, muted = $isMuted")
            muteRemoteVideoStream(uid, isMuted)
        }
    }

    fun enableLocalVideo(isEnabled: Boolean) {
        executeWithEngine {
            logEvent("enableLocalVideo: $isEnabled")
            enableLocalVideo(isEnabled)
        }
    }

    fun switchCamera() {
        executeWithEngine {
            logEvent("switchCamera")
            switchCamera()
        }
    }

    fun enableVideo() {
        executeWithEngine {
            logEvent("enableVideo")
            enableVideo()
        }
    }

    fun enableAudio() {
        executeWithEngine {
            logEvent("enableAudio")
            enableAudio()
        }
    }

    fun disableVideo() {
        executeWithEngine {
            logEvent("disableVideo")
            disableVideo()
        }
    }

    fun disableAudio() {
        executeWithEngine {
            logEvent("disableAudio")
            disableAudio()
        }
    }

    fun setSpeakerphoneEnabled(isEnabled: Boolean) {
        executeWithEngine {
            logEvent("setEnableSpeakerphone: $isEnabled")
            setEnableSpeakerphone(isEnabled)
        }
    }

    fun enableAudioVolumeIndication(isEnabled: Boolean = true) {
        executeWithEngine {
            // The interval is in milliseconds: 200 gives regular volume reports and 0 turns them
            // off. The smoothing value 5 and voice-activity reporting set to false are fixed.
            val interval = if (isEnabled) 200 else 0
            logEvent("enableAudioVolumeIndication: $isEnabled")
            enableAudioVolumeIndication(interval, 5, false)
        }
    }

    fun adjustPlaybackVolume(volume: Int) {
        executeWithEngine {
            logEvent("adjustPlaybackSignalVolume: $volume")
            adjustPlaybackSignalVolume(volume)
        }
    }

    /**
     * Chooses which stream, low or high, of a dual-stream remote is received by default.
     */
    fun setRemoteDefaultStreamType(isLowQuality: Boolean) {
        executeWithEngine {
            val type = if (isLowQuality) {
                Constants.VideoStreamType.VIDEO_STREAM_LOW
            } else {
                Constants.VideoStreamType.VIDEO_STREAM_HIGH
            }
            logEvent("setRemoteDefaultVideoStreamType: isLowQuality = $isLowQuality")
            setRemoteDefaultVideoStreamType(type)
        }
    }

    /**
     * Uid 0 marks the local user; hidden render mode fills the view and crops the overflow. The
     * preview starts right after the canvas is set.
     */
    fun setupLocalView(view: View) {
        setLocalVideoCanvas(
            VideoCanvas(
                view,
                VideoCanvas.RENDER_MODE_HIDDEN,
                0
            )
        )

        startPreview()
    }

    fun setupRemoteView(view: View, uid: Int) {
        setupRemoteViewMirrored(view, uid, false)
    }

    /**
     * When not mirrored, the mirror mode is left to the engine's automatic setting rather than
     * being switched off.
     */
    fun setupRemoteViewMirrored(view: View, uid: Int, isMirrored: Boolean = false) {
        val mirror = if (isMirrored) {
            Constants.VIDEO_MIRROR_MODE_ENABLED
        } else {
            Constants.VIDEO_MIRROR_MODE_AUTO
        }
        val videoCanvas = VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, uid)
        videoCanvas.mirrorMode = mirror

        setRemoteVideoCanvas(videoCanvas)
    }

    fun joinStream(details: APIStreamDetails, disableAutoSubscribe: Boolean = false) {
        // Null options select the join overload without media options, so subscription keeps the
        // engine's defaults.
        val options = if (disableAutoSubscribe) {
            ChannelMediaOptions().apply {
                autoSubscribeAudio = false
                autoSubscribeVideo = false
            }
        } else {
            null
        }
        joinChannel(details.agoraChannelToken, details.channelId, details.agoraId.toInt(), options)
    }

    fun joinChannel(
        token: String?,
        channelId: String?,
        uid: Int,
        options: ChannelMediaOptions?,
    ) {
        executeWithEngine {
            logEvent("joinChannel: $channelId $uid $options")
            // Null options use the overload that takes optional info (passed as null) before the
            // uid.
            if (options == null) {
                joinChannel(token, channelId, null, uid)
            } else {
                joinChannel(token, channelId, uid, options)
            }

            // Reset only when the engine exists, which lets the next leaveChannel run again.
            leaveInProgress = false
        }
    }

    fun joinChannelEx(
        token: String?,
        rtcConnection: RtcConnection?,
        options: ChannelMediaOptions?,
        eventHandler: IRtcEngineEventHandler?
    ) {
        executeWithEngine {
            // The join result goes to the debug log only, not to analytics.
            val result = joinChannelEx(token, rtcConnection, options, eventHandler)
            Timber.d("joinChannelEx: result = $result")
        }
    }

    fun setupRemoteVideoEx(videoCanvas: VideoCanvas?, rtcConnection: RtcConnection) {
        executeWithEngine {
            val result = setupRemoteVideoEx(videoCanvas, rtcConnection)
            Timber.d("setupRemoteVideoEx: result = $result")
        }
    }

    fun setRemoteVideoStreamTypeEx(
        uid: Int,
        streamType: Constants.VideoStreamType,
        rtcConnection: RtcConnection?
    ) {
        executeWithEngine { setRemoteVideoStreamTypeEx(uid, streamType, rtcConnection) }
    }

    fun leaveChannel() {
        executeWithEngine {
            // Guards against repeated leaves; joinChannel re-arms it.
            if (leaveInProgress) {
                return@executeWithEngine
            }

            leaveInProgress = true
            logEvent("leaveChannel")
            // The remote canvas is detached before leaving. The local canvas and preview are
            // stopped after leaving, and only when the configuration has local video.
            if (configuration?.hasRemoteVideo == true) {
                logEvent("setupRemoteVideo: null")
                setupRemoteVideo(null)
            }

            leaveChannel()

            if (configuration?.hasLocalVideo == true) {
                logEvent("setupLocalVideo: null, stopPreview")
                setupLocalVideo(null)
                stopPreview()
            }
        }
    }

    fun leaveChannelEx(rtcConnection: RtcConnection) {
        executeWithEngine { leaveChannelEx(rtcConnection) }
    }

    private fun setCurrentSessionId(newSessionId: String) {
        // Logs the outgoing id, because it runs before the assignment.
        logEvent(message = "setCurrentSessionId: $sessionId")
        sessionId = newSessionId
    }

    /**
     * Each step goes through executeWithEngine, so calling setConfiguration can create the engine
     * even when config.skip is true.
     */
    private fun resetEngineState() {
        disableVideo()
        muteRecordingSignal(false)
        setSpeakerphoneEnabled(false)
        enableAudioVolumeIndication(false)
    }

    /**
     * The engine itself, created on demand like any engine call; null when creation fails.
     */
    fun getRtcEngine(): RtcEngine? = getEngine()

    /**
     * Creation failures are not cached: every call while engine is null tries initEngine again.
     */
    private fun getEngine(): RtcEngineEx? {
        if (hasEngine().not()) {
            initEngine()
        }

        return engine
    }

    private fun startPreview() {
        executeWithEngine {
            logEvent("startPreview")
            startPreview()
        }
    }

    private fun setLocalVideoCanvas(videoCanvas: VideoCanvas) {
        executeWithEngine {
            logEvent("setupLocalVideo: $videoCanvas")
            setupLocalVideo(videoCanvas)
        }
    }

    private fun setRemoteVideoCanvas(videoCanvas: VideoCanvas) {
        executeWithEngine {
            logEvent("setupRemoteVideo: $videoCanvas")
            setupRemoteVideo(videoCanvas)
        }
    }

    private fun hasEngine(): Boolean =
        engine != null

    /**
     * When the engine cannot be created, the block is skipped silently; callers get no error or
     * result.
     */
    private fun executeWithEngine(function: RtcEngineEx.() -> Unit) {
        executeWithDeferredEngine {
            getEngine()?.apply(function)
        }
    }

    /**
     * Runs the block immediately on the calling thread, and nothing is queued until an engine
     * exists. All entry points funnel through here.
     */
    private fun executeWithDeferredEngine(function: () -> Unit) {
        function.invoke()
    }

    private fun initEngine() {
        executeWithDeferredEngine {
            // Guard for the paths that reach initEngine directly, such as registerEventHandler, so
            // a second engine is never created over the first.
            if (hasEngine()) {
                return@executeWithDeferredEngine
            }

            // The app id from the welcome settings takes precedence; the string resource is used
            // only when the settings or their id are missing.
            val appId = sessionManager.getWelcomeSettings()?.agoraConfiguration?.appId
                ?: context.getString(R.string.agora_app_id)

            val config = RtcEngineConfig()
            config.mAppId = appId
            config.mEventHandler = eventHandlerManager
            config.mContext = context.applicationContext
            // If creation yields nothing or an engine that is not an RtcEngineEx, engine stays
            // null. The channel profile, fallback and encoder setup inside apply then never run.
            engine = runSafely(logError = true) {
                (RtcEngine.create(config) as? RtcEngineEx)
                    ?.apply {
                        setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
                        setRemoteSubscribeFallbackOption(Constants.StreamFallbackOptions.STREAM_FALLBACK_OPTION_VIDEO_STREAM_LOW)

                        // Default encoder of 640x360 at 30 fps, fixed portrait, in effect until
                        // setVideoConfig replaces it.
                        setVideoEncoderConfiguration(
                            VideoEncoderConfiguration(
                                VideoEncoderConfiguration.VD_640x360,
                                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_30,
                                VideoEncoderConfiguration.STANDARD_BITRATE,
                                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
                            )
                        )
                    }
            }
            if (engine == null) {
                Timber.e(NullAgoraException())
            }

            // The only event logged with a success value; it reports whether engine creation
            // succeeded.
            logEvent("init", engine != null)
        }
    }

    /**
     * Read on every call, so a change to the session setting affects the next initFaceUnity,
     * release or first frame-observer registration.
     */
    private fun isFaceUnityEnabled() = sessionManager.isFaceFilterActive()

    /**
     * Each message goes both to the debug log and to the analytics AGORA_ENGINE event; success
     * stays null unless given.
     */
    private fun logEvent(message: String, success: Boolean? = null) {
        Timber.d(message)
        analyticsManager.logAppEventWithCallback(AppEvent.AGORA_ENGINE, success, message)
    }

    companion object
}
