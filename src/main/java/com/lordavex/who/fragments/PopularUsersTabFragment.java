/*
 * Shows the popular-user discover list for one section at a time and routes taps to the story
 * viewer, the livestream pager or a paid private call. Each section's pages are kept in
 * goddessAllList, keyed by the section code or by SECTIONS_NULL_KEY when there is no code.
 * getGoddessList and updateGoddessList fetch a first page, and onLoadMore appends later pages
 * through getGoddessListFromPagination; the story screen can hand back an updated cache through
 * StoryViewDataHolder. A call runs from checkGoddessPrivateCallDialogRequired through the coin
 * check to initPrivateCall, and its status arrives later on privateCallListener. While the list is
 * visible and idle, a timer redraws the adapter every ten seconds, and online-status updates
 * redraw single rows.
 */
package com.lordavex.who.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lordavex.who.R;
import com.lordavex.who.WhoApplication;
import com.lordavex.who.activities.PenaltyActivity;
import com.lordavex.who.activities.PrivateCallActivity;
import com.lordavex.who.activities.SubscriptionActivity;
import com.lordavex.who.activities.SubscriptionPaymentErrorActivity;
import com.lordavex.who.activities.discovercountry.DiscoverCountrySelectionActivity;
import com.lordavex.who.api.API;
import com.lordavex.who.api.APICoinError;
import com.lordavex.who.api.APICoinInfo;
import com.lordavex.who.api.APIDiscoverCountryResponse;
import com.lordavex.who.api.APIDiscoverSection;
import com.lordavex.who.api.APIDiscoverSectionType;
import com.lordavex.who.api.APIDiscoveryCountryItem;
import com.lordavex.who.api.APIError;
import com.lordavex.who.domain.onlinestatus.APIInboxOnlineStatus;
import com.lordavex.who.api.APIPrivateCallStatus;
import com.lordavex.who.api.APIRestrictionError;
import com.lordavex.who.api.APISubscriptionError;
import com.lordavex.who.api.APISubscriptionPaymentError;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.customviews.storyview.utils.StoryViewDataHolder;
import com.lordavex.who.hybrid.HybridPurchaseDialog;
import com.lordavex.who.stream.StreamSessionManager;
import com.lordavex.who.function.FunctionListener;
import com.lordavex.who.function.discover.DiscoverFunctionService;
import com.lordavex.who.model.FunctionError;
import com.lordavex.who.model.request.discover.GetGoddessesRequest;
import com.lordavex.who.model.response.discover.GetGoddessResponse;
import com.lordavex.who.stream.model.APIUser;
import com.lordavex.who.stream.watcher.LivestreamBriefUIModel;
import com.lordavex.who.stream.watcher.activity.WatchStreamPagerActivity;
import com.lordavex.who.ui.discover.DiscoverHostFragment;
import com.lordavex.who.ui.discover.DiscoverHostSectionKt;
import com.lordavex.who.ui.discover.DiscoverHostListener;
import com.lordavex.who.ui.discover.DiscoverPopularUserListSection;
import com.lordavex.who.ui.discover.list.DiscoverPopularUserListView;
import com.lordavex.who.ui.discover.list.DiscoverPopularUserUiModel;
import com.lordavex.who.ui.discover.list.DiscoverPopularUserUiModelKt;
import com.lordavex.who.ui.discover.list.UserView;
import com.lordavex.who.ui.main.discover.PopularUserCache;
import com.lordavex.who.ui.story.data.FavoriteData;
import com.lordavex.who.ui.story.display.StoryDisplayActivity;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.APIABManager;
import com.lordavex.who.utilities.APIPrivateCallBackgroundListener;
import com.lordavex.who.utilities.AnalyticsEvent;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.InboxOnlineStatusManager;
import com.lordavex.who.utilities.SharedPreferencesManager;
import com.lordavex.who.utilities.SimpleVideoCacheForStoryVideosManager;
import com.lordavex.who.utilities.Utilities;
import com.lordavex.who.utilities.navigation.NavigationExtensionKt;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.inject.Inject;

import kotlin.Unit;

/**
 * A simple {@link Fragment} subclass.
 */
@AndroidEntryPoint
public class PopularUsersTabFragment extends Hilt_PopularUsersTabFragment implements HybridPurchaseDialog.OnHybridDialogDismissed, DiscoverHostListener {

    private static final String TAG = "PopularUsersTabFragment";
    /**
     * Cache key for pages fetched while the current section has no usable code. It is also the
     * starting value of goddessSectionCode, so until a coded first page is submitted, pagination
     * under this key still reaches the list.
     */
    private static final String SECTIONS_NULL_KEY = "sections_null_key";
    /**
     * Request code passed to navigateToCoinPurchase and matched in onHybridDialogClosed. A
     * successful purchase reaches onPurchaseCoinResultOk either through purchaseCoinResult or
     * through that dialog callback.
     */
    private static final int COIN_PURCHASE_PRIVATE_CALL_REQUEST_POPULAR_TAB = 39;

    @Inject
    API repository;
    @Inject
    InboxOnlineStatusManager inboxOnlineStatusManager;
    /**
     * Per-section page cache. Each value holds every page loaded so far plus the next-page token.
     * A present entry is shown without a request. Removing it, or clearing the map, makes the next
     * getGoddessList call fetch from the network.
     */
    private final HashMap<String, PopularUserCache> goddessAllList = new HashMap<>();
    /**
     * Bound by ButterKnife in onCreateView, so it is null before the view exists; most methods
     * below dereference it and must not run earlier.
     */
    @BindView(R.id.discover_popular_user_list)
    DiscoverPopularUserListView discoverPopularUserList;
    /**
     * Created once in initOnlineStatusListener and removed from the manager in onDestroy.
     */
    private InboxOnlineStatusManager.InboxOnlineStatusListener inboxOnlineStatusListener;
    /**
     * All three launchers are registered in onCreate because the Activity Result API requires
     * registration before the fragment is started.
     */
    private ActivityResultLauncher<Intent> storyViewResultLauncher;
    private ActivityResultLauncher<Intent> discoverCountrySelectionResultLauncher;
    private ActivityResultLauncher<Intent> purchaseCoinResult;
    /**
     * Starts true so the list shows its loading state until the first submitted list is applied.
     * These three observables reach the list view through setObservableValues in
     * initPopularUserList.
     */
    private final ObservableBoolean mainProgress = new ObservableBoolean(true);
    private final ObservableBoolean paginationProgress = new ObservableBoolean(false);
    private final ObservableBoolean countrySelectionVisibility = new ObservableBoolean(false);
    @Inject
    SimpleVideoCacheForStoryVideosManager simpleVideoCacheManager;

    /**
     * The selected tab. Its code keys the cache and is sent with fetch and call requests. It stays
     * null until getInitialGoddessSections or updateGoddessSections finds sections in the welcome
     * settings.
     */
    private DiscoverPopularUserListSection currentDiscoverSection;
    
    /**
     * One worker thread for updateOnlineStatus position searches, so searches run one at a time in
     * submission order.
     */
    private final ExecutorService executorService = Executors.newFixedThreadPool(1);
    /**
     * True when the last response or cached entry had a null next-page token. It is passed to
     * submitList as the end-of-list flag.
     */
    private Boolean isNextNullOrEmpty = false;

    @Inject
    APIABManager apiAbManager;
    @Inject
    CoinLimitInfoManager coinInfoManager;
    @Inject
    APIPrivateCallBackgroundListener apiPrivateCallBackgroundListener;
    @Inject
    StreamSessionManager streamSessionManager;
    @Inject
    SharedPreferencesManager sharedPreferencesManager;
    @Inject
    AppSessionManager appSessionManager;
    @Inject
    DiscoverFunctionService discoverFunctionService;

    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Posted with a 300 ms delay after fetches, after scrolling stops and when the tab becomes
     * visible. Every poster first checks adapterRefreshTimer == null, so a running timer is not
     * restarted.
     */
    private final Runnable adapterRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            startAdapterRefreshTimer();
        }
    };
    /**
     * Non-null exactly while the repeating redraw timer runs; stopAdapterRefreshTimer cancels it
     * and sets it back to null.
     */
    private Timer adapterRefreshTimer;
    private RecyclerView.OnScrollListener refreshTimerScrollListener;
    /**
     * Read from the discover settings key "discoverMode" and used as an index into
     * UserView.values(). In onPopularUserClicked, 1 sends taps to the call flow, 2 opens the
     * stream pager for users with a livestream, and 0 sets isLiveDiscoverMode for the story
     * screen.
     */
    private int discoverMode = 0;
    /**
     * Zero until the first successful first-page fetch. clearAndRefreshGoddessListIfNecessary
     * skips its check while it is zero.
     */
    private long lastGoddessListRefreshTime = 0L;

    /**
     * Loaded in onViewCreated; used for the streamer_discover_mode check in onPopularUserClicked.
     */
    private APIWelcomeSettings welcomeSettings;
    /**
     * currentUserUuid and currentPopularUser are set together when a user is tapped for a call.
     * Later steps of the call flow, the PrivateCallActivity extras, the subscription extras and
     * the analytics bundle all read them.
     */
    private String currentUserUuid;
    private DiscoverPopularUserUiModel currentPopularUser;
    private Handler adapterRefreshHandler;
    /**
     * Code of the section whose first page was last submitted. getGoddessListFromPagination pushes
     * pages under SECTIONS_NULL_KEY to the list only while this equals that key.
     */
    private String goddessSectionCode = SECTIONS_NULL_KEY;
    /**
     * Registered on apiPrivateCallBackgroundListener by initPrivateCall before the start request
     * is sent. It handles one status update and then unregisters itself, and the start request's
     * error path also removes it.
     */
    private final API.PrivateCallListener privateCallListener = new API.PrivateCallListener() {
        @Override
        public void onError(FirebaseFirestoreException error) {
            if (!isDetached()) {
                Utilities.dismissProgressDialog();
                apiPrivateCallBackgroundListener.removeListener(privateCallListener);
            }
        }

        @Override
        public void onPrivateCallStatus(APIPrivateCallStatus apiPrivateCallStatus) {
            if (!isDetached()) {
                Utilities.dismissProgressDialog();
                // Status 2 is the only value that opens the call screen. Any other status only
                // dismisses the progress dialog and unregisters the listener.
                if (apiPrivateCallStatus.getStatus() == 2) {
                    if (getContext() != null && currentPopularUser != null) {
                        if (currentPopularUser != null) {
                            logSuccessCallEvent();

                            Intent intent = new Intent(getContext(), PrivateCallActivity.class);
                            intent.putExtra("isCalledModeActive", false);
                            intent.putExtra("sessionId", apiPrivateCallStatus.getSessionId());
                            intent.putExtra("userUid", apiPrivateCallStatus.getUserUid());
                            intent.putExtra("userName", currentPopularUser.getName());
                            intent.putExtra("userPicture", currentPopularUser.getPpImageUrl());
                            intent.putExtra("userAge", currentPopularUser.getAge());
                            if (currentPopularUser.getCountryData() != null) {
                                intent.putExtra("userCountryFlag", currentPopularUser.getCountryData().getFlag());
                                intent.putExtra("userCountryName", currentPopularUser.getCountryData().getName());
                            }
                            intent.putExtra("userPopularity", currentPopularUser.getPopularity());
                            intent.putExtra("userLikeCount", currentPopularUser.getLikeCount());
                            intent.putExtra("userFavoriteCount", currentPopularUser.getFavoriteCount());
                            // Lists and objects are sent as JSON strings because these extras are
                            // plain strings; the call screen has to parse them back.
                            intent.putExtra("userPPVideos", new Gson().toJson(currentPopularUser.getProfileVideoUrls()));
                            intent.putExtra("userIsVerified", currentPopularUser.isVerified());
                            intent.putExtra("userIsFavorite", apiPrivateCallStatus.isFavorite());
                            intent.putExtra("userVipState", currentPopularUser.getVipState());
                            intent.putExtra("call_monitoring", new Gson().toJson(apiPrivateCallStatus.getCallMonitoring()));
                            // Per-minute pricing is sent when it is active and present, and 0 when
                            // the call cost is zero. In every other case the extra is left out and
                            // the receiver falls back to its own default.
                            if (apiPrivateCallStatus.hasCustomPrice() && apiPrivateCallStatus.getCallTypeSpecific() != null) {
                                intent.putExtra("perMinuteCost", apiPrivateCallStatus.getCallTypeSpecific().perMinuteCost);
                            } else if (apiPrivateCallStatus.getPerMinuteCost() == 0) {
                                intent.putExtra("perMinuteCost", 0);
                            }

                            intent.putExtra("blur_settings", new Gson().toJson(apiPrivateCallStatus.getBlurSettings()));
                            intent.putExtra("agora_id", apiPrivateCallStatus.getAgoraId());
                            intent.putExtra("callWarningText", apiPrivateCallStatus.getCallWarningText());
                            intent.putExtra("shouldDetectFaceDuringCall", apiPrivateCallStatus.getSendFaceDetected());
                            intent.putExtra("callScreenType", apiPrivateCallStatus.getCallScreenType());
                            intent.putExtra("safetyStatus", apiPrivateCallStatus.getSafetyStatus());
                            intent.putExtra("safety_status_show_animation", apiPrivateCallStatus.getSafetyStatusShowAnimation());
                            intent.putExtra("coinSpendingInfoText", apiPrivateCallStatus.getCoinSpendingInfoText());
                            intent.putExtra("hideCallTimer", apiPrivateCallStatus.getHideCallTimer());
                            intent.putExtra("showCallSafetyDialog", apiPrivateCallStatus.getShowCallSafetyDialog());
                            intent.putExtra("showPopularRating", apiPrivateCallStatus.getShowPopularRating());
                            intent.putExtra("showVipAnimation", apiPrivateCallStatus.getShowVipAnimation());
                            // The cast makes the compiler pick the Parcelable overload of
                            // putExtra.
                            intent.putExtra("agora_quality", (Parcelable) apiPrivateCallStatus.getAgoraQuality());

                            startActivity(intent);
                        }
                    }
                }
                // Runs for every status, including statuses other than 2, so one call attempt is
                // answered by one status update.
                apiPrivateCallBackgroundListener.removeListener(privateCallListener);
            }
        }
    };

    private final HashMap<String, Integer> lastLoggedItemPositions = new HashMap<>();
    /**
     * Makes getInitialGoddessesOnceWhenVisible fetch only once. onResume also uses it, so a
     * pending push refresh is ignored before that first fetch.
     */
    private Boolean initialGoddessesFetched = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
        // On RESULT_OK, takes the returned country list, re-renders the selected countries, drops
        // every cached section and reloads the current one. Other result codes change nothing.
        discoverCountrySelectionResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null && data.hasExtra("discoverCountries")) {
                            handleDiscoverCountries(data.getParcelableArrayListExtra("discoverCountries"));
                        }
                        updateCountrySelectionContainer();
                        goddessAllList.clear();
                        getGoddessList(false, false);
                    }
                });
        // Merges what the story screen changed: an updated page cache, a reported user to drop and
        // favorite changes. Each one sets isDataReload, so the list is redrawn once at the end and
        // then scrolled to the page the user last viewed.
        storyViewResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    Intent data = result.getData();
                    if (data != null) {
                        boolean isDataReload = false;
                        //cache handed back by the story view screen
                        PopularUserCache cachedGoddessData = StoryViewDataHolder.getInstance().getPopularUserCache();
                        if (cachedGoddessData != null) {
                            // The returned cache is stored under its section code even when that
                            // section is no longer current. It is pushed to the list only when the
                            // code matches the current section.
                            goddessAllList.put(data.getExtras().getString("currentGoddessSectionCode"), cachedGoddessData);
                            if (currentDiscoverSection != null && currentDiscoverSection.getCode().equals(data.getExtras().getString("currentGoddessSectionCode"))) {
                                isDataReload = true;
                                // The pagination lock stays on while the merged list is submitted.
                                // loadDataFromPagination releases it in its commit callback, and
                                // the end of this callback releases it as well.
                                discoverPopularUserList.handlePaginationLock(getSectionCode(), true);
                                int scrollPosition = data.getExtras().getInt("currentPage");
                                loadDataFromPagination(DiscoverPopularUserUiModelKt.toUiModels(cachedGoddessData.getPopularUserListCache()), data.getExtras().getString("currentGoddessSectionCode"), scrollPosition);
                            }
                        }

                        // The reported user is removed from both the visible list and the cached
                        // pages by deleteItemByUid.
                        if (data.getExtras().containsKey("reportedUid")) {
                            //user has got reported
                            isDataReload = true;
                            deleteItemByUid(data.getExtras().getString("reportedUid"));
                        }

                        if (data.getExtras().containsKey("favoriteData") && discoverPopularUserList != null) {
                            // The extra is a JSON map from uid to FavoriteData. TypeToken carries
                            // the generic map type, which type erasure would otherwise lose at
                            // runtime.
                            updateFavoriteItems(new Gson().fromJson(data.getExtras().getString("favoriteData"), new TypeToken<LinkedHashMap<String, FavoriteData>>() {
                            }.getType()));
                            appSessionManager.setFavoriteListChanged(true);
                            isDataReload = true;
                        }


                        if (this.discoverPopularUserList != null && isDataReload) {
                            discoverPopularUserList.notifyDataSetChanged();
                        }
                        // The scroll runs even when nothing was reloaded, so the list returns to
                        // the position the user reached in the story screen.
                        int seenPosition = data.getExtras().getInt("currentPage");
                        if (discoverPopularUserList != null) {
                            discoverPopularUserList.scrollToPosition(getSectionCode(), seenPosition);
                            discoverPopularUserList.handlePaginationLock(getSectionCode(), false);
                        }
                    }
                });

        // A successful coin purchase retries the pending call through onPurchaseCoinResultOk.
        purchaseCoinResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if(result.getResultCode() == Activity.RESULT_OK){
                onPurchaseCoinResultOk();
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_popular_users_tab, container, false);
        // Fills discoverPopularUserList from the inflated view; onViewCreated relies on this
        // binding having run.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Subscribes to online-status updates for the users in one page, off the main thread. Only
     * users whose online status is visible are subscribed. getContext is checked for each user
     * because the fragment can detach while the loop runs.
     */
    private void attachOnlineStatusGoddess(ArrayList<APIUser> goddessList) {
        new Thread(()->{
            for (APIUser item: goddessList) {
                if (item.getShouldListenInboxOnlineStatus() && getContext() != null) {
                    inboxOnlineStatusManager.attachListenerWithContext(getContext(),item.getUid());
                }
            }
        }).start();
    }

    /**
     * When the coin info says to skip the cost dialog, the coin check runs at once.
     * Otherwise the dialog is shown directly, unless the welcome settings flag equals 1 and a user
     * id is set; in that case the server decides whether the dialog is needed. Nothing happens
     * without a context.
     */
    private void checkGoddessPrivateCallDialogRequired() {
        if (getContext() != null) {
            APICoinInfo coinInfo = coinInfoManager.getCoinInfo();
            if (coinInfo != null && coinInfo.isGoddessCostDialogMustBeSkipped()) {
                startCallingUserOrGoToPurchase();
            } else {
                APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(getContext());
                boolean isGoddessDialogRequired = welcomeSettings != null && welcomeSettings.getGoddessPrivateCallDialogCheckRequired() == 1;
                if (isGoddessDialogRequired && !Utilities.isNullOrEmpty(currentUserUuid)) {
                    //Show waiting dialog
                    Utilities.showProgressDialog(getContext());
                    //Make API call
                    repository.checkGoddessPrivateCallDialog(currentUserUuid, new API.GoddessPrivateCallDialogCheckListener() {
                        @Override
                        public void onError(APIError error) {
                            if (!isDetached()) {
                                Utilities.dismissProgressDialog();
                                if (error != null) {
                                    // Subscription errors open their screens without an analytics
                                    // event. Every other branch below logs a failure reason before
                                    // reacting.
                                    if (error.getErrorCode() == APIError.SUBSCRIPTION_ERROR) {
                                        setSubscriptionFailedError(error);
                                    } else if (error.getErrorCode() == APIError.SUBSCRIPTION_PAYMENT_ERROR) {
                                        setSubscriptionPaymentError(error);
                                    } else if (error.getErrorCode() == APIError.COIN_ERROR) {
                                        logFailureCallEvent(AnalyticsEvent.FailureReason.INSUFFICIENT_COINS);
                                        if (error instanceof APICoinError) {
                                            APICoinError coinError = (APICoinError) error;
                                            // The coin info carried by the error is pushed to the
                                            // manager and saved before the purchase screen opens,
                                            // so the balance there matches the server's.
                                            coinInfoManager.setCoinInfo(coinError.getCoinInfo(), 97);
                                            APIWelcomeSettings.applyCoinInfoToSettings(coinError.getCoinInfo(), getActivity());
                                            openCoinPurchase(coinError);
                                        }
                                    } else {
                                        logFailureCallEvent(AnalyticsEvent.FailureReason.UNDEFINED_ERROR);
                                        if (error.getMessage() != null && !error.getMessage().isEmpty() && getContext() != null) {
                                            Utilities.showToast(getContext(), error.getMessage(), Toast.LENGTH_SHORT);
                                        }
                                    }
                                }else{
                                    if(getContext() != null){
                                        Utilities.showToastResource(getContext(),R.string.error_warning,Toast.LENGTH_SHORT);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onResult(boolean showDialog) {
                            if (!isDetached()) {
                                Utilities.dismissProgressDialog();
                                if (showDialog) {
                                    showPrivateCallGoddessDialog();
                                }
                            }
                        }
                    });
                } else {
                    showPrivateCallGoddessDialog();
                }
            }
        }
    }

    /**
     * Removes the first user with this uid from the visible list and from the cached pages. The
     * cache key is chosen the same way as elsewhere: the current section code if it is cached and
     * not empty, then SECTIONS_NULL_KEY if that is cached, otherwise no key, in which case the
     * cache is left alone.
     */
    private void deleteItemByUid(String uid) {
        if (discoverPopularUserList != null && uid != null) {
            deleteItemByUidFromList(uid);
        }

        String goddessCacheKey = currentDiscoverSection != null && goddessAllList.containsKey(currentDiscoverSection.getCode()) && !Utilities.isNullOrEmpty(currentDiscoverSection.getCode()) ? currentDiscoverSection.getCode() : null;
        if (goddessCacheKey == null) {
            goddessCacheKey = goddessAllList.containsKey(SECTIONS_NULL_KEY) ? SECTIONS_NULL_KEY : null;
        }
        if (goddessCacheKey != null && goddessAllList.get(goddessCacheKey) != null) {
            ArrayList<APIUser> goddessesList = goddessAllList.get(goddessCacheKey).getPopularUserListCache();
            if (goddessesList != null && goddessesList.size() > 0) {
                Integer position = null;
                for (int i = 0; i < goddessesList.size(); i++) {
                    if (goddessesList.get(i) != null && goddessesList.get(i).getUid().equals(uid)) {
                        position = i;
                        break;
                    }
                }

                if (position != null) {
                    // Casting the Integer to int selects List.remove(int index) rather than
                    // remove(Object).
                    goddessesList.remove((int) position);
                }
            }
        }
    }

    /**
     * Changes the list returned by getCurrentList in place and does not notify the adapter; the
     * story-result callback redraws afterwards. An empty list or a missing uid leaves it
     * unchanged.
     */
    private void deleteItemByUidFromList(String uid) {
        List<DiscoverPopularUserUiModel> goddessesList = discoverPopularUserList.getCurrentList();
        if (goddessesList.size() > 0) {
            Integer position = null;
            for (int i = 0; i < goddessesList.size(); i++) {
                DiscoverPopularUserUiModel popularItem = goddessesList.get(i);
                if (popularItem != null && popularItem.getUid().equals(uid)) {
                    position = i;
                    break;
                }
            }

            if (position != null) {
                // The int cast again selects removal by index.
                goddessesList.remove((int) position);
            }
        }
    }

    /**
     * Collects the livestreams of the cached users of the current section, in cache order, and
     * skips users without one. currentDiscoverSection must be non-null. With no cache entry the
     * result is an empty list.
     */
    @NonNull
    private ArrayList<LivestreamBriefUIModel> getCurrentSectionLiveStreams() {
        ArrayList<LivestreamBriefUIModel> livestreams = new ArrayList<>();
        PopularUserCache cachedGoddessList = goddessAllList.get(currentDiscoverSection.getCode());

        if (cachedGoddessList != null && cachedGoddessList.getPopularUserListCache() != null) {
            for (APIUser goddess :
                    cachedGoddessList.getPopularUserListCache()) {
                if (goddess != null && goddess.getLiveStreamData() != null) {
                    livestreams.add(LivestreamBriefUIModel.Companion.fromDiscoverPopularUser(DiscoverPopularUserUiModelKt.toUiModel(goddess)));
                }
            }
        }
        return livestreams;
    }

    /**
     * Shows the cached pages when the current section, or the fallback key, has an entry; only
     * when neither is cached does it fetch a first page. A hard refresh first drops both entries,
     * which forces the request, and clears Utilities.pushEnabled. Example: moving to tab B with B
     * cached shows B at once, while an uncached B sends a request with B's code. It returns early
     * when the fragment is not added.
     */
    private void getGoddessList(boolean hardRefresh, boolean requestInBackground) {
        if (getContext() == null || !isAdded()) return;
        mainProgress.set(true);
        if (hardRefresh) {
            if (currentDiscoverSection != null && !Utilities.isNullOrEmpty(currentDiscoverSection.getCode())) {
                goddessAllList.remove(currentDiscoverSection.getCode());
            }
            goddessAllList.remove(SECTIONS_NULL_KEY);
            Utilities.pushEnabled = false;
        }

        if (!hardRefresh || requestInBackground)
            mainProgress.set(true);

        if (currentDiscoverSection != null && goddessAllList.containsKey(currentDiscoverSection.getCode()) && !Utilities.isNullOrEmpty(currentDiscoverSection.getCode())) {
            updateGoddessListFromCache(currentDiscoverSection.getCode());
        } else if (goddessAllList.containsKey(SECTIONS_NULL_KEY)) {
            updateGoddessListFromCache(SECTIONS_NULL_KEY);
        } else {
            // Before the request, pagination is locked and the redraw timer stopped. The success
            // path restarts the timer; the error path only unlocks.
            if (discoverPopularUserList != null) {
                discoverPopularUserList.handlePaginationLock(getSectionCode(), true);
            }
            stopAdapterRefreshTimer();

            // This captured code is what submitList and clearList receive, and the cache key is
            // taken from it when the response arrives.
            String currentSectionCode = currentDiscoverSection == null ? null : currentDiscoverSection.getCode();
            discoverFunctionService.getGoddesses(new GetGoddessesRequest(null, currentSectionCode, false), new FunctionListener<GetGoddessResponse>() {
                @Override
                public void onError(FunctionError error) {
                    if (!isDetached()) {
                        Utilities.logDebugMessage(TAG, "getGoddesses: onError");
                        if(discoverPopularUserList != null){
                            discoverPopularUserList.handlePaginationLock(getSectionCode(), false);
                            discoverPopularUserList.setRefreshing(false);
                        }
                        mainProgress.set(false);
                        if (getContext() != null && error != null && !Utilities.isNullOrEmpty(error.getMessage())) {
                            Utilities.showToast(getContext(), error.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }
                }

                @Override
                public void onSuccess(GetGoddessResponse response) {
                    APIUser[] result = response.getGoddesses() == null ? new APIUser[0] : response.getGoddesses().toArray(new APIUser[0]);
                    String nextPage = response.getMeta() == null ? null : response.getMeta().getNext();
                    if (!isDetached()) {
                        Utilities.logDebugMessage(TAG, "getGoddesses: onSuccess");
                        // Recorded for the cache-age check in
                        // clearAndRefreshGoddessListIfNecessary.
                        lastGoddessListRefreshTime = System.currentTimeMillis();
                        isNextNullOrEmpty = nextPage == null;
                        if (discoverPopularUserList != null) {
                            discoverPopularUserList.handlePaginationLock(getSectionCode(), false);
                            discoverPopularUserList.setRefreshing(false);
                            // Restarts the redraw timer after 300 ms, since it was stopped before
                            // the request.
                            if (adapterRefreshTimer == null) {
                                adapterRefreshHandler = new Handler();
                                adapterRefreshHandler.postDelayed(adapterRefreshRunnable, 300);
                            }
                        }

                        if (result != null && result.length > 0) {
                            goddessSectionCode = currentDiscoverSection.getCode();
                            // The progress spinner is hidden only in the commit callback, after
                            // the list is applied. The list then scrolls to the top because this
                            // is a new first page.
                            discoverPopularUserList.submitList(currentSectionCode, DiscoverPopularUserUiModelKt.toUiModels(Arrays.asList(result)), () -> hideMainProgress(), isNextNullOrEmpty);
                            discoverPopularUserList.scrollToPosition(getSectionCode(), 0);

                            final PopularUserCache goddessCache = new PopularUserCache();
                            goddessCache.setNext(nextPage);
                            // The cache holds a mutable ArrayList copy so later pages can be
                            // appended to it with addAll.
                            goddessCache.setPopularUserListCache(new ArrayList<>(Arrays.asList(result)));

                            if (!Utilities.isNullOrEmpty(currentSectionCode)) {
                                goddessAllList.put(currentSectionCode, goddessCache);
                            } else {
                                goddessAllList.put(SECTIONS_NULL_KEY, goddessCache);
                            }

                            // Subscribes online status only for the users in this response.
                            attachOnlineStatusGoddess(new ArrayList<>(Arrays.asList(result)));
                        } else {
                            // An empty response clears the section's list and hides progress.
                            // Nothing is cached, so the next getGoddessList call asks the server
                            // again.
                            discoverPopularUserList.clearList(currentSectionCode);
                            mainProgress.set(false);
                        }
                    }
                }

                private void hideMainProgress() {
                    mainProgress.set(false);
                }
            });
        }
    }

    /**
     * Loads the next page for a cached section and appends it to the cached list, then resubmits
     * the whole accumulated list. Example: a cache with 20 users and token t, given 20 more,
     * becomes 40 users under the new token. A null token sets isNextNullOrEmpty, and later calls
     * end in the else branch, which only releases the lock so load-more can fire again.
     */
    private void getGoddessListFromPagination(String currentGoddessSection) {
        Utilities.logDebugMessage(TAG, "getGoddesses - fromPagination: init");
        PopularUserCache goddessCacheFromPagination = goddessAllList.get(currentGoddessSection);
        if (goddessCacheFromPagination != null && !Utilities.isNullOrEmpty(goddessCacheFromPagination.getNext())) {
            paginationProgress.set(true);
            // The fallback key is requested with a null section code, matching how its first page
            // was fetched.
            String currentSectionCode = currentGoddessSection.equals(SECTIONS_NULL_KEY) ? null : currentDiscoverSection.getCode();
            discoverFunctionService.getGoddesses(new GetGoddessesRequest(goddessCacheFromPagination.getNext(),  currentSectionCode, false), new FunctionListener<GetGoddessResponse>() {
                @Override
                public void onError(FunctionError error) {
                    if (!isDetached()) {
                        Utilities.logDebugMessage(TAG, "getGoddesses - fromPagination: onError");
                        discoverPopularUserList.handlePaginationLock(getSectionCode(), false);
                        if (getContext() != null && error != null && !Utilities.isNullOrEmpty(error.getMessage())) {
                            Utilities.showToast(getContext(), error.getMessage(), Toast.LENGTH_SHORT);
                        }
                        paginationProgress.set(false);
                    }
                }

                @Override
                public void onSuccess(GetGoddessResponse response) {
                    APIUser[] result = response.getGoddesses() == null ? new APIUser[0] : response.getGoddesses().toArray(new APIUser[0]);
                    String nextPage = response.getMeta() == null ? null : response.getMeta().getNext();
                    if (!isDetached()) {
                        Utilities.logDebugMessage(TAG, "getGoddesses - fromPagination: onSuccess");
                        discoverPopularUserList.handlePaginationLock(getSectionCode(), false);
                        // The cache object is changed in place, so the map already sees the new
                        // token and list; the put below stores the same object again.
                        goddessCacheFromPagination.setNext(nextPage);
                        isNextNullOrEmpty = nextPage == null;
                        ArrayList<APIUser> goddesses = goddessCacheFromPagination.getPopularUserListCache();
                        if (goddesses == null) {
                            goddesses = new ArrayList<>();
                        }
                        goddesses.addAll(new ArrayList<>(Arrays.asList(result)));
                        goddessCacheFromPagination.setPopularUserListCache(goddesses);

                        if (!Utilities.isNullOrEmpty(currentSectionCode)) {
                            goddessAllList.put(currentSectionCode, goddessCacheFromPagination);
                            Utilities.logDebugMessage(TAG, "getGoddesses - fromPagination: loadDataFromPagination currentGoddessSection: " + currentSectionCode);
                            loadDataFromPagination(DiscoverPopularUserUiModelKt.toUiModels(goddesses), currentSectionCode);
                        } else {
                            goddessAllList.put(SECTIONS_NULL_KEY, goddessCacheFromPagination);
                            // Pages cached under the fallback key reach the list only if the last
                            // submitted first page came from that key.
                            if (goddessSectionCode.equals(SECTIONS_NULL_KEY)) {
                                Utilities.logDebugMessage(TAG, "getGoddesses - fromPagination: loadDataFromPagination currentGoddessSection: " + SECTIONS_NULL_KEY);
                                loadDataFromPagination(DiscoverPopularUserUiModelKt.toUiModels(goddesses), SECTIONS_NULL_KEY);
                            }
                        }

                        attachOnlineStatusGoddess(new ArrayList<>(Arrays.asList(result)));
                        paginationProgress.set(false);
                    }
                }
            });
        } else {
            discoverPopularUserList.handlePaginationLock(getSectionCode(), false);
        }
    }

    /**
     * Called from onResume and onVisibleChange(true). The first call loads sections and users
     * through updateGoddessSections, and later calls return at once.
     */
    private void getInitialGoddessesOnceWhenVisible(){

        if(initialGoddessesFetched){
            return;
        }
        updateGoddessSections();
        initialGoddessesFetched = true;
    }

    /**
     * Makes the first configured section current, builds the list with all sections and loads
     * discover countries when a country section exists and none are selected yet. It does not
     * fetch users; that happens when the tab first becomes visible.
     */
    private void getInitialGoddessSections() {
        if (getContext() != null) {
            APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(getContext());
            if (welcomeSettings != null && welcomeSettings.getDiscoverSections() != null && welcomeSettings.getDiscoverSections().size() > 0) {
                currentDiscoverSection = DiscoverHostSectionKt.toPopularUserListSections(welcomeSettings.getDiscoverSections()).get(0);
                goddessSectionCode = currentDiscoverSection.getCode();
                countrySelectionVisibility.set(currentDiscoverSection.getType() == APIDiscoverSectionType.COUNTRY);
                initPopularUserList(DiscoverHostSectionKt.toPopularUserListSections(welcomeSettings.getDiscoverSections()));
                for(APIDiscoverSection section : welcomeSettings.getDiscoverSections()){
                    if(section.type == APIDiscoverSectionType.COUNTRY){
                        if(selectedDiscoverCountries == null || selectedDiscoverCountries.isEmpty())
                            getDiscoverCountries();
                    }
                }
            }
        }
    }

    /**
     * Builds analytics parameters from currentPopularUser, adding livestream fields when the user
     * has a livestream. With no user selected it returns an empty bundle.
     */
    private Bundle getLogEventBundle() {
        Bundle bundle = new Bundle();
        if (currentPopularUser != null) {
            bundle.putString("user_id", currentPopularUser.getUid());
            bundle.putString("user_name", currentPopularUser.getName());
            bundle.putString("user_vip_state", currentPopularUser.getVipState().name());
            if (currentPopularUser.getLivestreamBriefData() != null) {
                bundle.putString("livestream_id", currentPopularUser.getLivestreamBriefData().getId());
                bundle.putString("livestream_type", currentPopularUser.getLivestreamBriefData().getType().name());
            }
        }
        return bundle;
    }

    private List<APIDiscoveryCountryItem> allCountries;
    private List<APIDiscoveryCountryItem> selectedDiscoverCountries;
    /**
     * Keeps the full country list and, separately, the countries whose isSelected is Boolean true;
     * a null flag counts as not selected. countries must not be null, since the loop iterates it.
     */
    private void handleDiscoverCountries(List<APIDiscoveryCountryItem> countries) {
        allCountries = countries;
        List<APIDiscoveryCountryItem> discoverCountries = new ArrayList<>();
        for (APIDiscoveryCountryItem item : allCountries) {
            if (item.getSelected() != null && item.getSelected()) discoverCountries.add(item);
        }
        selectedDiscoverCountries = discoverCountries;
    }

    /**
     * Creates and registers the listener only once; later calls return at once. Status updates
     * redraw the matching row, and errors are ignored.
     */
    private void initOnlineStatusListener() {
        if (inboxOnlineStatusListener != null)
            return;

        inboxOnlineStatusListener = new InboxOnlineStatusManager.InboxOnlineStatusListener() {

            @Override
            public void onStatus(String uid, APIInboxOnlineStatus status) {
                if (!isDetached() && discoverPopularUserList != null) {
                    updateOnlineStatus(uid);
                }
            }

            @Override
            public void onError(String s, APIError error) {

            }
        };

        inboxOnlineStatusManager.addListener(inboxOnlineStatusListener);
    }

    /**
     * Picks the row layout from discoverMode, so that value must be a valid UserView ordinal. It
     * then connects the list's callbacks for a tap, the age-filter footer, the call button,
     * load-more and tab changes. Each Kotlin lambda returns Unit.INSTANCE to match its function
     * type.
     */
    private void initPopularUserList(List<DiscoverPopularUserListSection> sections) {
        UserView currentUserView = UserView.values()[discoverMode];
        discoverPopularUserList.setObservableValues(countrySelectionVisibility, mainProgress, paginationProgress);
        discoverPopularUserList.initList(currentUserView, sections, (model, position) -> {
            onPopularUserClicked(model, position);
            return Unit.INSTANCE;
        }, () -> {
            onAgeFilterFooterButtonClicked();
            return Unit.INSTANCE;
        }, (model, position) -> {
            showPrivateCallDialog(model);
            return Unit.INSTANCE;
        }, (sectionCode) -> {
            onLoadMore(sectionCode);
            return Unit.INSTANCE;
        }, section -> {
            onRegionTabSelected(section);
            return Unit.INSTANCE;
        }, welcomeSettings != null && welcomeSettings.isAgeFilteringActive(), false);

        // Pull-to-refresh is allowed only while the first attached child is fully in view. When
        // scrolling stops, section tabs are enabled and the redraw timer is scheduled again. While
        // dragging, tabs are disabled and the timer is stopped, so no full redraw runs during the
        // drag.
        refreshTimerScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                if(recyclerView.getLayoutManager() != null && recyclerView.getChildAt(0) != null){
                    boolean viewIsOnTop = recyclerView.getLayoutManager()
                            .isViewPartiallyVisible(recyclerView.getChildAt(0), true, true);
                    if (viewIsOnTop) {
                        discoverPopularUserList.enableRefresh();
                    } else {
                        discoverPopularUserList.preventRefresh();
                    }
                }

                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:

                        if (discoverPopularUserList != null)
                            discoverPopularUserList.setSectionEnabled(true);

                        if (adapterRefreshTimer == null && discoverPopularUserList != null) {
                            adapterRefreshHandler = new Handler();
                            adapterRefreshHandler.postDelayed(adapterRefreshRunnable, 300);
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:

                        if(discoverPopularUserList != null)
                            discoverPopularUserList.setSectionEnabled(false);
                        stopAdapterRefreshTimer();
                        break;
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        };
        discoverPopularUserList.addOnScrollListener(getSectionCode(), refreshTimerScrollListener);
        // Pull-to-refresh is a hard refresh: it drops the current section's cache and fetches
        // again.
        discoverPopularUserList.setOnRefreshListener(() -> { getGoddessList(true, false);
        });
        discoverPopularUserList.setCountrySelectionClickListener(view -> showCountrySelectionScreen());
        discoverPopularUserList.setAgeFilterButtonClickListener(view -> onAgeFilterFooterButtonClicked());
    }

    /**
     * Registers privateCallListener before sending the start request so the status update can
     * reach it. onSuccess does nothing, because the result arrives on that listener. On an error
     * the listener is removed and the error code picks the reaction. Nothing happens without an
     * activity or a selected user id.
     */
    private void initPrivateCall() {
        if (getActivity() != null && !Utilities.isNullOrEmpty(currentUserUuid)) {
            apiPrivateCallBackgroundListener.addListener(privateCallListener);
            Utilities.showProgressDialog(getActivity());
            repository.startPrivateCall(currentUserUuid, null, 2, currentDiscoverSection != null ? currentDiscoverSection.getCode() : null , false,null, new API.NoArgumentOnSuccessListener() {
                @Override
                public void onError(APIError error) {
                    if (!isDetached()) {
                        Utilities.dismissProgressDialog();
                        if (getActivity() != null) {
                            apiPrivateCallBackgroundListener.removeListener(privateCallListener);
                            if (error.getErrorCode() == APIError.SUBSCRIPTION_ERROR) {
                                setSubscriptionFailedError(error);
                            } else if (error.getErrorCode() == APIError.SUBSCRIPTION_PAYMENT_ERROR) {
                                setSubscriptionPaymentError(error);
                            } else if (error.getErrorCode() == APIError.ERROR_CODE_24) {
                                //No prior messages error
                                logFailureCallEvent(AnalyticsEvent.FailureReason.NO_PRIOR_MESSAGE);
                                Utilities.showToastResource(getActivity(), R.string.private_call_available_error, Toast.LENGTH_SHORT);
                            } else if (error.getErrorCode() == APIError.ERROR_CODE_12 && error instanceof APIRestrictionError) {
                                logFailureCallEvent(AnalyticsEvent.FailureReason.RESTRICTION);
                                showRestriction((APIRestrictionError) error);

                            } else if (error.getErrorCode() == APIError.ERROR_CODE_29) {
                                //Limiting error
                                logFailureCallEvent(AnalyticsEvent.FailureReason.LIMITING_ERROR);
                                Utilities.showDialogAndMaybeFinish(getActivity(), error.getMessage(), false);
                            } else if (error.getErrorCode() == APIError.ERROR_CODE_13) {
                                logFailureCallEvent(AnalyticsEvent.FailureReason.BLOCK);
                                showUnmatchedBlockedDialog();
                            } else if (error.getErrorCode() == APIError.COIN_ERROR) {
                                logFailureCallEvent(AnalyticsEvent.FailureReason.INSUFFICIENT_COINS);
                                if (error instanceof APICoinError) {
                                    APICoinError coinError = (APICoinError) error;
                                    // As in the dialog check, the coin info from the error is
                                    // saved before the purchase screen opens.
                                    coinInfoManager.setCoinInfo(coinError.getCoinInfo(), 98);
                                    APIWelcomeSettings.applyCoinInfoToSettings(coinError.getCoinInfo(), getActivity());
                                    openCoinPurchase(coinError);
                                }
                            } else {
                                logFailureCallEvent(AnalyticsEvent.FailureReason.UNDEFINED_ERROR);
                                if (error.getMessage() != null && !error.getMessage().isEmpty()) {
                                    Utilities.showToast(getActivity(), error.getMessage(), Toast.LENGTH_SHORT);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onSuccess() {
                    // The call status arrives through privateCallListener
                }
            });
        }
    }

    /**
     * Sends the named event with the current user's parameters, adding the failure reason's enum
     * name when one is given.
     */
    private void logCallEvent(String name, @Nullable AnalyticsEvent.FailureReason failureReason) {
        Bundle params = getLogEventBundle();
        if (failureReason != null) {
            params.putString("failure_reason", failureReason.name());
        }

        firebaseAnalytics.logEvent(name, params);
    }

    private void logCoinPurchaseCallEvent() {
        logCallEvent("call_discover_popular_coin_purchase", null);
    }

    private void logFailureCallEvent(AnalyticsEvent.FailureReason failureReason) {
        logCallEvent("call_discover_popular_user_failure", failureReason);
    }

    private void logSuccessCallEvent() {
        logCallEvent("call_discover_popular_user_success", null);
    }

    /**
     * The list view keeps one page per section; its calls take the code of the current one.
     */
    private String getSectionCode() {
        return currentDiscoverSection == null ? null : currentDiscoverSection.getCode();
    }

    private void onAgeFilterFooterButtonClicked() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof DiscoverHostFragment) {
            ((DiscoverHostFragment) parentFragment).showAgeFilterBottomSheetDialogFragment();
        }
    }

    /**
     * Returns while a load is running; otherwise it locks pagination. If the current section or
     * the fallback key is cached, it loads the next page; if neither is, it falls back to a
     * first-page fetch. When the current section is cached, the code that comes from the list
     * callback is passed on.
     */
    private void onLoadMore(String sectionCode) {
        if (discoverPopularUserList.isLoadingMore(getSectionCode())) return;
        if (discoverPopularUserList != null) {
            discoverPopularUserList.handlePaginationLock(getSectionCode(), true);

            if (currentDiscoverSection != null && goddessAllList.containsKey(currentDiscoverSection.getCode()) && !Utilities.isNullOrEmpty(currentDiscoverSection.getCode())) {
                getGoddessListFromPagination(sectionCode);
            } else if (goddessAllList.containsKey(SECTIONS_NULL_KEY)) {
                getGoddessListFromPagination(SECTIONS_NULL_KEY);
            } else {
                getGoddessList(false, false);
            }
        }
    }

    /**
     * Routes a tap by discoverMode. Mode 1 starts the call flow. Mode 2 opens the stream pager for
     * users with a livestream. Users with stories open the story screen. Anyone else gets the call
     * flow. Both call paths return early when the discover setting streamer_discover_mode is 1.
     */
    private void onPopularUserClicked(DiscoverPopularUserUiModel model, int position) {
        if (discoverMode == 1) {
            if (welcomeSettings != null && welcomeSettings.getUi() != null && welcomeSettings.getUi().get("streamer_discover_mode") != null && (int) welcomeSettings.getUi().get("streamer_discover_mode") == 1) {
                return;
            }
            if (!Utilities.isNullOrEmpty(model.getUid())) {
                currentUserUuid = model.getUid();
                currentPopularUser = model;
                checkGoddessPrivateCallDialogRequired();
            } else {
                if(getContext() != null){
                    Utilities.showToastResource(getContext(),R.string.error_warning,Toast.LENGTH_SHORT);
                }
            }
        } else {
            if (model.getLivestreamBriefData() != null && discoverMode == 2) {
                // Clears the stored stream session, then starts the pager with every livestream of
                // the current section and the section's next-page token.
                streamSessionManager.setCurrentStreamId(null);
                String currentSectionCode = currentDiscoverSection.getCode();
                PopularUserCache goddessesCache = goddessAllList.get(currentSectionCode);
                String nextPage = goddessesCache != null ? goddessesCache.getNext() : null;
                startActivity(WatchStreamPagerActivity.Companion.createIntent(requireContext(),
                        getCurrentSectionLiveStreams(), model.getLivestreamBriefData().getId(), currentSectionCode, nextPage));
            } else {
                if (model.getStories() != null && model.getStories().size() > 0) {
                    Intent intent = new Intent(getContext(), StoryDisplayActivity.class);
                    intent.putExtra("source", 0);
                    // Picks the cache key by the same rule as deleteItemByUid. With no cached
                    // pages the story screen is not opened.
                    String currentSectionCode = currentDiscoverSection != null && goddessAllList.containsKey(currentDiscoverSection.getCode()) && !Utilities.isNullOrEmpty(currentDiscoverSection.getCode()) ? currentDiscoverSection.getCode() : null;
                    if (currentSectionCode == null) {
                        currentSectionCode = goddessAllList.containsKey(SECTIONS_NULL_KEY) ? SECTIONS_NULL_KEY : null;
                    }
                    if (currentSectionCode != null && goddessAllList.get(currentSectionCode) != null) {
                        PopularUserCache goddessesCache = goddessAllList.get(currentSectionCode);
                        intent.putExtra("currentGoddessSectionCode", currentSectionCode);
                        if (goddessesCache != null) {
                            // The cache is handed over through the singleton rather than in the
                            // intent. The story-result callback reads it back from the same
                            // holder.
                            StoryViewDataHolder.getInstance().copyPopularUserCache(goddessesCache);
                        }
                        intent.putExtra("currentPage", position);
                        // Only mode 0 opens the story screen in live discover mode.
                        intent.putExtra("isLiveDiscoverMode", discoverMode == 0);
                        intent.putExtra("from_discover", true);
                        storyViewResultLauncher.launch(intent);
                    }
                } else {
                    if (welcomeSettings != null && welcomeSettings.getUi() != null && welcomeSettings.getUi().get("streamer_discover_mode") != null && (int) welcomeSettings.getUi().get("streamer_discover_mode") == 1) {
                        return;
                    }
                    showPrivateCallDialog(model);
                }
            }
        }
    }

    /**
     * Reached after a successful purchase through either result path. It logs the purchase and
     * starts the call right away, without repeating the coin check.
     */
    private void onPurchaseCoinResultOk(){
        logCoinPurchaseCallEvent();
        initPrivateCall();
    }

    /**
     * Ignores a null section, an empty code, or the code already selected. For a country section,
     * when the VIP state has changed, it opens country selection once and clears that flag. It
     * then shows cached or freshly fetched users for the new tab.
     */
    private void onRegionTabSelected(DiscoverPopularUserListSection section) {
        if (section != null && !Utilities.isNullOrEmpty(section.getCode()) && !section.getCode().equals(currentDiscoverSection == null ? null : currentDiscoverSection.getCode())) {
            currentDiscoverSection = section;
            goddessSectionCode = currentDiscoverSection.getCode();
            countrySelectionVisibility.set(currentDiscoverSection.getType() == APIDiscoverSectionType.COUNTRY);
            if(currentDiscoverSection.getType() == APIDiscoverSectionType.COUNTRY && sharedPreferencesManager.isVipStateChanged()){
                showCountrySelectionScreen();
                sharedPreferencesManager.setVipStateChanged(false);
            }
            getGoddessList(false, false);
            discoverPopularUserList.notifyDataSetChanged();
        }
    }

    /**
     * Fills the purchase screen arguments according to the error type. Types without a branch get
     * an empty bundle. The result returns through purchaseCoinResult or onHybridDialogClosed.
     */
    private void openCoinPurchase(APICoinError error) {
        if (getActivity() != null && error.getMode() != null) {
            Bundle bundle = new Bundle();
            if (error.getMode() == 11) {
                bundle.putInt("pageFrom", 16);
                bundle.putString("pageMode", "insufficient");
            } else if (error.getMode() == 9 || error.getMode() == 10) {
                bundle.putInt("pageFrom", 14);
                if (error.getMode() != null)
                    bundle.putInt("pageModeCoinError", error.getMode());
            }
            NavigationExtensionKt.navigatePurchaseWithLauncher(getActivity().getSupportFragmentManager(), this.requireActivity(), purchaseCoinResult, COIN_PURCHASE_PRIVATE_CALL_REQUEST_POPULAR_TAB,bundle, this);
        }
    }

    /**
     * Receives purchase results shown as a hybrid dialog; only this fragment's request code with
     * RESULT_OK retries the call.
     */
    @Override
    public void onHybridDialogClosed(int requestCode, int resultCode) {
        if(isDetached()) return;
        switch (requestCode){
            case COIN_PURCHASE_PRIVATE_CALL_REQUEST_POPULAR_TAB:
                if(resultCode == Activity.RESULT_OK)
                    onPurchaseCoinResultOk();
                break;
        }
    }

    /**
     * A pending push refresh is honored only after the initial fetch. It reloads the sections and
     * then clears the flag, so it runs once. The once-only initial fetch is then tried.
     */
    @Override
    public void onResume() {
        super.onResume();
        Utilities.pushEnabled = Utilities.pushEnabled && initialGoddessesFetched;
        if (Utilities.pushEnabled) {
            updateGoddessSections();
            Utilities.pushEnabled = false;
        }
        getInitialGoddessesOnceWhenVisible();
    }

    private static final String SHOULD_NOTIFY_VISIBLE_FRAGMENT = "should_notify_visible_fragment";
    /**
     * welcomeSettings and discoverMode must be read before getInitialGoddessSections, because
     * initPopularUserList uses discoverMode. getArguments must not be null here.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        welcomeSettings = Utilities.getWelcomeSettings(requireContext());
        if (welcomeSettings != null && welcomeSettings.getUi() != null && welcomeSettings.getUi().containsKey("discoverMode")) {
            discoverMode = (int) welcomeSettings.getUi().get("discoverMode");
        }
        getInitialGoddessSections();

        initOnlineStatusListener();

        boolean shouldNotifyVisibleFragment = getArguments().getBoolean(SHOULD_NOTIFY_VISIBLE_FRAGMENT, false);
        if(shouldNotifyVisibleFragment)
            discoverPopularUserList.onVisibleChange(getSectionCode(), true);
    }

    /**
     * Stops the redraw timer and unregisters the online-status listener; the listener is created in
     * onViewCreated but removed only here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopAdapterRefreshTimer();
        inboxOnlineStatusManager.removeListener(inboxOnlineStatusListener);
        executorService.shutdown();
    }

    /**
     * Called by the discover host when this tab is shown or hidden. Showing it runs the first
     * fetch, schedules the redraw timer and raises Glide's memory category. Hiding it stops the
     * timer and returns the category to NORMAL.
     */
    @Override
    public void onVisibleChange(boolean isVisible) {
        discoverPopularUserList.onVisibleChange(getSectionCode(), isVisible);
        if(isVisible) {
            getInitialGoddessesOnceWhenVisible();

            if (adapterRefreshTimer == null && discoverPopularUserList != null) {
                adapterRefreshHandler = new Handler();
                adapterRefreshHandler.postDelayed(adapterRefreshRunnable, 300);
            }
            setGlideMemoryCategory(MemoryCategory.HIGH);
        } else {
            stopAdapterRefreshTimer();
            setGlideMemoryCategory(MemoryCategory.NORMAL);
        }
    }

    @Override
    public void onTabSelected() {
    }

    /**
     * A tap on the selected tab scrolls to the top, and refreshes when the list is already there.
     */
    @Override
    public void onTabClicked() {
        refreshListOnDemand(false);
    }

    /**
     * Does nothing when the application instance is not available.
     */
    private void setGlideMemoryCategory(MemoryCategory category) {
        WhoApplication whoApplication = WhoApplication.getInstance();
        if (whoApplication != null) {
            Glide.get(whoApplication).setMemoryCategory(category);
        }
    }

    /**
     * Opens the subscription screen built by apiAbManager, with offer data when the error is an
     * APISubscriptionError. When a user is selected, the source is 10 and that user's name and
     * picture are added; otherwise the source is 9.
     */
    private void setSubscriptionFailedError(final APIError error) {
        if (getActivity() != null) {
            APISubscriptionError errorContainer = null;
            if (error instanceof APISubscriptionError) {
                errorContainer = (APISubscriptionError) error;
            }
            Intent startingIntent = apiAbManager.createSubscriptionIntent(getActivity(), errorContainer != null ? errorContainer.getOfferData() : null);
            if (currentPopularUser != null && currentPopularUser != null) {
                startingIntent.putExtra(SubscriptionActivity.SUBSCRIPTION_SOURCE_BUNDLE_ID, 10);
                startingIntent.putExtra("SUBSCRIPTION_SOURCE_PRIVATE_CALL_PERSON_NAME_BUNDLE_ID", currentPopularUser.getName());
                startingIntent.putExtra("SUBSCRIPTION_SOURCE_PRIVATE_CALL_PERSON_IMAGE_URL_BUNDLE_ID", currentPopularUser.getPpImageUrl());
            } else {
                startingIntent.putExtra(SubscriptionActivity.SUBSCRIPTION_SOURCE_BUNDLE_ID, 9);
            }
            startActivity(startingIntent);
        }
    }

    /**
     * Only an APISubscriptionPaymentError with a payment status opens the payment-error screen,
     * and the status is passed as JSON. Any other error is ignored.
     */
    private void setSubscriptionPaymentError(APIError error) {
        if (getActivity() != null) {
            APISubscriptionPaymentError paymentError = null;
            if (error instanceof APISubscriptionPaymentError) {
                paymentError = (APISubscriptionPaymentError) error;
            } else {
                return;
            }
            if (paymentError.getStatus() != null) {
                Intent intent = new Intent(getActivity(), SubscriptionPaymentErrorActivity.class);
                intent.putExtra("payment_status", new Gson().toJson(paymentError.getStatus()));
                startActivity(intent);
            }
        }
    }

    /**
     * The result is handled by discoverCountrySelectionResultLauncher, which reloads the list.
     */
    private void showCountrySelectionScreen() {
        Intent intent = new Intent(getContext(), DiscoverCountrySelectionActivity.class);
        discoverCountrySelectionResultLauncher.launch(intent);
    }

    /**
     * Stores the tapped user as the call target and runs the dialog check. A user without a uid
     * only gets the generic warning toast.
     */
    private void showPrivateCallDialog(DiscoverPopularUserUiModel model) {
        if (!Utilities.isNullOrEmpty(model.getUid())) {
            currentUserUuid = model.getUid();
            currentPopularUser = model;
            checkGoddessPrivateCallDialogRequired();
        } else {
            if(getContext() != null){
                Utilities.showToastResource(getContext(),R.string.error_warning,Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * First removes any dialog already shown under the same tag, so only one exists. The new
     * dialog cannot be dismissed by tapping outside it. Its call button runs the coin check and
     * then closes it. currentPopularUser must be set, since its picture is read directly. Commits
     * allow state loss so they do not throw after state is saved.
     */
    private void showPrivateCallGoddessDialog() {
        if (getActivity() != null) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            Fragment checkFragment = fm.findFragmentByTag("callPopularUserFragment");
            if (checkFragment != null) {
                fm.beginTransaction().remove(checkFragment).commitAllowingStateLoss();
            }

            CallPopularUserFragment callPopularUserFragment = new CallPopularUserFragment();
            callPopularUserFragment.setCancelable(false);
            callPopularUserFragment.setCallPopularUserFragmentListener(new CallPopularUserFragment.CallPopularUserFragmentListener() {
                @Override
                public void onContinue() {
                    if (!isDetached() && getActivity() != null) {
                        startCallingUserOrGoToPurchase();
                        callPopularUserFragment.closeDialog();
                    }
                }

                @Override
                public void onClosed() {
                    if(!isDetached()) {
                        callPopularUserFragment.dismissAllowingStateLoss();
                    }
                }
            });
            Bundle bundle = new Bundle();
            if (currentPopularUser.getPpImageUrl() != null) {
                bundle.putString("popular_user_profile_pic", currentPopularUser.getPpImageUrl());
            }
            if (currentPopularUser != null && currentPopularUser.getGoddessInfo() != null && currentPopularUser.getGoddessInfo().getCost() != null) {
                bundle.putInt("popular_user_calling_cost", currentPopularUser.getGoddessInfo().getCost());
            }
            callPopularUserFragment.setArguments(bundle);
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(callPopularUserFragment, "callPopularUserFragment");
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * The error is passed to PenaltyActivity through the session (Utilities.setRestrictionError)
     * instead of an intent extra.
     */
    private void showRestriction(APIRestrictionError errorContainer) {
        if (getContext() != null) {
            Utilities.setRestrictionError(getContext(), errorContainer);
            startActivity(new Intent(getContext(), PenaltyActivity.class));
        }
    }

    /**
     * The OK button records the current uid as a pending error and a pending delete. The dialog is
     * shown only while attached and with a uid.
     */
    private void showUnmatchedBlockedDialog() {
        if (getContext() != null && !isDetached() && !Utilities.isNullOrEmpty(currentUserUuid)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.error_cap);
            builder.setMessage(R.string.message_blocked_message);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.Okay, (dialog, which) -> {
                Utilities.addPendingError(currentUserUuid);
                Utilities.addPendingDelete(currentUserUuid);
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Any running timer is stopped first, so at most one exists. The first tick comes after 5 s
     * and then every 10 s; a timer started at t=0 fires at 5 s, 15 s and 25 s. Ticks run on the
     * timer thread, so the redraw is posted to the UI thread, and it is skipped while more items
     * are loading.
     */
    private void startAdapterRefreshTimer() {
        stopAdapterRefreshTimer();
        adapterRefreshTimer = new Timer();
        adapterRefreshTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (!isDetached() && getActivity() != null) {
                    Utilities.logDebugMessage(TAG, "adapter timer refreshed");
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            discoverPopularUserList.clearRecycledViewPool();
                            if(discoverPopularUserList != null && !discoverPopularUserList.isLoadingMore(getSectionCode()))
                                discoverPopularUserList.notifyDataSetChanged();
                        }
                    });
                }
            }
        }, 5000, 10000);
        Utilities.logDebugMessage(TAG, "adapter timer initialized");
    }

    /**
     * When the selected user's call cost is known, too few coins opens the purchase screen, and a
     * successful purchase later calls initPrivateCall. Enough coins starts the call at once. With
     * no cost known, nothing happens.
     */
    private void startCallingUserOrGoToPurchase() {
        if (currentPopularUser != null &&
                currentPopularUser.getGoddessInfo() != null &&
                currentPopularUser.getGoddessInfo().getCost() != null) {
            if (!coinInfoManager.hasEnoughCoins(currentPopularUser.getGoddessInfo().getCost()) && getActivity() != null) {
                logFailureCallEvent(AnalyticsEvent.FailureReason.INSUFFICIENT_COINS);
                Bundle bundle = new Bundle();
                bundle.putInt("pageFrom", 16);
                bundle.putString("pageMode", "insufficient");
                NavigationExtensionKt.navigatePurchaseWithLauncher(getActivity().getSupportFragmentManager(),
                        this.requireActivity(), purchaseCoinResult, COIN_PURCHASE_PRIVATE_CALL_REQUEST_POPULAR_TAB, bundle, this);
            } else {
                initPrivateCall();
            }
        }
    }

    /**
     * Cancels a pending delayed start and any running timer. It can be called again and again:
     * with nothing pending it only clears the handler field.
     */
    private void stopAdapterRefreshTimer() {
        if (adapterRefreshHandler != null) {
            adapterRefreshHandler.removeCallbacks(adapterRefreshRunnable);
        }
        adapterRefreshHandler = null;
        if (adapterRefreshTimer != null) {
            adapterRefreshTimer.cancel();
            adapterRefreshTimer.purge();
            adapterRefreshTimer = null;
            Utilities.logDebugMessage(TAG, "adapter timer cancelled");
        }
    }

    /**
     * Copies favorite state and count from the map onto matching list items in place; the caller
     * redraws the list. Each key is searched from the start of the list.
     */
    private void updateFavoriteItems(HashMap<String, FavoriteData> favDataList) {
        List<DiscoverPopularUserUiModel> goddessesList = discoverPopularUserList.getCurrentList();
        if (favDataList != null && favDataList.size() > 0) {
            for (String key : favDataList.keySet()) {
                for (int i = 0; i < goddessesList.size(); i++) {
                    if (goddessesList.get(i).getUid().equals(key)) {
                        FavoriteData favoriteData = favDataList.get(key);
                        goddessesList.get(i).setFavorite(favoriteData.isFavorite());
                        goddessesList.get(i).setFavoriteCount(favoriteData.getFavoriteCount());
                        break;
                    }
                }
            }
        }
    }

    /**
     * Always fetches a fresh first page for the current section: it drops that section's cache and
     * the fallback entry, then skips the cache check that getGoddessList makes. Unlike
     * getGoddessList, it does not scroll to the top.
     */
    private void updateGoddessList() {
        mainProgress.set(true);
        if (currentDiscoverSection != null && !Utilities.isNullOrEmpty(currentDiscoverSection.getCode())) {
            goddessAllList.remove(currentDiscoverSection.getCode());
        }
        goddessAllList.remove(SECTIONS_NULL_KEY);
        if (discoverPopularUserList != null) {
            discoverPopularUserList.handlePaginationLock(getSectionCode(), true);
        }
        stopAdapterRefreshTimer();
        String currentSectionCode = currentDiscoverSection == null ? null : currentDiscoverSection.getCode();
        discoverFunctionService.getGoddesses(new GetGoddessesRequest(null, currentSectionCode, false), new FunctionListener<GetGoddessResponse>() {
            @Override
            public void onError(FunctionError error) {
                if (!isDetached()) {
                    Utilities.logDebugMessage(TAG, "updateGoddessList: onError");
                    if(discoverPopularUserList != null){
                        discoverPopularUserList.handlePaginationLock(getSectionCode(), false);
                        discoverPopularUserList.setRefreshing(false);
                    }
                    mainProgress.set(false);
                    if (getContext() != null && error != null && !Utilities.isNullOrEmpty(error.getMessage())) {
                        Utilities.showToast(getContext(), error.getMessage(), Toast.LENGTH_SHORT);
                    }
                }
            }

            @Override
            public void onSuccess(GetGoddessResponse response) {
                APIUser[] result = response.getGoddesses() == null ? new APIUser[0] : response.getGoddesses().toArray(new APIUser[0]);
                String nextPage = response.getMeta() == null ? null : response.getMeta().getNext();
                if (!isDetached()) {
                    Utilities.logDebugMessage(TAG, "updateGoddessList: onSuccess");
                    lastGoddessListRefreshTime = System.currentTimeMillis();
                    isNextNullOrEmpty = nextPage == null;
                    if (discoverPopularUserList != null) {
                        if (adapterRefreshTimer == null) {
                            adapterRefreshHandler = new Handler();
                            adapterRefreshHandler.postDelayed(adapterRefreshRunnable, 300);
                        }
                        discoverPopularUserList.handlePaginationLock(getSectionCode(), false);
                        discoverPopularUserList.setRefreshing(false);
                    }

                    if (result != null && result.length > 0) {
                        // currentDiscoverSection is dereferenced here without a check, so it must
                        // be set when a non-empty result arrives; updateGoddessSections makes sure
                        // of that.
                        goddessSectionCode = currentDiscoverSection.getCode();
                        discoverPopularUserList.submitList(currentSectionCode, DiscoverPopularUserUiModelKt.toUiModels(Arrays.asList(result)), ()->hideMainProgress(), isNextNullOrEmpty);

                        PopularUserCache goddessesCache = new PopularUserCache();
                        goddessesCache.setNext(nextPage);
                        goddessesCache.setPopularUserListCache(new ArrayList<>(Arrays.asList(result)));

                        if (!Utilities.isNullOrEmpty(currentSectionCode)) {
                            goddessAllList.put(currentSectionCode, goddessesCache);
                        } else {
                            goddessAllList.put(SECTIONS_NULL_KEY, goddessesCache);
                        }
                        attachOnlineStatusGoddess(new ArrayList<>(Arrays.asList(result)));
                        discoverPopularUserList.handlePaginationLock(getSectionCode(), false);
                    } else {
                        discoverPopularUserList.clearList(currentSectionCode);
                        mainProgress.set(false);
                    }
                }
            }

            private void hideMainProgress() {
                mainProgress.set(false);
            }
        });
    }

    /**
     * Shows the cached pages of one key; a missing or empty entry submits nothing. The recycled
     * view pool is cleared and the adapter redrawn after submitting, so rows from another
     * section's layout are not reused.
     */
    private void updateGoddessListFromCache(String currentSectionCode) {
        discoverPopularUserList.handlePaginationLock(getSectionCode(), false);
        PopularUserCache cachedGoddess = goddessAllList.size() > 0 ? goddessAllList.get(currentSectionCode) : null;
        if (cachedGoddess != null && cachedGoddess.getPopularUserListCache() != null && cachedGoddess.getPopularUserListCache().size() > 0) {
            isNextNullOrEmpty = cachedGoddess.getNext() == null;
            if (discoverPopularUserList != null) {
                discoverPopularUserList.clearRecycledViewPool();
                discoverPopularUserList.submitList(currentSectionCode, DiscoverPopularUserUiModelKt.toUiModels(cachedGoddess.getPopularUserListCache()), ()-> mainProgress.set(false), isNextNullOrEmpty);
                discoverPopularUserList.notifyDataSetChanged();
            }
        }
    }

    /**
     * Keeps the current section when it is still in the configured list, using the section type's
     * equals, and otherwise selects the first one. It then always reloads that section from the
     * network.
     */
    private void updateGoddessSections(){
        if (getContext() != null) {
            APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(getContext());
            if (welcomeSettings != null && welcomeSettings.getDiscoverSections() != null && welcomeSettings.getDiscoverSections().size() > 0) {
                List<DiscoverPopularUserListSection> discoverPopularUserSections = DiscoverHostSectionKt.toPopularUserListSections(welcomeSettings.getDiscoverSections());
                if(currentDiscoverSection == null || !discoverPopularUserSections.contains(currentDiscoverSection)){
                    currentDiscoverSection = discoverPopularUserSections.get(0);
                }
                updateGoddessList();
            }
        }
    }

    /**
     * Looks up the row of the uid on the executor, but waits for the result here, so the caller's
     * thread blocks until the search ends. The row is redrawn on the view's thread; -1, meaning
     * not found, changes nothing. Interruption or a failed search is only printed.
     */
    private void updateOnlineStatus(String uid) {

        if (discoverPopularUserList == null || isDetached()) {
            return;
        }

        Future<Integer> position = executorService.submit(new GetPositionByUIdTask(uid, discoverPopularUserList.getCurrentList()));

        try {
            Integer foundPosition = position.get();

            discoverPopularUserList.post(() -> {
                if (discoverPopularUserList != null && foundPosition != -1) {
                    Utilities.logDebugMessage(TAG, "updateOnlineStatus found item. Position: " + foundPosition);
                    discoverPopularUserList.notifyItemChanged(foundPosition);
                }
            });

        } catch (ExecutionException | InterruptedException e) {

            e.printStackTrace();
        }
    }

    /**
     * Invalidates the cache by age. The setting is in seconds: with 300, a list last refreshed
     * more than 300000 ms ago has all cached sections dropped and the current one reloaded. It
     * does nothing before the first successful fetch or without the setting.
     */
    public void clearAndRefreshGoddessListIfNecessary() {

        if (lastGoddessListRefreshTime == 0) return;

        APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(getActivity());
        if (welcomeSettings != null && welcomeSettings.getTiming() != null &&
                welcomeSettings.getTiming().get("goddessListInvalidate") != null &&
                System.currentTimeMillis() - lastGoddessListRefreshTime > ((Integer) welcomeSettings.getTiming().get("goddessListInvalidate")).longValue() * 1000L) {

            goddessAllList.clear();
            getGoddessList(false, false);
        }
    }

    /**
     * Forced: scrolls to the top, empties the current section, drops every cache entry and
     * hard-refreshes. Not forced: scrolls smoothly to the top and adds a one-time listener that,
     * on the first idle state, hard-refreshes in the background if the first child is fully in
     * view. The listener removes itself on that first idle, whether or not it refreshed.
     */
    public void refreshListOnDemand(Boolean force) {

        if (force) {

            discoverPopularUserList.smoothScrollToPosition(getSectionCode(), 0);
            discoverPopularUserList.clearList(currentDiscoverSection.getCode());
            goddessAllList.clear();
            discoverPopularUserList.handlePaginationLock(getSectionCode(), true);
            getGoddessList(true, false);
        } else {

            discoverPopularUserList.addOnScrollListener(getSectionCode(), new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                        if (recyclerView != null && recyclerView.getLayoutManager() != null && recyclerView.getChildAt(0) != null) {

                            boolean viewIsOnTop = recyclerView.getLayoutManager()
                                    .isViewPartiallyVisible(recyclerView.getChildAt(0), true, true);
                            if (viewIsOnTop) {
                                getGoddessList(true, true);
                            }
                        }

                        if (recyclerView != null) {
                            recyclerView.removeOnScrollListener(this);
                        }
                    }
                }
            });
            discoverPopularUserList.smoothScrollToPosition(getSectionCode(), 0);
        }
    }

    /**
     * A page of -1 means the list is not scrolled after submitting.
     */
    private void loadDataFromPagination(List<DiscoverPopularUserUiModel> items, String currentGoddessSection) {
        loadDataFromPagination(items, currentGoddessSection, -1);
    }

    /**
     * Scrolling and unlocking wait for the commit callback, so they act on the applied list. Null
     * or empty items submit nothing, and then the lock is not released here.
     */
    private void loadDataFromPagination(List<DiscoverPopularUserUiModel> items, String currentGoddessSection, int currentPage) {
        if (discoverPopularUserList != null && items != null && items.size() > 0) {
            Utilities.logDebugMessage(TAG, "loadDataFromPagination: addItems");
            discoverPopularUserList.submitList(currentGoddessSection, items, () -> {
                if (currentPage != -1) {
                    discoverPopularUserList.scrollToPosition(getSectionCode(), currentPage);
                }
                discoverPopularUserList.handlePaginationLock(getSectionCode(), false);
            }, isNextNullOrEmpty);
        }
    }

    /**
     * On success the countries are stored and the selection shown. On error only a log line is
     * written, and the previous selection stays.
     */
    private void getDiscoverCountries() {
        repository.getDiscoverCountries(new API.GetDiscoverCountriesListener() {
            @Override
            public void onDiscoverCountriesLoaded(APIDiscoverCountryResponse result) {
                handleDiscoverCountries(result.getCountries());
                updateCountrySelectionContainer();
            }

            @Override
            public void onError(APIError error) {
                Log.e(TAG, "getDiscoverCountries:: " + (error != null ? error.getMessage() : null));
            }
        });
    }

    private void updateCountrySelectionContainer() {
        discoverPopularUserList.renderSelectedCountries(selectedDiscoverCountries);
    }

    /**
     * Returns the first index whose item has the given uid, or -1. The raw list is cast to
     * DiscoverPopularUserUiModel element by element, and null elements are skipped. It reads the
     * list reference it was given when call runs.
     */
    public static class GetPositionByUIdTask implements Callable<Integer> {

        private final String uid;
        private final List positions;

        public GetPositionByUIdTask(String uid, List currentList) {
            this.uid = uid;
            this.positions = currentList;
        }

        @Override
        public Integer call() {

            if (positions != null) {

                for (int i = 0; i < positions.size(); i++) {

                    if (positions.get(i) != null && ((DiscoverPopularUserUiModel) positions.get(i)).getUid().equals(uid))
                        return i;
                }
            }

            return -1;
        }
    }

}
