package com.lordavex.who.agora.listeners;

import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;

import java.util.Map;

/**
 * Client events as {@link com.lordavex.who.agora.AgoraMessageManager} hands them to its
 * registered listeners. Each event does nothing until overridden.
 */
public abstract class RtmClientListenerWrapper implements RtmClientListener {
    @Override
    public void onConnectionStateChanged(int state, int reason) {
    }

    @Override
    public void onMessageReceived(RtmMessage message, String peerId) {
    }

    @Override
    public void onTokenExpired() {
    }

    @Override
    public void onPeersOnlineStatusChanged(Map<String, Integer> status) {
    }

    @Override
    public void onTokenPrivilegeWillExpire() {
    }
}
