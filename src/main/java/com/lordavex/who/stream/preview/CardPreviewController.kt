/*
 * Drives live-stream previews on cards by joining each stream's Agora channel as a silent audience
 * member and rendering the host's video into a TextureView. playStreamPreview registers a
 * CardAgoraInfo keyed by stream id, builds a per-stream event listener and joins the channel. The
 * listener's callbacks then bind the remote canvas and show or hide the view through its alpha.
 * stopStreamPreview unbinds the canvas, detaches the listener, leaves the channel and clears the
 * three stream-keyed maps, while startPreview and leavePreviewChannel bracket the shared engine
 * session.
 */
package com.lordavex.who.stream.preview

import android.view.TextureView
import android.widget.ImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lordavex.who.agora.AgoraEngineManager
import com.lordavex.who.agora.RtcEngineConfiguration
import com.lordavex.who.core.extension.hide
import com.lordavex.who.core.extension.loadPictureWithCacheStrategy
import com.lordavex.who.core.extension.show
import com.lordavex.who.data.local.storage.KeyValueStorage
import com.lordavex.who.domain.mediaplayer.MediaPlayerManager
import com.lordavex.who.domain.mediaplayer.player.MediaItemSource
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerItem
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerType
import com.lordavex.who.domain.mediaplayer.view.MediaPlayerView
import com.lordavex.who.stream.model.APILivestreamBriefData
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.SimpleVideoCacheForStoryVideosManager
import dagger.hilt.android.scopes.ActivityRetainedScoped
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcConnection
import io.agora.rtc2.video.VideoCanvas
import timber.log.Timber
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * One instance is shared across the activity's retained scope, so the maps below outlive
 * configuration changes.
 */
@ActivityRetainedScoped
class CardPreviewController @Inject constructor(
    private val appSessionManager: AppSessionManager,
    private val keyValueStorage: KeyValueStorage
) : CardPreviewCommand {

    @Inject
    lateinit var videoCache: SimpleVideoCacheForStoryVideosManager

    @Inject
    lateinit var agoraEngineManager: AgoraEngineManager

    /**
     * Guards startPreview so the session id, configuration and video enable run once until
     * leavePreviewChannel resets it.
     */
    private var previewStarted = false
    /**
     * Session id from the engine manager for the current preview run, handed back to clearSession
     * on leave.
     */
    private var previewChannelId: String? = null

    private fun addChannelEventListener(streamId: String) {
        // Uid of the host this listener follows; it starts at 1 until onUserJoined or
        // onFirstRemoteVideoDecoded replaces it, and it filters the state, stats and offline
        // callbacks. Example: after onUserJoined(5001), stats for uid 7 are ignored.
        var remoteUid = 1
        val channelListener = object : IRtcEngineEventHandler() {

            override fun onError(err: Int) {
                super.onError(err)
                Timber.d("onError: $streamId err=$err")
                // Any engine error only hides the preview; registration and channel membership are
                // left for stopStreamPreview.
                changePreviewVisibility(streamId, false)
            }

            override fun onFirstRemoteVideoDecoded(
                uid: Int,
                width: Int,
                height: Int,
                elapsed: Int
            ) {
                Timber.d("onFirstRemoteVideoDecoded: $streamId uid=$uid, width=$width, height=$height, elapsed=$elapsed")
                remoteUid = uid
                // Binding waits for the first decoded frame, so the canvas uses the uid the video
                // actually arrives from.
                setupRemoteView(streamId, uid)
            }

            override fun onFirstRemoteVideoFrame(uid: Int, width: Int, height: Int, elapsed: Int) {
                Timber.v("onFirstRemoteVideoFrame: $streamId $uid, $width, $height, $elapsed")
                changePreviewVisibility(streamId, true)
            }

            override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
                Timber.v("onJoinChannelSuccess: $streamId $channel, $uid, $elapsed")
            }

            override fun onRemoteVideoStateChanged(
                uid: Int,
                state: Int,
                reason: Int,
                elapsed: Int
            ) {
                Timber.v("onRemoteVideoStateChanged: $streamId $uid, $state, $reason, $elapsed")
                if (uid != remoteUid) {
                    return
                }
                when (state) {
                    Constants.REMOTE_VIDEO_STATE_STARTING -> {
                        changePreviewVisibility(streamId, false)
                    }
                    // Only the remote-offline reason ends the stream; a stop for any other reason
                    // leaves visibility as it is.
                    Constants.REMOTE_VIDEO_STATE_STOPPED -> {
                        // The stream ended because the host went offline
                        if (reason == Constants.REMOTE_VIDEO_STATE_REASON_REMOTE_OFFLINE) {
                            agoraInfos[streamId]?.onStreamEnd?.invoke()
                            changePreviewVisibility(streamId, false)
                        }
                    }
                    Constants.REMOTE_VIDEO_STATE_DECODING -> {
                        changePreviewVisibility(streamId, true)
                    }
                }
            }

            override fun onRemoteVideoStats(state: RemoteVideoStats?) {
                Timber.v("onRemoteVideoStats: $streamId w: ${state?.width}, h: ${state?.height}, bitrate: ${state?.receivedBitrate}")
                // A null stats object also returns here, since its uid reads as null and never
                // equals remoteUid.
                if (state?.uid != remoteUid) {
                    return
                }
                // Hidden only when both dimensions are non-positive, so width 0 with height 360
                // still shows.
                if (state.width <= 0 && state.height <= 0) {
                    changePreviewVisibility(streamId, false)
                } else {
                    changePreviewVisibility(streamId, true)
                }
            }

            override fun onUserJoined(uid: Int, elapsed: Int) {
                Timber.v("onUserJoined: $streamId $uid, $elapsed")
                remoteUid = uid
            }

            override fun onUserOffline(uid: Int, reason: Int) {
                Timber.v("onUserOffline: $streamId $uid, $reason")
                if (uid == remoteUid) {
                    // This branch and the offline branch of onRemoteVideoStateChanged can each
                    // invoke onStreamEnd when the host leaves.
                    agoraInfos[streamId]?.onStreamEnd?.invoke()
                    changePreviewVisibility(streamId, false)
                }
            }
        }
        // Stored weakly in this map entry and strongly in channelListeners; must run
        // after registerStreamInfo or the entry is missing and the listener is dropped.
        channelListeners[streamId] = channelListener
        agoraInfos[streamId]?.eventListener = WeakReference(channelListener)
    }

    private fun registerStreamInfo(
        previewData: CardPreviewData,
        view: TextureView,
        agoraId: Int,
        onStreamEnd: () -> Unit
    ) {
        // Does nothing without brief data, and a second call for the same id replaces the earlier
        // entry. The connection's local uid is the stream's agora id, which stopStreamPreview also
        // uses as a fallback canvas uid.
        previewData.streamBriefData?.let { streamBriefData ->
            agoraInfos[streamBriefData.id] =
                CardAgoraInfo(
                    agoraId,
                    WeakReference(view),
                    RtcConnection().apply {
                        channelId = previewData.streamBriefData?.agoraChannelId
                        localUid = agoraId
                    },
                    onStreamEnd,
                )
        }
    }

    /**
     * Registered streams keyed by brief-data id; every per-stream lookup and hasAgoraInfo read it,
     * and only stopStreamPreview removes entries.
     */
    private val agoraInfos = HashMap<String, CardAgoraInfo>()

    // Holds each channel listener strongly while its stream is registered.
    private val channelListeners = HashMap<String, IRtcEngineEventHandler>()

    // Remote uid whose canvas is bound to each stream's view.
    private val boundRemoteUids = HashMap<String, Int>()

    private fun joinPreviewChannel(previewData: APILivestreamBriefData?) {
        // Both lookups yield null when the stream was never registered, and the weak listener may
        // already be cleared; any nulls are passed to joinChannelEx as they are.
        val connection = previewData?.id?.let { agoraInfos[it] }?.rtcConnection
        val eventListener = previewData?.id?.let { agoraInfos[it] }?.eventListener?.get()
        // Audience role that receives video only: no audio subscription and no published tracks.
        val mediaOptions = ChannelMediaOptions().apply {
            autoSubscribeAudio = false
            autoSubscribeVideo = true
            publishCameraTrack = false
            publishMicrophoneTrack = false
            clientRoleType = Constants.CLIENT_ROLE_AUDIENCE
        }
        agoraEngineManager.joinChannelEx(
            previewData?.agoraRtcToken,
            connection,
            mediaOptions,
            eventListener,
        )
    }

    private fun setRemoteVideoStreamType(streamId: String, remoteUid: Int) {
        val connection = agoraInfos[streamId]?.rtcConnection
        // Requests the low video stream for the bound host on this stream's own connection.
        agoraEngineManager.setRemoteVideoStreamTypeEx(
            remoteUid,
            Constants.VideoStreamType.VIDEO_STREAM_LOW,
            connection,
        )
    }

    /**
     * Synchronized because engine callbacks call it as well as UI code; it changes only alpha, so
     * a hidden preview keeps its layout space and its canvas binding.
     */
    @Synchronized
    fun changePreviewVisibility(streamId: String, visible: Boolean) {
        val preview: TextureView? = agoraInfos[streamId]?.view?.get()
        preview?.let {
            Timber.d("changePreviewVisibility: $streamId, $visible")
            if (visible) {
                it.alpha = 1f
            } else {
                it.alpha = 0f
            }
        }
    }

    fun leavePreviewChannel() {
        // Hands the current session id back and clears the flag so the next startPreview begins a
        // new session.
        agoraEngineManager.clearSession(previewChannelId)
        previewStarted = false
    }

    fun getPreviewLimit(): Int {
        val previewDuration = appSessionManager.getWelcomeSettings()?.previewSettings?.duration
        // Falls back to 8 when the settings, the preview settings or the duration are missing.
        return previewDuration ?: 8
    }

    fun startPreview() {
        // Repeat calls while already started do nothing.
        if (!previewStarted) {
            previewChannelId = agoraEngineManager.newSessionId()
            agoraEngineManager.setConfiguration(RtcEngineConfiguration.PREVIEW_STREAM)
            agoraEngineManager.enableVideo()
            previewStarted = true
        }
    }

    suspend fun isPreviewAllowed(): Boolean =
        if (appSessionManager.getWelcomeSettings()?.previewSettings?.isPreviewEnabled == true) {
            keyValueStorage.isLivestreamPreviewEnabled()
        } else false

    /**
     * True only between playStreamPreview registering the stream and stopStreamPreview removing
     * it.
     */
    fun hasAgoraInfo(streamId: String?) = streamId != null && agoraInfos[streamId] != null

    fun loadThumbnail(
        thumbnail: ImageView?,
        thumbnailUrl: String?
    ) {
        // A null URL hides the thumbnail, and a null ImageView turns both branches into no-ops.
        if (thumbnailUrl != null) {
            thumbnail?.show()
            thumbnail?.loadPictureWithCacheStrategy(
                thumbnailUrl,
                DiskCacheStrategy.RESOURCE
            )
        } else {
            thumbnail?.hide()
        }
    }

    @Synchronized
    fun playStreamPreview(
        previewData: CardPreviewData,
        previewView: TextureView,
        onStreamEnd: () -> Unit
    ) {
        val streamId: String? = previewData.streamBriefData?.id
        // Needs an id and a pending preview; otherwise only an error is logged.
        if (streamId != null && previewData.isStreamPreviewPending()) {
            Timber.v("playStreamPreview: $streamId")
            val agoraId: Int? = previewData.streamBriefData?.agoraId?.toInt()
            // A null agora id skips registration and join without any log.
            agoraId?.let { realAgoraId ->
                streamId.let {
                    // Hidden first so the view stays transparent until the listener reports video.
                    changePreviewVisibility(it, false)
                    registerStreamInfo(previewData, previewView, realAgoraId, onStreamEnd)
                    addChannelEventListener(streamId)
                    // The join reads the connection and the listener from the map, so it must
                    // follow both calls above.
                    joinPreviewChannel(previewData.streamBriefData)
                }
            }
        } else {
            Timber.e("playStreamPreview: hasStreamPreviewData not exist")
        }
    }

    fun playRemoteVideo(
        view: MediaPlayerView?,
        mediaPlayerManager: MediaPlayerManager,
        videoUri: String?
    ) {
        // Skips null views, views without a context, and null or empty URIs.
        if (view?.context != null && videoUri != null && videoUri.isNotEmpty()) {
            val mediaPlayerItem = MediaPlayerItem(
                videoUri,
                MediaItemSource.REMOTE,
                MediaPlayerType.VIDEO
            )
            // Remote items share the story video cache.
            mediaPlayerItem.cache = videoCache.cache
            mediaPlayerManager.loadMedia(view.context!!, mediaPlayerItem)
        }
    }

    @Synchronized
    fun setupRemoteView(streamId: String, remoteUid: Int) {
        Timber.v("setupRemoteView: $streamId, $remoteUid")
        // Returns silently when the stream is unregistered or its view has been collected.
        val info = agoraInfos[streamId] ?: return
        val view = info.view.get() ?: return
        val canvas = VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, remoteUid)
        canvas.mirrorMode = Constants.VIDEO_MIRROR_MODE_ENABLED
        agoraEngineManager.setupRemoteVideoEx(canvas, info.rtcConnection)
        // Recorded so stopStreamPreview unbinds this same uid.
        boundRemoteUids[streamId] = remoteUid
        setRemoteVideoStreamType(streamId, remoteUid)
    }

    @Synchronized
    fun stopStreamPreview(streamId: String) {
        Timber.v("stopStreamPreview: $streamId")
        val connection: RtcConnection? = agoraInfos[streamId]?.rtcConnection
        val eventListener: WeakReference<IRtcEngineEventHandler>? =
            agoraInfos[streamId]?.eventListener
        // Unbinding uses a canvas with no view for the bound host uid, or the connection's local
        // uid if no host was bound yet.
        val canvas = connection?.let {
            VideoCanvas(
                null,
                VideoCanvas.RENDER_MODE_HIDDEN,
                boundRemoteUids[streamId] ?: it.localUid
            )
        }
        // Unregistered streams skip every step, so a second stop for the same id does nothing.
        if (canvas != null && connection != null) {
            changePreviewVisibility(streamId, false)
            // Order: unbind the view, detach the listener, leave the channel, then drop all three
            // map entries so hasAgoraInfo turns false.
            agoraEngineManager.setupRemoteVideoEx(canvas, connection)
            agoraEngineManager.removeEventHandlerEx(eventListener?.get(), connection)
            agoraEngineManager.leaveChannelEx(connection)
            agoraInfos.remove(streamId)
            channelListeners.remove(streamId)
            boundRemoteUids.remove(streamId)
        }
    }
}
