/*
 * Shows a two-column grid of popular users for the selected region, loads it page by page from
 * ApiClient, and starts stories or paid calls from a tapped card. Fetched pages are cached in
 * sectionsByCode under the region code, or under "sections_null_key" when no region code is set,
 * so returning to a cached region redraws from memory instead of fetching again. loadGoddesses
 * fills a section, loadNextPage extends it and showCachedSection replays it. One of two adapters
 * behind the UserListAdapter interface draws the grid, chosen by a remote feature flag, and a
 * repeating timer rebinds it while the tab is visible and not being dragged. A tap either opens
 * the story viewer, whose result is merged back in onActivityResult, or runs startCallFlow, which
 * checks coins, may show a confirm popup or the coin store, and finally asks the server for a call
 * whose session update opens the private call screen.
 */
package com.galderio.meet.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.b_2;
import com.bumptech.glide.e_2;
import com.bumptech.glide.h_2;
import com.bumptech.glide.load.n.j_2;
import com.bumptech.glide.load.p.f.c_2;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galderio.meet.PandaApplication;
import com.galderio.meet.R;
import com.galderio.meet.data.PenaltyInfo;
import com.galderio.meet.data.ApiResponse;
import com.galderio.meet.data.ApiClient;
import com.galderio.meet.data.SubscriptionRequiredResponse;
import com.galderio.meet.data.PaymentErrorResponse;
import com.galderio.meet.data.ApiSuccessResponse;
import com.galderio.meet.data.AccessToken;
import com.galderio.meet.data.PopularUserItem;
import com.galderio.meet.data.SectionCache;
import com.galderio.meet.data.Region;
import com.galderio.meet.data.StoryMedia;
import com.galderio.meet.data.CallSession2;
import com.galderio.meet.data.AppConfig;
import com.galderio.meet.data.StoryUser;
import com.galderio.meet.data.OnlineStatus;
import com.galderio.meet.activities.MainActivity;
import com.galderio.meet.activities.PenaltyActivity;
import com.galderio.meet.activities.PrivateCallActivity;
import com.galderio.meet.activities.PurchaseCoinActivity;
import com.galderio.meet.activities.StoryViewActivity;
import com.galderio.meet.activities.SubscriptionActivity;
import com.galderio.meet.activities.SubscriptionPaymentErrorActivity;
import com.galderio.meet.customviews.storyview.StoryDataStore;
import com.galderio.meet.utilities.WrapContentLinearLayoutManager;
import com.galderio.meet.utilities.EndlessScrollListener;
import com.galderio.meet.utilities.OnlineStatusManager;
import com.galderio.meet.utilities.UserDiffCallback;
import com.galderio.meet.utilities.AppUtils;
import com.galderio.meet.utilities.SubscriptionIntentFactory;
import com.galderio.meet.utilities.ListenerRegistry;
import com.galderio.meet.utilities.UserSession;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class PopularUsersTabFragment extends Fragment {
    /**
     * Returned by getLogTag; the anonymous callbacks below log under it.
     */
    private static final String TAG = PopularUsersTabFragment.class.getSimpleName();
    /**
     * Per-section page cache. The key is the region code, or the literal "sections_null_key" when
     * no region or an empty code is selected. Each SectionCache holds every user loaded so far for
     * that section plus the page code for the next request; loadNextPage treats a missing or empty
     * page code as the last page.
     */
    private final HashMap<String, SectionCache> sectionsByCode = new HashMap<>();
    /**
     * Deferred timer start, posted with a 300 ms delay from several places. Keeping one shared
     * instance lets stopRefreshTimer cancel a pending start with removeCallbacks before it fires.
     */
    private final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            startRefreshTimer();
        }
    };
    // Opens the private call screen once the call session reaches status 2
    private final ApiClient.CallRequestListener callStatusListener = new ApiClient.CallRequestListener() {
        // Called for session updates while this listener is registered, which openPurchaseCoins
        // does right before the call request. Both callbacks unregister it, so it serves a single
        // call attempt. Most caller-side extras come from selectedUser, so that field must still
        // hold the tapped user when the update arrives.
        @Override
        public void onCallSessionChanged(CallSession2 session) {
            if (!PopularUsersTabFragment.this.isDetached()) {
                AppUtils.hideProgress();
                // Any other status only hides the progress; the call screen opens only with a
                // context and a selected user whose profile object is loaded.
                if (session.getStatus() == 2 && PopularUsersTabFragment.this.getContext() != null
                        && selectedUser != null && selectedUser.getUser() != null) {
                    Intent intent = new Intent(PopularUsersTabFragment.this.getContext(), PrivateCallActivity.class);
                    intent.putExtra("isCalledModeActive", false);
                    intent.putExtra("sessionId", session.getSessionId());
                    intent.putExtra("userUid", session.getUserUid());
                    intent.putExtra("userName", selectedUser.getUser().getName());
                    intent.putExtra("userPicture", selectedUser.getUser().getProfilePicUrl());
                    intent.putExtra("userAge", selectedUser.getUser().getAge());
                    // Country extras are added only when the user has a country; otherwise the
                    // call screen receives no flag or country-name keys at all.
                    if (selectedUser.getUser().getCountry() != null) {
                        intent.putExtra("userCountryFlag", selectedUser.getUser().getCountry().getFlagUrl());
                        intent.putExtra("userCountryName", selectedUser.getUser().getCountry().getCountryName());
                    }
                    intent.putExtra("userPopularity", selectedUser.getUser().getPopularity());
                    intent.putExtra("userLikeCount", selectedUser.getUser().getLikeCount());
                    intent.putExtra("userFavoriteCount", selectedUser.getUser().getFavoriteCount());
                    // Lists and nested settings are passed as Gson JSON strings; the receiving
                    // screen has to parse them back with matching types.
                    intent.putExtra("userPPVideos", new Gson().toJson(selectedUser.getUser().getPpVideos()));
                    intent.putExtra("userIsVerified", selectedUser.getUser().isVerified());
                    intent.putExtra("userIsFavorite", session.isFavorite());
                    intent.putExtra("call_monitoring", new Gson().toJson(session.getCallMonitoring()));
                    intent.putExtra("blur_settings", new Gson().toJson(session.getBlurSettings()));
                    intent.putExtra("agora_id", session.getAgoraId());
                    intent.putExtra("callWarningText", session.getCallWarningText());
                    intent.putExtra("shouldDetectFaceDuringCall", session.shouldDetectFaceDuringCall());
                    intent.putExtra("callScreenType", session.getCallScreenType());
                    intent.putExtra("safetyStatus", session.getSafetyStatus());
                    intent.putExtra("coinSpendingInfoText", session.getCoinSpendingInfoText());
                    intent.putExtra("hideCallTimer", session.getHideCallTimer());
                    intent.putExtra("showCallSafetyDialog", session.getShowCallSafetyDialog());
                    PopularUsersTabFragment.this.startActivity(intent);
                }
                // Unregistering after the first update means later session changes for this call
                // no longer reach the fragment.
                ListenerRegistry.getInstance(PopularUsersTabFragment.this.getContext()).unregister(this);
            }
        }

        @Override
        public void onError(FirebaseFirestoreException e) {
            // On a listener error the progress is hidden and the listener removed, with no message
            // shown to the user.
            if (!PopularUsersTabFragment.this.isDetached()) {
                AppUtils.hideProgress();
                ListenerRegistry.getInstance(PopularUsersTabFragment.this.getContext()).unregister(this);
            }
        }
    };
    /**
     * Replaced by a fresh adapter on every non-empty first-page fetch; it stays null until the
     * first such result arrives, which is why so many paths check it.
     */
    public UserListAdapter userListAdapter;
    /**
     * Built in onViewCreated and added again to the RecyclerView each time a new adapter is
     * installed. Its loading flag is set to false after each page lands so the next near-the-end
     * scroll can trigger onLoadMore.
     */
    private EndlessScrollListener endlessScrollListener;
    /**
     * Blocks region taps and stops the refresh timer while the grid is dragged, and brings both
     * back when scrolling goes idle.
     */
    private RecyclerView.OnScrollListener scrollStateListener;
    /**
     * Region whose cache entry and requests are active. loadRegions sets it to the first
     * configured region and RegionAdapter.selectRegion changes it on a tap.
     */
    private Region selectedRegion;
    private RegionAdapter regionAdapter;
    /**
     * Set together when a card is tapped. The call flow, the subscription screen and the call
     * screen all read the chosen user's details from here.
     */
    private String selectedUserId;
    private PopularUserItem selectedUser;
    /**
     * refreshHandler holds a pending delayed start and refreshTimer the running repeat.
     * stopRefreshTimer clears both, and a non-null refreshTimer suppresses any new scheduled
     * start.
     */
    private Handler refreshHandler;
    private Timer refreshTimer;
    /**
     * Starts true so onLoadMore does nothing until the first fetch reports back. It is set true
     * again while a next-page request is in flight and cleared by its callbacks.
     */
    private boolean isLoading = true;
    /**
     * Read once in onViewCreated from the shouldUseLegacyDiscover feature flag; true makes
     * loadGoddesses build a CompactUserAdapter instead of a StoryUserAdapter.
     */
    private boolean useLegacyDiscover = false;
    /**
     * Wall-clock time of the last successful first-page fetch. 0 means nothing was fetched yet,
     * and invalidateIfExpired then does nothing.
     */
    private long lastFetchTime = 0L;
    /**
     * View fields bound from the layout inflated in onCreateView; onViewCreated and all the
     * callbacks use them directly, so binding must happen first.
     */
    @BindView
    LinearLayoutCompat linearlayoutCoins;
    @BindView
    ProgressBar progressBarData;
    @BindView
    RecyclerView recyclerViewPopularUsersTab;
    @BindView
    RecyclerView recyclerViewRegions;
    @BindView
    ConstraintLayout constraintLayoutRegions;
    @BindView
    SwipeRefreshLayout swiperefreshlayout;
    @BindView
    TextView textviewCoins;

    /**
     * Starts a new plain thread per call so the status lookups for a whole page stay off the UI
     * thread; nothing is reported back to the caller.
     */
    private void preloadStatusesAsync(ArrayList<StoryUser> users) {
        new Thread(() -> preloadStatuses(users)).start();
    }

    /**
     * Turns a tap on a user without stories into a call. With coins enabled and a known balance of
     * at least the call cost it goes straight to checkCoinsAndCall; for example balance 50 and
     * cost 30 pass, balance 20 does not. Otherwise the config decides whether the confirm popup is
     * shown at once or the server is asked first.
     */
    private void startCallFlow() {
        if (getContext() != null) {
            AccessToken accessToken = UserSession.getInstance().getAccessToken();
            if (accessToken != null && accessToken.isCoinsEnabled() && accessToken.getCoinBalance() != null && selectedUser.getCallingPrice() != null && selectedUser.getCallingPrice().getCost() != null && accessToken.getCoinBalance() >= selectedUser.getCallingPrice().getCost().intValue()) {
                checkCoinsAndCall();
            } else {
                AppConfig appConfig = AppUtils.getAppConfig(getContext());
                // A missing config, any call mode other than 1, or an empty user id all show the
                // popup without contacting the server.
                if (appConfig == null || (appConfig.getCallMode() != 1 || AppUtils.isNullOrEmpty(selectedUserId))) {
                    showCallPopup();
                } else {
                    AppUtils.showProgress(getContext());
                    // Progress is shown before requestCall and hidden in both callbacks, as long
                    // as the fragment is not detached.
                    ApiClient.getInstance(getContext()).requestCall(selectedUserId, new ApiClient.CallActionCallback() {
                        @Override
                        public void onResponse(ApiResponse apiResponse) {
                            if (!PopularUsersTabFragment.this.isDetached()) {
                                AppUtils.hideProgress();
                                if (apiResponse != null) {
                                    // Response types are checked in this order. A coins-required
                                    // response stores the returned balance in UserSession and
                                    // through AppConfig, plus reward coins when present, before
                                    // the coin store opens.
                                    if (apiResponse.getType() == ApiResponse.TYPE_SUBSCRIPTION_REQUIRED) {
                                        openSubscription(apiResponse);
                                    } else if (apiResponse.getType() == ApiResponse.TYPE_PAYMENT_ERROR) {
                                        openPaymentError(apiResponse);
                                    } else if (apiResponse.getType() == ApiResponse.TYPE_COINS_REQUIRED) {
                                        // A coins-required response that is not an
                                        // ApiSuccessResponse is dropped without any feedback.
                                        if (apiResponse instanceof ApiSuccessResponse) {
                                            ApiSuccessResponse apiSuccessResponse = (ApiSuccessResponse) apiResponse;
                                            UserSession.getInstance().setCoinBalance(apiSuccessResponse.getCoinBalance());
                                            AppConfig.storeCoinBalance(apiSuccessResponse.getCoinBalance(), PopularUsersTabFragment.this.getActivity());
                                            if (apiSuccessResponse.getRewardCoins() != null) {
                                                UserSession.getInstance().setRewardCoins(apiSuccessResponse.getRewardCoins());
                                            }
                                            openPurchaseCoinActivity(apiSuccessResponse);
                                        }
                                    } else if (!(apiResponse.getMessage() == null || apiResponse.getMessage().isEmpty() || PopularUsersTabFragment.this.getContext() == null)) {
                                        AppUtils.showToastMessage(PopularUsersTabFragment.this.getContext(), apiResponse.getMessage(), 0);
                                    }
                                } else if (PopularUsersTabFragment.this.getContext() != null) {
                                    // A null response ends in a toast built from a fixed string
                                    // resource instead of a server message.
                                    AppUtils.showToast(PopularUsersTabFragment.this.getContext(), 2131886335, 0);
                                }
                            }
                        }

                        // Only a true result shows the confirm popup; false just hides the
                        // progress.
                        @Override
                        public void onCallCheckComplete(boolean z) {
                            if (!PopularUsersTabFragment.this.isDetached()) {
                                AppUtils.hideProgress();
                                if (z) {
                                    PopularUsersTabFragment.this.showCallPopup();
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Drops a reported user both from the visible adapter and from the cached section, so a later
     * showCachedSection or story viewer run does not bring the user back. The cache key follows
     * the same rule as elsewhere: the selected region's code when it is cached and non-empty, else
     * the null key. Only the first match is removed, and nothing is notified here;
     * onActivityResult notifies once after all changes.
     */
    private void removeReportedUser(String str) {
        UserListAdapter userListAdapter2 = this.userListAdapter;
        if (userListAdapter2 != null && str != null) {
            userListAdapter2.removeUser(str);
        }
        String str2 = null;
        Integer num = null;
        if (selectedRegion != null && sectionsByCode.containsKey(selectedRegion.code) && !AppUtils.isNullOrEmpty(selectedRegion.code)) {
            str2 = selectedRegion.code;
        } else if (sectionsByCode.containsKey("sections_null_key")) {
            str2 = "sections_null_key";
        }
        if (str2 != null && sectionsByCode.get(str2) != null) {
            ArrayList<StoryUser> users = sectionsByCode.get(str2).getUsers();
            if (users != null && users.size() > 0) {
                int i = 0;
                while (true) {
                    if (i >= users.size()) {
                        break;
                    }
                    PopularUserItem popularUserItem = users.get(i).item;
                    if (popularUserItem != null && popularUserItem.getUser().getUserId().equals(str)) {
                        num = i;
                        break;
                    }
                    i++;
                }
                // intValue is passed so remove(int) drops the entry at that index; passing the
                // Integer itself would call remove(Object) and look for an equal element instead.
                if (num != null) {
                    users.remove(num.intValue());
                }
            }
        }
    }

    /**
     * Shows the first page of the current section, from the cache when possible and from the
     * server otherwise. With z true, as from pull-to-refresh, the cached entries for the selected
     * region and the null key are dropped first and the progress bar is left hidden because the
     * swipe spinner is already running; with z false the progress bar is shown. The grid is hidden
     * up front and shown again only when data is available.
     */
    private void loadGoddesses(boolean z) {
        if (getContext() != null && isAdded()) {
            this.recyclerViewPopularUsersTab.setVisibility(View.GONE);
            if (!z) {
                this.progressBarData.setVisibility(View.VISIBLE);
            } else {
                if (!(selectedRegion == null || AppUtils.isNullOrEmpty(selectedRegion.code))) {
                    sectionsByCode.remove(selectedRegion.code);
                }
                sectionsByCode.remove("sections_null_key");
            }
            // Branch order: a cached region section wins; otherwise a cached null-key section is
            // used only when no region code is set; anything else fetches. A region with a code
            // but no cache always fetches, even when the null-key section exists.
            if (selectedRegion == null || !this.sectionsByCode.containsKey(selectedRegion.code) || AppUtils.isNullOrEmpty(selectedRegion.code)) {
                if (this.sectionsByCode.containsKey("sections_null_key") && (selectedRegion == null || AppUtils.isNullOrEmpty(selectedRegion.code))) {
                    showCachedSection("sections_null_key");
                } else {
                    RegionAdapter regionAdapter = this.regionAdapter;
                    if (regionAdapter != null) {
                        // Region taps are blocked while the request runs, so a second selection
                        // cannot start an overlapping fetch; both callbacks switch them back on.
                        regionAdapter.clickable = false;
                    }
                    // The refresh timer is stopped during the fetch; onSuccess may schedule it
                    // again.
                    stopRefreshTimer();
                    ApiClient instance = ApiClient.getInstance(getContext());
                    Region region = this.selectedRegion;
                    // A null page code asks for the first page; the region code sent is null when
                    // no region is selected.
                    instance.fetchPopularUsers(null, region == null ? null : region.code, new ApiClient.PopularUsersCallback() {
                        @Override
                        public void onFailure(ApiResponse apiResponse) {
                            if (!PopularUsersTabFragment.this.isDetached()) {
                                AppUtils.logDebug(PopularUsersTabFragment.getLogTag(), "getGoddesses: onError");
                                // A failure clears the loading flag, re-enables pull-to-refresh
                                // and region taps, and leaves the grid hidden; a non-empty server
                                // message is shown as a toast.
                                PopularUsersTabFragment.this.isLoading = false;
                                PopularUsersTabFragment.this.swiperefreshlayout.setEnabled(true);
                                PopularUsersTabFragment.this.swiperefreshlayout.setRefreshing(false);
                                PopularUsersTabFragment.this.progressBarData.setVisibility(View.GONE);
                                if (PopularUsersTabFragment.this.regionAdapter != null) {
                                    PopularUsersTabFragment.this.regionAdapter.clickable = true;
                                }
                                if (PopularUsersTabFragment.this.getContext() != null && apiResponse != null && !AppUtils.isNullOrEmpty(apiResponse.getMessage())) {
                                    AppUtils.showToastMessage(PopularUsersTabFragment.this.getContext(), apiResponse.getMessage(), 0);
                                }
                            }
                        }

                        @Override
                        public void onSuccess(StoryUser[] usersArray, String code) {
                            if (!PopularUsersTabFragment.this.isDetached()) {
                                AppUtils.logDebug(PopularUsersTabFragment.getLogTag(), "getGoddesses: onSuccess");
                                // Recorded before the empty-result check, so even an empty page
                                // resets the clock that invalidateIfExpired measures.
                                PopularUsersTabFragment.this.lastFetchTime = System.currentTimeMillis();
                                PopularUsersTabFragment.this.isLoading = false;
                                // A timer start is scheduled only when none is running and an
                                // adapter existed before this response. On the very first load
                                // userListAdapter is still null here, so the timer waits for a
                                // scroll-idle event or a visibility change.
                                if (PopularUsersTabFragment.this.refreshTimer == null && PopularUsersTabFragment.this.userListAdapter != null) {
                                    PopularUsersTabFragment.this.refreshHandler = new Handler();
                                    PopularUsersTabFragment.this.refreshHandler.postDelayed(PopularUsersTabFragment.this.refreshTask, 300L);
                                }
                                PopularUsersTabFragment.this.swiperefreshlayout.setEnabled(true);
                                PopularUsersTabFragment.this.swiperefreshlayout.setRefreshing(false);
                                PopularUsersTabFragment.this.progressBarData.setVisibility(View.GONE);
                                if (PopularUsersTabFragment.this.regionAdapter != null) {
                                    PopularUsersTabFragment.this.regionAdapter.clickable = true;
                                }
                                // A null or empty page keeps the old adapter and leaves the grid
                                // hidden, as it was set at the start of loadGoddesses.
                                if (usersArray != null && usersArray.length > 0) {
                                    if (PopularUsersTabFragment.this.useLegacyDiscover) {
                                        // A fresh adapter is created for each first page, so any
                                        // state held by the previous one, such as a load-more row
                                        // or a pending scroll, goes away with it.
                                        PopularUsersTabFragment.this.userListAdapter = new CompactUserAdapter(new ArrayList(Arrays.asList(usersArray)));
                                    } else {
                                        PopularUsersTabFragment.this.userListAdapter = new StoryUserAdapter(new ArrayList(Arrays.asList(usersArray)));
                                    }
                                    // Without a region the adapter keeps its default section key
                                    if (PopularUsersTabFragment.this.selectedRegion != null) {
                                        PopularUsersTabFragment.this.userListAdapter.setSectionCode(PopularUsersTabFragment.this.selectedRegion.code);
                                    }
                                    // Giving the adapter the RecyclerView lets it post UI work
                                    // from its background merge thread.
                                    PopularUsersTabFragment.this.userListAdapter.attachRecyclerView(PopularUsersTabFragment.this.recyclerViewPopularUsersTab);
                                    // Clearing first keeps a single copy of each scroll listener,
                                    // since this runs on every successful first-page load.
                                    PopularUsersTabFragment.this.recyclerViewPopularUsersTab.clearOnScrollListeners();
                                    PopularUsersTabFragment.this.recyclerViewPopularUsersTab.addOnScrollListener(PopularUsersTabFragment.this.endlessScrollListener);
                                    PopularUsersTabFragment.this.recyclerViewPopularUsersTab.addOnScrollListener(PopularUsersTabFragment.this.scrollStateListener);
                                    // Without an item animator, the full notifyDataSetChanged
                                    // calls from the refresh timer redraw rows without change
                                    // animations.
                                    PopularUsersTabFragment.this.recyclerViewPopularUsersTab.setItemAnimator(null);
                                    PopularUsersTabFragment.this.recyclerViewPopularUsersTab.setAdapter((RecyclerView.Adapter) PopularUsersTabFragment.this.userListAdapter);
                                    PopularUsersTabFragment.this.recyclerViewPopularUsersTab.setHasFixedSize(true);
                                    // The cached list is a separate ArrayList from the adapter's,
                                    // so later paging appends to each on its own, until
                                    // showCachedSection hands the cached list itself to the
                                    // adapter.
                                    SectionCache sectionCache = new SectionCache();
                                    sectionCache.setPageCode(code);
                                    sectionCache.setUsers(new ArrayList(Arrays.asList(usersArray)));
                                    if (PopularUsersTabFragment.this.selectedRegion == null || AppUtils.isNullOrEmpty(PopularUsersTabFragment.this.selectedRegion.code)) {
                                        PopularUsersTabFragment.this.sectionsByCode.put("sections_null_key", sectionCache);
                                    } else {
                                        PopularUsersTabFragment.this.sectionsByCode.put(PopularUsersTabFragment.this.selectedRegion.code, sectionCache);
                                    }
                                    // Clearing the scroll listener's loading flag lets the next
                                    // near-the-end scroll ask for page two.
                                    PopularUsersTabFragment.this.endlessScrollListener.setLoading(false);
                                    PopularUsersTabFragment.this.recyclerViewPopularUsersTab.setVisibility(View.VISIBLE);
                                    PopularUsersTabFragment.this.swiperefreshlayout.setVisibility(View.VISIBLE);
                                    // The preload thread gets its own copy of the page, a list no
                                    // other code holds, so its loop is not affected by changes to
                                    // the adapter or cache lists.
                                    PopularUsersTabFragment.this.preloadStatusesAsync(new ArrayList(Arrays.asList(usersArray)));
                                }
                            }
                        }
                    });
                }
            } else {
                // The selected region has a non-empty code and a cached section, so it is replayed
                // without a request.
                showCachedSection(selectedRegion.code);
            }
        }
    }

    /**
     * Requests the page after the one cached under key str. A missing section or empty page code
     * means the end was reached, so only the load-more row is removed. Results always go into the
     * cache, but reach the adapter only when it still shows section str; a page arriving after a
     * region switch just waits in the cache.
     */
    private void loadNextPage(String str) {
        AppUtils.logDebug(TAG, "getGoddesses - fromPagination: init");
        SectionCache sectionCache = sectionsByCode.get(str);
        if (sectionCache == null || AppUtils.isNullOrEmpty(sectionCache.getPageCode())) {
            UserListAdapter userListAdapter2 = this.userListAdapter;
            if (userListAdapter2 != null) {
                userListAdapter2.hideLoadMore();
            }
        } else {
            // The region code sent is null for the null-key section; otherwise it is read from
            // selectedRegion at call time, which onLoadMore used to pick str.
            ApiClient.getInstance(getContext()).fetchPopularUsers(sectionCache.getPageCode(), str.equals("sections_null_key") ? null : selectedRegion.code, new ApiClient.PopularUsersCallback() {
                @Override
                public void onFailure(ApiResponse apiResponse) {
                    if (!PopularUsersTabFragment.this.isDetached()) {
                        AppUtils.logDebug(PopularUsersTabFragment.getLogTag(), "getGoddesses - fromPagination: onError");
                        PopularUsersTabFragment.this.isLoading = false;
                        if (PopularUsersTabFragment.this.userListAdapter != null) {
                            PopularUsersTabFragment.this.userListAdapter.hideLoadMore();
                        }
                        if (PopularUsersTabFragment.this.getContext() != null && apiResponse != null && !AppUtils.isNullOrEmpty(apiResponse.getMessage())) {
                            AppUtils.showToastMessage(PopularUsersTabFragment.this.getContext(), apiResponse.getMessage(), 0);
                        }
                    }
                }

                @Override
                public void onSuccess(StoryUser[] usersArray, String code) {
                    if (!PopularUsersTabFragment.this.isDetached()) {
                        AppUtils.logDebug(PopularUsersTabFragment.getLogTag(), "getGoddesses - fromPagination: onSuccess");
                        PopularUsersTabFragment.this.isLoading = false;
                        // The page code advances before the users are appended, so the next
                        // loadNextPage asks for the following page.
                        sectionCache.setPageCode(code);
                        ArrayList<StoryUser> objects = sectionCache.getUsers();
                        if (objects == null) {
                            objects = new ArrayList();
                        }
                        objects.addAll(new ArrayList(Arrays.asList(usersArray)));
                        sectionCache.setUsers(objects);
                        if (str.equals("sections_null_key")) {
                            PopularUsersTabFragment.this.sectionsByCode.put("sections_null_key", sectionCache);
                            // Compared against the adapter's own section code, which names the
                            // section actually on screen.
                            if (PopularUsersTabFragment.this.userListAdapter.getSectionCode().equals("sections_null_key")) {
                                AppUtils.logDebug(PopularUsersTabFragment.getLogTag(), "getGoddesses - fromPagination: loadDataFromPagination currentGoddessSection: sections_null_key");
                                PopularUsersTabFragment.this.appendPage(usersArray, "sections_null_key");
                            }
                        } else {
                            PopularUsersTabFragment.this.sectionsByCode.put(str, sectionCache);
                            if (PopularUsersTabFragment.this.userListAdapter.getSectionCode().equals(str)) {
                                AppUtils.logDebug(PopularUsersTabFragment.getLogTag(), "getGoddesses - fromPagination: loadDataFromPagination currentGoddessSection: " + PopularUsersTabFragment.this.selectedRegion);
                                PopularUsersTabFragment.this.appendPage(usersArray, str);
                            }
                        }
                        PopularUsersTabFragment.this.preloadStatusesAsync(new ArrayList(Arrays.asList(usersArray)));
                    }
                }
            });
        }
    }

    /**
     * Reads the region list from the app config and selects its first entry, creating the region
     * strip adapter on the first call and resetting the strip to that entry on later calls. With
     * no config, or a null or empty list, nothing changes and the strip's container is not made
     * visible.
     */
    private void loadRegions() {
        if (getContext() != null) {
            AppConfig appConfig = AppUtils.getAppConfig(getContext());
            if (appConfig != null && appConfig.getRegions() != null) {
                if (appConfig.getRegions().size() > 0) {
                    Region region = appConfig.getRegions().get(0);
                    selectedRegion = region;
                    UserListAdapter userListAdapter2 = this.userListAdapter;
                    if (userListAdapter2 != null) {
                        // The adapter's section code must match the new region, or pages fetched
                        // for it would not be appended.
                        userListAdapter2.setSectionCode(region.code);
                    }
                    if (this.regionAdapter == null) {
                        this.recyclerViewRegions.setLayoutManager(new WrapContentLinearLayoutManager(getContext(), 0, false));
                        this.regionAdapter = new RegionAdapter(appConfig.getRegions(), getContext(), true, true);
                        this.recyclerViewRegions.setAdapter(regionAdapter);
                    } else {
                        // selectedRegion already holds the first region at this point, so this
                        // clears that entry's own flag; the first entry is drawn highlighted
                        // through highlightFirst, not through its selected flag.
                        Region region2 = this.selectedRegion;
                        if (region2 != null) {
                            region2.selected = false;
                        }
                        Region region3 = appConfig.getRegions().get(0);
                        this.selectedRegion = region3;
                        UserListAdapter userListAdapter3 = this.userListAdapter;
                        if (userListAdapter3 != null) {
                            userListAdapter3.setSectionCode(region3.code);
                        }
                        // Scrolls the strip back so the highlighted first entry is in view before
                        // it is redrawn.
                        this.recyclerViewRegions.smoothScrollToPosition(0);
                        RegionAdapter regionAdapter3 = this.regionAdapter;
                        regionAdapter3.highlightFirst = true;
                        regionAdapter3.notifyDataSetChanged();
                    }
                    this.constraintLayoutRegions.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Starts the call request for selectedUserId. callStatusListener is registered before
     * startCall is sent, with the selected region's code when there is one. onSuccess has no body
     * because the outcome arrives through that listener; onFailure removes the listener and maps
     * the response type to a subscription, payment-error, penalty, message, verification-dialog or
     * coin-store reaction.
     */
    private void openPurchaseCoins() {
        if (getActivity() != null && !AppUtils.isNullOrEmpty(selectedUserId)) {
            ApiClient.CallRequestListener callRequestListener = this.callStatusListener;
            ListenerRegistry.getInstance(getActivity()).register(callRequestListener);
            AppUtils.showProgress(getActivity());
            ApiClient instance = ApiClient.getInstance(getActivity());
            String str = selectedUserId;
            Region region = this.selectedRegion;
            instance.startCall(str, null, 2, region != null ? region.code : null, new ApiClient.ActionCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure(ApiResponse apiResponse) {
                    if (!PopularUsersTabFragment.this.isDetached()) {
                        AppUtils.hideProgress();
                        if (PopularUsersTabFragment.this.getActivity() != null) {
                            ListenerRegistry.getInstance(PopularUsersTabFragment.this.getActivity()).unregister(callStatusListener);
                            // Checked in this order; a response of any other type with a non-empty
                            // message ends in a toast, and one without a message ends silently.
                            if (apiResponse.getType() == ApiResponse.TYPE_SUBSCRIPTION_REQUIRED) {
                                openSubscription(apiResponse);
                            } else if (apiResponse.getType() == ApiResponse.TYPE_PAYMENT_ERROR) {
                                openPaymentError(apiResponse);
                            } else if (apiResponse.getType() == ApiResponse.TYPE_NOT_ALLOWED) {
                                AppUtils.showToast(PopularUsersTabFragment.this.getActivity(), 2131886652, 0);
                            } else if (apiResponse.getType() == ApiResponse.TYPE_PENALTY && (apiResponse instanceof PenaltyInfo)) {
                                openPenaltyScreen((PenaltyInfo) apiResponse);
                            } else if (apiResponse.getType() == ApiResponse.TYPE_SHOW_MESSAGE) {
                                AppUtils.showMessage(PopularUsersTabFragment.this.getActivity(), apiResponse.getMessage(), false);
                            } else if (apiResponse.getType() == ApiResponse.TYPE_ID_VERIFICATION) {
                                showErrorDialog();
                            } else if (apiResponse.getType() == ApiResponse.TYPE_COINS_REQUIRED) {
                                if (apiResponse instanceof ApiSuccessResponse) {
                                    ApiSuccessResponse apiSuccessResponse = (ApiSuccessResponse) apiResponse;
                                    UserSession.getInstance().setCoinBalance(apiSuccessResponse.getCoinBalance());
                                    AppConfig.storeCoinBalance(apiSuccessResponse.getCoinBalance(), PopularUsersTabFragment.this.getActivity());
                                    if (apiSuccessResponse.getRewardCoins() != null) {
                                        UserSession.getInstance().setRewardCoins(apiSuccessResponse.getRewardCoins());
                                    }
                                    openPurchaseCoinActivity(apiSuccessResponse);
                                }
                            } else if (!(apiResponse.getMessage() == null || apiResponse.getMessage().isEmpty())) {
                                AppUtils.showToastMessage(PopularUsersTabFragment.this.getActivity(), apiResponse.getMessage(), 0);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Runs on the thread started by preloadStatusesAsync. getContext is read for each user, so
     * once the fragment loses its context the remaining users are skipped while the loop still
     * runs to the end.
     */
    private void preloadStatuses(ArrayList arrayList) {
        Iterator<StoryUser> it = arrayList.iterator();
        while (it.hasNext()) {
            StoryUser storyUser = (StoryUser) it.next();
            if (storyUser.item.needsPreload() && getContext() != null) {
                OnlineStatusManager.getInstance().preloadStatus(getContext(), storyUser.item.getUser().getUserId());
            }
        }
    }

    /**
     * Pull-to-refresh entry point; true tells loadGoddesses to drop the cached sections for the
     * current selection before loading.
     */
    private void onRefresh() {
        loadGoddesses(true);
    }

    private void onCoinsClicked(View view) {
        openCoinStore();
    }

    /**
     * Button callback of showErrorDialog. The dialog arguments are ignored, and both actions use
     * selectedUserId as it is when the button is pressed.
     */
    private void onDialogConfirmed(DialogInterface dialogInterface, int i) {
        AppUtils.blockUser(selectedUserId);
        AppUtils.reportUser(selectedUserId);
    }

    /**
     * Hands a page to the current adapter; a null or empty page counts as the end of the list and
     * only removes the load-more row. The adapter merges on a background thread, so the scroll
     * listener's loading flag is cleared here before the new rows actually show.
     */
    private void appendPage(StoryUser[] usersArray, String code) {
        UserListAdapter userListAdapter2 = this.userListAdapter;
        if (userListAdapter2 != null) {
            if (usersArray == null || usersArray.length <= 0) {
                userListAdapter2.hideLoadMore();
            } else {
                AppUtils.logDebug(TAG, "loadDataFromPagination: addItems");
                this.userListAdapter.appendUsers(new ArrayList(Arrays.asList(usersArray)), code);
                this.endlessScrollListener.setLoading(false);
            }
        }
    }

    /**
     * Opens the coin store with request code 39, the same code checkCoinsAndCall uses, so a
     * successful purchase comes back through onActivityResult and starts the call. Reason 11 and
     * reasons 9 or 10 get different page extras; any other non-null reason opens the store with no
     * extras, and a null reason opens nothing.
     */
    private void openPurchaseCoinActivity(ApiSuccessResponse apiSuccessResponse) {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), PurchaseCoinActivity.class);
            if (apiSuccessResponse.getPurchaseReason() != null) {
                if (apiSuccessResponse.getPurchaseReason().intValue() == 11) {
                    intent.putExtra("pageFrom", 16);
                    intent.putExtra("pageMode", "insufficient");
                } else if (apiSuccessResponse.getPurchaseReason().intValue() == 9 || apiSuccessResponse.getPurchaseReason().intValue() == 10) {
                    intent.putExtra("pageFrom", 14);
                    if (apiSuccessResponse.getPurchaseReason() != null) {
                        intent.putExtra("pageModeCoinError", apiSuccessResponse.getPurchaseReason());
                    }
                }
                startActivityForResult(intent, 39);
            }
        }
    }

    /**
     * Called from setUserVisibleHint with HIGH when the tab becomes visible and NORMAL when it is
     * hidden; does nothing while the application instance is null.
     */
    private void setGlidePriority(e_2 priority) {
        PandaApplication instance = PandaApplication.getInstance();
        if (instance != null) {
            b_2.c(instance).q(priority);
        }
    }

    /**
     * Opens the subscription screen with the plan from the response when it carries one. The
     * source extra is 10, together with the person's name and picture, when a selected user with a
     * profile exists, and 9 otherwise.
     */
    private void openSubscription(ApiResponse apiResponse) {
        if (getActivity() != null) {
            SubscriptionRequiredResponse subscriptionRequiredResponse = apiResponse instanceof SubscriptionRequiredResponse ? (SubscriptionRequiredResponse) apiResponse : null;
            Intent createIntent = SubscriptionIntentFactory.getInstance().createIntent(getActivity(), subscriptionRequiredResponse != null ? subscriptionRequiredResponse.getPlan() : null);
            PopularUserItem popularUserItem = selectedUser;
            if (popularUserItem == null || popularUserItem.getUser() == null) {
                createIntent.putExtra(SubscriptionActivity.SOURCE_BUNDLE_ID_KEY, 9);
            } else {
                createIntent.putExtra(SubscriptionActivity.SOURCE_BUNDLE_ID_KEY, 10);
                createIntent.putExtra("SUBSCRIPTION_SOURCE_PRIVATE_CALL_PERSON_NAME_BUNDLE_ID", selectedUser.getUser().getName());
                createIntent.putExtra("SUBSCRIPTION_SOURCE_PRIVATE_CALL_PERSON_IMAGE_URL_BUNDLE_ID", selectedUser.getUser().getProfilePicUrl());
            }
            startActivity(createIntent);
        }
    }

    /**
     * Opens the payment-error screen only for a PaymentErrorResponse whose payment status is set;
     * every other response is ignored. The status is passed as a Gson JSON string.
     */
    private void openPaymentError(ApiResponse apiResponse) {
        if (getActivity() != null && (apiResponse instanceof PaymentErrorResponse)) {
            PaymentErrorResponse paymentErrorResponse = (PaymentErrorResponse) apiResponse;
            if (paymentErrorResponse.getPaymentStatus() != null) {
                Intent intent = new Intent(getActivity(), SubscriptionPaymentErrorActivity.class);
                intent.putExtra("payment_status", new Gson().toJson(paymentErrorResponse.getPaymentStatus()));
                startActivity(intent);
            }
        }
    }

    /**
     * Returns TAG; the anonymous callbacks log through it.
     */
    static String getLogTag() {
        return TAG;
    }

    /**
     * Shows CallPopularUserFragment as a non-cancelable dialog for the selected user. An earlier
     * instance with the same tag is removed first, so a repeated tap does not stack a second
     * popup. Commits allow state loss because this also runs from network callbacks, possibly
     * after the activity saved its state. Confirming runs checkCoinsAndCall and closes the popup.
     */
    private void showCallPopup() {
        if (getActivity() != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            Fragment existingFragment = fragmentManager.findFragmentByTag("callPopularUserFragment");
            if (existingFragment != null) {
                fragmentManager.beginTransaction().remove(existingFragment).commitAllowingStateLoss();
            }
            CallPopularUserFragment callFragment = new CallPopularUserFragment();
            callFragment.setCancelable(false);
            callFragment.setListener(new CallPopularUserFragment.Listener() {
                @Override
                public void onDismiss() {
                    if (!PopularUsersTabFragment.this.isDetached()) {
                        callFragment.dismissAllowingStateLoss();
                    }
                }

                @Override
                public void onCallConfirmed() {
                    if (!PopularUsersTabFragment.this.isDetached() && PopularUsersTabFragment.this.getActivity() != null) {
                        PopularUsersTabFragment.this.checkCoinsAndCall();
                        callFragment.close();
                    }
                }
            });
            Bundle bundle = new Bundle();
            // Arguments carry only the fields that are present; a missing picture or cost simply
            // leaves its key out.
            if (selectedUser != null && selectedUser.getUser() != null && selectedUser.getUser().getProfilePicUrl() != null) {
                bundle.putString("popular_user_profile_pic", selectedUser.getUser().getProfilePicUrl());
            }
            if (selectedUser != null && selectedUser.getCallingPrice() != null && selectedUser.getCallingPrice().getCost() != null) {
                bundle.putInt("popular_user_calling_cost", selectedUser.getCallingPrice().getCost());
            }
            callFragment.setArguments(bundle);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(callFragment, "callPopularUserFragment");
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Stores the penalty in the static AppUtils.pendingPenalty field, since the penalty screen is
     * started without extras.
     */
    private void openPenaltyScreen(PenaltyInfo penaltyInfo) {
        if (getContext() != null) {
            AppUtils.pendingPenalty = penaltyInfo;
            startActivity(new Intent(getContext(), PenaltyActivity.class));
        }
    }

    /**
     * Reached for an ID-verification response from startCall. With setCancelable(false) the dialog
     * cannot be dismissed by back or outside taps; its single button blocks and reports the
     * selected user via onDialogConfirmed.
     */
    private void showErrorDialog() {
        if (getContext() != null && !isDetached() && !AppUtils.isNullOrEmpty(selectedUserId)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(2131886329);
            builder.setMessage(2131886509);
            builder.setCancelable(false);
            builder.setPositiveButton(2131886124, (dialogInterface, i) -> onDialogConfirmed(dialogInterface, i));
            builder.create().show();
        }
    }

    // Clears the cached sections and reloads once the configured lifetime has passed
    public void invalidateIfExpired() {
        // Example: with goddessListInvalidate set to 600 the limit is 600 × 1000 = 600000 ms, so a
        // list fetched 11 minutes ago (660000 ms) is cleared and refetched with
        // loadGoddesses(false), while one fetched 5 minutes ago is kept. A zero lastFetchTime
        // means nothing was fetched yet, so there is nothing to expire.
        if (lastFetchTime == 0L) {
            return;
        }
        AppConfig appConfig = AppUtils.getAppConfig(getActivity());
        if (appConfig != null && appConfig.getRemoteSettings() != null && appConfig.getRemoteSettings().get("goddessListInvalidate") != null
                && System.currentTimeMillis() - lastFetchTime > ((Integer) appConfig.getRemoteSettings().get("goddessListInvalidate")).longValue() * 1000L) {
            if (this.sectionsByCode != null) {
                this.sectionsByCode.clear();
            }
            loadGoddesses(false);
        }
    }

    /**
     * requireContext throws IllegalStateException when the fragment has no context; this runs from
     * the coins badge click on an attached fragment.
     */
    void openCoinStore() {
        Intent intent = new Intent(requireContext(), PurchaseCoinActivity.class);
        intent.putExtra("pageFrom", 23);
        startActivity(intent);
    }

    /**
     * Shows the coins badge only when the subscription variant is 2, filling it with the session's
     * coin balance when known; a missing balance leaves the previous text in place. Running from
     * onResume means the number is read again each time the fragment resumes, for example after
     * the coin store closes.
     */
    public void updateCoinsBadge() {
        if (SubscriptionIntentFactory.getInstance().getVariant(requireContext()) == 2) {
            this.linearlayoutCoins.setVisibility(View.VISIBLE);
            if (!(UserSession.getInstance().getAccessToken() == null || UserSession.getInstance().getAccessToken().getCoinBalance() == null)) {
                this.textviewCoins.setText(String.valueOf(UserSession.getInstance().getAccessToken().getCoinBalance()));
            }
            linearlayoutCoins.setOnClickListener(view -> onCoinsClicked(view));
        } else {
            this.linearlayoutCoins.setVisibility(View.GONE);
        }
    }

    /**
     * Handles two results. Request 39 with RESULT_OK (-1) is the coin store returning after a
     * purchase and starts the call. Request 41 with RESULT_OK is the story viewer returning: pages
     * it loaded are copied back into the cache and, if that section is on screen, into the
     * adapter; reported users are removed; favorite changes are applied; then the grid is redrawn
     * and scrolled to the position the viewer reports.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        boolean containsKey;
        if (isDetached()) {
            return;
        } else if (i == 39 && i2 == -1) {
            openPurchaseCoins();
        } else if (i == 41 && i2 == -1 && intent != null) {
            boolean z = false;
            // The story viewer worked on the SectionCache placed in StoryDataStore by
            // onItemClicked; whatever it now holds replaces the cache entry for the returned
            // section code.
            SectionCache storySection = StoryDataStore.storyCache.getInstance().getSection();
            if (!(storySection == null || this.sectionsByCode == null)) {
                this.sectionsByCode.put(intent.getExtras().getString("currentGoddessSectionCode"), storySection);
                if (userListAdapter != null && userListAdapter.getSectionCode() != null && userListAdapter.getSectionCode().equals(intent.getExtras().getString("currentGoddessSectionCode"))) {
                    // The scroll listener is marked as loading while the viewer's extra users are
                    // merged, and cleared again further down once anything has changed.
                    if (endlessScrollListener != null) {
                        endlessScrollListener.setLoading(true);
                    }
                    StoryUser[] users = StoryDataStore.storyCache.getInstance().getUsers();
                    // Only StoryUserAdapter opens the story viewer, so the adapter on screen here
                    // is expected to be one. The scroll happens only after its background merge
                    // dispatches the diff, so it targets rows that already exist.
                    int i3 = intent.getExtras().getInt("currentPage");
                    ((StoryUserAdapter) userListAdapter).setPendingScroll(i3);
                    // Users already present in the adapter list, by equals, are skipped during the
                    // merge, so the viewer's overlap with the current list adds no duplicates.
                    appendPage(users, intent.getExtras().getString("currentGoddessSectionCode"));
                    z = true;
                }
            }
            if (intent.getExtras().containsKey("reportedUid")) {
                removeReportedUser(intent.getExtras().getString("reportedUid"));
                z = true;
            }
            if (intent.getExtras().containsKey("favoriteData") && userListAdapter != null) {
                // favoriteData is a JSON map from item id to favorite state; Gson builds a
                // LinkedHashMap, so the keys keep the order they have in the JSON when
                // applyFavorites scans forward through the list.
                userListAdapter.applyFavorites((HashMap<String, StoryViewActivity.FavoriteData>) new Gson().fromJson(intent.getExtras().getString("favoriteData"), new TypeToken<LinkedHashMap<String, StoryViewActivity.FavoriteData>>() {
                }.getType()));
                ((MainActivity) getActivity()).refreshFavoriteUsers();
                // containsKey is the "anything changed" flag here: true after favorites, otherwise
                // whatever z collected.
                containsKey = true;
            } else {
                containsKey = z;
            }
            // One full notifyDataSetChanged covers all three kinds of change, since removeUser and
            // applyFavorites do not notify on their own.
            if (userListAdapter != null && containsKey) {
                if (endlessScrollListener != null) {
                    endlessScrollListener.setLoading(false);
                }
                ((RecyclerView.Adapter) userListAdapter).notifyDataSetChanged();
            }
            // The grid is scrolled to currentPage even when nothing else changed, so returning
            // from the viewer lands on the position it reports.
            int i4 = intent.getExtras().getInt("currentPage");
            if (recyclerViewPopularUsersTab != null) {
                recyclerViewPopularUsersTab.scrollToPosition(i4);
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to its
        // container itself.
        View inflate = layoutInflater.inflate(2131558560, viewGroup, false);
        ButterKnife.b(this, inflate);
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the coin balance again every time the fragment resumes.
        updateCoinsBadge();
    }

    @Override
    public void onDestroyView() {
        // Stopped before the view goes away so no timer tick or delayed start touches the old
        // RecyclerView.
        stopRefreshTimer();
        super.onDestroyView();
    }

    /**
     * Wires the screen in a fixed order: the legacy flag is read before the first load so
     * loadGoddesses builds the right adapter class, loadRegions runs before it so the first
     * request already carries the first region's code, and both scroll listeners exist before the
     * fetch because its success handler adds them to the RecyclerView.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        AppConfig appConfig = AppUtils.getAppConfig(requireContext());
        // The flag counts only when the key is present and its value equals 1.
        if (appConfig != null && appConfig.getFeatureFlags() != null && appConfig.getFeatureFlags().containsKey("shouldUseLegacyDiscover") && ((Integer) appConfig.getFeatureFlags().get("shouldUseLegacyDiscover")).intValue() == 1) {
            this.useLegacyDiscover = true;
        }
        loadRegions();
        this.recyclerViewPopularUsersTab.setHasFixedSize(true);
        // Keeps up to 20 off-screen rows bound so short scrolls back do not have to rebind them.
        this.recyclerViewPopularUsersTab.setItemViewCacheSize(20);
        this.recyclerViewPopularUsersTab.setDrawingCacheEnabled(true);
        this.recyclerViewPopularUsersTab.setDrawingCacheQuality(1048576);
        // Two columns, vertical. GridLayoutManager extends LinearLayoutManager, which makes the
        // cast in the next statement valid.
        this.recyclerViewPopularUsersTab.setLayoutManager(new GridLayoutManager(getContext(), 2, 1, false));
        this.endlessScrollListener = new EndlessScrollListener((LinearLayoutManager) this.recyclerViewPopularUsersTab.getLayoutManager()) {
            @Override
            public void onLoadMore() {
                // isLoading makes this a no-op while a first page or a next page is in flight.
                if (!PopularUsersTabFragment.this.isLoading) {
                    PopularUsersTabFragment.this.isLoading = true;
                    if (PopularUsersTabFragment.this.userListAdapter != null) {
                        PopularUsersTabFragment.this.userListAdapter.showLoadMore();
                        // Same key rule as removeReportedUser and onItemClicked: the selected
                        // region when it is cached with a non-empty code, else the null key if
                        // cached; with neither, no request is made.
                        if (selectedRegion == null || !sectionsByCode.containsKey(selectedRegion.code) || AppUtils.isNullOrEmpty(selectedRegion.code)) {
                            if (PopularUsersTabFragment.this.sectionsByCode.containsKey("sections_null_key")) {
                                PopularUsersTabFragment.this.loadNextPage("sections_null_key");
                            }
                        } else {
                            PopularUsersTabFragment.this.loadNextPage(selectedRegion.code);
                        }
                    }
                }
            }
        };
        this.endlessScrollListener.setVisibleThreshold(2);
        this.scrollStateListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int i) {
                // 0 is SCROLL_STATE_IDLE: region taps come back and a timer start is scheduled 300
                // ms later if none runs and an adapter exists. 1 is SCROLL_STATE_DRAGGING: region
                // taps are blocked and the timer stopped, so no full rebind happens mid-drag.
                // SCROLL_STATE_SETTLING, 2, changes nothing.
                if (i == 0) {
                    if (PopularUsersTabFragment.this.regionAdapter != null) {
                        PopularUsersTabFragment.this.regionAdapter.clickable = true;
                    }
                    if (PopularUsersTabFragment.this.refreshTimer == null && PopularUsersTabFragment.this.userListAdapter != null) {
                        PopularUsersTabFragment.this.refreshHandler = new Handler();
                        PopularUsersTabFragment.this.refreshHandler.postDelayed(PopularUsersTabFragment.this.refreshTask, 300L);
                    }
                } else if (i == 1) {
                    if (PopularUsersTabFragment.this.regionAdapter != null) {
                        PopularUsersTabFragment.this.regionAdapter.clickable = false;
                    }
                    PopularUsersTabFragment.this.stopRefreshTimer();
                }
                super.onScrollStateChanged(recyclerView, i);
            }
        };
        this.loadGoddesses(false);
        if (getContext() != null) {
            // Pull-to-refresh starts disabled; the first fetch's success or failure callback
            // switches it on.
            this.swiperefreshlayout.setEnabled(false);
            this.swiperefreshlayout.setColorSchemeColors(ContextCompat.getColor(getContext(), 2131099788));
        }
        this.swiperefreshlayout.setOnRefreshListener(() -> onRefresh());
        this.recyclerViewPopularUsersTab.setHasFixedSize(true);
        this.recyclerViewPopularUsersTab.setItemViewCacheSize(20);
        this.recyclerViewPopularUsersTab.setDrawingCacheEnabled(true);
        this.recyclerViewPopularUsersTab.setDrawingCacheQuality(1048576);
    }

    /**
     * Visible: schedules a timer start 300 ms later when none runs and an adapter exists, and
     * passes HIGH to setGlidePriority. Hidden: stops the timer and passes NORMAL.
     */
    @Override
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        if (z) {
            if (this.refreshTimer == null && this.userListAdapter != null) {
                this.refreshHandler = new Handler();
                this.refreshHandler.postDelayed(this.refreshTask, 300L);
            }
            setGlidePriority(e_2.HIGH);
        } else {
            stopRefreshTimer();
            setGlidePriority(e_2.NORMAL);
        }
    }

    /**
     * Any running timer is stopped first so only one exists. The task first runs 5 s after start
     * and then every 10 s on the Timer's background thread, switching to the UI thread before
     * touching views. Each tick drops recycled views and, unless the scroll listener is paused,
     * rebinds every row, which evaluates each online status again against the current time.
     */
    private void startRefreshTimer() {
        stopRefreshTimer();
        Timer timer = new Timer();
        this.refreshTimer = timer;
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (!PopularUsersTabFragment.this.isDetached() && PopularUsersTabFragment.this.getActivity() != null) {
                    AppUtils.logDebug("PopularUsersTabFragment", "adapter timer refreshed");
                    PopularUsersTabFragment.this.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PopularUsersTabFragment.this.recyclerViewPopularUsersTab.getRecycledViewPool().clear();
                            if (!(PopularUsersTabFragment.this.userListAdapter == null || PopularUsersTabFragment.this.endlessScrollListener == null || PopularUsersTabFragment.this.endlessScrollListener.isPaused())) {
                                ((RecyclerView.Adapter) PopularUsersTabFragment.this.userListAdapter).notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        }, 5000L, 10000L);
        AppUtils.logDebug("PopularUsersTabFragment", "adapter timer initialized");
    }

    /**
     * Compares the session's coin balance with the selected user's call cost. An unknown balance
     * counts as 0, so any positive cost then opens the coin store in insufficient mode with
     * request 39, whose successful result comes back through onActivityResult and starts the call.
     * A balance of at least the cost, such as 30 for a cost of 30, starts the call at once.
     * Without a selected user, price or cost nothing happens.
     */
    private void checkCoinsAndCall() {
        long j = 0;
        if (!(UserSession.getInstance().getAccessToken() == null || UserSession.getInstance().getAccessToken().getCoinBalance() == null)) {
            j = UserSession.getInstance().getAccessToken().getCoinBalance().longValue();
        }
        if (!(selectedUser == null || selectedUser.getCallingPrice() == null || selectedUser.getCallingPrice().getCost() == null)) {
            if (j < ((long) selectedUser.getCallingPrice().getCost().intValue())) {
                Intent intent = new Intent(getActivity(), PurchaseCoinActivity.class);
                intent.putExtra("pageFrom", 16);
                intent.putExtra("pageMode", "insufficient");
                startActivityForResult(intent, 39);
            } else {
                openPurchaseCoins();
            }
        }
    }

    /**
     * Cancels both the pending delayed start and the running timer. refreshTimer is set to null so
     * the null checks elsewhere allow a new start; calling this when nothing is scheduled only
     * clears the handler field.
     */
    private void stopRefreshTimer() {
        Handler handler = this.refreshHandler;
        if (handler != null) {
            handler.removeCallbacks(this.refreshTask);
        }
        this.refreshHandler = null;
        Timer timer = this.refreshTimer;
        if (timer != null) {
            timer.cancel();
            this.refreshTimer.purge();
            this.refreshTimer = null;
            AppUtils.logDebug("PopularUsersTabFragment", "adapter timer cancelled");
        }
    }

    /**
     * Replays a cached section into the existing adapter without a request. The adapter receives
     * the cached list object itself, so from then on the cache appends in loadNextPage and the
     * adapter's merges share one list. Nothing is shown when the section is missing or empty, and
     * with no adapter yet only the visibility changes.
     */
    private void showCachedSection(String str) {
        if (this.endlessScrollListener != null) {
            this.endlessScrollListener.setLoading(false);
        }
        SectionCache sectionCache = null;
        if (this.sectionsByCode != null && this.sectionsByCode.size() > 0) {
            sectionCache = this.sectionsByCode.get(str);
        }
        if (sectionCache != null && sectionCache.getUsers() != null && sectionCache.getUsers().size() > 0) {
            if (this.userListAdapter != null) {
                // Recycled views are dropped so none bound to the previous section's rows is
                // reused as it is.
                this.recyclerViewPopularUsersTab.getRecycledViewPool().clear();
                this.userListAdapter.replaceUsers(sectionCache.getUsers());
                ((RecyclerView.Adapter) this.userListAdapter).notifyDataSetChanged();
            }
            this.progressBarData.setVisibility(View.GONE);
            this.recyclerViewPopularUsersTab.setVisibility(View.VISIBLE);
            this.swiperefreshlayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Finds the position of a user id in a snapshot of the adapter list, returning -1 when it is
     * absent. The constructor copies the list so the search, run on an executor thread, is not
     * affected by later changes; entries without a user are skipped. Example: for ids [a, b, c],
     * target "b" yields 1 and "z" yields -1.
     */
    public static class UserIndexFinder implements Callable<Integer> {
        private final String targetUserId;
        private final ArrayList<StoryUser> users;

        public UserIndexFinder(String str, ArrayList<StoryUser> arrayList) {
            this.targetUserId = str;
            this.users = new ArrayList<>(arrayList);
        }

        @Override
        public Integer call() {
            ArrayList<StoryUser> arrayList = this.users;
            if (arrayList != null) {
                for (int i = 0; i < arrayList.size(); i++) {
                    StoryUser storyUser = this.users.get(i);
                    if (!(storyUser == null || storyUser.item.getUser() == null || !storyUser.item.getUser().getUserId().equals(this.targetUserId))) {
                        return Integer.valueOf(i);
                    }
                }
            }
            return -1;
        }
    }

    /**
     * Region strip adapter. highlightFirst draws position 0 as selected until the user picks
     * another region. clickable is switched off by the fragment while a first page loads or the
     * grid is dragged, and selectRegion ignores taps during that time.
     */
    public class RegionAdapter extends RecyclerView.Adapter<RegionAdapter.RegionViewHolder> {

        private final Context context;
        private ArrayList<Region> regions;
        public boolean highlightFirst;
        public boolean clickable;

        public RegionAdapter(ArrayList<Region> arrayList, Context context2, boolean bool, boolean bool2) {
            this.regions = arrayList;
            this.context = context2;
            this.highlightFirst = bool;
            this.clickable = bool2;
        }

        /**
         * Ignores taps while not clickable, on a region without a code, and on the region whose
         * code is already selected. Otherwise it moves the selected flag, points the grid adapter
         * at the new section, drops the first-entry highlight and loads that region's page, from
         * the cache when it has one.
         */
        private void selectRegion(Region region, View view) {
            if (this.clickable) {
                if (region != null && !AppUtils.isNullOrEmpty(region.code) &&
                        !region.code.equals(selectedRegion == null ? null : selectedRegion.code)) {
                    Region region2 = selectedRegion;
                    if (region2 != null) {
                        region2.selected = false;
                    }
                    selectedRegion = region;
                    UserListAdapter userListAdapter2 = userListAdapter;
                    if (userListAdapter2 != null) {
                        userListAdapter2.setSectionCode(selectedRegion.code);
                    }
                    selectedRegion.selected = true;
                    highlightFirst = false;
                    loadGoddesses(false);
                    notifyDataSetChanged();
                }
            }
        }

        @Override
        public int getItemCount() {
            final ArrayList<Region> arrayList = this.regions;
            if (arrayList == null) {
                return 0;
            }
            return arrayList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RegionViewHolder regionViewHolder, int i) {
            // Skipped once the fragment is detached, leaving the holder as it was last bound.
            if (!PopularUsersTabFragment.this.isDetached()) {
                final Region region = this.regions.get(i);
                if (region == null || AppUtils.isNullOrEmpty(region.name)) {
                    regionViewHolder.nameText.setVisibility(View.GONE);
                } else {
                    regionViewHolder.nameText.setText(region.name);
                }
                // A row is drawn selected when it is position 0 while highlightFirst is on, or
                // when its region's selected flag is set; every other row gets the plain text
                // color and a hidden indicator.
                if (!this.highlightFirst || i != 0) {
                    if (region == null || !region.selected) {
                        if (this.context != null) {
                            regionViewHolder.nameText.setTextColor(ContextCompat.getColor(this.context, 2131099792));
                        }
                        regionViewHolder.indicator.setVisibility(View.GONE);
                    } else {
                        if (this.context != null) {
                            regionViewHolder.nameText.setTextColor(ContextCompat.getColor(this.context, 2131099788));
                        }
                        regionViewHolder.indicator.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (this.context != null) {
                        regionViewHolder.nameText.setTextColor(ContextCompat.getColor(this.context, 2131099788));
                    }
                    regionViewHolder.indicator.setVisibility(View.VISIBLE);
                }
                // The listener captures the region object, not the position, so the tap acts on
                // the region this row was bound to.
                regionViewHolder.root.setOnClickListener(view -> selectRegion(region, view));
            }
        }

        @Override
        @NonNull
        public RegionViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new RegionViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131558620, viewGroup, false));
        }

        public class RegionViewHolder extends RecyclerView.ViewHolder {

            public ConstraintLayout root;
            public TextView nameText;
            public View indicator;

            public RegionViewHolder(View view) {
                super(view);
                this.root = view.findViewById(R.id.root);
                this.nameText = view.findViewById(R.id.name_text);
                this.indicator = view.findViewById(R.id.indicator);
            }
        }
    }

    /**
     * Common face of StoryUserAdapter and CompactUserAdapter, so the fragment's paging, caching
     * and result code work with either one. Each implementation keeps a section code, and
     * appendUsers merges a page only when the code passed in matches it; showLoadMore and
     * hideLoadMore add and remove a trailing loading row.
     */
    public interface UserListAdapter {
        void appendUsers(ArrayList<StoryUser> userArrayList, String str);

        void applyFavorites(HashMap<String, StoryViewActivity.FavoriteData> hashMap);

        void attachRecyclerView(RecyclerView recyclerView);

        String getSectionCode();

        void hideLoadMore();

        void highlightUser(String str);

        void removeUser(String str);

        void replaceUsers(ArrayList<StoryUser> userArrayList);

        void setSectionCode(String str);

        void showLoadMore();
    }

    /**
     * Grid adapter for the story layout: each card shows the user's first story image, or else the
     * profile picture, with name, age, online status and a verified badge. Pages are merged on a
     * background thread and applied on the UI thread through DiffUtil, after which a scroll
     * requested by the story viewer's result is carried out.
     */
    public class StoryUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements UserListAdapter {
        /**
         * Runs UserIndexFinder for highlightUser, one search at a time.
         */
        final ExecutorService singleThreadExecutor = Executors.newFixedThreadPool(1);
        ExecutorService searchExecutor = Executors.newFixedThreadPool(1);
        ExecutorService workerExecutor = Executors.newFixedThreadPool(5);
        private ArrayList<StoryUser> users;
        /**
         * Adds one row to getItemCount while true; applyDiff and hideLoadMore clear it.
         */
        private volatile boolean loadingMore;
        private RecyclerView recyclerView;
        /**
         * Starts at the null key, so an adapter built without a region accepts pages for the
         * null-key section.
         */
        private String sectionCode = "sections_null_key";
        /**
         * -1 means no scroll is pending; onActivityResult sets it and applyDiff uses it once.
         */
        private int pendingScrollPosition = -1;

        public StoryUserAdapter(ArrayList<StoryUser> arrayList) {
            this.users = arrayList;
        }

        /**
         * Runs on the UI thread with the index found by UserIndexFinder; -1 or a missing
         * RecyclerView leaves the rows untouched.
         */
        private void updateOnlineStatus(final Integer num) {
            if (recyclerView != null && num != -1) {
                AppUtils.logDebug("PopularUsersTabFragment", "updateOnlineStatus found item. Position: " + num);
                notifyItemChanged(num);
            }
        }

        /**
         * A user without an id only gets an error toast. Otherwise the selection is stored and the
         * call flow starts; selectedUser is taken from the list at the bound position, which must
         * still be valid when the tap happens.
         */
        private void onProfileClicked(PopularUserItem popularUserItem, int i) {
            if (popularUserItem.getUser() == null || AppUtils.isNullOrEmpty(popularUserItem.getUser().getUserId())) {
                if (getContext() != null) {
                    AppUtils.showToast(getContext(), 2131886335, 0);
                }
            } else {
                selectedUserId = popularUserItem.getUser().getUserId();
                selectedUser = this.users.get(i).item;
                startCallFlow();
            }
        }

        private int getUserCount() {
            ArrayList<StoryUser> arrayList = this.users;
            if (arrayList != null) {
                return arrayList.size();
            }
            return 0;
        }

        /**
         * Runs on the thread started by appendUsers. The class-level lock serializes merges,
         * including CompactUserAdapter's, which lock the same class. A page for another section is
         * dropped because the adapter now shows a different one, and with no RecyclerView attached
         * nothing is posted, so the page is not added.
         */
        private void mergeUsers(String sectionCode2, ArrayList<StoryUser> arrayList) {
            synchronized (StoryUserAdapter.class) {
                if (getSectionCode().equals(sectionCode2)) {
                    if (this.users == null) {
                        this.users = new ArrayList<>();
                    }
                    ArrayList<StoryUser> recentUsers = new ArrayList<>(this.users);
                    recentUsers.addAll(arrayList);
                    // The diff is computed before the loop adds the new users. The users are added
                    // on the UI thread, just before the result is applied there.
                    final DiffUtil.DiffResult calculateDiff = DiffUtil.calculateDiff(new UserDiffCallback(recentUsers, this.users));
                    if (this.recyclerView != null) {
                        this.recyclerView.post(() -> {
                            if (arrayList != null && arrayList.size() > 0) {
                                Iterator<StoryUser> it = arrayList.iterator();
                                while (it.hasNext()) {
                                    StoryUser storyUser = it.next();
                                    // Users already in the list by equals are skipped, so a page
                                    // overlapping earlier rows adds no duplicates.
                                    if (!this.users.contains(storyUser)) {
                                        this.users.add(storyUser);
                                        recentUsers.add(storyUser);
                                    }
                                }
                            }
                            applyDiff(calculateDiff);
                        });
                    }
                }
            }
        }

        /**
         * The loading row sits at the index equal to the user count. Example: with 20 users it is
         * inserted at 20, matching the extra slot getItemCount adds while loadingMore is true.
         */
        private void addLoadingItem() {
            notifyItemInserted(getUserCount());
        }

        /**
         * Called after loadingMore was cleared, so notifying removal at index getUserCount matches
         * the row count dropping by one.
         */
        private void removeLoadingItem() {
            notifyItemRemoved(getUserCount());
        }

        /**
         * loadingMore is cleared before the diff is dispatched, so the loading row is no longer
         * counted when the updates are applied. A pending scroll runs once and is then reset to
         * -1.
         */
        private void applyDiff(DiffUtil.DiffResult diffResult) {
            this.loadingMore = false;
            if (diffResult != null) {
                diffResult.dispatchUpdatesTo(this);
            }
            if (this.pendingScrollPosition != -1) {
                this.recyclerView.scrollToPosition(this.pendingScrollPosition);
                this.pendingScrollPosition = -1;
            }
        }

        /**
         * Cards without stories go to onProfileClicked. With stories, the current section's
         * SectionCache is placed in StoryDataStore and the story viewer opens with the section
         * code and this card's adapter position under request 41; when no section is cached the
         * tap does nothing.
         */
        private void onItemClicked(PopularUserItem popularUserItem, StoryUserViewHolder storyUserViewHolder, int i, View view) {
            if (popularUserItem.getStories() == null || popularUserItem.getStories().size() <= 0) {
                onProfileClicked(popularUserItem, i);
            } else {
                Intent intent = new Intent(getContext(), StoryViewActivity.class);
                intent.putExtra("source", 0);
                String str = null;
                if (selectedRegion == null || !sectionsByCode.containsKey(selectedRegion.code) || AppUtils.isNullOrEmpty(selectedRegion.code)) {
                    if (sectionsByCode.containsKey("sections_null_key")) {
                        str = "sections_null_key";
                    }
                } else {
                    str = selectedRegion.code;
                }
                if (str != null && sectionsByCode.get(str) != null) {
                    SectionCache sectionCache = sectionsByCode.get(str);
                    intent.putExtra("currentGoddessSectionCode", str);
                    StoryDataStore.storyCache.getInstance().setSection(sectionCache);
                    intent.putExtra("currentPage", storyUserViewHolder.getAdapterPosition());
                    startActivityForResult(intent, 41);
                }
            }
        }

        public void setPendingScroll(int i) {
            this.pendingScrollPosition = i;
        }

        /**
         * Removes the first user whose id equals str without notifying; the caller issues one
         * notifyDataSetChanged after all its changes. An unknown id or an empty list changes
         * nothing.
         */
        @Override
        public void removeUser(String str) {
            int i;
            ArrayList<StoryUser> arrayList = this.users;
            if (arrayList != null && arrayList.size() > 0) {
                Integer num = null;
                int i2 = 0;
                while (true) {
                    if (i2 >= this.users.size()) {
                        break;
                    }
                    StoryUser storyUser = this.users.get(i2);
                    if (storyUser != null && storyUser.item.getUser().getUserId().equals(str)) {
                        num = i2;
                        break;
                    }
                    i2++;
                }
                if (num != null) {
                    i = num.intValue();
                } else {
                    i = -1;
                }
                if (i != -1) {
                    this.users.remove(i);
                }
            }
        }

        @Override
        public void setSectionCode(String str) {
            this.sectionCode = str;
        }

        @Override
        public void attachRecyclerView(RecyclerView recyclerView2) {
            this.recyclerView = recyclerView2;
        }

        /**
         * Copies favorite flag and count onto items whose id is a key of the map. The scan
         * position carries over from one key to the next, so keys are expected in list order: for
         * matches at positions 3 and 7 the second search starts at 3. A key with no match moves
         * the start past the end, and every later key then finds nothing.
         */
        @Override
        public void applyFavorites(HashMap<String, StoryViewActivity.FavoriteData> hashMap) {
            if (hashMap != null && hashMap.size() > 0 && this.users != null) {
                int i = 0;
                for (String next : hashMap.keySet()) {
                    int i2 = i;
                    while (true) {
                        if (i2 < this.users.size()) {
                            if (this.users.get(i2).item.getId().equals(next)) {
                                StoryViewActivity.FavoriteData favoriteData = hashMap.get(next);
                                this.users.get(i2).item.getUser().setFavorite(favoriteData.isFavorite);
                                this.users.get(i2).item.getUser().setFavoriteCount(favoriteData.favoriteCount);
                                i = i2;
                                break;
                            } else {
                                i2++;
                            }
                        } else {
                            i = i2;
                            break;
                        }
                    }
                }
            }
        }

        /**
         * Sets the flag right away so getItemCount already counts the loading row, then posts the
         * matching insert notification to the RecyclerView's UI-thread queue.
         */
        @Override
        public void showLoadMore() {
            this.loadingMore = true;
            if (this.recyclerView != null) {
                AppUtils.logDebug(PopularUsersTabFragment.getLogTag(), "loadMore: notifyItemInserted");
                this.recyclerView.post(() -> addLoadingItem());
            }
        }

        /**
         * Merging, including DiffUtil.calculateDiff, runs on a new thread; only the list changes
         * and the diff dispatch return to the UI thread.
         */
        @Override
        public void appendUsers(final ArrayList<StoryUser> arrayList, final String str) {
            new Thread(() -> mergeUsers(str, arrayList)).start();
        }

        @Override
        public int getItemCount() {
            // Example: 20 users with a page loading give 21 rows, the last one being the loading
            // row.
            if (this.loadingMore) {
                return getUserCount() + 1;
            }
            return getUserCount();
        }

        /**
         * Parses the item id as a base-36 number; for example "a1" becomes 10 × 36 + 1 = 361. An
         * id with other characters, or one too large for a long, throws and falls back to the
         * default, which is RecyclerView.NO_ID.
         */
        @Override
        public long getItemId(int i) {
            if (this.users != null) {
                // The loading row's position lies past the end of the list, so get throws there
                // too and that row also gets the default id.
                try {
                    return Long.parseLong(this.users.get(i).item.getId(), 36);
                } catch (Exception unused) {
                }
                return super.getItemId(i);
            } else {
                return super.getItemId(i);
            }
        }

        /**
         * 3 selects the loading layout in onCreateViewHolder and 0 the user card. An empty list
         * makes every position a loading row, and with loadingMore the position just past the last
         * user is one as well.
         */
        @Override
        public int getItemViewType(int i) {
            if (getUserCount() == 0) {
                return 3;
            }
            if (i == getUserCount() && this.loadingMore) {
                return 3;
            }
            return 0;
        }

        /**
         * Takes the caller's list as it is, without notifying; showCachedSection passes the cached
         * list and notifies itself.
         */
        @Override
        public void replaceUsers(ArrayList<StoryUser> arrayList) {
            this.users = arrayList;
        }

        /**
         * Blocks the calling thread until the single-thread executor has searched a snapshot of
         * the list, then posts the row update to the UI thread. An interruption or a failed search
         * is only printed.
         */
        @Override
        public void highlightUser(String str) {
            if (this.users != null && !PopularUsersTabFragment.this.isDetached() && this.recyclerView != null) {
                Future<Integer> submit = this.singleThreadExecutor.submit(new UserIndexFinder(str, this.users));
                try {
                    final Integer num = (Integer) submit.get();
                    this.recyclerView.post(() -> updateOnlineStatus(num));
                } catch (ExecutionException | InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public String getSectionCode() {
            return this.sectionCode;
        }

        @Override
        public void hideLoadMore() {
            this.loadingMore = false;
            if (this.recyclerView != null) {
                AppUtils.logDebug(PopularUsersTabFragment.getLogTag(), "loadMoreDoneNoNewItem: notifyItemRemoved");
                this.recyclerView.post(() -> removeLoadingItem());
            }
        }

        /**
         * Fills a story card; loading rows skip all of this. Avatar and age start hidden and are
         * shown again only when there is something to display, so a recycled card does not keep
         * the previous user's picture or age.
         */
        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int i) {
            if (viewHolder instanceof StoryUserViewHolder) {
                PopularUserItem popularUserItem = this.users.get(i).item;
                final StoryUserViewHolder storyUserViewHolder = (StoryUserViewHolder) viewHolder;
                storyUserViewHolder.avatar.setVisibility(View.GONE);
                storyUserViewHolder.ageText.setVisibility(View.GONE);
                if (popularUserItem.getStories() != null && popularUserItem.getStories().size() > 0) {
                    // For a video story the thumbnail is loaded, for a picture story its own URL.
                    String str = ((StoryMedia) popularUserItem.getStories().get(0)).isVideo ? ((StoryMedia) popularUserItem.getStories().get(0)).thumbnailUrl : ((StoryMedia) popularUserItem.getStories().get(0)).url;
                    h_2<Drawable> request = (h_2) b_2.v(viewHolder.itemView.getContext()).r(Uri.parse(str)).f(j_2.a_4);
                    request.L0(new c_2().e());
                    request.u0(storyUserViewHolder.avatar);
                    storyUserViewHolder.avatar.setVisibility(View.VISIBLE);
                } else if (!AppUtils.isNullOrEmpty(popularUserItem.getUser().getProfilePicUrl())) {
                    h_2<Drawable> request = b_2.v(viewHolder.itemView.getContext()).r(Uri.parse(popularUserItem.getUser().getProfilePicUrl()));
                    request.L0(new c_2().e());
                    ((h_2) request.f(j_2.d)).u0(storyUserViewHolder.avatar);
                    storyUserViewHolder.avatar.setVisibility(View.VISIBLE);
                }
                // Age appears only together with a name and a non-zero age; a name alone is shown
                // without an age.
                if (popularUserItem.getUser().getName() == null || popularUserItem.getUser().getAge() == 0) {
                    if (popularUserItem.getUser().getName() != null) {
                        storyUserViewHolder.nameText.setText(popularUserItem.getUser().getName());
                    }
                } else {
                    storyUserViewHolder.nameText.setText(popularUserItem.getUser().getName());
                    storyUserViewHolder.ageText.setText(String.format(PopularUsersTabFragment.this.getString(2131886907), new Object[]{Integer.valueOf(popularUserItem.getUser().getAge())}));
                    storyUserViewHolder.ageText.setVisibility(View.VISIBLE);
                }
                // A status held by OnlineStatusManager replaces the item's own, so the periodic
                // full rebind picks up statuses that were loaded since.
                if (OnlineStatusManager.getInstance().getStatuses().containsKey(popularUserItem.getUser().getUserId())) {
                    popularUserItem.setOnlineStatus((OnlineStatus) OnlineStatusManager.getInstance().getStatuses().get(popularUserItem.getUser().getUserId()));
                }
                if (popularUserItem.getOnlineStatus() != null) {
                    AppConfig appConfig = AppUtils.getAppConfig(storyUserViewHolder.itemView.getContext());
                    if (!(appConfig == null || appConfig.getOnlineStatusConfig() == null)) {
                        Integer recentWindowSeconds = appConfig.getOnlineStatusConfig().getRecentWindowSeconds();
                        Integer onlineWindowSeconds = appConfig.getOnlineStatusConfig().getOnlineWindowSeconds();
                        // Windows come in seconds and are turned into milliseconds. Example:
                        // onlineWindowSeconds 300 gives 300000 ms, so a lastOnlineAt 2 minutes ago
                        // (120000 ms) counts as online. Failing that, with recentWindowSeconds
                        // 3600, a lastSeenAt within the last hour shows the second state.
                        Integer valueOf = Integer.valueOf(recentWindowSeconds.intValue() * 1000);
                        Integer valueOf2 = Integer.valueOf(onlineWindowSeconds.intValue() * 1000);
                        if (popularUserItem.getOnlineStatus().lastOnlineAt != null && new Date().getTime() - popularUserItem.getOnlineStatus().lastOnlineAt.toDate().getTime() < ((long) valueOf2.intValue())) {
                            storyUserViewHolder.onlineIndicator.setImageResource(2131230899);
                            storyUserViewHolder.statusText.setText(2131886583);
                            storyUserViewHolder.statusLayout.setVisibility(View.VISIBLE);
                        } else if (popularUserItem.getOnlineStatus().lastSeenAt == null || popularUserItem.getOnlineStatus().lastSeenAt.toDate().getTime() <= new Date().getTime() - ((long) valueOf.intValue())) {
                            // Reached when lastSeenAt is missing or older than the recent window;
                            // the status row is hidden.
                            storyUserViewHolder.onlineIndicator.setImageResource(2131230903);
                            storyUserViewHolder.statusText.setText(2131886583);
                            storyUserViewHolder.statusLayout.setVisibility(View.GONE);
                        } else {
                            storyUserViewHolder.onlineIndicator.setImageResource(2131230905);
                            storyUserViewHolder.statusText.setText(2131886851);
                            storyUserViewHolder.statusLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    storyUserViewHolder.statusLayout.setVisibility(View.GONE);
                }
                if (popularUserItem.getUser().isVerified()) {
                    storyUserViewHolder.verifiedBadge.setVisibility(View.VISIBLE);
                } else {
                    storyUserViewHolder.verifiedBadge.setVisibility(View.GONE);
                }
                storyUserViewHolder.cardView.setOnClickListener(view -> onItemClicked(popularUserItem, storyUserViewHolder, i, view));
            }
        }

        /**
         * View type 3 from getItemViewType gets the loading layout; every other type gets the
         * story card.
         */
        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            if (i == 3) {
                return new StoryLoadingViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131558616, viewGroup, false));
            }
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131558617, viewGroup, false);
            return new StoryUserViewHolder(inflate);
        }

        public class StoryUserViewHolder extends RecyclerView.ViewHolder {
            public CardView cardView;
            public ImageView avatar;
            public TextView nameText;
            public TextView ageText;
            public ImageView verifiedBadge;
            public ImageView onlineIndicator;
            public TextView statusText;
            public LinearLayout statusLayout;

            public StoryUserViewHolder(View view) {
                super(view);
                this.cardView = view.findViewById(R.id.cardView);
                this.avatar = view.findViewById(R.id.avatar);
                this.nameText = view.findViewById(R.id.nameText);
                this.ageText = view.findViewById(R.id.ageText);
                this.verifiedBadge = view.findViewById(R.id.verifiedBadge);
                this.onlineIndicator = view.findViewById(R.id.onlineIndicator);
                this.statusText = view.findViewById(R.id.statusText);
                this.statusLayout = view.findViewById(R.id.statusLayout);
            }
        }

        public class StoryLoadingViewHolder extends RecyclerView.ViewHolder {
            public StoryLoadingViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * Adapter used when the legacy discover flag is on; its cards show profile picture, name, age,
     * online icon, like count, country and bio. Paging, the load-more row, view types and ids work
     * as in StoryUserAdapter, but no scroll follows a merge and removeUser and applyFavorites
     * leave the list as it is.
     */
    public class CompactUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements UserListAdapter {
        /**
         * Runs UserIndexFinder for highlightUser, one search at a time.
         */
        final ExecutorService executor = Executors.newFixedThreadPool(1);
        private ArrayList<StoryUser> users;
        private boolean loadingMore;
        private RecyclerView recyclerView;
        private String sectionCode = "sections_null_key";

        public CompactUserAdapter(ArrayList<StoryUser> arrayList) {
            this.users = arrayList;
        }

        private void updateOnlineStatus(final Integer num) {
            if (recyclerView != null && num != -1) {
                notifyItemChanged(num);
            }
        }

        private int getUserCount() {
            ArrayList<StoryUser> arrayList = this.users;
            if (arrayList != null) {
                return arrayList.size();
            }
            return 0;
        }

        private void mergeUsers(String sectionCode2, ArrayList<StoryUser> arrayList) {
            // Locks StoryUserAdapter.class, the same monitor the story adapter's merge uses, so
            // merges from either adapter do not run at the same time.
            synchronized (StoryUserAdapter.class) {
                if (getSectionCode().equals(sectionCode2)) {
                    if (this.users == null) {
                        this.users = new ArrayList<>();
                    }
                    ArrayList<StoryUser> recentUsers = new ArrayList<>(this.users);
                    recentUsers.addAll(arrayList);
                    final DiffUtil.DiffResult calculateDiff = DiffUtil.calculateDiff(new UserDiffCallback(recentUsers, this.users));
                    if (this.recyclerView != null) {
                        this.recyclerView.post(() -> {
                            if (arrayList != null && arrayList.size() > 0) {
                                Iterator<StoryUser> it = arrayList.iterator();
                                while (it.hasNext()) {
                                    StoryUser storyUser = it.next();
                                    if (!this.users.contains(storyUser)) {
                                        this.users.add(storyUser);
                                        recentUsers.add(storyUser);
                                    }
                                }
                            }
                            applyDiff(calculateDiff);
                        });
                    }
                }
            }
        }

        private void addLoadingItem() {
            notifyItemInserted(getUserCount());
        }

        private void removeLoadingItem() {
            notifyItemRemoved(getUserCount());
        }

        /**
         * Unlike the story adapter, no scroll follows the diff.
         */
        private void applyDiff(DiffUtil.DiffResult diffResult) {
            this.loadingMore = false;
            if (diffResult != null) {
                diffResult.dispatchUpdatesTo(this);
            }
        }

        /**
         * Every tap goes to the call flow, since this layout has no stories; a user without an id
         * only gets an error toast.
         */
        private void onItemClicked(PopularUserItem popularUserItem, int i, View view) {
            if (popularUserItem.getUser() == null || AppUtils.isNullOrEmpty(popularUserItem.getUser().getUserId())) {
                if (getContext() != null) {
                    AppUtils.showToast(getContext(), 2131886335, 0);
                }
            } else {
                selectedUserId = popularUserItem.getUser().getUserId();
                selectedUser = this.users.get(i).item;
                startCallFlow();
            }
        }

        @Override
        public void setSectionCode(String str) {
            this.sectionCode = str;
        }

        @Override
        public void attachRecyclerView(RecyclerView recyclerView2) {
            this.recyclerView = recyclerView2;
        }

        /**
         * Leaves the list unchanged; removeReportedUser still drops the user from the cached
         * section.
         */
        @Override
        public void removeUser(String str) {
        }

        /**
         * Leaves items unchanged; this adapter never opens the story viewer, whose result is where
         * favorite changes come from.
         */
        @Override
        public void applyFavorites(HashMap<String, StoryViewActivity.FavoriteData> hashMap) {
        }

        @Override
        public void showLoadMore() {
            this.loadingMore = true;
            if (this.recyclerView != null) {
                AppUtils.logDebug(PopularUsersTabFragment.getLogTag(), "loadMore: notifyItemInserted");
                this.recyclerView.post(() -> addLoadingItem());
            }
        }

        @Override
        public void appendUsers(final ArrayList<StoryUser> arrayList, final String str) {
            new Thread(() -> mergeUsers(str, arrayList)).start();
        }

        @Override
        public int getItemCount() {
            if (this.loadingMore) {
                return getUserCount() + 1;
            }
            return getUserCount();
        }

        @Override
        public long getItemId(int i) {
            if (this.users != null) {
                try {
                    return Long.parseLong(this.users.get(i).item.getId(), 36);
                } catch (Exception unused) {
                }
                return super.getItemId(i);
            } else {
                return super.getItemId(i);
            }
        }

        @Override
        public int getItemViewType(int i) {
            if (getUserCount() == 0) {
                return 3;
            }
            if (i == getUserCount() && this.loadingMore) {
                return 3;
            }
            return 0;
        }

        @Override
        public void replaceUsers(ArrayList<StoryUser> arrayList) {
            this.users = arrayList;
        }

        @Override
        public void highlightUser(String str) {
            if (this.users != null && !PopularUsersTabFragment.this.isDetached() && this.recyclerView != null) {
                Future<Integer> submit = this.executor.submit(new UserIndexFinder(str, this.users));
                try {
                    final Integer num = (Integer) submit.get();
                    this.recyclerView.post(() -> updateOnlineStatus(num));
                } catch (ExecutionException | InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public String getSectionCode() {
            return this.sectionCode;
        }

        @Override
        public void hideLoadMore() {
            this.loadingMore = false;
            if (this.recyclerView != null) {
                AppUtils.logDebug(PopularUsersTabFragment.getLogTag(), "loadMoreDoneNoNewItem: notifyItemRemoved");
                this.recyclerView.post(() -> removeLoadingItem());
            }
        }

        /**
         * Fills a compact card; loading rows skip all of this. Avatar and age start hidden and are
         * shown again only with data, so recycled cards do not keep the previous user's values.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
            if (viewHolder instanceof CompactUserViewHolder) {
                final PopularUserItem popularUserItem = this.users.get(i).item;
                CompactUserViewHolder compactUserViewHolder = (CompactUserViewHolder) viewHolder;
                compactUserViewHolder.avatar.setVisibility(View.GONE);
                compactUserViewHolder.ageText.setVisibility(View.GONE);
                if (!AppUtils.isNullOrEmpty(popularUserItem.getUser().getProfilePicUrl())) {
                    h_2<Drawable> request = b_2.v(compactUserViewHolder.itemView.getContext()).r(Uri.parse(popularUserItem.getUser().getProfilePicUrl()));
                    request.L0(new c_2().e());
                    request.u0(compactUserViewHolder.avatar);
                    compactUserViewHolder.avatar.setVisibility(View.VISIBLE);
                }
                if (popularUserItem.getUser().getName() == null || popularUserItem.getUser().getAge() == 0) {
                    if (popularUserItem.getUser().getName() != null) {
                        compactUserViewHolder.nameText.setText(popularUserItem.getUser().getName());
                    }
                } else {
                    compactUserViewHolder.nameText.setText(popularUserItem.getUser().getName());
                    compactUserViewHolder.ageText.setText(String.format(PopularUsersTabFragment.this.getString(2131886907), new Object[]{Integer.valueOf(popularUserItem.getUser().getAge())}));
                    compactUserViewHolder.ageText.setVisibility(View.VISIBLE);
                }
                if (OnlineStatusManager.getInstance().getStatuses().containsKey(popularUserItem.getUser().getUserId())) {
                    popularUserItem.setOnlineStatus((OnlineStatus) OnlineStatusManager.getInstance().getStatuses().get(popularUserItem.getUser().getUserId()));
                }
                if (popularUserItem.getOnlineStatus() != null) {
                    AppConfig appConfig = AppUtils.getAppConfig(compactUserViewHolder.itemView.getContext());
                    if (!(appConfig == null || appConfig.getOnlineStatusConfig() == null)) {
                        Integer recentWindowSeconds = appConfig.getOnlineStatusConfig().getRecentWindowSeconds();
                        Integer onlineWindowSeconds = appConfig.getOnlineStatusConfig().getOnlineWindowSeconds();
                        Integer valueOf = Integer.valueOf(recentWindowSeconds.intValue() * 1000);
                        Integer valueOf2 = Integer.valueOf(onlineWindowSeconds.intValue() * 1000);
                        // Same time windows as the story card, but every known status shows the
                        // icon; only the drawable differs between online, recently seen and older.
                        if (popularUserItem.getOnlineStatus().lastOnlineAt != null && new Date().getTime() - popularUserItem.getOnlineStatus().lastOnlineAt.toDate().getTime() < ((long) valueOf2.intValue())) {
                            compactUserViewHolder.statusIcon.setImageResource(2131230899);
                            compactUserViewHolder.statusIcon.setVisibility(View.VISIBLE);
                        } else if (popularUserItem.getOnlineStatus().lastSeenAt == null || popularUserItem.getOnlineStatus().lastSeenAt.toDate().getTime() <= new Date().getTime() - ((long) valueOf.intValue())) {
                            compactUserViewHolder.statusIcon.setImageResource(2131230903);
                            compactUserViewHolder.statusIcon.setVisibility(View.VISIBLE);
                        } else {
                            compactUserViewHolder.statusIcon.setImageResource(2131230905);
                            compactUserViewHolder.statusIcon.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    compactUserViewHolder.statusIcon.setVisibility(View.GONE);
                }
                // -1 marks an unknown like count and hides the likes row. Otherwise the count is
                // grouped with the default locale's separators, so 1234567 becomes 1,234,567 in an
                // English locale.
                if (popularUserItem.getUser() == null || popularUserItem.getUser().getLikeCount() == -1) {
                    compactUserViewHolder.likesLayout.setVisibility(View.GONE);
                } else {
                    compactUserViewHolder.likesText.setText(new DecimalFormat("#,###,###", new DecimalFormatSymbols(Locale.getDefault())).format((long) popularUserItem.getUser().getLikeCount()));
                    compactUserViewHolder.likesLayout.setVisibility(View.VISIBLE);
                }
                // The country row shows whenever a country exists; its flag and its name are each
                // hidden on their own when their value is empty.
                if (popularUserItem.getUser() == null || popularUserItem.getUser().getCountry() == null) {
                    compactUserViewHolder.countryLayout.setVisibility(View.GONE);
                } else {
                    compactUserViewHolder.countryLayout.setVisibility(View.VISIBLE);
                    if (!AppUtils.isNullOrEmpty(popularUserItem.getUser().getCountry().getFlagUrl())) {
                        b_2.v(compactUserViewHolder.itemView.getContext()).r(Uri.parse(popularUserItem.getUser().getCountry().getFlagUrl())).u0(compactUserViewHolder.flagImage);
                        compactUserViewHolder.flagImage.setVisibility(View.VISIBLE);
                    } else {
                        compactUserViewHolder.flagImage.setVisibility(View.GONE);
                    }
                    if (AppUtils.isNullOrEmpty(popularUserItem.getUser().getCountry().getCountryName())) {
                        compactUserViewHolder.countryName.setVisibility(View.GONE);
                    } else {
                        compactUserViewHolder.countryName.setText(popularUserItem.getUser().getCountry().getCountryName());
                        compactUserViewHolder.countryName.setVisibility(View.VISIBLE);
                    }
                }
                // An empty bio hides the text view, so a recycled card shows no old text.
                if (popularUserItem.getUser() == null || AppUtils.isNullOrEmpty(popularUserItem.getUser().getBio())) {
                    compactUserViewHolder.bioText.setVisibility(View.GONE);
                } else {
                    compactUserViewHolder.bioText.setText(popularUserItem.getUser().getBio());
                    compactUserViewHolder.bioText.setVisibility(View.VISIBLE);
                }
                compactUserViewHolder.cardView.setOnClickListener(view -> onItemClicked(popularUserItem, i, view));
            }
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // View type 3 maps to the compact loading layout; every other type gets the compact
            // card.
            if (i == 3) {
                return new LoadingViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131558619, viewGroup, false));
            }
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131558618, viewGroup, false);
            return new CompactUserViewHolder(inflate);
        }

        public class LoadingViewHolder extends RecyclerView.ViewHolder {
            public LoadingViewHolder(View view) {
                super(view);
            }
        }

        public class CompactUserViewHolder extends RecyclerView.ViewHolder {

            public CardView cardView;
            public ImageView avatar;
            public TextView nameText;
            public TextView ageText;
            public View onlineDot;
            public ImageView statusIcon;
            public LinearLayout likesLayout;
            public TextView likesText;
            public LinearLayout countryLayout;
            public ImageView flagImage;
            public TextView countryName;
            public TextView bioText;

            /**
             * Looks up the card's views once per inflated row so binding does not search the
             * layout again.
             */
            public CompactUserViewHolder(View view) {
                super(view);
                this.cardView = view.findViewById(R.id.cardView);
                this.avatar = view.findViewById(R.id.avatar);
                AppCompatImageButton callButton = view.findViewById(R.id.call_button);
                this.nameText = view.findViewById(R.id.nameText);
                this.ageText = view.findViewById(R.id.ageText);
                TextView popularityText = view.findViewById(R.id.popularityText);
                TextView heightLabel = view.findViewById(R.id.heightLabel);
                this.onlineDot = view.findViewById(R.id.onlineDot);
                ImageView badgeImage = view.findViewById(R.id.badgeImage);
                this.statusIcon = view.findViewById(R.id.onlineIndicator);
                this.likesLayout = view.findViewById(R.id.likesLayout);
                this.likesText = view.findViewById(R.id.likesText);
                this.countryLayout = view.findViewById(R.id.countryLayout);
                this.flagImage = view.findViewById(R.id.flagImage);
                this.countryName = view.findViewById(R.id.countryName);
                this.bioText = view.findViewById(R.id.bioText);
                TextView moreUsersText = view.findViewById(R.id.more_users_text);
            }
        }
    }
}
