/*
 * Receives the first past-conversation page, with the like count from LikeCountRefreshListener. On
 * success it sets flag 0, stores the next cursor, and flushes the cache when the inbox has also
 * loaded. A non-empty page installs a new PastConversationAdapter with the endless scroll
 * listener; an empty page hides the strip and may show the full empty state. Both success and
 * error stop the pull-to-refresh spinner, and errors are logged and shown as a toast.
 */
package com.galderio.meet.fragments;

import android.view.View;
import android.widget.Toast;

import com.galderio.meet.data.ApiClient;
import com.galderio.meet.data.ApiResponse;
import com.galderio.meet.data.Conversation;
import com.galderio.meet.utilities.AppUtils;
import com.galderio.meet.utilities.Analytics;
import com.galderio.meet.utilities.CacheStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

class PastConversationsPageListener implements ApiClient.ConversationPageListener {
    final int likeCount;
    final LikeCountRefreshListener parent;

    PastConversationsPageListener(LikeCountRefreshListener likeCountRefreshListener, int likeCount) {
        this.parent = likeCountRefreshListener;
        this.likeCount = likeCount;
    }

    @Override // com.galderio.meet.data.ApiClient.ConversationPageListener
    public void onError(ApiResponse apiResponse) {
        if (this.parent.fragment.isDetached()) {
            return;
        }
        this.parent.fragment.swipeRefreshLayout.setEnabled(true);
        this.parent.fragment.swipeRefreshLayout.setRefreshing(false);
        if (apiResponse != null) {
            try {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("desc", apiResponse.getMessage());
                Analytics.getInstance().logEvent(32, hashMap);
            } catch (Exception unused) {
            }
            if (apiResponse.getMessage() == null || apiResponse.getMessage().isEmpty()) {
                return;
            }
            AppUtils.showToast(this.parent.fragment.getContext(), apiResponse.getMessage(), Toast.LENGTH_LONG);
        }
    }

    @Override // com.galderio.meet.data.ApiClient.ConversationPageListener
    public void onSuccess(Conversation[] conversations, String nextPageCursor) {
        // Set before the detach check, so the inbox side still sees this list as loaded.
        this.parent.flags[0] = true;
        this.parent.fragment.conversationCursor = nextPageCursor;
        if (this.parent.fragment.isDetached()) {
            return;
        }
        InboxFragment inboxFragment = this.parent.fragment;
        boolean[] loadedFlags = this.parent.flags;
        if (loadedFlags[0] && loadedFlags[1] && this.parent.fragment.getContext() != null) {
            CacheStore.getInstance(inboxFragment.getContext()).flush();
        }
        if (conversations != null && conversations.length > 0) {
            this.parent.fragment.pastConversationAdapter = parent.fragment.new PastConversationAdapter(new ArrayList(Arrays.asList(conversations)), parent.fragment.getContext());
            this.parent.fragment.pastConversationAdapter.attachRecyclerView(this.parent.fragment.pastConversationRecycleView);
            this.parent.fragment.pastConversationAdapter.setUnseenLikeCount(this.likeCount);
            this.parent.fragment.endlessScrollListener.setLoading(false);
            // Clearing first keeps repeated reloads from stacking several scroll listeners on the
            // list.
            this.parent.fragment.pastConversationRecycleView.clearOnScrollListeners();
            this.parent.fragment.pastConversationRecycleView.addOnScrollListener(this.parent.fragment.endlessScrollListener);
            this.parent.fragment.pastConversationRecycleView.setAdapter(this.parent.fragment.pastConversationAdapter);
            this.parent.fragment.inboxEmptyLinearLayout.setVisibility(View.GONE);
            this.parent.fragment.conversationHistoryContainerLinearlayout.setVisibility(View.VISIBLE);
        } else {
            this.parent.fragment.conversationHistoryContainerLinearlayout.setVisibility(View.GONE);
            boolean[] currentFlags = this.parent.flags;
            // The full empty state needs both lists loaded and the inbox already showing its empty
            // message.
            if (currentFlags[0] && currentFlags[1]) {
                if (this.parent.fragment.inboxMessagesEmptyLinearlayout.getVisibility() == View.VISIBLE) {
                    this.parent.fragment.inboxEmptyLinearLayout.setVisibility(View.VISIBLE);
                }
            }
        }
        this.parent.fragment.swipeRefreshLayout.setEnabled(true);
        this.parent.fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
