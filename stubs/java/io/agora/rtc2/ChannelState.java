// Stand-in part of Agora RTC (io.agora.rtc2): who is in which channel. The hook through which other parties' presence reaches the stand-in engine.
package io.agora.rtc2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * There is no Agora server: this class is the channel directory. The local engine records its own
 * joins and leaves here; the other users of a channel come only from remoteUserJoined and
 * remoteUserLeft, which whatever knows the channel's members (e.g. a bridge to the stub server's
 * channel state) calls. Every connection of the local engine that is in that channel then gets
 * the callbacks a real remote join or leave produces (onUserJoined, remote audio/video state,
 * first decoded frame ... / remote video stopped, onUserOffline).
 */
public final class ChannelState {

    /** Told when the local engine joins or leaves a channel, so the other side can learn of it. */
    public interface LocalPresenceListener {
        void onLocalUserJoined(String channelId, int uid);

        void onLocalUserLeft(String channelId, int uid);
    }

    /** A joined connection of the local engine, told about the other users of its channel. */
    interface Member {
        void onRemoteUserJoined(int uid);

        void onRemoteUserLeft(int uid);
    }

    private static final Map<String, Set<Integer>> REMOTE_USERS = new HashMap<>();
    private static final Map<String, Set<Integer>> LOCAL_USERS = new HashMap<>();
    private static final Map<String, List<Member>> MEMBERS = new HashMap<>();
    private static LocalPresenceListener localPresenceListener;

    private ChannelState() {
    }

    /** Another user has joined the channel. */
    public static void remoteUserJoined(String channelId, int uid) {
        List<Member> members;
        synchronized (ChannelState.class) {
            if (!REMOTE_USERS.computeIfAbsent(channelId, k -> new LinkedHashSet<>()).add(uid)) {
                return;
            }
            members = new ArrayList<>(MEMBERS.getOrDefault(channelId, Collections.emptyList()));
        }
        for (Member member : members) {
            member.onRemoteUserJoined(uid);
        }
    }

    /** Another user has left the channel. */
    public static void remoteUserLeft(String channelId, int uid) {
        List<Member> members;
        synchronized (ChannelState.class) {
            Set<Integer> users = REMOTE_USERS.get(channelId);
            if (users == null || !users.remove(uid)) {
                return;
            }
            if (users.isEmpty()) {
                REMOTE_USERS.remove(channelId);
            }
            members = new ArrayList<>(MEMBERS.getOrDefault(channelId, Collections.emptyList()));
        }
        for (Member member : members) {
            member.onRemoteUserLeft(uid);
        }
    }

    /** The other users now in the channel. */
    public static synchronized Set<Integer> remoteUsers(String channelId) {
        return new LinkedHashSet<>(REMOTE_USERS.getOrDefault(channelId, Collections.emptySet()));
    }

    /** The local engine's uids now in the channel. */
    public static synchronized Set<Integer> localUsers(String channelId) {
        return new LinkedHashSet<>(LOCAL_USERS.getOrDefault(channelId, Collections.emptySet()));
    }

    public static synchronized void setLocalPresenceListener(LocalPresenceListener listener) {
        localPresenceListener = listener;
    }

    /** Records a local join and returns the users already in the channel. */
    static Set<Integer> join(String channelId, int uid, Member member) {
        LocalPresenceListener listener;
        Set<Integer> present;
        synchronized (ChannelState.class) {
            LOCAL_USERS.computeIfAbsent(channelId, k -> new LinkedHashSet<>()).add(uid);
            MEMBERS.computeIfAbsent(channelId, k -> new ArrayList<>()).add(member);
            present = remoteUsers(channelId);
            present.remove(uid);
            listener = localPresenceListener;
        }
        if (listener != null) {
            listener.onLocalUserJoined(channelId, uid);
        }
        return present;
    }

    static void leave(String channelId, int uid, Member member) {
        LocalPresenceListener listener;
        synchronized (ChannelState.class) {
            List<Member> members = MEMBERS.get(channelId);
            if (members == null || !members.remove(member)) {
                return;
            }
            if (members.isEmpty()) {
                MEMBERS.remove(channelId);
            }
            Set<Integer> users = LOCAL_USERS.get(channelId);
            if (users != null) {
                users.remove(uid);
                if (users.isEmpty()) {
                    LOCAL_USERS.remove(channelId);
                }
            }
            listener = localPresenceListener;
        }
        if (listener != null) {
            listener.onLocalUserLeft(channelId, uid);
        }
    }
}
