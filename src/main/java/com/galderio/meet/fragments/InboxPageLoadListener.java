/*
 * Receives the first inbox page requested by loadData. On success it stores the inbox and like
 * cursors, marks its half of the shared loaded flags, and flushes the cache when the
 * past-conversation half is also done. It then either shows an empty state and schedules
 * InboxRetryRunnable, or installs a new InboxAdapter wired to the inbox list and the scroll-view
 * paging listener. On error it logs, shows a toast, and shows the empty inbox message when there
 * is no adapter or it has no list.
 */
package com.galderio.meet.fragments;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.facebook.R;
import com.galderio.meet.data.ApiClient;
import com.galderio.meet.data.ApiResponse;
import com.galderio.meet.data.Conversation2;
import com.galderio.meet.utilities.AppUtils;
import com.galderio.meet.utilities.Analytics;
import com.galderio.meet.utilities.CacheStore;
import com.galderio.meet.utilities.MessageCountProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

class InboxPageLoadListener implements ApiClient.InboxCallback {
    final InboxFragment fragment;
    /**
     * The same two-element array created in loadData: PastConversationsPageListener sets index 0,
     * and this listener sets index 1.
     */
    final boolean[] flags;

    InboxPageLoadListener(InboxFragment fragment, boolean[] dataLoaded) {
        this.fragment = fragment;
        this.flags = dataLoaded;
    }

    @Override // com.galderio.meet.data.ApiClient.InboxCallback
    public void onError(ApiResponse apiResponse) {
        if (apiResponse == null || this.fragment.isDetached()) {
            return;
        }
        try {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("desc", apiResponse.getMessage());
            Analytics.getInstance().logEvent(30, hashMap);
        } catch (Exception unused) {
        }
        if (apiResponse.getMessage() != null && !apiResponse.getMessage().isEmpty()) {
            AppUtils.showToast(this.fragment.getContext(), apiResponse.getMessage(), Toast.LENGTH_LONG);
        }
        InboxFragment.InboxAdapter inboxAdapter = this.fragment.inboxAdapter;
        // Evaluated as (an adapter exists with a null list) or (no adapter). A cache-backed
        // adapter with rows keeps its list visible.
        if (inboxAdapter != null && inboxAdapter.items == null || this.fragment.inboxAdapter == null) {
            this.fragment.inboxLinearlayout.setVisibility(View.GONE);
            this.fragment.inboxMessagesEmptyLinearlayout.setVisibility(View.VISIBLE);
        }
    }

    @Override // com.galderio.meet.data.ApiClient.InboxCallback
    public void onSuccess(Conversation2[] inboxItems, String nextPageCursor, String likeCursor) {
        // Counters, cursors and the loaded flag are updated before the detach check, so a late
        // response still records them.
        MessageCountProvider messageCountProvider = MessageCountProvider.getInstance(this.fragment.getContext());
        messageCountProvider.resetUnseenMessages();
        this.fragment.inboxCursor = nextPageCursor;
        this.fragment.likeCursor = likeCursor;
        boolean[] loadedFlags = this.flags;
        loadedFlags[1] = true;
        // Flushes the cache only when this list is the second of the two to finish.
        if (loadedFlags[0] && loadedFlags[1] && this.fragment.getContext() != null) {
            CacheStore.getInstance(this.fragment.getContext()).flush();
        }
        if (this.fragment.isDetached()) {
            return;
        }
        if (inboxItems == null || inboxItems.length <= 0) {
            this.fragment.inboxLinearlayout.setVisibility(View.GONE);
            this.fragment.inboxMessagesEmptyLinearlayout.setVisibility(View.VISIBLE);
            // After 300 ms, InboxRetryUiRunnable decides between the full empty state and an
            // ad-only list.
            new Handler().postDelayed(new InboxRetryRunnable(this), 300L);
            return;
        }
        // A new adapter replaces the cached one; its constructor can add the ad_item row.
        this.fragment.inboxAdapter = fragment.new InboxAdapter(new ArrayList(Arrays.asList(inboxItems)), this.fragment.getContext());
        this.fragment.inboxAdapter.attachRecyclerView(this.fragment.inboxRecycleview);
        this.fragment.inboxScrollListener.setLoading(false);
        // Inbox paging follows the scroll view's scroll changes, so the listener is told which
        // RecyclerView to watch and is set on the scroll view.
        NestedScrollView nestedScrollView = (NestedScrollView) this.fragment.rootView.findViewById(R.id.scrollView);
        this.fragment.inboxScrollListener.attachRecyclerView(this.fragment.inboxRecycleview);
        nestedScrollView.setOnScrollChangeListener(this.fragment.inboxScrollListener);
        this.fragment.inboxRecycleview.setAdapter(this.fragment.inboxAdapter);
        this.fragment.inboxLinearlayout.setVisibility(View.VISIBLE);
        this.fragment.inboxMessagesEmptyLinearlayout.setVisibility(View.GONE);
        this.fragment.inboxEmptyLinearLayout.setVisibility(View.GONE);
    }
}
