/*
 * Wraps one Agora RTM client and at most one channel. init creates the client, loginRtmClient
 * signs in, createChannel builds the channel, and logout leaves the channel and then logs out.
 * Events from the client and the channel arrive at two private listener objects, which fan them
 * out to the wrapper lists in registration order. Every client call goes through a nullable
 * reference, so calling login or createChannel before init does nothing rather than failing.
 * Failures in creation and logout are reported through WarningErrorMessageManager as AGORA_ERROR.
 */
package com.lordavex.who.agora

import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import com.lordavex.who.R
import com.lordavex.who.agora.listeners.RtmChannelListenerWrapper
import com.lordavex.who.agora.listeners.RtmClientListenerWrapper
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.ErrorToastType
import com.lordavex.who.utilities.WarningErrorMessageManager
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmChannel
import io.agora.rtm.RtmChannelAttribute
import io.agora.rtm.RtmChannelMember
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmClientListener
import io.agora.rtm.RtmMessage
import java.util.concurrent.CopyOnWriteArrayList
import timber.log.Timber

private val TAG = AgoraMessageManager::class.java.simpleName

/**
 * This class responsible for interactions with Agora SDK using Real Time Messaging API \
 *
 */
class AgoraMessageManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val warningErrorMessageManager: WarningErrorMessageManager,
    private val appSessionManager: AppSessionManager,
) {
    /**
     * Holds the subscribers for channel events; it is copy-on-write, so an add or remove during
     * delivery does not disturb the loop in progress.
     */
    private val channelListeners: CopyOnWriteArrayList<RtmChannelListenerWrapper> =
        CopyOnWriteArrayList()

    private val clientListeners: CopyOnWriteArrayList<RtmClientListenerWrapper> =
        CopyOnWriteArrayList()

    private var rtmClient: RtmClient? = null
    private var rtmChannel: RtmChannel? = null

    /**
     * Passed to RtmClient.createInstance in init, so it stays fixed for the client's lifetime;
     * each callback forwards to every entry of clientListeners.
     */
    private val rtmClientListener = object : RtmClientListener {
        override fun onConnectionStateChanged(state: Int, reason: Int) {
            clientListeners.forEach {
                it.onConnectionStateChanged(state, reason)
            }
        }

        override fun onMessageReceived(message: RtmMessage?, peerId: String?) {
            clientListeners.forEach {
                it.onMessageReceived(message, peerId)
            }
        }

        override fun onTokenExpired() {
            clientListeners.forEach {
                it.onTokenExpired()
            }
        }

        override fun onPeersOnlineStatusChanged(status: MutableMap<String, Int>?) {
            clientListeners.forEach {
                it.onPeersOnlineStatusChanged(status)
            }
        }

        override fun onTokenPrivilegeWillExpire() {
            clientListeners.forEach {
                it.onTokenPrivilegeWillExpire()
            }
        }
    }

    /**
     * The same object is given to createChannel for every channel built, so subscribers keep
     * receiving events across channels without registering again.
     */
    private val rtmChannelListener = object : RtmChannelListenerWrapper() {
        override fun onMemberCountUpdated(memberCount: Int) {
            channelListeners.forEach {
                it.onMemberCountUpdated(memberCount)
            }
        }

        override fun onAttributesUpdated(list: MutableList<RtmChannelAttribute>?) {
            channelListeners.forEach {
                it.onAttributesUpdated(list)
            }
        }

        override fun onMessageReceived(message: RtmMessage?, fromMember: RtmChannelMember?) {
            channelListeners.forEach {
                it.onMessageReceived(message, fromMember)
            }
        }

        override fun onMemberJoined(member: RtmChannelMember?) {
            channelListeners.forEach {
                it.onMemberJoined(member)
            }
        }

        override fun onMemberLeft(member: RtmChannelMember?) {
            channelListeners.forEach {
                it.onMemberLeft(member)
            }
        }
    }

    /**
     * The leave is asynchronous and rtmChannel is not cleared afterwards, so getRtmChannel still
     * returns the channel that was left; a failure only reports AGORA_ERROR and logs.
     */
    private fun logoutRtmChannel() {
        Timber.d("logoutRtmChannel")
        rtmChannel?.leave(object : ResultCallback<Void> {
            override fun onSuccess(result: Void?) {
                Timber.d("logoutRtmChannel::success!")
            }

            override fun onFailure(exception: ErrorInfo?) {
                warningErrorMessageManager.handleError(ErrorToastType.AGORA_ERROR)
                Timber.d("logoutRtmChannel::failure! ${exception?.errorDescription}")
            }
        })
    }

    private fun logoutRtmClient() {
        Timber.d("logoutRtmClient")
        rtmClient?.logout(object : ResultCallback<Void> {
            override fun onSuccess(result: Void?) {
                Timber.d("logoutRtmClient::success!")
            }

            override fun onFailure(exception: ErrorInfo?) {
                warningErrorMessageManager.handleError(ErrorToastType.AGORA_ERROR)

                Timber.d("logoutRtmClient::failure! ${exception?.errorDescription}")
            }
        })
    }

    fun createChannel(channelName: String) {
        Timber.d("createChannel")
        // If rtmClient is null the field becomes null; if creation throws, the assignment never
        // happens and rtmChannel keeps any earlier channel.
        try {
            rtmChannel = rtmClient?.createChannel(channelName, rtmChannelListener)
        } catch (e: Exception) {
            warningErrorMessageManager.handleError(ErrorToastType.AGORA_ERROR)

            Timber.e(e, "createChannel::Fails to create channel")
        }
    }

    fun getRtmChannel() = rtmChannel

    fun getRtmClient() = rtmClient

    fun init() {
        Timber.d("init")
        // Falls back to the bundled string resource when the welcome settings, their Agora
        // configuration or its appId is null.
        val appId = appSessionManager.getWelcomeSettings()?.agoraConfiguration?.appId
            ?: context.getString(R.string.agora_app_id)
        try {
            rtmClient = RtmClient.createInstance(context, appId, rtmClientListener)
        } catch (e: Exception) {
            warningErrorMessageManager.handleError(ErrorToastType.AGORA_ERROR)

            Timber.e(e, "init::${e.localizedMessage}")
            // Rethrows after reporting, so a failed SDK setup ends the caller's flow instead of
            // continuing without a client.
            throw RuntimeException("NEED TO check rtm sdk init fatal error\n$e")
        }
    }

    /**
     * The result arrives only through resultCallback; if init has not created a client, the
     * callback is never invoked.
     */
    fun loginRtmClient(token: String?, userId: String, resultCallback: ResultCallback<Void>) {
        Timber.d("loginRtmClient")
        rtmClient?.login(token, userId, resultCallback)
    }

    /**
     * Both requests are started one after the other without waiting for the leave to finish.
     */
    fun logout() {
        logoutRtmChannel()
        logoutRtmClient()
    }

    fun addChannelListener(listener: RtmChannelListenerWrapper) {
        // The equality check keeps one entry per listener, so each event reaches it once.
        if (!channelListeners.contains(listener))
            channelListeners.add(listener)
    }

    /**
     * Returns whether the listener was present and removed.
     */
    fun removeChannelListener(listener: RtmChannelListenerWrapper) =
        channelListeners.remove(listener)

}
