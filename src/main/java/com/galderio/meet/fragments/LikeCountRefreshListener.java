/*
 * Handles the like-count request that starts loadData's past-conversation chain. On success it
 * stores the count, refreshes the badge, and requests the first past-conversation page through
 * PastConversationsPageListener. On error it logs the event, stops the pull-to-refresh spinner,
 * and marks the count unknown (-2).
 */
package com.galderio.meet.fragments;

import com.galderio.meet.data.ApiClient;
import com.galderio.meet.data.ApiResponse;
import com.galderio.meet.utilities.Analytics;
import com.galderio.meet.utilities.MessageCountProvider;

import java.util.HashMap;

class LikeCountRefreshListener implements ApiClient.LikeCountListener {
    final boolean[] flags;
    final InboxFragment fragment;

    LikeCountRefreshListener(InboxFragment fragment, boolean[] dataLoaded) {
        this.fragment = fragment;
        this.flags = dataLoaded;
    }

    @Override // com.galderio.meet.data.ApiClient.LikeCountListener
    public void onError(ApiResponse apiResponse) {
        if (this.fragment.isDetached()) {
            return;
        }
        try {
            HashMap<String, Object> hashMap = null;
            if (apiResponse != null) {
                hashMap = new HashMap<>();
                hashMap.put("desc", apiResponse.getMessage());
            }
            // A null response still logs the event, with a null parameter map.
            Analytics.getInstance().logEvent(31, hashMap);
        } catch (Exception unused) {
        }
        this.fragment.swipeRefreshLayout.setEnabled(true);
        this.fragment.swipeRefreshLayout.setRefreshing(false);
        this.fragment.unseenLikeCount = -2;
    }

    @Override // com.galderio.meet.data.ApiClient.LikeCountListener
    public void onSuccess(int likeCount) {
        MessageCountProvider messageCountProvider = MessageCountProvider.getInstance(this.fragment.getContext());
        messageCountProvider.resetUnseenLikes();
        this.fragment.unseenLikeCount = likeCount;
        this.fragment.updateLikeBadge();
        if (this.fragment.isDetached()) {
            return;
        }
        // conversationCursor was reset to null by loadData, so this requests the first page and
        // passes the count along.
        ApiClient.getInstance(this.fragment.getContext()).getConversationPage(this.fragment.conversationCursor, new PastConversationsPageListener(this, likeCount));
    }
}
