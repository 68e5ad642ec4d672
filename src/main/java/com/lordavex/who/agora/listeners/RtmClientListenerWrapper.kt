package com.lordavex.who.agora.listeners

import io.agora.rtm.RtmClientListener
import io.agora.rtm.RtmMessage

/**
 * Client events as [com.lordavex.who.agora.AgoraMessageManager] hands them to its registered
 * listeners. Each event does nothing until overridden.
 */
abstract class RtmClientListenerWrapper : RtmClientListener {
    override fun onConnectionStateChanged(state: Int, reason: Int) {}

    override fun onMessageReceived(message: RtmMessage?, peerId: String?) {}

    override fun onTokenExpired() {}

    override fun onPeersOnlineStatusChanged(status: MutableMap<String, Int>?) {}

    override fun onTokenPrivilegeWillExpire() {}
}
