/*
 * Relays unseen-conversation counts from the API to the rest of the app. startListening registers
 * one API callback, and each count it delivers is stored as both the current and the pending count
 * and then sent as a local broadcast with an "unseenCount" extra. consumePendingUnseenCount hands
 * the pending count back once and zeroes it, while getUnseenCount keeps returning the latest
 * value. stopListening unregisters and clears the flag, so a later startListening registers again.
 */
package com.lordavex.who.utilities;

import javax.inject.Inject;
import dagger.hilt.android.qualifiers.ApplicationContext;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lordavex.who.api.API;

import javax.inject.Singleton;

@Singleton
public class APIBackgroundDataListener {

    private String logTag = APIBackgroundDataListener.class.getSimpleName();
    private final Context context;
    private final API api;
    private boolean listening = false;
    private int unseenCount = 0;
    private int pendingUnseenCount = 0;

    @Inject
    public APIBackgroundDataListener(@ApplicationContext Context context, API api) {
        this.context = context;
        this.api = api;
    }

    /**
     * The broadcast stays inside the app through LocalBroadcastManager; with a null context the
     * count is only logged.
     */
    private void broadcastUnseenCount(int unseenCount) {
        Utilities.logDebugMessage(logTag, "Broadcasting UnseenMessage unseenCount:" + unseenCount);
        Intent intent = new Intent("UNSEEN_MESSAGE_EVENT_NAME");
        intent.putExtra("unseenCount", unseenCount);
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        } else {
            Utilities.logDebugMessage(logTag, "Broadcasting UnseenMessage failed. Context null");
        }
    }

    // Returns the count received since the last call and resets it.
    public int consumePendingUnseenCount() {
        int pending = pendingUnseenCount;
        pendingUnseenCount = 0;
        return pending;
    }

    public void startListening() {
        // The listening flag keeps a second call from registering a second callback.
        if (context != null && !listening) {
            Utilities.logDebugMessage(logTag, "startUnseenMessageListener");
            listening = true;
            api.registerUnseenConversationListener(new API.UnseenConversationListener() {
                @Override
                public void onUnseenCount(int count) {
                    // The pending count is overwritten, not added to: callbacks with 4 and then 2
                    // leave 2 pending.
                    pendingUnseenCount = count;
                    unseenCount = count;
                    broadcastUnseenCount(count);
                }
            });
        }
    }

    public void stopListening() {
        if (context != null) {
            listening = false;
            api.stopUnseenConversationListener();
        }
    }

    public int getUnseenCount() {
        // Negative counts read as zero, so -3 gives 0 while 5 stays 5.
        return unseenCount <= 0 ? 0 : unseenCount;
    }

    public boolean isListening() {
        return listening;
    }
}
