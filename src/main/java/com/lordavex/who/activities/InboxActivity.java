/*
 * Runs the inbox screen: a horizontal strip of match-history items, a vertical list of
 * conversation statuses, and a banner strip at the top. In onCreate the cached lists are shown at
 * once, then initRecycleViews requests the first page of conversation statuses; scroll listeners
 * later request more pages using the stored page cursors. The update cursor returned by that first
 * request is reused whenever the screen resumes or a local unseen-message broadcast arrives,
 * pulling changed conversations to the top of the list. The two inner adapters own the lists and a
 * trailing progress row, while the activity changes them from API callbacks guarded by
 * isDestroyed(). On back press the heads of both lists go back to the cache, and the receivers
 * registered in onResume are removed in onStop.
 */
package com.lordavex.who.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lordavex.who.R;
import com.lordavex.who.ui.message.MessageActivity;
import com.lordavex.who.activities.gamecenter.GameCenterActivity;
import com.lordavex.who.api.API;
import com.lordavex.who.api.APIBannerLinkType;
import com.lordavex.who.api.APIConversationStatus;
import com.lordavex.who.api.APIError;
import com.lordavex.who.api.APIMatchHistoryItem;
import com.lordavex.who.api.APIUserProfile;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.common.WebViewActivity;
import com.lordavex.who.customviews.BannerView;
import com.lordavex.who.fragments.ReportBottomSheetFragment;
import com.lordavex.who.hybrid.HybridPreloadPurchaseDialog;
import com.lordavex.who.utilities.APIBackgroundDataListener;
import com.lordavex.who.utilities.CacheManager;
import com.lordavex.who.utilities.DiagnosticManager;
import com.lordavex.who.utilities.EndlessNestedScrollListener;
import com.lordavex.who.utilities.EndlessRecyclerOnScrollListener;
import com.lordavex.who.utilities.EqualSpacingItemDecoration;
import com.lordavex.who.utilities.SharedPreferencesManager;
import com.lordavex.who.utilities.Utilities;
import com.lordavex.who.utilities.VipUserExtensionsKt;
import com.lordavex.who.utilities.navigation.NavigationExtensionKt;

import dagger.hilt.android.AndroidEntryPoint;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Random;

import javax.inject.Inject;

@AndroidEntryPoint
public class InboxActivity extends Hilt_InboxActivity implements HybridPreloadPurchaseDialog.HybridPreloadPurchaseDialogHandler {

    /**
     * These views are filled by ButterKnife.bind(this) in onCreate, so any method that touches
     * them must run after setContentView and bind. Both lists sit inside the NestedScrollView
     * bound below.
     */
    @BindView(R.id.inbox_recycleview)
    RecyclerView inboxRecycleview;
    @BindView(R.id.pastconversation_recycleview)
    RecyclerView pastConversationRecycleView;
    @BindView(R.id.inbox_linearlayout_empty)
    LinearLayout inboxEmptyLinearLayout;
    @BindView(R.id.inbox_linearlayout_messages_empty)
    LinearLayout inboxMessagesEmptyLinearlayout;
    @BindView(R.id.inbox_linearlayout_main)
    LinearLayout inboxLinearlayout;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ad_banner_view)
    BannerView bannerView;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    /**
     * All network calls on this screen go through this repository and answer through listener
     * callbacks. Each callback checks isDestroyed() before it touches views or adapters, because
     * an answer can arrive after the activity has been torn down.
     */
    @Inject
    API repository;
    @Inject
    SharedPreferencesManager sharedPreferencesManager;
    @Inject
    CacheManager cacheManager;
    @Inject
    DiagnosticManager diagnosticManager;
    /**
     * consumePendingUnseenCount() is called when the first page of statuses arrives and each time
     * an unseen-message broadcast is handled, so the pending count is taken once the inbox has
     * shown fresh data.
     */
    @Inject
    APIBackgroundDataListener backgroundDataListener;
    /**
     * This field has package visibility rather than private so that PastConversationAdapter's
     * unmatch and report callbacks can reach it through the activity cast. It is replaced by a new
     * adapter when the first page arrives from the network, so other code must read the field each
     * time rather than keep a reference to the adapter.
     */
    InboxUserAdapter inboxUserAdapter;
    private PastConversationAdapter pastConversationAdapter;
    /**
     * A null value means there is no further page to fetch, and the past-conversation scroll
     * listener then does nothing. initRecycleViews resets it to null; after that it is set only
     * from the nextCursor of a match-history page.
     */
    private String cursorForPastConversationPagination;
    /**
     * This holds the next-page cursor from getConversationStatuses. The first page sets it, and
     * each later page replaces it. When the server returns null, the inbox scroll listener stops
     * asking for more pages.
     */
    private String cursorForInboxUserPagination = null;
    /**
     * The update cursor stays null until the first page of statuses arrives. Both onResume and
     * mUnseenMessageReceiver skip update requests while it is null, so no update can be requested
     * before a first page exists to merge into.
     */
    private String cursorForInboxUserUpdate = null;
    private EndlessRecyclerOnScrollListener pastConversationScrollListener;
    private EndlessNestedScrollListener inboxScrollListener;
    /**
     * This is the action string of the local broadcast that makes the banner redraw. It is public
     * so that other code can send it; mBannerUpdateReceiver listens for it between onResume and
     * onStop.
     */
    public static final String INBOX_BANNER_UPDATE_EVENT = "INBOX_BANNER_UPDATE_EVENT";

    private boolean showLoading = true;

    /**
     * Shows cached data before any network answer. A non-empty cache becomes the adapter's list
     * and hides the matching empty panel. A null or empty cache gives an empty adapter with
     * loadMore() set, so its only row is the progress item: for either adapter, the count is 0 + 1
     * and position 0 maps to VIEW_TYPE_PROGRESS. These adapters have no RecyclerView attached, so
     * loadMore() posts no notification; setAdapter, called right after, reads the counts directly.
     */
    private void checkCacheStatus() {
        /**
         * Configuring past conversations recycle-view
         */
        pastConversationRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Nested scrolling is turned off so the outer NestedScrollView handles vertical scrolling
        // for the whole page. The layout manager set here is the one initRecycleViews later casts
        // and hands to the past-conversation scroll listener, so this method must run first.
        pastConversationRecycleView.setNestedScrollingEnabled(false);
        ArrayList<APIMatchHistoryItem> pastConversationData = cacheManager.getCachedPastConversations();
        // An empty cached list is treated the same as no cache. Only a list with at least one item
        // skips the loading state and hides inboxEmptyLinearLayout.
        if (pastConversationData != null && pastConversationData.size() > 0) {
            showLoading = false;
            inboxEmptyLinearLayout.setVisibility(View.GONE);
            pastConversationAdapter = new PastConversationAdapter(pastConversationData, InboxActivity.this);
            pastConversationRecycleView.setAdapter(pastConversationAdapter);
        } else {
            pastConversationAdapter = new PastConversationAdapter(new ArrayList<>(), InboxActivity.this);
            pastConversationAdapter.loadMore();
            pastConversationRecycleView.setAdapter(pastConversationAdapter);
        }

        /**
         * Configuring inbox recycle-view
         */
        inboxRecycleview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The vertical inbox list does not scroll by itself inside the NestedScrollView. This is
        // why inbox pagination is driven by an EndlessNestedScrollListener placed on the scroll
        // view rather than a RecyclerView scroll listener.
        inboxRecycleview.setNestedScrollingEnabled(false);
        ArrayList<APIConversationStatus> inboxData = cacheManager.getCachedInboxUsers();
        if (inboxData != null && inboxData.size() > 0) {
            inboxMessagesEmptyLinearlayout.setVisibility(View.GONE);
            // This cached adapter never gets setRecyclerView, so its own posted notifications are
            // skipped. It is shown only until the first network page replaces it with a new
            // adapter.
            inboxUserAdapter = new InboxUserAdapter(inboxData, InboxActivity.this);
            inboxRecycleview.setAdapter(inboxUserAdapter);
        } else {
            inboxUserAdapter = new InboxUserAdapter(new ArrayList<>(), InboxActivity.this);
            inboxUserAdapter.loadMore();
            inboxRecycleview.setAdapter(inboxUserAdapter);
        }
    }

    /**
     * Resets all three cursors, builds both scroll listeners, and requests the first page of
     * conversation statuses. Pull-to-refresh calls this method again. The refresh control stays
     * disabled until that request answers, so two first-page requests cannot run at once from
     * refreshing. Item decorations are added only when none exist, so repeated calls do not stack
     * extra spacing.
     */
    private void initRecycleViews() {
        cursorForPastConversationPagination = null;
        cursorForInboxUserPagination = null;
        cursorForInboxUserUpdate = null;
        // The filter is read once per call and captured by the listeners below. Later pages and
        // the first page are therefore requested with the same filter, even if the stored filter
        // changes before the next refresh.
        String messageFilterParams = String.valueOf(Utilities.getMessageFilterParams());

        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(InboxActivity.this, R.color.app_primary_color));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh rebuilds everything from scratch: the cursors are cleared, new scroll
                // listeners are made, and the first page is fetched again. Pages that were
                // appended before the refresh are dropped when the first-page callback builds a
                // new adapter.
                initRecycleViews();
            }
        });

        pastConversationScrollListener = new EndlessRecyclerOnScrollListener((LinearLayoutManager) pastConversationRecycleView.getLayoutManager()) {
            @Override
            public void onLoadMore() {
                // Show the loading item and fetch the next page of past conversations
                if (cursorForPastConversationPagination != null && pastConversationAdapter != null) {
                    // The progress row is added before the request starts.
                    // loadDataFromPastConversationPagination later removes it through
                    // loadMoreDone.
                    pastConversationAdapter.loadMore();
                    repository.getMatchHistory(cursorForPastConversationPagination, new API.GetMatchHistoryListener() {
                        @Override
                        public void onError(APIError apiError) {
                            if (!isDestroyed()) {
                                pastConversationAdapter.loadMoreDone();
                                pastConversationScrollListener.setLoading(false);
                            }
                            // On error the description is logged under a numeric event id and
                            // shown as a long toast, but only when it is non-empty.
                            if (apiError != null && !isDestroyed()) {

                                // Logging is wrapped so that any exception from building or
                                // sending the event is dropped and does not stop the toast below.
                                try {
                                    HashMap<String, String> eventData = new HashMap<>();
                                    eventData.put("desc", apiError.getMessage());
                                    diagnosticManager.logDiagnostic(32, eventData);
                                } catch (Exception ignored) {
                                }

                                if (apiError.getMessage() != null && !apiError.getMessage().isEmpty()) {
                                    Utilities.showToast(InboxActivity.this, apiError.getMessage(), Toast.LENGTH_LONG);
                                }
                            }
                        }

                        @Override
                        public void onSuccess(APIMatchHistoryItem[] data, String nextCursor) {
                            if (!isDestroyed()) {
                                // The cursor is stored before the items are appended, so the next
                                // scroll request uses the newer cursor. A null nextCursor ends
                                // past-conversation pagination.
                                cursorForPastConversationPagination = nextCursor;
                                loadDataFromPastConversationPagination(data);
                            }
                        }
                    });
                }
            }
        };
        // The listener fires onLoadMore when the end of the list comes within 5 items.
        pastConversationScrollListener.setVisibleThreshold(5);
        if (pastConversationRecycleView.getItemDecorationCount() == 0) {
            // The spacing is 8 dp, converted to pixels. The second argument is 0 here and 1 for
            // the vertical inbox list, and the last argument is true when the is_rtl integer
            // resource is 0. The count check keeps refreshes from adding a second decoration.
            pastConversationRecycleView.addItemDecoration(new EqualSpacingItemDecoration((int) Utilities.dpToPx(8.0F, InboxActivity.this), 0, false, getResources().getInteger(R.integer.is_rtl) == 0));
        }

        // The next inbox page is loaded from the scroll position of the NestedScrollView. This
        // listener is attached to the scroll view only after the first page arrives, inside that
        // page's callback.
        inboxScrollListener = new EndlessNestedScrollListener() {
            @Override
            public void onLoadMore() {
                // Show the loading item and fetch the next page of inbox users
                if (cursorForInboxUserPagination != null && inboxUserAdapter != null) {
                    inboxUserAdapter.loadMore();
                    // The arguments are the page cursor, a null update cursor, and the captured
                    // filter. The updateCursor returned for later pages is ignored; only the first
                    // page and startUnseenMessageUpdate set cursorForInboxUserUpdate.
                    repository.getConversationStatuses(cursorForInboxUserPagination, null, messageFilterParams, new API.GetConversationStatusesListener() {
                        @Override
                        public void onError(APIError apiError) {
                            if (!isDestroyed()) {
                                inboxUserAdapter.loadMoreDone();
                                inboxScrollListener.setLoading(false);
                            }
                            if (apiError != null && !isDestroyed()) {

                                try {
                                    HashMap<String, String> eventData = new HashMap<>();
                                    eventData.put("desc", apiError.getMessage());
                                    diagnosticManager.logDiagnostic(30, eventData);
                                } catch (Exception ignored) {
                                }

                                if (apiError.getMessage() != null && !apiError.getMessage().isEmpty()) {
                                    Utilities.showToast(InboxActivity.this, apiError.getMessage(), Toast.LENGTH_LONG);
                                }
                            }
                        }

                        @Override
                        public void onSuccess(APIConversationStatus[] data, String nextPageCursor, String updateCursor) {
                            if (!isDestroyed()) {
                                // A null nextPageCursor ends inbox pagination, because onLoadMore
                                // checks the cursor before it requests anything.
                                cursorForInboxUserPagination = nextPageCursor;
                                loadDataFromConversationStatusesPagination(data);
                            }
                        }
                    });
                }
            }
        };
        // The inbox list starts loading the next page when its end comes within 8 items.
        inboxScrollListener.setVisibleThreshold(8);
        // First page: both cursors are null. Whether it succeeds or fails, the callback turns the
        // refresh control back on and stops its spinner.
        repository.getConversationStatuses(null, null, messageFilterParams, new API.GetConversationStatusesListener() {
            @Override
            public void onError(APIError apiError) {
                if (apiError != null && !isDestroyed()) {
                    // Refresh is turned back on in the error path too, so the user can retry by
                    // pulling down.
                    swipeRefreshLayout.setEnabled(true);
                    swipeRefreshLayout.setRefreshing(false);

                    try {
                        HashMap<String, String> eventData = new HashMap<>();
                        eventData.put("desc", apiError.getMessage());
                        diagnosticManager.logDiagnostic(30, eventData);
                    } catch (Exception ignored) {
                    }

                    if (apiError.getMessage() != null && !apiError.getMessage().isEmpty()) {
                        Utilities.showToast(InboxActivity.this, apiError.getMessage(), Toast.LENGTH_LONG);
                    }

                    // The condition is true only when there is no adapter or the adapter holds no
                    // conversations. A cached or earlier-loaded list therefore stays visible after
                    // an error, and the empty panel appears only when there is nothing to show.
                    if (inboxUserAdapter == null || inboxUserAdapter.getDataItemCount() == 0) {
                        inboxLinearlayout.setVisibility(View.GONE);
                        inboxMessagesEmptyLinearlayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onSuccess(APIConversationStatus[] data, String nextPageCursor, String updateCursor) {
                // The pending unseen count and both cursors are updated before the isDestroyed
                // check. Only the view work below is skipped when the activity is gone.
                backgroundDataListener.consumePendingUnseenCount();
                cursorForInboxUserPagination = nextPageCursor;
                cursorForInboxUserUpdate = updateCursor;
                if (!isDestroyed()) {
                    if (data != null && data.length > 0) {
                        // The answer replaces any cached adapter with a new one. Attaching the
                        // RecyclerView lets this adapter's loadMore, loadMoreDone and
                        // removeItemsById post notifications, which the cached adapter could not
                        // do.
                        inboxUserAdapter = new InboxUserAdapter(new ArrayList<>(Arrays.asList(data)), InboxActivity.this);
                        inboxUserAdapter.setRecyclerView(inboxRecycleview);
                        // The loading flag is cleared so the scroll listener is free to request
                        // the next page. The listener is attached only here, so pagination never
                        // starts from cached data alone.
                        inboxScrollListener.setLoading(false);
                        NestedScrollView inboxScrollView = scrollView;
                        inboxScrollListener.setRecyclerView(inboxRecycleview);
                        inboxScrollView.setOnScrollChangeListener(inboxScrollListener);
                        inboxRecycleview.setAdapter(inboxUserAdapter);
                        inboxLinearlayout.setVisibility(View.VISIBLE);
                        inboxMessagesEmptyLinearlayout.setVisibility(View.GONE);
                    } else {
                        // An empty first page hides the list even if cached rows were showing, and
                        // shows the empty-messages panel instead.
                        inboxLinearlayout.setVisibility(View.GONE);
                        inboxMessagesEmptyLinearlayout.setVisibility(View.VISIBLE);
                    }
                    swipeRefreshLayout.setEnabled(true);
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        // The same 8 dp spacing is used, with 1 as the second argument. As with the horizontal
        // list, a decoration is added only when none exists yet.
        if (inboxRecycleview.getItemDecorationCount() == 0) {
            inboxRecycleview.addItemDecoration(new EqualSpacingItemDecoration((int) Utilities.dpToPx(8.0F, InboxActivity.this), 1, false, getResources().getInteger(R.integer.is_rtl) == 0));
        }
    }

    /**
     * Merges a page through addItemsFromPagination, which lifts users already listed to the top. A
     * non-empty page hides the progress row and clears the listener's loading flag. An empty or
     * null page only hides the progress row and leaves the listener's flag as it was. Nothing
     * happens before an adapter exists.
     */
    private void loadDataFromConversationStatusesPagination(APIConversationStatus[] data) {
        if (inboxUserAdapter != null) {
            if (data != null && data.length > 0) {
                inboxUserAdapter.addItemsFromPagination(new ArrayList<>(Arrays.asList(data)));
                inboxUserAdapter.loadMoreDone();
                inboxScrollListener.setLoading(false);
            } else {
                inboxUserAdapter.loadMoreDone();
            }
        }
    }

    /**
     * Appends a page of match-history items without removing duplicates. As with the inbox, only a
     * non-empty page clears the scroll listener's loading flag, and both cases hide the progress
     * row.
     */
    private void loadDataFromPastConversationPagination(APIMatchHistoryItem[] data) {
        if (pastConversationAdapter != null) {
            if (data != null && data.length > 0) {
                pastConversationAdapter.addItemsFromPagination(new ArrayList<>(Arrays.asList(data)));
                pastConversationAdapter.loadMoreDone();
                pastConversationScrollListener.setLoading(false);
            } else {
                pastConversationAdapter.loadMoreDone();
            }
        }
    }

    // Banner call to actions functions
    private void onBannerItemClicked(@Nullable String linkUrl, @NonNull APIBannerLinkType linkType) {
        // Banner taps are dispatched by link type. GENERIC and HYBRID_GENERIC open different
        // web-view activities with the link in the "url" extra, and do nothing when the link is
        // null or empty. HYBRID_MULTI_PAYMENT and GAME_CENTER ignore the link. Any other type, and
        // any tap after destruction, does nothing.
        if (!isDestroyed()) {
            switch (linkType) {
                case GENERIC:
                    if (!Utilities.isNullOrEmpty(linkUrl)) {
                        Intent genericWebViewIntent = new Intent(InboxActivity.this, GenericWebViewActivity.class);
                        genericWebViewIntent.putExtra("url", linkUrl);
                        InboxActivity.this.startActivity(genericWebViewIntent);
                    }
                    break;
                case HYBRID_GENERIC:
                    if (!Utilities.isNullOrEmpty(linkUrl)) {
                        Intent hybridWebViewIntent = new Intent(InboxActivity.this, WebViewActivity.class);
                        hybridWebViewIntent.putExtra("url", linkUrl);
                        InboxActivity.this.startActivity(hybridWebViewIntent);
                    }
                    break;
                case HYBRID_MULTI_PAYMENT:
                    // This activity is passed with the support fragment manager, followed by two
                    // nulls and the fixed value 27.
                    NavigationExtensionKt.navigateToHybridView(getSupportFragmentManager(), InboxActivity.this, null, null, 27);
                    break;
                case GAME_CENTER:
                    InboxActivity.this.startActivity(GameCenterActivity.Companion.createIntent(InboxActivity.this));
                    break;
            }
        }
    }

    /**
     * Writes the first items of each list back to the cache: at most 10 match-history items and 20
     * conversation statuses. For example, 35 loaded conversations cache items 0 to 19, and 7 match
     * items cache all 7. A null adapter list writes an empty list, which replaces the earlier
     * cache. In this class it is called only from onBackPressed.
     */
    private void saveItemsForCache() {
        /*
         * Saving past conversations data into cache
         */
        if (pastConversationAdapter != null) {
            ArrayList<APIMatchHistoryItem> cacheList = new ArrayList<>();
            ArrayList<APIMatchHistoryItem> pastConversationList = pastConversationAdapter.data;
            if (pastConversationList != null) {
                if (pastConversationList.size() >= 10) {
                    // addAll copies the subList view into a separate list, so the cache does not
                    // hold a view into the adapter's live list.
                    cacheList.addAll(pastConversationList.subList(0, 10));
                } else {
                    cacheList.addAll(pastConversationList);
                }
            }
            cacheManager.cachePastConversations(cacheList);
        }
        /*
         * Saving inbox users data into cache
         */
        if (inboxUserAdapter != null) {
            ArrayList<APIConversationStatus> cacheList = new ArrayList<>();
            ArrayList<APIConversationStatus> localList = inboxUserAdapter.data;
            if (localList != null) {
                if (localList.size() >= 20) {
                    cacheList.addAll(localList.subList(0, 20));
                } else {
                    cacheList.addAll(localList);
                }
            }
            cacheManager.cacheInboxUsers(cacheList);
        }
    }

    /**
     * Asks for conversation statuses relative to the stored update cursor, with no page cursor,
     * and stores the newer cursor from the answer. Each call therefore starts from where the
     * previous update left off. The filter is read fresh on each call, unlike in initRecycleViews.
     */
    private void startUnseenMessageUpdate() {
        String messageFilterParams = String.valueOf(Utilities.getMessageFilterParams());
        repository.getConversationStatuses(null, cursorForInboxUserUpdate, messageFilterParams, new API.GetConversationStatusesListener() {
            @Override
            public void onError(APIError apiError) {
                if (apiError != null && !isDestroyed()) {

                    try {
                        HashMap<String, String> eventData = new HashMap<>();
                        eventData.put("desc", apiError.getMessage());
                        // Update failures are logged under their own event id. Like the other
                        // paths, they show a toast only for a non-empty description.
                        diagnosticManager.logDiagnostic(33, eventData);
                    } catch (Exception ignored) {
                    }

                    if (apiError.getMessage() != null && !apiError.getMessage().isEmpty()) {
                        Utilities.showToast(InboxActivity.this, apiError.getMessage(), Toast.LENGTH_LONG);
                    }
                }
            }

            @Override
            public void onSuccess(APIConversationStatus[] data, String nextPageCursor, String newUpdateCursor) {
                if (!isDestroyed()) {
                    // The new update cursor is stored before the merge, so an update triggered
                    // during the merge starts from the newer cursor.
                    cursorForInboxUserUpdate = newUpdateCursor;
                    updateDataForConversationStatuses(data);
                }
            }
        });
    }

    /**
     * Updated statuses go to the top of the list: with [A,B,C] loaded and an update of [C,D], the
     * result is [C,D,A,B]. A null or empty update changes nothing. A non-empty one also hides the
     * progress row, clears the scroll listener's loading flag, and shows the list panel even if
     * the empty panel was showing.
     */
    private void updateDataForConversationStatuses(APIConversationStatus[] data) {
        if (inboxUserAdapter != null && data != null && data.length > 0) {
            inboxUserAdapter.addItemsFromUpdate(new ArrayList<>(Arrays.asList(data)));
            inboxUserAdapter.loadMoreDone();
            inboxScrollListener.setLoading(false);
            if (inboxRecycleview != null) {
                // addItemsFromUpdate does not notify by itself, and loadMoreDone notifies only
                // when a RecyclerView is attached. This posted refresh redraws the merged rows
                // from the activity's own reference to the list.
                inboxRecycleview.post(new Runnable() {
                    @Override
                    public void run() {
                        inboxUserAdapter.notifyDataSetChanged();
                    }
                });
            }
            inboxLinearlayout.setVisibility(View.VISIBLE);
            inboxMessagesEmptyLinearlayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // The cache is saved before super.onBackPressed() finishes the activity, while both
        // adapters still hold their lists.
        saveItemsForCache();
        super.onBackPressed();
    }

    @Override
    @SuppressLint({})
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status-bar flag is cleared and system-bar drawing is enabled, because
        // setStatusBarColor only takes effect with that flag set.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
        setContentView(R.layout.activity_inbox);
        // Binding has to come before the three init calls, which all use bound views.
        ButterKnife.bind(this);

        // The order matters. checkCacheStatus sets the layout managers that initRecycleViews casts
        // for the past-conversation scroll listener, and cached rows appear before the network
        // request begins.
        initBannerView();
        checkCacheStatus();
        initRecycleViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (bannerView != null) {
            // The banner timer is stopped on pause and restarted in onResume, so it runs only
            // while the screen is in the foreground.
            bannerView.cancelTimer();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (bannerView != null) {
            bannerView.resumeTimer();
        }
        /*
         * Checking for unlike requests
         */
        if (inboxUserAdapter != null && cursorForInboxUserUpdate != null) {
            HashSet<String> unlikedSet = Utilities.drainPendingDeletes();
            if (unlikedSet != null) {
                inboxUserAdapter.removeItemsById(new ArrayList<>(unlikedSet));
            }
            if (inboxUserAdapter.getDataItemCount() == 0) {
                inboxLinearlayout.setVisibility(View.GONE);
                inboxMessagesEmptyLinearlayout.setVisibility(View.VISIBLE);
            }
            // The receiver registration and the update request are delayed by 1000 ms after
            // resume. The runnable is posted on a Handler made here, so it runs on this thread's
            // looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                        return;
                    }
                    // Start unseen message broadcast
                    try {
                        // Registration errors are ignored. onStop unregisters the receiver in the
                        // same way.
                        LocalBroadcastManager.getInstance(InboxActivity.this).registerReceiver(mUnseenMessageReceiver, new IntentFilter("UNSEEN_MESSAGE_EVENT_NAME"));
                    } catch (Exception e) {
                    }
                    startUnseenMessageUpdate();
                }
            }, 1000);
        }
        /*
         * Removing past conversations that are pending removal
         */
        if (pastConversationAdapter != null) {
            // Match-history items whose ids come from Utilities.drainPendingErrors are removed.
            // removeItemsById changes nothing unless a RecyclerView was attached to the adapter.
            HashSet<String> pastConversationErrorSet = Utilities.drainPendingErrors();
            if (pastConversationErrorSet != null) {
                pastConversationAdapter.removeItemsById(new ArrayList<>(pastConversationErrorSet));
            }
            // This only shows the empty panel when the strip becomes empty. It never hides the
            // panel here.
            if (pastConversationAdapter.getDataItemCount() == 0) {
                inboxEmptyLinearLayout.setVisibility(View.VISIBLE);
            }
        }
        // Start update banner broadcast
        try {
            // The banner receiver is registered on every resume and unregistered in onStop, so
            // banner updates are received only while the activity is visible.
            LocalBroadcastManager.getInstance(this).registerReceiver(mBannerUpdateReceiver, new IntentFilter(INBOX_BANNER_UPDATE_EVENT));
        } catch (Exception e) {
        }
    }

    @Override
    protected void onStop() {
        // The unseen receiver may never have been registered, for example when the update cursor
        // was null at resume. Any exception from unregistering it is ignored.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mUnseenMessageReceiver);
        } catch (Exception e) {
        }
        // Unregister update banner broadcast
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mBannerUpdateReceiver);
        } catch (Exception e) {
        }
        super.onStop();
    }

    /**
     * Fetches conversation updates when an unseen message event arrives.
     */
    private BroadcastReceiver mUnseenMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts are ignored until the first page has set the update cursor. The lock is
            // on this receiver object and covers only starting the asynchronous request, not its
            // callback.
            if (!isDestroyed() && cursorForInboxUserUpdate != null) {
                backgroundDataListener.consumePendingUnseenCount();
                synchronized (this) {
                    startUnseenMessageUpdate();
                }
            }
        }
    };

    /**
     * Updates banner view
     */
    public void updateBannerView() {
        // The banner strip is redrawn from the shared Utilities.recentItems list. Taps are routed
        // to onBannerItemClicked.
        if (!isDestroyed() && bannerView != null) {
            bannerView.updateBanners(Utilities.recentItems, this::onBannerItemClicked);
        }
    }

    /**
     * Update the banner view/s by updated banner data
     */
    private final BroadcastReceiver mBannerUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isDestroyed()) {
                updateBannerView();
            }
        }
    };

    /**
     * Initialize banner view
     */
    private void initBannerView() {
        // This is the first draw of the banner strip. Later redraws go through updateBannerView
        // with the same item source and click handler.
        bannerView.showBanners(Utilities.recentItems, this::onBannerItemClicked);
    }

    /**
     * Holds the conversation-status list and shows one progress row after it while loadingMore is
     * set. Notifications are posted through an attached RecyclerView. An adapter without one, such
     * as the cached adapter made in checkCacheStatus, changes its data and flags silently, and the
     * activity refreshes it on its own.
     */
    public class InboxUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        /*
        * View type of the loading item
        * */
        private final int VIEW_TYPE_PROGRESS = 3;
        private ArrayList<APIConversationStatus> data;
        private Context context;
        private boolean loadingMore;
        /**
         * This stays null until setRecyclerView is called. While it is null, loadMore,
         * loadMoreDone and updateItemByUserId post nothing, and removeItemsById removes nothing.
         */
        private RecyclerView recyclerView;

        public InboxUserAdapter(ArrayList<APIConversationStatus> data,Context context){
            this.data = data;
            this.context = context;
        }

        /*
        * Moves already listed users to the top and appends the new ones
        * */
        public void addItemsFromPagination(ArrayList<APIConversationStatus> newData) {
            // The list is created here when null. newData is changed by this method: matched users
            // are taken out of it.
            if (data == null) {
                data = new ArrayList<>();
            }
            /*
             * Ensures no duplicates use case.
             */
            ArrayList<APIConversationStatus> removeList = new ArrayList<>();
            ArrayList<APIConversationStatus> reSortList = new ArrayList<>();
            for (APIConversationStatus newDataConversationStatus : newData) {
                for (APIConversationStatus dataConversationStatus : data) {
                    if (newDataConversationStatus.getUserId().equalsIgnoreCase(dataConversationStatus.getUserId())) {
                        removeList.add(dataConversationStatus);
                        reSortList.add(newDataConversationStatus);
                        break;
                    }
                }
            }
            // Worked example: data [A,B,C] with page [C2,D], where C2 has C's user id. removeList
            // is [C] and reSortList is [C2], so data becomes [A,B], then [C2,A,B]. newData becomes
            // [D], and data ends as [C2,A,B,D]. User ids are matched ignoring case, and each new
            // item replaces at most one old item.
            data.removeAll(removeList);
            data.addAll(0, reSortList);
            newData.removeAll(reSortList);
            data.addAll(newData);
        }

        /**
         * Unlike pagination, the whole update batch goes to the top in its own order. Matching old
         * entries are removed first: [A,B,C] with [C2,D] gives [C2,D,A,B]. This method posts no
         * notification; the caller must refresh the view.
         */
        public void addItemsFromUpdate(ArrayList<APIConversationStatus> newData) {
            if (data == null) {
                data = new ArrayList<>();
            }
            /*
             * Ensures no duplicates use case.
             */
            ArrayList<APIConversationStatus> removeList = new ArrayList<>();
            for (APIConversationStatus newDataConversationStatus : newData) {
                for (APIConversationStatus dataConversationStatus : data) {
                    if (newDataConversationStatus.getUserId().equalsIgnoreCase(dataConversationStatus.getUserId())) {
                        removeList.add(dataConversationStatus);
                        break;
                    }
                }
            }
            data.removeAll(removeList);
            data.addAll(0, newData);
        }

        /*
         * Counts one extra item while loading more
         * */
        @Override
        public int getItemCount() {
            // For example, 5 conversations give 6 rows while loading and 5 otherwise.
            return loadingMore ? getDataItemCount() + 1 : getDataItemCount();
        }

        /*
         * +1 means the progress item
         * */
        @Override
        public int getItemViewType(int position) {
            // With no data, every position is a progress row, which with loadingMore set is the
            // single row at position 0. Otherwise only the position just past the data is a
            // progress row, for example position 5 when there are 5 items.
            if (getDataItemCount() == 0) {
                return VIEW_TYPE_PROGRESS;
            } else if (position == getDataItemCount() && loadingMore) {
                return VIEW_TYPE_PROGRESS;
            }
            return 0;
        }

        /*
         * Shows the loading item
         * */
        public void loadMore() {
            // The flag is always set. The refresh is posted rather than run at once because
            // RecyclerView does not accept adapter notifications during a scroll or layout pass,
            // which is where onLoadMore runs.
            loadingMore = true;
            if (recyclerView != null) {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                });
            }
        }

        /*
         * Hides the loading item
         * */
        public void loadMoreDone() {
            loadingMore = false;
            if (recyclerView != null) {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                });
            }
        }

        /*
         * Shows a message or message indicator, based on the is_seen feature
         * */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Progress rows bind nothing. Conversation rows take data.get(position) directly,
            // because progress rows only appear at or after the data count.
            if (holder instanceof InboxViewHolder) {
                APIConversationStatus conversationStatus = data.get(position);
                InboxViewHolder inboxViewHolder = (InboxViewHolder) holder;

                Glide.with(context).load(conversationStatus.getUser().getPpImageUrl()).into(inboxViewHolder.profile_picture_imageview);
                inboxViewHolder.username_textview.setText(conversationStatus.getUser().getName());
                inboxViewHolder.message_textview.setText(conversationStatus.getLastMessage());

                // The popular badge is shown only when isPopular() returns true. It is hidden
                // otherwise, which also resets it on recycled holders.
                inboxViewHolder.popularUserBadge.setVisibility(conversationStatus.getUser().isPopular() ? View.VISIBLE : View.GONE);
                VipUserExtensionsKt.applyBadge(inboxViewHolder.vipStateBadgeImage, conversationStatus.getUser().getVipState());

                // The unread indicator is visible while the conversation is not marked seen.
                inboxViewHolder.view_message_indicator.setVisibility(conversationStatus.isSeen() ? View.GONE : View.VISIBLE);

                // A tap marks the conversation seen locally and redraws, so the indicator
                // disappears before MessageActivity opens. last_online carries the time in
                // milliseconds, or null when unknown.
                inboxViewHolder.mainContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent messageIntent = new Intent(context, MessageActivity.class);
                        messageIntent.putExtra("uuid", conversationStatus.getUser().getUid());
                        messageIntent.putExtra("user_name", conversationStatus.getUser().getName());
                        messageIntent.putExtra("picture_url", conversationStatus.getUser().getPpImageUrl());
                        messageIntent.putExtra("conversation_id", conversationStatus.getConversationId());
                        messageIntent.putExtra("last_online", conversationStatus.getLastOnline() != null ? conversationStatus.getLastOnline().getTime() : null);
                        conversationStatus.setSeen(true);
                        notifyDataSetChanged();
                        context.startActivity(messageIntent);
                    }
                });
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Any type other than VIEW_TYPE_PROGRESS inflates a conversation row.
            if (viewType == VIEW_TYPE_PROGRESS) {
                View rootProgress = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_inbox_progress, parent, false);
                return new ProgressViewHolder(rootProgress);
            }
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_inbox_user, parent, false);
            return new InboxViewHolder(rootView);
        }

        /*
         * Number of data items, without the loading item
         * */
        private int getDataItemCount(){
            // Shared by getItemCount, getItemViewType and the activity. A null list counts as 0.
            return data != null ? data.size() : 0;
        }

        /**
         * Removes the items whose user id is in the given list.
         */
        public void removeItemsById(ArrayList<String> userIdList) {
            // Each id removes at most the first item whose user id matches ignoring case; for
            // example, ["u1","U2"] against [u1,x,u2] leaves [x]. Removal and the posted refresh
            // happen only when a RecyclerView is attached. A null or empty id list does nothing.
            if (userIdList != null && userIdList.size() != 0) {
                ArrayList<APIConversationStatus> removeList = new ArrayList<>();
                for (String userId : userIdList) {
                    for (APIConversationStatus conversationStatus : data) {
                        if (userId.equalsIgnoreCase(conversationStatus.getUserId())) {
                            removeList.add(conversationStatus);
                            break;
                        }
                    }
                }
                if (recyclerView != null) {
                    if (removeList.size() > 0) {
                        data.removeAll(removeList);
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                notifyDataSetChanged();
                            }
                        });
                    }
                }
            }
        }

        /**
         * Updates item by finding it's `unique id` and updating it's is_seen value.
         *
         * @param uuid : user id
         * @param conversationId : conversation id
         */
        public void updateItemByUserId(String uuid, String conversationId) {
            // Only the first item with a matching user id gets the new conversation id and is
            // marked seen. The refresh is posted when a RecyclerView is attached.
            for (APIConversationStatus conversationStatus : data) {
                if (uuid.equalsIgnoreCase(conversationStatus.getUserId())) {
                    conversationStatus.setConversationId(conversationId);
                    conversationStatus.setSeen(true);
                    if (recyclerView != null) {
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                notifyDataSetChanged();
                            }
                        });
                    }
                    break;
                }
            }
        }

        public void setRecyclerView(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        /**
         * Holds the inflated listitem_inbox_progress row. Nothing is bound to it.
         */
        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * Child views are looked up once per holder, and onBindViewHolder fills them again for
         * each conversation it shows.
         */
        public class InboxViewHolder extends RecyclerView.ViewHolder {
            public ConstraintLayout mainContent;
            public CardView profile_picture_cardview,popularUserBadge;
            public ImageView profile_picture_imageview;
            public TextView username_textview,message_textview,remaining_textview;
            public View view_message_indicator;
            public AppCompatImageView vipStateBadgeImage;

            public InboxViewHolder(@NonNull View itemView) {
                super(itemView);
                mainContent = itemView.findViewById(R.id.main_content);
                profile_picture_cardview = itemView.findViewById(R.id.profile_picture_cardview);
                profile_picture_imageview = itemView.findViewById(R.id.profile_picture_imageview);
                username_textview = itemView.findViewById(R.id.username_textview);
                message_textview = itemView.findViewById(R.id.message_textview);
                remaining_textview = itemView.findViewById(R.id.remaining_textview);
                view_message_indicator = itemView.findViewById(R.id.view_message_indicator);
                popularUserBadge = itemView.findViewById(R.id.popular_user_badge_container);
                vipStateBadgeImage = itemView.findViewById(R.id.vipStateBadgeImage);
            }
        }
    }

    /**
     * Row layout: a liked-users row at position 0 when unseenLikeCount is not -1, then the
     * match-history items, then a progress row while loadingMore is set. Item positions are
     * shifted by getCountForUnseenLike(), so item i of data sits at position i + 1 when the
     * liked-users row is present.
     */
    public class PastConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        /*
         * Item types for the different views
         * */
        private final int LIKED_USERS_TYPE = 1;
        private final int USER_TYPE = 2;
        /*
         * View type of the loading item
         * */
        private final int VIEW_TYPE_PROGRESS = 3;
        /*
         * Number of unseen likes, -1 when the liked users item is hidden
         * */
        private int unseenLikeCount = -1;
        ArrayList<APIMatchHistoryItem> data;
        Context context;
        RecyclerView recyclerView;
        private boolean loadingMore;
        Date endDate = new Date(System.currentTimeMillis() + 86400);

        public PastConversationAdapter(ArrayList<APIMatchHistoryItem> matchHistoryItems, Context context){
            this.data = matchHistoryItems;
            this.context = context;
        }

        /*
         * Appends the next page of past conversations
         * */
        public void addItemsFromPagination(ArrayList<APIMatchHistoryItem> newData) {
            // A plain append with no duplicate check, unlike the inbox adapter's merge.
            if (data == null) {
                data = new ArrayList<>();
            }
            data.addAll(newData);
        }

        /*
         * Number of data items, without the loading and liked users items
         * */
        private int getDataItemCount() {
            return data != null ? data.size() : 0;
        }

        /*
         * Counts the loading item while loading more and the liked users item if shown
         * */
        @Override
        public int getItemCount() {
            // For example, with the liked-users row, 4 items and loading: (4 + 1) + 1 = 6 rows.
            return (loadingMore ? getDataItemCount() + 1 : getDataItemCount()) + getCountForUnseenLike();
        }

        /*
         * +1 means the progress item
         * */
        @Override
        public int getItemViewType(int position) {
            // The progress row comes after the liked-users row and all data, for example at
            // position 5 for 4 items plus the liked-users row.
            if (position == getDataItemCount() + getCountForUnseenLike() && loadingMore) {
                return VIEW_TYPE_PROGRESS;
            } else {//item view type
                return getDataItemType(position);
            }
        }

        /*
         * Shows the loading item
         * */
        public void loadMore() {
            // The flag is set at once. The insertion notice is posted for the progress row's index,
            // after the liked-users row and the data, and only when a RecyclerView is attached.
            loadingMore = true;
            if (recyclerView != null) {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyItemInserted(getDataItemCount() + getCountForUnseenLike());
                    }
                });
            }
        }

        /*
         * Hides the loading item
         * */
        public void loadMoreDone() {
            loadingMore = false;
            if (recyclerView != null) {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                });
            }
        }

        /*
         * Binds the liked users item or a past conversation item
         * */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The heart and count are hidden first because holders are recycled. The background
            // image is chosen again only when the unseen count has grown past the count stored
            // with the last shown image. For example, stored 3 and now 5 picks a new random image,
            // while stored 5 and now 5 reuses the stored URL. The current count is then stored for
            // the next comparison.
            if (holder instanceof LikedUserViewholder) {
                LikedUserViewholder likedUserViewholder = (LikedUserViewholder) holder;
                likedUserViewholder.imageViewHeart.setVisibility(View.GONE);
                likedUserViewholder.textviewLikedCount.setVisibility(View.GONE);
                // Get saved 'like count' for image and load that image url for display
                int likeCount = sharedPreferencesManager.getUserLikeCountForImage();
                String savedImageUrl;
                if (unseenLikeCount > likeCount) {
                    // generate random index and get that image other wise use saved image url for display
                    APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(context);
                    if (welcomeSettings != null && welcomeSettings.getBlurProfilePictures() != null) {
                        APIUserProfile userProfile = Utilities.getUserProfile(context);
                        if (userProfile != null) {
                            // The list is taken from the "male" key when getGender() is not 1, and
                            // from "female" otherwise.
                            ArrayList<String> randomLikeImagesList = welcomeSettings.getBlurProfilePictures().get(userProfile.getGender() != 1 ? "male" : "female");
                            if (randomLikeImagesList != null && randomLikeImagesList.size() > 0) {
                                savedImageUrl = randomLikeImagesList.get(new Random().nextInt(randomLikeImagesList.size()));
                            } else {
                                savedImageUrl = null;
                            }
                        } else {
                            savedImageUrl = null;
                        }
                    } else {
                        savedImageUrl = null;
                    }
                    // null is also stored, so a later bind with no growth in the count will try to
                    // pick an image again.
                    sharedPreferencesManager.setImageUrl(savedImageUrl);
                } else {
                    savedImageUrl = sharedPreferencesManager.getImageUrl();
                    if (savedImageUrl == null) {
                        APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(context);
                        if (welcomeSettings != null && welcomeSettings.getBlurProfilePictures() != null) {
                            APIUserProfile userProfile = Utilities.getUserProfile(context);
                            if (userProfile != null) {
                                ArrayList<String> imageUrlList = welcomeSettings.getBlurProfilePictures().get(userProfile.getGender() != 1 ? "male" : "female");
                                if (imageUrlList != null && imageUrlList.size() > 0) {
                                    savedImageUrl = imageUrlList.get(new Random().nextInt(imageUrlList.size()));
                                }
                            }
                        }
                        sharedPreferencesManager.setImageUrl(savedImageUrl);
                    }
                }
                // Without a URL, the background image view is left as it was.
                if (savedImageUrl != null) {
                    Glide.with(context).load(Uri.parse(savedImageUrl)).into(likedUserViewholder.imageViewLikedBackground);
                }
                sharedPreferencesManager.setUserLikeCountForImage(unseenLikeCount);

                // The count and heart appear only for a positive count, so 0 leaves both hidden.
                if (unseenLikeCount > 0) {
                    likedUserViewholder.textviewLikedCount.setText(String.valueOf(unseenLikeCount));
                    likedUserViewholder.imageViewHeart.setVisibility(View.VISIBLE);
                    likedUserViewholder.textviewLikedCount.setVisibility(View.VISIBLE);
                }

                likedUserViewholder.containerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The current unseen count is passed to
                        // PastConversationsUsersLikedActivity in the "unseenLikeCount" extra.
                        Intent intent = new Intent(context, PastConversationsUsersLikedActivity.class);
                        intent.putExtra("unseenLikeCount", unseenLikeCount);
                        context.startActivity(intent);
                    }
                });
            } else if (holder instanceof UserViewholder) {
                // The index is shifted by one when the liked-users row takes position 0.
                APIMatchHistoryItem matchHistoryItem = data.get(position - getCountForUnseenLike());
                UserViewholder userViewholder = (UserViewholder) holder;
                // The picture is hidden first and shown again only when a URL is present, so a
                // recycled holder does not keep the previous user's picture.
                userViewholder.profilePictureImageview.setVisibility(View.GONE);
                if (!Utilities.isNullOrEmpty(matchHistoryItem.getUser().getPpImageUrl())) {
                    Glide.with(context).load(Uri.parse(matchHistoryItem.getUser().getPpImageUrl())).into(userViewholder.profilePictureImageview);
                    userViewholder.profilePictureImageview.setVisibility(View.VISIBLE);
                }
                // An age of 0 counts as missing. Name and age are set when both are known,
                // otherwise only whichever one is present; both are cleared first, as holders are
                // recycled.
                userViewholder.usernameTextview.setText("");
                userViewholder.userAgeTextview.setText("");
                if (matchHistoryItem.getUser().getName() != null && matchHistoryItem.getUser().getAge() != 0) {
                    userViewholder.usernameTextview.setText(matchHistoryItem.getUser().getName());
                    userViewholder.userAgeTextview.setText(String.format(getString(R.string.user_age_with_comma), matchHistoryItem.getUser().getAge()));
                } else if (matchHistoryItem.getUser().getName() != null) {
                    userViewholder.usernameTextview.setText(matchHistoryItem.getUser().getName());
                } else if (matchHistoryItem.getUser().getAge() != 0) {
                    userViewholder.userAgeTextview.setText(String.format(getString(R.string.user_age_with_comma), matchHistoryItem.getUser().getAge()));
                }
                // A like count of -1 hides the count row. Other values are grouped using the
                // default locale's symbols; for example, 1234567 prints as 1,234,567 with English
                // symbols.
                if (matchHistoryItem.getUser() != null && matchHistoryItem.getUser().getLikeCount() != -1) {
                    DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());
                    final DecimalFormat decimalFormat = new DecimalFormat("#,###,###", symbols);
                    String formattedCount = decimalFormat.format(matchHistoryItem.getUser().getLikeCount());
                    userViewholder.userLikeCountTextview.setText(formattedCount);
                    userViewholder.linearLayoutLikeCount.setVisibility(View.VISIBLE);
                } else {
                    userViewholder.linearLayoutLikeCount.setVisibility(View.GONE);
                }
                // Integer division truncates, and 0 is raised to 1. For example, 150 gives 2 and
                // uses multiple_minutes, while 45 gives 0, which becomes 1 and uses one_minute.
                int durationInMinutes = (int) (matchHistoryItem.getTalkTime() / 60);
                if (durationInMinutes == 0) {
                    durationInMinutes = 1;
                }
                userViewholder.durationTextview.setText(String.format(context.getResources().getString(durationInMinutes > 1 ? R.string.multiple_minutes : R.string.one_minute), durationInMinutes));
                // The menu has three entries: index 0 starts unmatch, index 1 starts report, and
                // index 2 (cancel) has no branch, so it just closes the menu.
                userViewholder.buttonReportVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (context != null) {
                            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle(R.string.please_select)
                                    .setItems(new String[]{context.getString(R.string.conversation_item_unmatch), context.getString(R.string.report_and_block), context.getString(R.string.cancel)}, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            if (i == 0) {
                                                // unmatch button is pressed
                                                AlertDialog.Builder unmatchQuestionDialog = new AlertDialog.Builder(context);
                                                unmatchQuestionDialog.setTitle(R.string.unmatch_are_you_sure_title);
                                                unmatchQuestionDialog.setMessage(R.string.unmatch_are_you_sure_des);
                                                unmatchQuestionDialog.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // A progress dialog stays up while the request runs.
                                                        // Both callbacks dismiss it, but only while the
                                                        // activity still exists.
                                                        Utilities.showProgressDialog(context);
                                                        repository.unmatch(matchHistoryItem.getUserId(), new API.NoArgumentOnSuccessListener() {
                                                            @Override
                                                            public void onError(APIError apiError) {
                                                                // context is the InboxActivity passed to the
                                                                // constructor, so the cast to Activity holds.
                                                                if (context != null && !((Activity) context).isDestroyed()) {
                                                                    try {
                                                                        HashMap<String, String> eventData = new HashMap<>();
                                                                        eventData.put("desc", apiError.getMessage());
                                                                        diagnosticManager.logDiagnostic(34, eventData);
                                                                    } catch (Exception ignored) {
                                                                    }
                                                                    Utilities.dismissProgressDialog();
                                                                    Utilities.showToastResource(context, R.string.error_warning, Toast.LENGTH_SHORT);
                                                                }
                                                            }

                                                            @Override
                                                            public void onSuccess() {
                                                                if (context != null && !((Activity) context).isDestroyed()) {
                                                                    Utilities.dismissProgressDialog();
                                                                    // On success the item is removed here first. Then
                                                                    // the same user is removed from the inbox list, the
                                                                    // cached conversation is dropped when it has a
                                                                    // conversation id, and the empty panel is shown if
                                                                    // no items remain. The inbox removal runs only when
                                                                    // a RecyclerView has been attached to this adapter.
                                                                    data.remove(matchHistoryItem);
                                                                    notifyDataSetChanged();
                                                                    /*
                                                                     * Remove the unmatched user from the inbox list
                                                                     */
                                                                    if (recyclerView != null) {
                                                                        InboxActivity inboxActivity = (InboxActivity) recyclerView.getContext();
                                                                        if (inboxActivity.inboxUserAdapter != null) {
                                                                            // The anonymous ArrayList subclass is a one-element
                                                                            // list holding the unmatched user's id.
                                                                            inboxActivity.inboxUserAdapter.removeItemsById(new ArrayList<String>() {
                                                                                {
                                                                                    add(matchHistoryItem.getUserId());
                                                                                }
                                                                            });
                                                                        }
                                                                    }
                                                                    // Remove unmatched item from past conversations cache if possible
                                                                    if (!Utilities.isNullOrEmpty(matchHistoryItem.getConversationId())) {
                                                                        cacheManager.removeCachedConversation(matchHistoryItem.getConversationId());
                                                                    }
                                                                    if (data == null || data.size() == 0) {
                                                                        inboxEmptyLinearLayout.setVisibility(View.VISIBLE);
                                                                    }
                                                                }
                                                            }
                                                        });
                                                    }
                                                });
                                                unmatchQuestionDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                    }
                                                });
                                                AlertDialog dialog = unmatchQuestionDialog.create();
                                                dialog.show();
                                            } else if (i == 1) {
                                                // report button is pressed
                                                FragmentManager fragmentManager = getSupportFragmentManager();
                                                // Any earlier sheet with the same tag is removed
                                                // first, so only one report sheet is shown at a
                                                // time.
                                                final Fragment existingFragment = fragmentManager.findFragmentByTag("reportBottomSheetFragment");
                                                if (existingFragment != null) {
                                                    fragmentManager.beginTransaction().remove(existingFragment).commit();
                                                }
                                                final ReportBottomSheetFragment reportFragment = new ReportBottomSheetFragment();
                                                reportFragment.setReportListener(new ReportBottomSheetFragment.ReportButtonPressedListener() {
                                                    @Override
                                                    public void onReportButtonPressed(int reportId) {
                                                        // dismissAllowingStateLoss lets the sheet close even
                                                        // if the activity state has already been saved.
                                                        if (reportFragment != null) {
                                                            reportFragment.dismissAllowingStateLoss();
                                                        }
                                                        Utilities.showProgressDialog(context);
                                                        // The report carries the user's id and the chosen
                                                        // reportId, with no screenshot.
                                                        repository.reportUser(false, matchHistoryItem.getUserId(), reportId, null, new API.NoArgumentOnSuccessListener() {
                                                            @Override
                                                            public void onError(APIError apiError) {
                                                                if (context != null && !((Activity) context).isDestroyed()) {
                                                                    Utilities.dismissProgressDialog();
                                                                    Utilities.showToastResource(context, R.string.error_warning, Toast.LENGTH_SHORT);
                                                                }
                                                            }

                                                            @Override
                                                            public void onSuccess() {
                                                                if (context != null && !((Activity) context).isDestroyed()) {
                                                                    Utilities.dismissProgressDialog();
                                                                    // After the success toast, the same cleanup as
                                                                    // unmatch runs: removal here, removal from the inbox
                                                                    // list, cache removal, and the empty-panel check.
                                                                    Utilities.showToastResource(context, R.string.received_report, Toast.LENGTH_SHORT);
                                                                    data.remove(matchHistoryItem);
                                                                    notifyDataSetChanged();
                                                                    /*
                                                                     * Remove the reported user from the inbox list
                                                                     */
                                                                    if (recyclerView != null) {
                                                                        InboxActivity inboxActivity = (InboxActivity) recyclerView.getContext();
                                                                        if (inboxActivity.inboxUserAdapter != null) {
                                                                            inboxActivity.inboxUserAdapter.removeItemsById(new ArrayList<String>() {
                                                                                {
                                                                                    add(matchHistoryItem.getUserId());
                                                                                }
                                                                            });
                                                                        }
                                                                    }
                                                                    // Remove reported item from past conversations cache if possible
                                                                    if (!Utilities.isNullOrEmpty(matchHistoryItem.getConversationId())) {
                                                                        cacheManager.removeCachedConversation(matchHistoryItem.getConversationId());
                                                                    }
                                                                    if (data == null || data.size() == 0) {
                                                                        inboxEmptyLinearLayout.setVisibility(View.VISIBLE);
                                                                    }
                                                                }
                                                            }
                                                        });
                                                    }
                                                });
                                                reportFragment.setCancelable(true);
                                                reportFragment.show(fragmentManager, "reportBottomSheetFragment");
                                            }
                                        }
                                    });
                            builder.show();
                        }
                    }
                });
                // This opens the same MessageActivity as an inbox tap, adding a last_busy extra in
                // milliseconds, or null when unknown.
                userViewholder.containerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent messageIntent = new Intent(context, MessageActivity.class);
                        messageIntent.putExtra("uuid", matchHistoryItem.getUser().getUid());
                        messageIntent.putExtra("user_name", matchHistoryItem.getUser().getName());
                        messageIntent.putExtra("picture_url", matchHistoryItem.getUser().getPpImageUrl());
                        messageIntent.putExtra("conversation_id", matchHistoryItem.getConversationId());
                        messageIntent.putExtra("last_online", matchHistoryItem.getAddresseeLastOnline() != null ? matchHistoryItem.getAddresseeLastOnline().getTime() : null);
                        messageIntent.putExtra("last_busy", matchHistoryItem.getAddresseeLastBusy() != null ? matchHistoryItem.getAddresseeLastBusy().getTime() : null);
                        context.startActivity(messageIntent);
                    }
                });
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // getItemViewType only returns these three codes, so the null branch is never reached
            // from this adapter.
            if (viewType == LIKED_USERS_TYPE) {
                View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_pastconversation_liked, parent, false);
                return new LikedUserViewholder(rootView);
            } else if (viewType == USER_TYPE) {
                View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_pastconversation_user, parent, false);
                return new UserViewholder(rootView);
            } else if (viewType == VIEW_TYPE_PROGRESS) {
                View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_pastconversation_progress, parent, false);
                return new ProgressViewHolder(rootView);
            } else {
                return null;
            }
        }

        /**
         * Child views are looked up once per holder, and onBindViewHolder sets visibility and text
         * again for each item.
         */
        public class UserViewholder extends RecyclerView.ViewHolder {
            public CardView containerView;
            public ImageView profilePictureImageview;
            public AppCompatImageButton buttonReportVideo;
            public TextView usernameTextview;
            public TextView userAgeTextview;
            public TextView dateTextview;
            public TextView durationTextview;
            public TextView remainingTimeTextview;
            public ImageView popularUserBadge;
            public LinearLayout linearLayoutLikeCount;
            public TextView userLikeCountTextview;
            public ImageView onlineStatusIndicator;
            private CountDownTimer remainingCountDownTimer;

            public UserViewholder(@NonNull View itemView) {
                super(itemView);
                containerView = itemView.findViewById(R.id.containerView);
                profilePictureImageview = itemView.findViewById(R.id.profile_picture_imageview);
                buttonReportVideo = itemView.findViewById(R.id.button_report_video);
                usernameTextview = itemView.findViewById(R.id.username_textview);
                userAgeTextview = itemView.findViewById(R.id.age_textview);
                dateTextview = itemView.findViewById(R.id.date_textview);
                durationTextview = itemView.findViewById(R.id.duration_textview);
                remainingTimeTextview = itemView.findViewById(R.id.textview_pastconversation_timer);
                popularUserBadge = itemView.findViewById(R.id.imageview_popular_user_badge);
                linearLayoutLikeCount = itemView.findViewById(R.id.linearlayout_like_count);
                userLikeCountTextview = itemView.findViewById(R.id.textview_user_like_count);
                onlineStatusIndicator = itemView.findViewById(R.id.imageview_online_status_indicator);
            }
        }

        /**
         * This holds the liked-users row views, which onBindViewHolder resets on every bind.
         */
        public class LikedUserViewholder extends RecyclerView.ViewHolder {
            public CardView containerView;
            public TextView textviewLikedCount;
            public ImageView imageViewHeart;
            public ImageView imageViewLikedBackground;

            public LikedUserViewholder(@NonNull View itemView) {
                super(itemView);
                containerView = itemView.findViewById(R.id.containerView);
                textviewLikedCount = itemView.findViewById(R.id.textview_liked_count);
                imageViewHeart = itemView.findViewById(R.id.imageview_liked_heart);
                imageViewLikedBackground = itemView.findViewById(R.id.imageview_liked_background);
            }
        }

        /**
         * Holds the inflated listitem_pastconversation_progress row. Nothing is bound to it.
         */
        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * Removes the items whose user id is in the given list.
         */
        public void removeItemsById(ArrayList<String> userIdList) {
            // Same rule as the inbox adapter: each id removes the first item that matches ignoring
            // case, and nothing is removed unless a RecyclerView is attached.
            if (userIdList != null && userIdList.size() != 0) {
                ArrayList<APIMatchHistoryItem> removeList = new ArrayList<>();
                for (String userId : userIdList) {
                    for (APIMatchHistoryItem matchHistoryItem : data) {
                        if (userId.equalsIgnoreCase(matchHistoryItem.getUserId())) {
                            removeList.add(matchHistoryItem);
                            break;
                        }
                    }
                }
                if (recyclerView != null) {
                    if (removeList.size() > 0) {
                        data.removeAll(removeList);
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                notifyDataSetChanged();
                            }
                        });
                    }
                }
            }
        }

        /*
         * It returns 0 when there is no liked user, or returns the 1 in any other situations
         * */
        private int getCountForUnseenLike() {
            // This offset is used by getItemCount, getItemViewType and onBindViewHolder to account
            // for the liked-users row.
            return unseenLikeCount == -1 ? 0 : 1;
        }

        /*
         * The first item is the liked users item when unseenLikeCount is set,
         * otherwise it is a simple past conversation item
         * */
        private int getDataItemType(int position) {
            // A value of -1 means the liked-users row is absent, and then position 0 is an
            // ordinary item row.
            return position == 0 && unseenLikeCount != -1 ? LIKED_USERS_TYPE : USER_TYPE;
        }

        /**
         * Until this is called, removeItemsById removes nothing, and loadMore and loadMoreDone
         * post no notifications.
         */
        public void setRecyclerView(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }
    }
}
