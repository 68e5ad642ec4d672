// Stand-in for Agora RTM 1.x RtmClient (io.agora.rtm): login state and channels kept in memory; callbacks come on the main thread; no RTM server is reached.
package io.agora.rtm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class RtmClient {
    static final int ERR_ALREADY_LOGGED_IN = 8;
    static final int ERR_INVALID_ARGUMENT = 3;
    static final int ERR_NOT_LOGGED_IN = 102;

    static final int CONNECTION_STATE_DISCONNECTED = 1;
    static final int CONNECTION_STATE_CONNECTING = 2;
    static final int CONNECTION_STATE_CONNECTED = 3;
    static final int CONNECTION_CHANGE_REASON_LOGIN = 1;
    static final int CONNECTION_CHANGE_REASON_LOGIN_SUCCESS = 2;
    static final int CONNECTION_CHANGE_REASON_LOGOUT = 6;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Told when sending a message to a channel fails. */
    public interface MessageErrorCallback {
        void onError(ErrorInfo errorInfo);
    }

    private final RtmClientListener listener;
    private final List<RtmChannel> channels = new ArrayList<>();
    private String userId;

    private RtmClient(RtmClientListener listener) {
        this.listener = listener;
    }

    /** Fails when there is no context or app id. */
    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) throws Exception {
        if (context == null || appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("RtmClient needs a context and an app id");
        }
        return new RtmClient(listener);
    }

    /**
     * This stub accepts any token, even null, and contacts no server, unlike Agora RTM. It posts
     * CONNECTING and then CONNECTED one after the other, before the success callback.
     */
    public void login(String token, String userId, ResultCallback<Void> callback) {
        ErrorInfo error = null;
        synchronized (this) {
            if (this.userId != null) {
                error = new ErrorInfo(ERR_ALREADY_LOGGED_IN, "Already logged in");
            } else if (userId == null || userId.trim().isEmpty()) {
                error = new ErrorInfo(ERR_INVALID_ARGUMENT, "Invalid user id");
            } else {
                this.userId = userId;
            }
        }
        if (error != null) {
            fail(callback, error);
            return;
        }
        post(() -> {
            if (listener != null) {
                listener.onConnectionStateChanged(CONNECTION_STATE_CONNECTING, CONNECTION_CHANGE_REASON_LOGIN);
                listener.onConnectionStateChanged(CONNECTION_STATE_CONNECTED, CONNECTION_CHANGE_REASON_LOGIN_SUCCESS);
            }
            if (callback != null) {
                callback.onSuccess(null);
            }
        });
    }

    /** Logs out and leaves every channel of this client. */
    public void logout(ResultCallback<Void> callback) {
        List<RtmChannel> joined;
        synchronized (this) {
            if (userId == null) {
                joined = null;
            } else {
                userId = null;
                joined = new ArrayList<>(channels);
                channels.clear();
            }
        }
        if (joined == null) {
            fail(callback, new ErrorInfo(ERR_NOT_LOGGED_IN, "Not logged in"));
            return;
        }
        for (RtmChannel channel : joined) {
            channel.drop();
        }
        post(() -> {
            if (listener != null) {
                listener.onConnectionStateChanged(CONNECTION_STATE_DISCONNECTED, CONNECTION_CHANGE_REASON_LOGOUT);
            }
            if (callback != null) {
                callback.onSuccess(null);
            }
        });
    }

    /** Returns null for an empty channel id. */
    public synchronized RtmChannel createChannel(String channelId, RtmChannelListener channelListener) {
        if (channelId == null || channelId.isEmpty()) {
            return null;
        }
        RtmChannel channel = new RtmChannel(this, channelId, channelListener);
        channels.add(channel);
        return channel;
    }

    /** An empty text message, to be filled with setText. */
    public RtmMessage createMessage() {
        return RtmMessage.createMessage("");
    }

    /** Sends a text message to a channel without joining it; failures go to the callback. */
    public void sendMessageToChannel(String channelId, RtmMessage message, MessageErrorCallback errorCallback) {
        String from;
        synchronized (this) {
            from = userId;
        }
        if (from == null || channelId == null || channelId.isEmpty()) {
            ErrorInfo error = from == null
                    ? new ErrorInfo(ERR_NOT_LOGGED_IN, "Not logged in")
                    : new ErrorInfo(ERR_INVALID_ARGUMENT, "Invalid channel id");
            if (errorCallback != null) {
                post(() -> errorCallback.onError(error));
            }
            return;
        }
        RtmChannels.send(channelId, from, message.getText());
    }

    synchronized boolean isLoggedIn() {
        return userId != null;
    }

    synchronized String getUserId() {
        return userId;
    }

    static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    static void succeed(ResultCallback<Void> callback) {
        if (callback != null) {
            post(() -> callback.onSuccess(null));
        }
    }

    static void fail(ResultCallback<Void> callback, ErrorInfo error) {
        if (callback != null) {
            post(() -> callback.onFailure(error));
        }
    }
}
