// Stand-in for Agora RTM 1.x RtmClientListener (io.agora.rtm): events of the RTM client.
package io.agora.rtm;

import java.util.Map;

public interface RtmClientListener {
    void onConnectionStateChanged(int state, int reason);

    void onMessageReceived(RtmMessage message, String peerId);

    void onTokenExpired();

    void onPeersOnlineStatusChanged(Map<String, Integer> status);

    void onTokenPrivilegeWillExpire();
}
