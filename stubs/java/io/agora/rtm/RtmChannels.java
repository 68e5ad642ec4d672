// Stand-in part of Agora RTM (io.agora.rtm): who is in which RTM channel, and the hook through which other users' joins, leaves and messages arrive and local messages leave.
package io.agora.rtm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * There is no RTM server: the other members of a channel come only from memberJoined /
 * memberLeft, and their messages from messageReceived; whatever knows them (e.g. a bridge to the
 * stub server) calls these. Messages the app sends to a channel go to the OutgoingMessageListener.
 */
public final class RtmChannels {

    /** Told of every message the local user sends to a channel. */
    public interface OutgoingMessageListener {
        void onChannelMessage(String channelId, String fromUserId, String text);
    }

    private static final Map<String, Set<String>> REMOTE_MEMBERS = new HashMap<>();
    private static final Map<String, List<RtmChannel>> JOINED = new HashMap<>();
    private static OutgoingMessageListener outgoingMessageListener;

    private RtmChannels() {
    }

    public static synchronized void setOutgoingMessageListener(OutgoingMessageListener listener) {
        outgoingMessageListener = listener;
    }

    /** The other users now in the channel. */
    public static synchronized Set<String> remoteMembers(String channelId) {
        return new LinkedHashSet<>(REMOTE_MEMBERS.getOrDefault(channelId, Collections.emptySet()));
    }

    /** Another user has joined the channel. */
    public static void memberJoined(String channelId, String userId) {
        List<RtmChannel> channels;
        int count;
        synchronized (RtmChannels.class) {
            if (!REMOTE_MEMBERS.computeIfAbsent(channelId, k -> new LinkedHashSet<>()).add(userId)) {
                return;
            }
            channels = joined(channelId);
            count = REMOTE_MEMBERS.get(channelId).size();
        }
        for (RtmChannel channel : channels) {
            channel.remoteMemberJoined(userId, count);
        }
    }

    /** Another user has left the channel. */
    public static void memberLeft(String channelId, String userId) {
        List<RtmChannel> channels;
        int count;
        synchronized (RtmChannels.class) {
            Set<String> members = REMOTE_MEMBERS.get(channelId);
            if (members == null || !members.remove(userId)) {
                return;
            }
            count = members.size();
            if (members.isEmpty()) {
                REMOTE_MEMBERS.remove(channelId);
            }
            channels = joined(channelId);
        }
        for (RtmChannel channel : channels) {
            channel.remoteMemberLeft(userId, count);
        }
    }

    /** Another user has sent a text message to the channel. */
    public static void messageReceived(String channelId, String fromUserId, String text) {
        List<RtmChannel> channels;
        synchronized (RtmChannels.class) {
            channels = joined(channelId);
        }
        for (RtmChannel channel : channels) {
            channel.remoteMessage(fromUserId, text);
        }
    }

    static synchronized int remoteCount(String channelId) {
        return REMOTE_MEMBERS.getOrDefault(channelId, Collections.emptySet()).size();
    }

    static synchronized void join(RtmChannel channel) {
        JOINED.computeIfAbsent(channel.getId(), k -> new ArrayList<>()).add(channel);
    }

    static synchronized void leave(RtmChannel channel) {
        List<RtmChannel> channels = JOINED.get(channel.getId());
        if (channels != null) {
            channels.remove(channel);
            if (channels.isEmpty()) {
                JOINED.remove(channel.getId());
            }
        }
    }

    static void send(String channelId, String fromUserId, String text) {
        OutgoingMessageListener listener;
        synchronized (RtmChannels.class) {
            listener = outgoingMessageListener;
        }
        if (listener != null) {
            listener.onChannelMessage(channelId, fromUserId, text);
        }
    }

    private static List<RtmChannel> joined(String channelId) {
        return new ArrayList<>(JOINED.getOrDefault(channelId, Collections.emptyList()));
    }
}
