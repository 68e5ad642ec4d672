/*
 * Handles the result of the request for the inbox's conversation statuses. It writes the
 * conversations and both pagination cursors onto the InboxFragment and switches its list, empty
 * and refresh views. The boolean array is shared by reference with the caller: onSuccess sets slot
 * 1, and both the cache update and the delayed empty-state check act only once slot 0 is also
 * true. A non-empty result builds a new InboxUserAdapter and wires the scroll listener to the
 * NestedScrollView. An empty result schedules a second check after 300 ms on the UI thread.
 * onError stops the refresh spinner, logs and toasts the description, and shows the empty-messages
 * view if no data is loaded.
 */
package com.lordavex.who.fragments.inbox;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.lordavex.who.R;
import com.lordavex.who.api.API;
import com.lordavex.who.api.APIConversationStatus;
import com.lordavex.who.api.APIError;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.utilities.Utilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Both callbacks use the fragment's views and adapter fields directly, so they assume the fragment
 * has created its views before a result arrives.
 */
class ConversationStatusesListener implements API.GetConversationStatusesListener {
    final InboxFragment inboxFragment;

    // Shared load flags; index 1 is set once the conversation statuses have arrived
    final boolean[] loadState;

    /**
     * Keeps the caller's array itself rather than a copy, so flags written here are seen by every
     * other holder of the same array and vice versa.
     */
    ConversationStatusesListener(InboxFragment inboxFragment, boolean[] loadState) {
        this.inboxFragment = inboxFragment;
        this.loadState = loadState;
    }

        @Override
        public void onError(APIError error) {
            // A null error or a detached fragment makes the whole method a no-op, leaving the
            // refresh spinner in whatever state it had.
            if (error != null && !inboxFragment.isDetached()) {
                inboxFragment.swipeRefreshLayout.setEnabled(true);
                inboxFragment.swipeRefreshLayout.setRefreshing(false);

                // Any exception from building or logging the event is swallowed, so the toast and
                // view updates below still run.
                try {
                    HashMap<String, String> extraData = new HashMap<>();
                    extraData.put("desc", error.getMessage());
                    inboxFragment.diagnosticManager.logEvent(30, extraData);
                } catch (Exception e) {
                }
                if (error.getMessage() != null && !error.getMessage().isEmpty())
                    Utilities.showToast(inboxFragment.getContext(), error.getMessage(), Toast.LENGTH_LONG);

                // True when there is no adapter or its data is null; an adapter holding even an
                // empty list keeps the current views unchanged.
                if ((inboxFragment.inboxUserAdapter != null && inboxFragment.inboxUserAdapter.data == null) || inboxFragment.inboxUserAdapter == null) {
                    inboxFragment.inboxLinearlayout.setVisibility(View.GONE);
                    inboxFragment.inboxMessagesEmptyLinearlayout.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onSuccess(APIConversationStatus[] conversationStatuses, String cursorNext, String cursorNextForUpdate) {
            // These fields and the onConversationsLoaded notification are written before the
            // detached check, so they are updated even after the fragment has detached.
            inboxFragment.messageList = conversationStatuses;
            inboxFragment.backgroundDataListener.onConversationsLoaded();

            inboxFragment.cursorForInboxUserPagination = cursorNext;
            inboxFragment.cursorForInboxUserUpdate = cursorNextForUpdate;

            // The cache is updated here only if slot 0 is already true at this moment; if slot 0
            // is still false, this callback leaves the cache alone.
            this.loadState[1] = true;
            if (this.loadState[0] && inboxFragment.getContext() != null) {
                inboxFragment.cacheManager.update();
            }

            if (!inboxFragment.isDetached()) {
                // A null array and a zero-length array both take the empty branch.
                if (conversationStatuses != null && conversationStatuses.length > 0) {
                    // The statuses are copied into a mutable list and passed with pinnedMessages
                    // through reorderList before becoming the adapter's data.
                    inboxFragment.inboxUserAdapter = inboxFragment.new InboxUserAdapter(inboxFragment.reorderList(new ArrayList<>(Arrays.asList(conversationStatuses)), inboxFragment.pinnedMessages),
                            inboxFragment.getContext());
                    inboxFragment.inboxUserAdapter.setRecyclerView(inboxFragment.inboxRecycleview);
                    // The scroll listener is reset to not loading and pointed at the recycler view
                    // before being attached to the NestedScrollView, so paging starts from a clean
                    // state.
                    inboxFragment.inboxScrollListener.setLoading(false);
                    NestedScrollView nestedScrollView = inboxFragment.rootView.findViewById(R.id.scrollView);
                    inboxFragment.inboxScrollListener.setRecyclerView(inboxFragment.inboxRecycleview);
                    nestedScrollView.setOnScrollChangeListener(inboxFragment.inboxScrollListener);
                    inboxFragment.inboxRecycleview.setAdapter(inboxFragment.inboxUserAdapter);
                    inboxFragment.inboxLinearlayout.setVisibility(View.VISIBLE);
                    inboxFragment.inboxMessagesEmptyLinearlayout.setVisibility(View.GONE);
                    inboxFragment.inboxEmptyLinearLayout.setVisibility(View.GONE);
                }
                else {
                    inboxFragment.inboxLinearlayout.setVisibility(View.GONE);
                    inboxFragment.inboxMessagesEmptyLinearlayout.setVisibility(View.VISIBLE);
                    // Once both loads are done, show the empty state or an inbox holding only the ad
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // After the 300 ms delay the fragment may have detached or lost its
                            // activity, so both are checked again before touching views.
                            if (!inboxFragment.isDetached() && inboxFragment.getActivity() != null) {
                                inboxFragment.getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Nothing changes unless both loads are done; with slot 0
                                        // still false the views stay as the else branch left them.
                                        if (loadState[0] && loadState[1]) {
                                            // A hidden history container means there is nothing at
                                            // all to show, so the full empty layout appears.
                                            if (inboxFragment.conversationHistoryContainerLinearlayout.getVisibility() == View.GONE) {
                                                inboxFragment.inboxEmptyLinearLayout.setVisibility(View.VISIBLE);
                                            } else {
                                                APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(inboxFragment.getActivity());
                                                // Every link of the chain is null-checked, so
                                                // missing settings or missing reward settings count
                                                // as disabled.
                                                Boolean isShowWeeklyRewardLayout = welcomeSettings != null && welcomeSettings.getWeeklyRewardSettings() != null && welcomeSettings.getWeeklyRewardSettings().enabled;
                                                if (isShowWeeklyRewardLayout) {
                                                    if (inboxFragment.adManager != null) {
                                                        // An ad that is not loaded yet triggers prepareAd
                                                        // and leaves the views as they are; a loaded ad gets
                                                        // an adapter with an empty conversation list and the
                                                        // inbox list made visible.
                                                        if (!inboxFragment.adManager.getAdLoader().isLoaded()) {
                                                            inboxFragment.prepareAd();
                                                        } else {
                                                            inboxFragment.inboxUserAdapter = inboxFragment.new InboxUserAdapter(new ArrayList<>(), inboxFragment.getContext());
                                                            inboxFragment.inboxRecycleview.setAdapter(inboxFragment.inboxUserAdapter);
                                                            inboxFragment.inboxLinearlayout.setVisibility(View.VISIBLE);
                                                            inboxFragment.inboxMessagesEmptyLinearlayout.setVisibility(View.GONE);
                                                            inboxFragment.inboxEmptyLinearLayout.setVisibility(View.GONE);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    }, 300L);
                }
                // Refreshing is stopped after both branches, but only while the fragment is
                // attached.
                inboxFragment.swipeRefreshLayout.setEnabled(true);
                inboxFragment.swipeRefreshLayout.setRefreshing(false);
            }
        }
    }
