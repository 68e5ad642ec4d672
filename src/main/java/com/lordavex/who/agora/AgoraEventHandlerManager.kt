/*
 * Relays Agora RTC engine callbacks to any number of subscribers by acting as one
 * IRtcEngineEventHandler. Each overridden callback loops over the registered handlers in
 * registration order and passes its arguments through unchanged. Subscribers register with
 * addHandler and unregister with removeHandler or clearHandlers. They may do so while an event is
 * being delivered, since the loop works on a snapshot of the list. Only the callbacks overridden
 * here are relayed, and any other engine event stops at this class.
 */
package com.lordavex.who.agora

import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import javax.inject.Inject
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Singleton
import timber.log.Timber

/**
 * AgoraEventHandlerManager
 * This class use publish-subscribe pattern to provide event to agora-event listeners
 *
 */
@Singleton
class AgoraEventHandlerManager @Inject constructor() : IRtcEngineEventHandler() {

    /**
     * Copy-on-write list, safe to iterate while handlers are added or removed; handlers are kept in
     * insertion order and each is called in that order for every event.
     */
    private val handlers = CopyOnWriteArrayList<IRtcEngineEventHandler>()

    /**
     * Skips a handler that is already present by equality, so registering the same object twice
     * still gives one call per event; the debug log records the resulting count.
     */
    fun addHandler(handler: IRtcEngineEventHandler) {
        val shouldAdd: Boolean = !handlers.contains(handler)
        if (shouldAdd) handlers.add(handler)
        Timber.d("addHandler: ${handlers.size}")
    }

    /**
     * Drops every subscriber at once, so events that arrive afterwards reach nobody until
     * addHandler is called again.
     */
    fun clearHandlers() {
        handlers.clear()
    }

    /**
     * The parameter is nullable so callers can pass a handler that may be unset; null or an
     * unregistered handler leaves the list as it was.
     */
    fun removeHandler(handler: IRtcEngineEventHandler?) {
        handlers.remove(handler)
        Timber.d("removeHandler: ${handlers.size}")
    }

    /**
     * Each relay passes arguments through as received, including nulls in nullable arrays or
     * stats, so subscribers must handle them. A handler that throws stops delivery to the handlers
     * after it for that event, because the loop has no catch.
     */
    override fun onAudioVolumeIndication(
        speakers: Array<AudioVolumeInfo>?,
        totalVolume: Int
    ) {
        handlers.forEach {
            it.onAudioVolumeIndication(speakers, totalVolume)
        }
    }

    override fun onError(err: Int) {
        handlers.forEach {
            it.onError(err)
        }
    }

    override fun onFacePositionChanged(
        imageWidth: Int, imageHeight: Int,
        faces: Array<AgoraFacePositionInfo>?
    ) {
        handlers.forEach {
            it.onFacePositionChanged(imageWidth, imageHeight, faces)
        }
    }

    override fun onFirstLocalVideoFrame(sourceType: Constants.VideoSourceType?, width: Int, height: Int, elapsed: Int) {
        handlers.forEach {
            it.onFirstLocalVideoFrame(sourceType,width,height,elapsed)
        }

    }

    override fun onFirstRemoteAudioFrame(uid: Int, elapsed: Int) {
        handlers.forEach {
            it.onFirstRemoteAudioFrame(uid, elapsed)
        }
    }

    override fun onFirstRemoteVideoDecoded(uid: Int, width: Int, height: Int, elapsed: Int) {
        handlers.forEach {
            it.onFirstRemoteVideoDecoded(uid, width, height, elapsed)
        }
    }

    /**
     * A handler added after this callback fires does not receive it later, so a subscriber that
     * needs the join result must be registered before the event arrives.
     */
    override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
        handlers.forEach {
            it.onJoinChannelSuccess(channel, uid, elapsed)
        }
    }

    override fun onLeaveChannel(stats: RtcStats) {
        handlers.forEach {
            it.onLeaveChannel(stats)
        }
    }

    override fun onLocalAudioStateChanged(state: Int, error: Int) {
        handlers.forEach {
            it.onLocalAudioStateChanged(state, error)
        }
    }

    override fun onLocalVideoStateChanged(sourceType: Constants.VideoSourceType?, state: Int, error: Int) {
        handlers.forEach {
            it.onLocalVideoStateChanged(sourceType, state, error)
        }
    }

    override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
        handlers.forEach {
            it.onNetworkQuality(uid, txQuality, rxQuality)
        }
    }

    override fun onRemoteAudioStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
        handlers.forEach {
            it.onRemoteAudioStateChanged(uid, state, reason, elapsed)
        }
    }

    override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
        handlers.forEach {
            it.onRemoteVideoStateChanged(uid, state, reason, elapsed)
        }
    }

    override fun onRemoteVideoStats(stats: RemoteVideoStats?) {
        handlers.forEach {
            it.onRemoteVideoStats(stats)
        }
    }

    override fun onUserEnableLocalVideo(uid: Int, enabled: Boolean) {
        handlers.forEach {
            it.onUserEnableLocalVideo(uid, enabled)
        }
    }

    override fun onUserJoined(uid: Int, elapsed: Int) {
        handlers.forEach {
            it.onUserJoined(uid, elapsed)
        }
    }

    override fun onUserMuteAudio(uid: Int, muted: Boolean) {
        handlers.forEach {
            it.onUserMuteAudio(uid, muted)
        }
    }

    override fun onUserOffline(uid: Int, reason: Int) {
        handlers.forEach {
            it.onUserOffline(uid, reason)
        }
    }
}
