// Stand-in for Agora RTM 1.x RtmChannel (io.agora.rtm): joining, leaving and sending in one channel; members and messages of others come through RtmChannels.
package io.agora.rtm;

public class RtmChannel {
    static final int ERR_NOT_IN_CHANNEL = 5;
    static final int ERR_ALREADY_JOINED = 6;

    private final RtmClient client;
    private final String channelId;
    private final RtmChannelListener listener;
    private boolean joined;

    RtmChannel(RtmClient client, String channelId, RtmChannelListener listener) {
        this.client = client;
        this.channelId = channelId;
        this.listener = listener;
    }

    public String getId() {
        return channelId;
    }

    /**
     * Joining succeeds in memory without contacting a server, unlike Agora RTM. The member count
     * reported afterwards is the local user plus the remote members recorded in RtmChannels. For
     * example, 1 + 2 remote members gives 3.
     */
    public void join(ResultCallback<Void> callback) {
        ErrorInfo error = null;
        synchronized (this) {
            if (!client.isLoggedIn()) {
                error = new ErrorInfo(RtmClient.ERR_NOT_LOGGED_IN, "Not logged in");
            } else if (joined) {
                error = new ErrorInfo(ERR_ALREADY_JOINED, "Already joined the channel");
            } else {
                joined = true;
            }
        }
        if (error != null) {
            RtmClient.fail(callback, error);
            return;
        }
        RtmChannels.join(this);
        int count = 1 + RtmChannels.remoteCount(channelId);
        RtmClient.post(() -> {
            if (callback != null) {
                callback.onSuccess(null);
            }
            if (listener != null) {
                listener.onMemberCountUpdated(count);
            }
        });
    }

    public void leave(ResultCallback<Void> callback) {
        boolean wasJoined;
        synchronized (this) {
            wasJoined = joined;
            joined = false;
        }
        if (!wasJoined) {
            RtmClient.fail(callback, new ErrorInfo(ERR_NOT_IN_CHANNEL, "Not in the channel"));
            return;
        }
        RtmChannels.leave(this);
        RtmClient.succeed(callback);
    }

    /** The message goes to the other members (see RtmChannels). */
    public void sendMessage(RtmMessage message, ResultCallback<Void> callback) {
        boolean inChannel;
        synchronized (this) {
            inChannel = joined && client.isLoggedIn();
        }
        if (!inChannel) {
            RtmClient.fail(callback, new ErrorInfo(ERR_NOT_IN_CHANNEL, "Not in the channel"));
            return;
        }
        // No Agora server is reached here. The text goes only to the listener set with
        // RtmChannels.setOutgoingMessageListener, and the callback still reports success when no
        // listener is set.
        RtmChannels.send(channelId, client.getUserId(), message.getText());
        RtmClient.succeed(callback);
    }

    synchronized boolean isJoined() {
        return joined;
    }

    void remoteMemberJoined(String userId, int remoteCount) {
        RtmClient.post(() -> {
            if (!isJoined() || listener == null) {
                return;
            }
            listener.onMemberJoined(new RtmChannelMember(userId, channelId));
            listener.onMemberCountUpdated(1 + remoteCount);
        });
    }

    void remoteMemberLeft(String userId, int remoteCount) {
        RtmClient.post(() -> {
            if (!isJoined() || listener == null) {
                return;
            }
            listener.onMemberLeft(new RtmChannelMember(userId, channelId));
            listener.onMemberCountUpdated(1 + remoteCount);
        });
    }

    void remoteMessage(String fromUserId, String text) {
        RtmClient.post(() -> {
            if (isJoined() && listener != null) {
                listener.onMessageReceived(RtmMessage.createMessage(text), new RtmChannelMember(fromUserId, channelId));
            }
        });
    }

    /** Leaves without a callback, when the client logs out. */
    void drop() {
        synchronized (this) {
            if (!joined) {
                return;
            }
            joined = false;
        }
        RtmChannels.leave(this);
    }
}
