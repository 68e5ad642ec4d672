/*
 * Shows the user's favorited (followed) users as a paged RecyclerView and starts live streams,
 * chats, profiles or private calls from its rows. A first-page request builds a fresh adapter, and
 * an endless-scroll listener then merges later pages into it using the server cursor held in
 * cursorForFavoriteUserPagination. A feature flag picks one of two adapters: a one-column list
 * that can hold a native ad row, or a two-column card grid with a call button. A call goes from
 * fetching the other profile, through cost and coin checks and possibly a coin purchase, to a
 * server request. A shared background listener then opens the call screen when the call status
 * changes.
 */
package com.lordavex.who.fragments.favorites;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.gson.Gson;
import com.lordavex.who.R;
import com.lordavex.who.activities.MessageActivity;
import com.lordavex.who.activities.PenaltyActivity;
import com.lordavex.who.activities.PrivateCallActivity;
import com.lordavex.who.activities.ProfileActivity;
import com.lordavex.who.activities.SubscriptionActivity;
import com.lordavex.who.activities.SubscriptionPaymentErrorActivity;
import com.lordavex.who.api.API;
import com.lordavex.who.api.APICoinError;
import com.lordavex.who.api.APICoinInfo;
import com.lordavex.who.api.APIError;
import com.lordavex.who.api.APIFavoriteUser;
import com.lordavex.who.domain.onlinestatus.APIInboxOnlineStatus;
import com.lordavex.who.api.APIOtherProfile;
import com.lordavex.who.api.APIPrivateCallStatus;
import com.lordavex.who.api.APIRestrictionError;
import com.lordavex.who.api.APISubscriptionError;
import com.lordavex.who.api.APISubscriptionPaymentError;
import com.lordavex.who.api.APIUserProfile;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.fragments.CallPopularUserFragment;
import com.lordavex.who.fragments.popularuserprivatecallpopup.PopularUserPrivateCallDialogFragment;
import com.lordavex.who.fragments.popularuserprivatecallpopup.PrivateCallOtherUserModel;
import com.lordavex.who.fragments.popularuserprivatecallpopup.PrivateCallOtherUserModelKt;
import com.lordavex.who.hybrid.HybridPurchaseDialog;
import com.lordavex.who.stream.StreamSessionManager;
import com.lordavex.who.stream.model.APILivestreamBriefData;
import com.lordavex.who.stream.model.APIStreamType;
import com.lordavex.who.stream.watcher.WatchStreamPagerActivity;
import com.lordavex.who.ui.followuseroptions.FollowUserOptionListener;
import com.lordavex.who.ui.followuseroptions.FollowUserOptionsBottomSheet;
import com.lordavex.who.utilities.APIABManager;
import com.lordavex.who.utilities.APIPrivateCallBackgroundListener;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.EndlessRecyclerOnScrollListener;
import com.lordavex.who.utilities.EqualSpacingItemDecoration;
import com.lordavex.who.utilities.FormatExtensionsKt;
import com.lordavex.who.utilities.InboxOnlineStatusManager;
import com.lordavex.who.utilities.SharedPreferencesManager;
import com.lordavex.who.utilities.Utilities;
import com.lordavex.who.utilities.ViewExtensionsKt;
import com.lordavex.who.utilities.VipUserExtensionsKt;
import com.lordavex.who.utilities.advertisement.AdMediationManager;
import com.lordavex.who.utilities.advertisement.NativeAdLayoutType;
import com.lordavex.who.utilities.navigation.NavigationExtensionKt;

import dagger.hilt.android.AndroidEntryPoint;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.inject.Inject;

/**
 * Fragment host for the favorites list. It also receives unfollow choices from the options bottom
 * sheet and close events from the hybrid coin purchase dialog, so both are routed back into the
 * list and the call flow.
 */
@AndroidEntryPoint
public class FavoriteUsersFragment extends Hilt_FavoriteUsersFragment implements FollowUserOptionListener, HybridPurchaseDialog.OnHybridDialogDismissed {

    /**
     * Request code passed to the coin purchase navigation. onHybridDialogClosed retries the
     * pending call only when a result arrives with this same code.
     */
    private static final int COIN_PURCHASE_PRIVATE_CALL_REQUEST_FOLLOWINGS_TAB = 39;

    /**
     * Views bound by ButterKnife in onCreateView. They are null before onCreateView runs, so code
     * that touches them must run after the view exists.
     */
    @BindView
    RecyclerView recycleView;
    @BindView
    TextView textViewTitle;
    @BindView
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView
    TextView tvToolbarFavoritesSort;
    @BindView
    ConstraintLayout sortingLayout;
    @BindView
    RecyclerView rvSortingMenu;
    @BindView
    View viewSortingMenuBackground;
    @BindView
    Group sortingTooltipGroup;
    @BindView
    LinearLayout progressView;
    @BindView
    LinearLayout emptyLinearLayout;

    /**
     * Collaborators filled in by Hilt injection before onCreate reads appSessionManager.
     */
    @Inject
    API repository;
    @Inject
    SharedPreferencesManager sharedPreferencesManager;
    @Inject
    AppSessionManager appSessionManager;
    @Inject
    APIPrivateCallBackgroundListener privateCallBackgroundListener;
    @Inject
    InboxOnlineStatusManager inboxOnlineStatusManager;
    @Inject
    APIABManager apiAbManager;
    @Inject
    AdMediationManager adManager;
    @Inject
    StreamSessionManager streamSessionManager;
    @Inject
    CoinLimitInfoManager coinLimitInfoManager;

    /**
     * Registered in onCreate, because the Activity Result API only allows registration before the
     * fragment is started. On RESULT_OK it retries the call to lastCalledUserProfile.
     */
    private ActivityResultLauncher<Intent> purchaseCoinResult;
    /**
     * Current list adapter. It stays null until the first non-empty page arrives, and each
     * first-page load replaces it. unfollow and the pagination callbacks always go through
     * whichever instance is current.
     */
    public BaseFavoriteUserAdapter favoriteUserAdapter;
    /**
     * Rebuilt on every initRecycleViews call, so its PAGE_SIZE and load-more callback always match
     * the sorting type last loaded.
     */
    private EndlessRecyclerOnScrollListener favoriteScrollListener;
    /**
     * Picking a sort option shows the progress view, then stores the choice in memory and in
     * preferences, then closes the menu, and finally reloads from the first page with the new
     * type. Storing the choice before the reload means a later view recreation starts with the
     * same type.
     */
    private final FavoriteSortingMenuAdapter favoriteSortingMenuAdapter = new FavoriteSortingMenuAdapter(sortingModel -> {
        progressView.setVisibility(View.VISIBLE);
        setFavoriteSortingMenuItem(sortingModel.getSortingType());
        updateSortingUI(FavoriteSortingUIState.Hidden);
        initRecycleViews(sortingModel.getSortingType());
    });
    /**
     * Cursor for the next page, as returned by the server. Null means either that no page has
     * loaded yet or that there are no further pages. onLoadMore does nothing while it is null, and
     * initRecycleViews resets it to null on every reload.
     */
    private String cursorForFavoriteUserPagination = null;
    /**
     * Set in onViewCreated from the active profile. It limits the sorting options and decides
     * whether cards show received coins.
     */
    private boolean isStreamer;
    /**
     * True only when the favorites_card_ui feature flag equals 1. The first page then uses
     * FavoriteUserCardAdapter in a two-column grid instead of FavoriteUserAdapter.
     */
    private boolean favoritesCardUI = false;
    /**
     * One listener instance reused for every call attempt. startCallingUser stores the called
     * profile in it and registers it before sending the request. It removes itself after handling
     * one status while the fragment is still attached.
     */
    private FavoriteUsersPrivateCallListener privateCallListener = new FavoriteUsersPrivateCallListener() {
        private APIOtherProfile otherProfile;

        @Override
        public void setOtherUserProfile(APIOtherProfile otherProfile) {
            this.otherProfile = otherProfile;
        }

        @Override
        public void onError(FirebaseFirestoreException e) {

        }

        // The call screen opens only when the status value is 2, a context is available and a
        // profile was set. Whatever the status, progress is dismissed and the listener is
        // unregistered, so later status changes no longer reach this fragment.
        @Override
        public void onPrivateCallStatus(APIPrivateCallStatus firebaseCallStatus) {
            if (!isDetached()) {
                Utilities.dismissProgressDialog();
                if (firebaseCallStatus.getStatus() == 2 && getContext() != null && otherProfile != null) {
                    Intent intent = new Intent(getContext(), PrivateCallActivity.class);
                    intent.putExtra("isCalledModeActive", false);
                    intent.putExtra("sessionId", firebaseCallStatus.getSessionId());
                    intent.putExtra("userUid", firebaseCallStatus.getUserUid());
                    intent.putExtra("userName", otherProfile.getUserName());
                    intent.putExtra("userPicture", otherProfile.getPictureUrl());
                    intent.putExtra("userAge", otherProfile.getAge());
                    if (otherProfile.getCountry() != null) {
                        intent.putExtra("userCountryFlag", otherProfile.getCountry().getFlag());
                        intent.putExtra("userCountryName", otherProfile.getCountry().getName());
                    }
                    intent.putExtra("userPopularity", otherProfile.getPopularity());
                    intent.putExtra("userLikeCount", otherProfile.getLikeCount());
                    intent.putExtra("userFavoriteCount", otherProfile.getFavoriteCount());
                    // Lists and nested objects such as profile videos, call monitoring data and
                    // blur settings are passed as Gson JSON strings rather than as structured
                    // intent extras.
                    String userPPVideos = new Gson().toJson(otherProfile.getProfileVideos());
                    intent.putExtra("userPPVideos", userPPVideos);
                    intent.putExtra("userIsVerified", otherProfile.isVerified());
                    intent.putExtra("userVipState", otherProfile.getVipState());
                    intent.putExtra("userIsFavorite", firebaseCallStatus.isFavorite());
                    String favoriteCallMonitoringData = new Gson().toJson(firebaseCallStatus.getCallMonitoring());
                    intent.putExtra("call_monitoring", favoriteCallMonitoringData);

                    // perMinuteCost comes from costInfo when it is present. If there is no
                    // costInfo but the call cost is 0, the extra is set to 0. In any other case
                    // the extra is left out, and the receiving activity gets no value.
                    if (firebaseCallStatus.hasCustomPrice() && firebaseCallStatus.getCallTypeSpecific() != null) {
                        intent.putExtra("perMinuteCost", firebaseCallStatus.getCallTypeSpecific().perMinuteCost);
                    } else if (firebaseCallStatus.getPerMinuteCost() == 0) {
                        intent.putExtra("perMinuteCost", 0);
                    }
                    String callBlurSettings = new Gson().toJson(firebaseCallStatus.getBlurSettings());
                    intent.putExtra("blur_settings", callBlurSettings);
                    intent.putExtra("agora_id", firebaseCallStatus.getAgoraId());
                    intent.putExtra("callWarningText", firebaseCallStatus.getCallWarningText());
                    intent.putExtra("shouldDetectFaceDuringCall", firebaseCallStatus.getSendFaceDetected());
                    intent.putExtra("callScreenType", firebaseCallStatus.getCallScreenType());
                    intent.putExtra("safetyStatus", firebaseCallStatus.getSafetyStatus());
                    intent.putExtra("safety_status_show_animation", firebaseCallStatus.getSafetyStatusShowAnimation());
                    intent.putExtra("coinSpendingInfoText", firebaseCallStatus.getCoinSpendingInfoText());
                    intent.putExtra("hideCallTimer", firebaseCallStatus.getHideCallTimer());
                    intent.putExtra("showCallSafetyDialog", firebaseCallStatus.getShowCallSafetyDialog());
                    intent.putExtra("showPopularRating", firebaseCallStatus.getShowPopularRating());
                    intent.putExtra("showVipAnimation", firebaseCallStatus.getShowVipAnimation());
                    startActivity(intent);
                }
                // Runs for every status delivered while attached, including ones that did not open
                // a call. A fresh call attempt therefore has to register the listener again, and
                // startCallingUser does that.
                privateCallBackgroundListener.removeListener(this);
            }
        }
    };
    private APIWelcomeSettings welcomeSettings;
    APIOtherProfile lastCalledUserProfile;
    private FollowUserOptionsBottomSheet followUserOptionsBottomSheet;

    /**
     * Reads the welcome settings once. Later code uses this snapshot for feature flags, sorting,
     * ads and online thresholds. It also registers the coin purchase result launcher.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        welcomeSettings = appSessionManager.getWelcomeSettings();
        purchaseCoinResult = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        onPurchaseCoinResultOk();
                    }
                }
        );
    }

    /**
     * Inflates the favorites layout and binds the ButterKnife fields to it.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favoriteusers, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Prepares the view and starts the first load. Feature flags and the streamer role are read
     * before initRecycleViews, because the adapter choice and the sorting menu depend on them.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        APIUserProfile activeUserProfile = appSessionManager.getUserProfile();
        // isStreamer is true only when a profile exists and its account type equals 1. A missing
        // profile counts as not a streamer.
        isStreamer = activeUserProfile != null && activeUserProfile.getUserKind() == 1;

        textViewTitle.setText(Utilities.toTitleCase(getString(R.string.who_followed).toLowerCase()));

        //We do not use any animation to update the favorite users so we disable the default ItemAnimator
        recycleView.setItemAnimator(null);

        // The flag value is read from the feature-flag map as an Integer. Only an exact 1 switches
        // on card UI, and a missing key leaves the list layout.
        if (welcomeSettings != null && welcomeSettings.getFeatureFlags() != null) {
            if (welcomeSettings.getFeatureFlags().get("favorites_card_ui") != null &&
                    ((Integer) welcomeSettings.getFeatureFlags().get("favorites_card_ui")).intValue() == 1) {
                favoritesCardUI = true;
            }
        }

        // When sorting is disabled, both the toolbar sort label and the menu overlay are removed.
        // If welcomeSettings is null, this block is skipped and both stay visible.
        if (welcomeSettings !=null && !welcomeSettings.isFavoritesSortingEnabled()) {
            tvToolbarFavoritesSort.setVisibility(View.GONE);
            sortingLayout.setVisibility(View.GONE);
        }

        // Pull-to-refresh stays off until the first request finishes. Both the onSuccess and
        // onError callbacks of that request switch it back on.
        swipeRefreshLayout.setEnabled(false);

        // The first load uses the sorting type saved in preferences, so the last choice survives a
        // view recreation.
        initRecycleViews(sharedPreferencesManager.getSortingMenuSelectedSortingType());
    }

    /**
     * Releases the ad manager's resources and closes any open options sheet. An exception thrown
     * while dismissing is swallowed so that super.onDestroy still runs.
     */
    @Override
    public void onDestroy() {
        if (adManager != null) {
            adManager.destroy();
        }
        shutDownAdapterExecutor(favoriteUserAdapter);
        try {
            if (followUserOptionsBottomSheet != null) {
                followUserOptionsBottomSheet.dismiss();
            }
        } catch (Exception exception) {
            //ignore
        }
        super.onDestroy();
    }

    /**
     * Closes the options sheet when the fragment pauses, so it does not stay open over another
     * screen. Exceptions from dismissing are ignored.
     */
    @Override
    public void onPause() {
        try {
            if (followUserOptionsBottomSheet != null) {
                followUserOptionsBottomSheet.dismiss();
            }
        } catch (Exception exception) {
            //ignore
        }
        super.onPause();
    }

    /**
     * Starts a fresh first-page load for the given sorting type and wires up pagination.
     * Swipe-to-refresh and sort selection call it again later. An unknown sorting type returns
     * before anything changes. The sorting type only supplies the page size; the request itself
     * carries just the cursor and the size.
     */
    public void initRecycleViews(int selectedSortingType) {
        FavoriteSortingModel sortingModel = FavoriteSortingUIStateKt.findByType(selectedSortingType);
        if (sortingModel == null) {
            return;
        }
        final int PAGE_SIZE = sortingModel.getPageSize();
        // The cursor is reset before the isAdded check, so even a call on a detached fragment
        // forgets the old pagination position.
        cursorForFavoriteUserPagination = null;
        if (!isAdded()) {
            return;
        }

        // The sorting menu is refreshed on every load, so its selection mark follows the sorting
        // type saved in preferences.
        if (welcomeSettings != null && welcomeSettings.isFavoritesSortingEnabled()) {
            initFavoritesSortingMenu();
        }

        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.app_primary_color));
        // The refresh listener captures this call's sorting type. A refresh therefore repeats the
        // current sort rather than reading preferences again.
        swipeRefreshLayout.setOnRefreshListener(() -> initRecycleViews(selectedSortingType));

        // In card mode the grid layout manager is set before the listener is created, so the
        // listener measures the layout manager the list actually uses.
        if (favoritesCardUI && !(recycleView.getLayoutManager() instanceof GridLayoutManager)) {
            recycleView.setLayoutManager(new GridLayoutManager(requireContext(), 2,
                    GridLayoutManager.VERTICAL, false));
        }

        // The cast works for both adapters, because GridLayoutManager extends LinearLayoutManager.
        // The listener is created here but only attached after the first page succeeds.
        favoriteScrollListener = new EndlessRecyclerOnScrollListener((LinearLayoutManager) recycleView.getLayoutManager()) {
            @Override
            public void onLoadMore() {
                // A null cursor means the last page has already arrived, so scrolling to the end
                // sends no request.
                if (cursorForFavoriteUserPagination != null) {
                    if (favoriteUserAdapter != null) {
                        // The adapter first shows a trailing progress row and then requests the
                        // page after the stored cursor. On error a toast is shown only if the
                        // message is non-empty.
                        favoriteUserAdapter.loadMore();
                        repository.getFavoriteUsers(cursorForFavoriteUserPagination, PAGE_SIZE, new API.GetFavoriteUsersListener() {
                            @Override
                            public void onError(APIError error) {
                                if (isAdded() && favoriteUserAdapter != null) {
                                    favoriteUserAdapter.loadMoreDone();
                                    favoriteScrollListener.setLoading(false);
                                }
                                if (error != null && isAdded() && error.getMessage() != null && !error.getMessage().isEmpty()) {
                                    Utilities.showToast(requireContext(), error.getMessage(), Toast.LENGTH_LONG);
                                }
                            }

                            @Override
                            public void onSuccess(APIFavoriteUser[] favoriteUsers, String cursor) {
                                if (isAdded()) {
                                    cursorForFavoriteUserPagination = cursor;
                                    loadDataFromFavoriteUsersPagination(favoriteUsers);
                                }
                            }
                        });
                    }
                }
            }
        };

        //start loading the next page when this many items are left below the visible ones
        favoriteScrollListener.setVisibleThreshold(8);

        // The first page always starts from a null cursor. This request decides which adapter and
        // layout manager the list uses.
        repository.getFavoriteUsers(null, PAGE_SIZE, new API.GetFavoriteUsersListener() {
            @Override
            public void onError(APIError error) {
                if (isAdded()) {
                    if (error != null && error.getMessage() != null && !error.getMessage().isEmpty()) {
                        Utilities.showToast(requireContext(), error.getMessage(), Toast.LENGTH_LONG);
                    }
                    // The empty view appears on error only when no adapter data exists yet. A
                    // failed refresh over an existing list keeps the old rows.
                    if (favoriteUserAdapter == null || favoriteUserAdapter.getData() == null) {
                        emptyLinearLayout.setVisibility(View.VISIBLE);
                    }
                    progressView.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    swipeRefreshLayout.setEnabled(true);
                }
            }

            @Override
            public void onSuccess(APIFavoriteUser[] users, String cursor) {
                if (isAdded()) {
                    cursorForFavoriteUserPagination = cursor;
                    if (users != null && users.length > 0) {
                        ArrayList<APILivestreamBriefData> liveStreams = new ArrayList<>();
                        for (APIFavoriteUser user:
                              users) {
                            if (user.getLivestream() != null) {
                                liveStreams.add(user.getLivestream());
                            }
                        }
                        // In card mode the grid layout manager is set here only if one is not in
                        // place yet. In list mode the RecyclerView keeps the layout manager it
                        // already has.
                        shutDownAdapterExecutor(favoriteUserAdapter);
                        if (favoritesCardUI) {
                            favoriteUserAdapter = new FavoriteUserCardAdapter(
                                    new ArrayList<>(Arrays.asList(users)),
                                    liveStreams,
                                    requireContext()
                            );
                            if (!(recycleView.getLayoutManager() instanceof GridLayoutManager)) {
                                recycleView.setLayoutManager(new GridLayoutManager(requireContext(), 2,
                                        GridLayoutManager.VERTICAL, false));
                            }
                        } else {
                            favoriteUserAdapter = new FavoriteUserAdapter(
                                    new ArrayList<>(Arrays.asList(users)),
                                    liveStreams,
                                    requireContext()
                            );
                        }
                        // The adapter needs the RecyclerView before any notify call, because
                        // loadMore, loadMoreDone and removeItemsById post through it. Clearing the
                        // scroll listeners removes the listener from any earlier load, so only one
                        // pagination listener stays active. Its loading flag is reset for the new
                        // list.
                        favoriteUserAdapter.setRecyclerView(recycleView);
                        favoriteScrollListener.setLoading(false);
                        recycleView.clearOnScrollListeners();
                        recycleView.addOnScrollListener(favoriteScrollListener);
                        recycleView.setAdapter((RecyclerView.Adapter<?>) favoriteUserAdapter);
                        emptyLinearLayout.setVisibility(View.GONE);
                    } else {
                        emptyLinearLayout.setVisibility(View.VISIBLE);
                    }
                    progressView.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    swipeRefreshLayout.setEnabled(true);

                }
            }
        });

        // initRecycleViews runs again on every refresh and sort change. Checking the decoration
        // count keeps the 8 dp spacing from being added again on each run. The spacing treats the
        // list as one column without a top edge, and its direction flag is true when the is_rtl
        // resource integer equals 0.
        if (recycleView.getItemDecorationCount() == 0) {

            int gridSpacingPx = (int) Utilities.dpToPx(8.0f, requireContext());
            final int numberOfColumns = 1;
            boolean includeTopEdge = false;
            boolean rtl = getResources().getInteger(R.integer.is_rtl) == 0;

            EqualSpacingItemDecoration itemDecoration = new EqualSpacingItemDecoration(gridSpacingPx, numberOfColumns,
                    includeTopEdge, rtl);
            recycleView.addItemDecoration(itemDecoration);
        }
    }

    /**
     * Merges one pagination page into the current adapter and clears the trailing progress row.
     * The scroll listener's loading flag is reset only when the page had items. An empty page just
     * hides the progress row. If no adapter exists yet, the page is dropped.
     */
    private void loadDataFromFavoriteUsersPagination(APIFavoriteUser[] users) {
        BaseFavoriteUserAdapter adapter = this.favoriteUserAdapter;
        if (adapter != null) {
            if (users != null && users.length > 0) {
                adapter.addItemsFromPagination(new ArrayList<>(Arrays.asList(users)));
                this.favoriteUserAdapter.loadMoreDone();
                favoriteScrollListener.setLoading(false);
            } else {
                adapter.loadMoreDone();
            }
        }
    }

    private void shutDownAdapterExecutor(BaseFavoriteUserAdapter adapter) {
        if (adapter instanceof FavoriteUserAdapter) {
            ((FavoriteUserAdapter) adapter).executorService.shutdown();
        } else if (adapter instanceof FavoriteUserCardAdapter) {
            ((FavoriteUserCardAdapter) adapter).executorService.shutdown();
        }
    }

    // Loads a native ad and puts it at the top of the list once it is ready
    private void prepareAd() {
        // The ad loads asynchronously, so the callback checks isAdded again before it touches the
        // list.
        if (isAdded()) {
            if (adManager != null) {
                adManager.loadNativeAd(NativeAdLayoutType.LIST_ITEM, new AdMediationManager.NativeAdListener() {
                    @Override
                    public void onAdLoaded(View view) {
                        // If the current adapter has data and is not in loading-only mode, a
                        // marker entry with id "ad_item" and a null user is inserted at index 0.
                        // getItemViewType renders that marker as the ad row. Otherwise the adapter
                        // is replaced with an empty FavoriteUserAdapter, whose constructor inserts
                        // the marker again if the native ad reports loaded.
                        if (isAdded()) {
                            BaseFavoriteUserAdapter adapter = favoriteUserAdapter;
                            if (adapter != null && adapter.getData() != null) {
                                if (!((FavoriteUserAdapter) adapter).isLoadingOnly) {
                                    adapter.getData().add(0, new APIFavoriteUser("ad_item", null));
                                    ((FavoriteUserAdapter) favoriteUserAdapter).notifyItemInserted(0);
                                    return;
                                }
                            }
                            shutDownAdapterExecutor(favoriteUserAdapter);
                            favoriteUserAdapter = new FavoriteUserAdapter(new ArrayList<>(), new ArrayList<>(), requireContext());
                            recycleView.setAdapter((FavoriteUserAdapter) favoriteUserAdapter);
                            emptyLinearLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        Utilities.logErrorMessage("InboxFragment", "inbox ad onFail " + message);
                    }
                });
            }
        }
    }

    /**
     * Attaches the menu adapter and syncs the shared selection state with the saved sorting type.
     * The tooltip version of the menu is shown only until the preference records that it has been
     * seen once.
     */
    private void initFavoritesSortingMenu() {
        rvSortingMenu.setAdapter(favoriteSortingMenuAdapter);
        FavoriteSortingUIStateKt.updateSelection(sharedPreferencesManager.getSortingMenuSelectedSortingType(), isStreamer);
        if (!sharedPreferencesManager.isSortingMenuTooltipShown()) {
            getAndShowSortingMenu(FavoriteSortingUIState.Tooltip);
        }
    }

    /**
     * Updates the in-memory selection, which depends on the streamer role, and saves the type.
     * onViewCreated and initFavoritesSortingMenu both read it from preferences later.
     */
    private void setFavoriteSortingMenuItem(int selectedType) {
        FavoriteSortingUIStateKt.updateSelection(selectedType, isStreamer);
        sharedPreferencesManager.setSortingMenuSelectedSortingType(selectedType);
    }

    /**
     * Opens the sorting menu without the tooltip and with a transparent backdrop.
     */
    @OnClick
    public void onClickSortButton() {
        getAndShowSortingMenu(FavoriteSortingUIState.Visible);
    }

    /**
     * A tap on the dimmed or transparent backdrop closes the menu without changing the selection.
     */
    @OnClick
    public void onClickMenuBackground() {
        updateSortingUI(FavoriteSortingUIState.Hidden);
    }

    /**
     * The available options depend on isStreamer and arrive through a callback. Items are set
     * before the UI state changes, so the menu never opens with a stale list.
     */
    private void getAndShowSortingMenu(FavoriteSortingUIState state) {
        FavoriteSortingUIStateKt.filterSortingOptions(isStreamer, modelList -> {
            favoriteSortingMenuAdapter.setItems(modelList);
            updateSortingUI(state);
        });
    }

    /**
     * Tooltip marks the tooltip as shown before displaying it, so it appears at most once per
     * preference store. Any state other than Visible or Tooltip hides the menu.
     */
    private void updateSortingUI(FavoriteSortingUIState state) {
        switch (state) {
            case Visible:
                displaySortingUI(false);
                break;
            case Tooltip:
                sharedPreferencesManager.markSortingMenuTooltipShown();
                displaySortingUI(true);
                break;
            case Hidden:
            default:
                hideSortingUI();
                break;
        }
    }

    /**
     * With the tooltip, the backdrop becomes a dark translucent color. Without it, the backdrop is
     * transparent and the tooltip group is set INVISIBLE, which hides it while keeping its layout
     * space.
     */
    private void displaySortingUI(boolean withTooltip) {
        sortingLayout.setVisibility(View.VISIBLE);
        if (withTooltip) {
            sortingTooltipGroup.setVisibility(View.VISIBLE);
            viewSortingMenuBackground.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.black_alpha_80));
        } else {
            sortingTooltipGroup.setVisibility(View.INVISIBLE);
            viewSortingMenuBackground.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent_background));
        }
    }

    /**
     * GONE removes the whole overlay from layout, the backdrop included, so it no longer catches
     * taps.
     */
    private void hideSortingUI() {
        sortingLayout.setVisibility(View.GONE);
    }

    /**
     * Operations the fragment needs from either adapter, so pagination, unfollow and online
     * updates do not depend on the layout mode. Implementations must also be RecyclerView.Adapter
     * subclasses, because the fragment casts to that type when attaching.
     */
    public interface BaseFavoriteUserAdapter {
        ArrayList<APIFavoriteUser> getData();

        void updateOnlineStatus(String uid);

        void loadMore();

        void loadMoreDone();

        void setRecyclerView(RecyclerView recyclerView);

        void addItemsFromPagination(ArrayList<APIFavoriteUser> users);

        void unfollowUser(String uid);
    }

    /**
     * Called by the options bottom sheet. That sheet is opened only from rows bound by the current
     * adapter, so the removal goes to the adapter that shows the row.
     */
    @Override
    public void unfollow(@NonNull String otherUserId) {
        favoriteUserAdapter.unfollowUser(otherUserId);
    }

    /**
     * One-column adapter. Its data may start with an "ad_item" marker row, and when loadingMore is
     * true it has an extra progress row after the last item. The view type is decided per position
     * from these two facts.
     */
    public class FavoriteUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements BaseFavoriteUserAdapter {
        /**
         * Read by prepareAd. When it is true, a freshly loaded ad replaces this adapter instead of
         * being inserted into it.
         */
        public boolean isLoadingOnly;

        /**
         * User rows use view type 0. Type 3 marks the progress row and type 4 the ad row.
         */
        private final int VIEW_TYPE_PROGRESS = 3;
        private final int VIEW_TYPE_AD = 4;
        /**
         * Single-thread executor on which updateOnlineStatus searches for a row position.
         */
        final ExecutorService executorService =
                Executors.newFixedThreadPool(1);
        private ArrayList<APIFavoriteUser> data;
        private ArrayList<APILivestreamBriefData> liveStreamDataList;
        private boolean loadingMore;
        private Context context;
        private RecyclerView recyclerView;

        /**
         * The data list passed in is the adapter's own storage and is changed in place, so the
         * fragment always passes a new ArrayList. When ads are enabled for favorites, a ready ad
         * puts the marker at index 0 at once; otherwise prepareAd loads one and inserts it later.
         */
        public FavoriteUserAdapter(ArrayList<APIFavoriteUser> data, ArrayList<APILivestreamBriefData> liveStreamDataList, Context context) {
            this.data = data;
            this.liveStreamDataList = liveStreamDataList;
            this.context = context;

            boolean showAds = false;
            //Ad stuff
            if (welcomeSettings != null && welcomeSettings.getNativeAdSettings() != null && welcomeSettings.getNativeAdSettings().showInFavorites) {
                showAds = true;
            }
            if (showAds && adManager != null) {
                if (adManager.getNativeAd().isLoaded()) {
                    data.add(0, new APIFavoriteUser("ad_item", null));
                } else {
                    prepareAd();
                }
            }
        }

        /**
         * A null list counts as zero items, so getItemCount and getItemViewType work before any
         * data is set.
         */
        private int getDataItemCount() {
            if (this.data != null)
                return this.data.size();
            else
                return 0;
        }

        private void removeFromFavorites(String uid) {
            Utilities.showProgressDialog(requireContext());
            repository.removeFavorite(uid, new API.MessageOnSuccessListener() {
                @Override
                public void onError(APIError error) {
                    if (isAdded()) {
                        Utilities.dismissProgressDialog();
                        if (error != null && !Utilities.isNullOrEmpty(error.getMessage())) {
                            Utilities.showToast(requireContext(), error.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }
                }

                @Override
                public void onSuccess(boolean isSuccess, String message) {
                    if (isAdded()) {
                        Utilities.dismissProgressDialog();
                        if (!Utilities.isNullOrEmpty(message)) {
                            Utilities.showToast(requireContext(), message, Toast.LENGTH_SHORT);
                        }
                        if (isSuccess) {
                            ArrayList<String> idList = new ArrayList<String>() {{
                                add(uid);
                            }};
                            removeItemsById(idList);
                            if (getDataItemCount() == 0) {
                                emptyLinearLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            });
        }

        /**
         * Merges a page, matching ids without regard to case. Users already present are replaced
         * by the new copy and moved to the top, just after an ad marker. Unknown users are
         * appended. Example: data [ad, A, B, C] and page [B', D] give [ad, B', A, C, D]. The page
         * list itself is changed, and nothing is notified here; the caller's loadMoreDone
         * refreshes the view.
         */
        public void addItemsFromPagination(ArrayList<APIFavoriteUser> list) {
            if (data == null) {
                data = new ArrayList<>();
            }
            if (liveStreamDataList == null) {
                liveStreamDataList = new ArrayList<>();
            }
            ArrayList<APIFavoriteUser> itemsToBeUpdated = new ArrayList<>();
            ArrayList<APIFavoriteUser> itemsToBeReturnedToTop = new ArrayList<>();
            for (APIFavoriteUser item :
                    list) {
                for (APIFavoriteUser existingItem :
                        data) {
                    // Only the first existing match counts. Each incoming item therefore moves at
                    // most one existing entry.
                    if (item.getId().equalsIgnoreCase(existingItem.getId())) {
                        itemsToBeUpdated.add(existingItem);
                        itemsToBeReturnedToTop.add(item);
                        break;
                    }
                }
            }

            //Deal with livestreams new items
            ArrayList<APILivestreamBriefData> existingStreamData = new ArrayList<>();
            ArrayList<APILivestreamBriefData> newStreamData = new ArrayList<>();

            for (APIFavoriteUser user :
                    itemsToBeUpdated) {
                if (user.getLivestream() != null){
                    existingStreamData.add(user.getLivestream());
                }
            }

            for (APIFavoriteUser user :
                    itemsToBeReturnedToTop) {
                if (user.getLivestream() != null){
                    newStreamData.add(user.getLivestream());
                }
            }
            //Move the streams of existing items to the top

            liveStreamDataList.removeAll(existingStreamData);
            liveStreamDataList.addAll(0, newStreamData);

            for (APIFavoriteUser item :
                    list) {
                if (item.getLivestream() != null && !liveStreamDataList.contains(item.getLivestream())) {
                    liveStreamDataList.add(item.getLivestream());
                }
            }


            // The old objects are removed by the references found above, so the search and the
            // removal point at the same entries.
            data.removeAll(itemsToBeUpdated);
            //Add the item at the BEGINNING of the list
            int badgeOffset = 0;
            // An offset of 1 keeps the ad marker at position 0 when moved users are inserted at
            // the top.
            if (data.size() > 0) {
                if (data.get(0) != null && data.get(0).getId().equals("ad_item")) {
                    badgeOffset = 1;
                }
            }

            data.addAll(badgeOffset, itemsToBeReturnedToTop);
            // After this removal the page holds only users that were not in the list before, and
            // those are appended.
            list.removeAll(itemsToBeReturnedToTop);
            //Add the rest of the items at the END of the list
            data.addAll(list);
        }

        /**
         * While loadingMore is true, one extra position is reported for the trailing progress row.
         * Example: 5 data items give a count of 6.
         */
        @Override
        public int getItemCount() {
            return loadingMore ? getDataItemCount() + 1 : getDataItemCount();
        }

        /**
         * An empty data list makes every position a progress row. Position getDataItemCount()
         * while loading is the trailing progress row. The "ad_item" id gives the ad row, and
         * everything else is a user row. Example: with 5 items and loading, position 5 is progress
         * and positions 0 to 4 are read from data.
         */
        @Override
        public int getItemViewType(int position) {
            if (getDataItemCount() == 0) {
                return VIEW_TYPE_PROGRESS;
            } else if (position == getDataItemCount() && loadingMore) {
                return VIEW_TYPE_PROGRESS;
            }
            if (data != null && data.get(position).getId().equals("ad_item")) {
                return VIEW_TYPE_AD;
            }
            return 0;
        }

        /**
         * The flag changes at once, but the refresh is posted. Adapter notifications are not
         * allowed during a RecyclerView scroll callback, and onLoadMore is called from one.
         * Clearing the recycled pool discards cached holders, so views are created again after the
         * item set changes.
         */
        @Override
        public void loadMore() {
            loadingMore = true;
            if (recyclerView != null) {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.getRecycledViewPool().clear();
                        notifyDataSetChanged();
                    }
                });
            }
        }

        /**
         * Removes the trailing progress row using the same posted refresh as loadMore.
         */
        @Override
        public void loadMoreDone() {
            loadingMore = false;
            if (recyclerView != null) {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.getRecycledViewPool().clear();
                        notifyDataSetChanged();
                    }
                });
            }
        }

        /**
         * Binds one user row. Every branch sets visibility explicitly because holders are reused
         * between users. Tapping the row opens the live stream pager or a chat; the remove button
         * opens the options sheet.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof FavoriteUserViewHolder) {
                APIFavoriteUser item = data.get(position);
                FavoriteUserViewHolder viewHolder = (FavoriteUserViewHolder) holder;

                Glide.with(context).load(item.getUser().getPpImageUrl())
                        .into(viewHolder.profile_picture_imageview);

                viewHolder.username_textview.setText(item.getUser().getName());
                viewHolder.verifiedImageView.setVisibility(item.getUser().isVerified() ? View.VISIBLE : View.GONE);

                //Check if there is an ongoing live stream
                viewHolder.liveImageView.setVisibility(item.getLivestream() != null ? View.VISIBLE : View.GONE);

                // A missing country hides the row as INVISIBLE, which keeps the row height the
                // same. With a country, the name and flag are each filled only when present.
                if (item.getUser().getCountry() == null) {
                    viewHolder.country_linearlayout.setVisibility(View.INVISIBLE);
                } else {
                    if (!Utilities.isNullOrEmpty(item.getUser().getCountry().getName()) && !Utilities.isNullOrEmpty(item.getUser().getCountry().getFlag())) {
                        viewHolder.country_textview.setText(item.getUser().getCountry().getName());
                        Glide.with(FavoriteUsersFragment.this).load(item.getUser().getCountry().getFlag()).into(viewHolder.country_imageview);
                    } else if (!Utilities.isNullOrEmpty(item.getUser().getCountry().getName())) {
                        viewHolder.country_textview.setText(item.getUser().getCountry().getName());
                    } else if (!Utilities.isNullOrEmpty(item.getUser().getCountry().getFlag())) {
                        Glide.with(FavoriteUsersFragment.this).load(item.getUser().getCountry().getFlag()).into(viewHolder.country_imageview);
                    }
                    viewHolder.country_linearlayout.setVisibility(View.VISIBLE);
                }

                VipUserExtensionsKt.applyBadge(viewHolder.vipStateBadgeImage, item.getUser().getVipState());

                // Rows with online status enabled subscribe to live status for their uid. The
                // manager's cached status, if there is one, then replaces the item's status before
                // it is drawn.
                if (item.isShouldListenInboxOnlineStatus()) {
                    inboxOnlineStatusManager.attachListenerWithContext(context, item.getUser().getUid());
                }

                if (inboxOnlineStatusManager.getStatuses().containsKey(item.getUser().getUid())) {
                    item.setInboxOnlineStatus((APIInboxOnlineStatus) inboxOnlineStatusManager.getStatuses().get(item.getUser().getUid()));
                }

                // Thresholds are in seconds and converted to milliseconds. Busy is checked first
                // and wins over online. Example: a busy threshold of 60 gives 60000 ms, so a
                // lastBusyAt 30 s ago shows the busy dot. Otherwise a lastOnlineAt inside the
                // online window shows the online dot; if neither applies, the indicator is hidden.
                if (item.getInboxOnlineStatus() != null) {
                    if (welcomeSettings != null && welcomeSettings.getOnlineStatusSettings() != null) {
                        Integer onlineThreshold = welcomeSettings.getOnlineStatusSettings().getOnlineThreshold();
                        Integer busyOnlineThreshold = welcomeSettings.getOnlineStatusSettings().getBusyOnlineThreshold();
                        Integer onlineThresholdMillis = onlineThreshold * 1000;
                        Integer busyOnlineThresholdMillis = busyOnlineThreshold * 1000;

                        if (item.getInboxOnlineStatus().lastBusyAt != null && ((new Date()).getTime() - item.getInboxOnlineStatus().lastBusyAt.toDate().getTime() < busyOnlineThresholdMillis)) {
                            viewHolder.inboxStatusImageView.setImageResource(R.drawable.background_circle_busy_status_indicator);
                            viewHolder.inboxStatusContainer.setVisibility(View.VISIBLE);
                        } else if (item.getInboxOnlineStatus().lastOnlineAt != null && (item.getInboxOnlineStatus().lastOnlineAt.toDate().getTime() > (new Date()).getTime() - onlineThresholdMillis)) {
                            viewHolder.inboxStatusImageView.setImageResource(R.drawable.background_circle_online_status_indicator_inbox);
                            viewHolder.inboxStatusContainer.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.inboxStatusContainer.setVisibility(View.GONE);
                        }
                    }
                } else {
                    viewHolder.inboxStatusContainer.setVisibility(View.GONE);
                }

                // A live row clears the session's current stream and opens the pager with the full
                // list of favorite streams, starting at this one. Any other row opens the chat,
                // passing uid, name, picture and conversation id.
                viewHolder.mainContent.setOnClickListener(v -> {
                    if (item.getLivestream() != null) {
                        streamSessionManager.setCurrentStream(null);
                        Intent intent = WatchStreamPagerActivity.Companion.createIntent(
                                context,
                                streamSessionManager,
                                liveStreamDataList,
                                item.getLivestream(),
                                null,
                                null);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, MessageActivity.class);
                        intent.putExtra("uuid", item.getUser().getUid());
                        intent.putExtra("user_name", item.getUser().getName());
                        intent.putExtra("picture_url", item.getUser().getPpImageUrl());
                        intent.putExtra("conversation_id", item.getConversationId());
                        context.startActivity(intent);
                    }
                });

                // The sheet reports an unfollow back through the fragment's unfollow method.
                viewHolder.appCompatButtonRemove.setOnClickListener(v ->
                        showFollowUserOptionsBottomSheet(item.getUser().getUid()));

            } else if (holder instanceof AdViewHolder) {
                // All ad rows share the one native ad view from the manager. A View can have only
                // one parent, so it is taken out of any former parent before being added here. If
                // it is already this holder's first child, nothing changes. The layout params are
                // then centered in the RelativeLayout container.
                if (adManager == null) {
                    return;
                }
                View adView = adManager.getNativeAd().getView();
                AdViewHolder adViewHolder = (AdViewHolder) holder;

                if (adViewHolder.viewGroup.getChildAt(0) == adView) {
                    Utilities.logDebugMessage("Ad Inbox", "Holder already has the view no need to change it");
                } else {
                    Utilities.logDebugMessage("Ad Inbox", "Just reusing holder, changing content");
                    adViewHolder.viewGroup.removeAllViews();
                    if (adView != null) {
                        if (adView.getParent() != null) {
                            ((ViewGroup) adView.getParent()).removeView(adView);
                        }
                        adViewHolder.viewGroup.addView(adView);
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) adView.getLayoutParams();
                        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    }
                }
            }
        }

        /**
         * The progress and ad types use their own layouts. Every other type inflates a favorite
         * user row.
         */
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_PROGRESS) {
                return new ProgressViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.listitem_inbox_progress, parent, false));
            } else if (viewType == VIEW_TYPE_AD) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.listitem_inbox_native_ad_container, parent, false);
                return new AdViewHolder(v);
            }
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listitem_favorite_user, parent, false);
            return new FavoriteUserViewHolder(view);
        }

        /**
         * Holds the row's views, looked up once when the holder is created.
         */
        public class FavoriteUserViewHolder extends RecyclerView.ViewHolder {
            public ConstraintLayout mainContent;
            public CardView profile_picture_cardview;
            public ImageView profile_picture_imageview;
            public TextView username_textview;
            public CardView inboxStatusContainer;
            public ImageView inboxStatusImageView;
            public TextView country_textview;
            public ImageView country_imageview;
            public LinearLayout country_linearlayout;
            public Button appCompatButtonRemove;
            public ImageView verifiedImageView;
            public ImageView liveImageView;
            public AppCompatImageView vipStateBadgeImage;

            public FavoriteUserViewHolder(View itemView) {
                super(itemView);
                mainContent = itemView.findViewById(R.id.main_content);
                profile_picture_cardview = itemView.findViewById(R.id.profile_picture_cardview);
                profile_picture_imageview = itemView.findViewById(R.id.profile_picture_imageview);
                username_textview = itemView.findViewById(R.id.username_textview);

                // The name color is set once per holder here, not on every bind.
                username_textview.setTextColor(getResources().getColor(R.color.mortar_alt));

                inboxStatusContainer = itemView.findViewById(R.id.online_status_indicator_container);
                inboxStatusImageView = itemView.findViewById(R.id.imageview_online_status_indicator_container);
                country_textview = itemView.findViewById(R.id.textview_popular_user_country);
                country_imageview = itemView.findViewById(R.id.imageview_popular_user_country);
                country_linearlayout = itemView.findViewById(R.id.linearlayout_country);
                appCompatButtonRemove = itemView.findViewById(R.id.appCompatButtonRemove);
                verifiedImageView = itemView.findViewById(R.id.verified_imageview);
                liveImageView = itemView.findViewById(R.id.live_imageview);
                vipStateBadgeImage = itemView.findViewById(com.galderio.meet.R.id.vipStateBadgeImage);
            }
        }

        /**
         * Progress rows need no binding, so this holder holds no views.
         */
        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * viewGroup is the container that receives the shared native ad view.
         */
        public class AdViewHolder extends RecyclerView.ViewHolder {
            public ViewGroup viewGroup;

            public AdViewHolder(View itemView) {
                super(itemView);
                viewGroup = ((ViewGroup) itemView.findViewById(R.id.ad_container));
            }
        }

        /**
         * Removes the first entry whose id matches each given id, ignoring case. Data is changed
         * only when a RecyclerView is attached and at least one entry matched. The refresh is
         * posted to the RecyclerView, like the other full refreshes.
         */
        public void removeItemsById(ArrayList<String> idList) {
            if (idList == null || idList.size() == 0) {
                return;
            }
            ArrayList<APIFavoriteUser> itemsToBeRemoved = new ArrayList<>();
            for (String id :
                    idList) {
                for (APIFavoriteUser item :
                        data) {
                    if (id.equalsIgnoreCase(item.getId())) {
                        itemsToBeRemoved.add(item);
                        break;
                    }
                }
            }

            if (recyclerView != null && itemsToBeRemoved.size() > 0) {
                data.removeAll(itemsToBeRemoved);
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.getRecycledViewPool().clear();
                        notifyDataSetChanged();
                    }
                });
            }
        }

        /**
         * Asks the server to remove the favorite while a progress dialog is shown. On success the
         * row is removed, and the empty view appears once no data entries remain. An ad marker
         * counts as an entry. A server message is shown in both outcomes when it is non-empty.
         */
        @Override
        public void unfollowUser(String uid) {
            Utilities.showProgressDialog(requireContext());
            repository.removeFavorite(uid, new API.MessageOnSuccessListener() {
                @Override
                public void onError(APIError error) {
                    if (isAdded()) {
                        Utilities.dismissProgressDialog();
                        if (error != null && !Utilities.isNullOrEmpty(error.getMessage())) {
                            Utilities.showToast(requireContext(), error.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }
                }

                @Override
                public void onSuccess(boolean isSuccess, String message) {
                    if (isAdded()) {
                        Utilities.dismissProgressDialog();
                        if (!Utilities.isNullOrEmpty(message)) {
                            Utilities.showToast(requireContext(), message, Toast.LENGTH_SHORT);
                        }
                        if (isSuccess) {
                            ArrayList<String> idList = new ArrayList<String>() {{
                                add(uid);
                            }};
                            removeItemsById(idList);
                            if (getDataItemCount() == 0) {
                                emptyLinearLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            });
        }

        /**
         * Finds the row for uid on the executor, working on a snapshot of the data, and blocks
         * until the result arrives. It then posts notifyItemChanged for that position to the
         * RecyclerView. A result of -1 means the uid is not listed, and no refresh happens. The
         * method is synchronized, so concurrent calls run one at a time.
         */
        @Override
        public synchronized void updateOnlineStatus(String uid) {
            if (data == null || context == null || executorService.isShutdown()) {
                return;
            }
            if (recyclerView != null) {
                Future<Integer> getPositionFuture = executorService.submit(new GetPositionByUIdTask(uid, data));
                try {
                    Integer position = getPositionFuture.get();
                    recyclerView.post(() -> {
                        if (recyclerView != null && position != -1) {
                            Utilities.logDebugMessage("FavoriteUsersFragment", "updateOnlineStatus found item. Position: " + position);
                            notifyItemChanged(position);
                        }
                    });
                } catch (ExecutionException | InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * The list is copied in the constructor, on the calling thread. The search therefore runs
         * on a fixed snapshot while data may change elsewhere.
         */
        public class GetPositionByUIdTask implements Callable<Integer> {
            private final String userId;
            private final ArrayList favoriteUsers;

            public GetPositionByUIdTask(String uid, ArrayList incomingFavoriteUserList) {
                userId = uid;
                favoriteUsers = new ArrayList(incomingFavoriteUserList);
            }

            /**
             * Returns the index of the first entry whose user's uid equals userId exactly, with
             * case counting. The ad marker has no user and is skipped. Returns -1 when nothing
             * matches.
             */
            @Override
            public Integer call() {
                if (favoriteUsers != null) {
                    for (int index = 0; index < favoriteUsers.size(); index++) {
                        if (favoriteUsers.get(index) != null && ((APIFavoriteUser) favoriteUsers.get(index)).getUser() != null && ((APIFavoriteUser) favoriteUsers.get(index)).getUser().getUid().equals(userId)) {
                            return index;
                        }
                    }
                }
                return -1;
            }
        }

        /**
         * Returns the live list, not a copy. prepareAd inserts the ad marker into it directly.
         */
        public ArrayList<APIFavoriteUser> getData() {
            return data;
        }

        /**
         * Must be set before loadMore, loadMoreDone or removeItemsById can refresh the view,
         * because each of them returns silently without it.
         */
        public void setRecyclerView(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }
    }

    /**
     * Two-column card adapter. It has no ad view type, but its merge logic still honours an
     * "ad_item" marker at index 0. Each card can start a live stream, open the profile, open the
     * options sheet or start a private call.
     */
    public class FavoriteUserCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements BaseFavoriteUserAdapter {

        private final int VIEW_TYPE_PROGRESS = 3;
        final ExecutorService executorService =
                Executors.newFixedThreadPool(1);
        private ArrayList<APIFavoriteUser> data;
        private ArrayList<APILivestreamBriefData> liveStreamDataList;
        private boolean loadingMore;
        private Context context;
        private RecyclerView recyclerView;

        /**
         * Unlike the list adapter, this constructor never inserts an ad marker.
         */
        public FavoriteUserCardAdapter(ArrayList<APIFavoriteUser> data, ArrayList<APILivestreamBriefData> liveStreamDataList, Context context) {
            this.data = data;
            this.liveStreamDataList = liveStreamDataList;
            this.context = context;
        }

        private int getDataItemCount() {
            if (this.data != null)
                return this.data.size();
            else
                return 0;
        }

        private void removeFromFavorites(String uid) {
            Utilities.showProgressDialog(requireContext());
            repository.removeFavorite(uid, new API.MessageOnSuccessListener() {
                @Override
                public void onError(APIError error) {
                    if (isAdded()) {
                        Utilities.dismissProgressDialog();
                        if (error != null && !Utilities.isNullOrEmpty(error.getMessage())) {
                            Utilities.showToast(requireContext(), error.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }
                }

                @Override
                public void onSuccess(boolean isSuccess, String message) {
                    if (isAdded()) {
                        Utilities.dismissProgressDialog();
                        if (!Utilities.isNullOrEmpty(message)) {
                            Utilities.showToast(requireContext(), message, Toast.LENGTH_SHORT);
                        }
                        if (isSuccess) {
                            ArrayList<String> idList = new ArrayList<String>() {{
                                add(uid);
                            }};
                            removeItemsById(idList);
                            if (getDataItemCount() == 0) {
                                emptyLinearLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            });
        }

        /**
         * Same merge rules as the list adapter: repeated ids are refreshed at the top and new ids
         * appended. Example: [A, B] merged with page [B', C] gives [B', A, C]. The stream list is
         * not created when null here, so it must be non-null from construction.
         */
        public void addItemsFromPagination(ArrayList<APIFavoriteUser> list) {
            if (data == null) {
                data = new ArrayList<>();
            }

            ArrayList<APIFavoriteUser> itemsToBeUpdated = new ArrayList<>();
            ArrayList<APIFavoriteUser> itemsToBeReturnedToTop = new ArrayList<>();
            for (APIFavoriteUser item :
                    list) {
                for (APIFavoriteUser existingItem :
                        data) {
                    if (item.getId().equalsIgnoreCase(existingItem.getId())) {
                        itemsToBeUpdated.add(existingItem);
                        itemsToBeReturnedToTop.add(item);
                        break;
                    }
                }
            }

            //Deal with livestreams new items
            ArrayList<APILivestreamBriefData> existingStreamData = new ArrayList<>();
            ArrayList<APILivestreamBriefData> newStreamData = new ArrayList<>();

            for (APIFavoriteUser user :
                    itemsToBeUpdated) {
                if (user.getLivestream() != null){
                    existingStreamData.add(user.getLivestream());
                }
            }

            for (APIFavoriteUser user :
                    itemsToBeReturnedToTop) {
                if (user.getLivestream() != null){
                    newStreamData.add(user.getLivestream());
                }
            }
            //Move the streams of existing items to the top

            liveStreamDataList.removeAll(existingStreamData);
            liveStreamDataList.addAll(0, newStreamData);

            //Add new livestreams to the end of list
            for (APIFavoriteUser item :
                    list) {
                if (item.getLivestream() != null && !liveStreamDataList.contains(item.getLivestream())) {
                    liveStreamDataList.add(item.getLivestream());
                }
            }


            data.removeAll(itemsToBeUpdated);

            //Add the item at the BEGINNING of the list
            int badgeOffset = 0;
            if (data.size() > 0) {
                if (data.get(0) != null && data.get(0).getId().equals("ad_item")) {
                    badgeOffset = 1;
                }
            }

            data.addAll(badgeOffset, itemsToBeReturnedToTop);
            list.removeAll(itemsToBeReturnedToTop);
            //Add the rest of the items at the END of the list
            data.addAll(list);
        }

        /**
         * As in the list adapter, one extra trailing position is reported while a page loads.
         */
        @Override
        public int getItemCount() {
            return loadingMore ? getDataItemCount() + 1 : getDataItemCount();
        }

        /**
         * Only two view types exist here: progress for an empty list or for the trailing loading
         * position, and 0 for every user card.
         */
        @Override
        public int getItemViewType(int position) {
            if (getDataItemCount() == 0) {
                return VIEW_TYPE_PROGRESS;
            } else if (position == getDataItemCount() && loadingMore) {
                return VIEW_TYPE_PROGRESS;
            }
            return 0;
        }

        @Override
        public void loadMore() {
            loadingMore = true;
            if (recyclerView != null) {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.getRecycledViewPool().clear();
                        notifyDataSetChanged();
                    }
                });
            }
        }

        @Override
        public void loadMoreDone() {
            loadingMore = false;
            if (recyclerView != null) {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.getRecycledViewPool().clear();
                        notifyDataSetChanged();
                    }
                });
            }
        }

        /**
         * Binds one card. The picture and age start hidden and are shown again only when there is
         * data, so a recycled card never keeps the previous user's picture or age.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof FavoriteUserCardViewHolder) {
                APIFavoriteUser item = data.get(position);
                FavoriteUserCardViewHolder viewHolder = (FavoriteUserCardViewHolder) holder;

                //Reset visibility
                viewHolder.profilePictureImageview.setVisibility(View.GONE);
                viewHolder.userAgeTextview.setVisibility(View.GONE);
                if (!Utilities.isNullOrEmpty(item.getUser().getPpImageUrl())) {
                    Glide.with(holder.itemView.getContext()).load(Uri.parse(item.getUser().getPpImageUrl()))
                            .transition(new DrawableTransitionOptions().crossFade())
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(viewHolder.profilePictureImageview);
                    viewHolder.profilePictureImageview.setVisibility(View.VISIBLE);
                }


                // Only streamers see how many coins a user sent them, and only for a positive
                // count. Grouping uses the device locale. Example: 12345 becomes "12,345" in an
                // English locale and "12.345" where the dot groups digits.
                if (isStreamer && item.getEarnings() != null && item.getEarnings() > 0) {
                    int coins = item.getEarnings();
                    DecimalFormat formatter = new DecimalFormat("###,###", new DecimalFormatSymbols(Locale.getDefault()));
                    String result = formatter.format(coins);
                    viewHolder.streamerCoinsReceivedFromUserTextView.setVisibility(View.VISIBLE);
                    String streamerCoinsReceivedMessage = getString(R.string.steramer_coins_recieved_from_favorited_user_profile_card, result);
                    viewHolder.streamerCoinsReceivedFromUserTextView.setText(streamerCoinsReceivedMessage);
                } else {
                    viewHolder.streamerCoinsReceivedFromUserTextView.setVisibility(View.GONE);
                }

                // The age appears only with a name and a non-zero age. Otherwise just the name is
                // set, and the age stays hidden from the reset above.
                if (item.getUser().getName() != null && item.getUser().getAge() != 0) {
                    viewHolder.usernameTextview.setText(item.getUser().getName());
                    viewHolder.userAgeTextview.setText(String.format(getString(R.string.user_age_with_comma), item.getUser().getAge()));
                    viewHolder.userAgeTextview.setVisibility(View.VISIBLE);
                } else {
                    if (item.getUser().getName() != null) {
                        viewHolder.usernameTextview.setText(item.getUser().getName());
                    }
                }

                if (item.getUser().isVerified()) {
                    viewHolder.verifiedImageview.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.verifiedImageview.setVisibility(View.GONE);
                }

                //Check if there is an ongoing live stream and show the linear layout accordingly
                if (item.getLivestream() != null) {
                    // The viewer count is shown in formatted form. The private-stream badge
                    // appears only for streams of type PRIVATE_STREAM.
                    String formattedViewCount = FormatExtensionsKt.formatNumber(item.getLivestream().getViewerCount());
                    viewHolder.textViewLiveViewCount.setText(formattedViewCount);
                    viewHolder.frameLayoutPrivateLiveStream.setVisibility(item.getLivestream().getStreamType() == APIStreamType.PRIVATE_STREAM ? View.VISIBLE : View.GONE);
                    viewHolder.linearLayoutLive.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.linearLayoutLive.setVisibility(View.GONE);
                    viewHolder.frameLayoutPrivateLiveStream.setVisibility(View.GONE);
                }

                VipUserExtensionsKt.applyBadge(viewHolder.vipStateBadgeImage, item.getUser().getVipState());

                // Online status is shown only when enabled for the item. Like the list adapter, it
                // subscribes to the uid and uses the cached status. The busy and online labels use
                // the same thresholds, in seconds converted to ms, with busy checked first. Unlike
                // the list adapter, the offline case sets an offline dot and label before hiding
                // the block.
                if (item.isShouldListenInboxOnlineStatus()) {
                    inboxOnlineStatusManager.attachListenerWithContext(context, item.getUser().getUid());
                    if (inboxOnlineStatusManager.getStatuses().containsKey(item.getUser().getUid())) {
                        item.setInboxOnlineStatus((APIInboxOnlineStatus) inboxOnlineStatusManager.getStatuses().get(item.getUser().getUid()));
                    }

                    if (item.getInboxOnlineStatus() != null && welcomeSettings != null && welcomeSettings.getOnlineStatusSettings() != null) {
                        Integer onlineThreshold = welcomeSettings.getOnlineStatusSettings().getOnlineThreshold();
                        Integer busyOnlineThreshold = welcomeSettings.getOnlineStatusSettings().getBusyOnlineThreshold();
                        Integer onlineThresholdMillis = onlineThreshold * 1000;
                        Integer busyOnlineThresholdMillis = busyOnlineThreshold * 1000;

                        if (item.getInboxOnlineStatus().lastBusyAt != null && ((new Date()).getTime() - item.getInboxOnlineStatus().lastBusyAt.toDate().getTime() < busyOnlineThresholdMillis)) {
                            viewHolder.onlineStatusIndicator.setImageResource(R.drawable.background_circle_busy_status_indicator);
                            viewHolder.onlineStatusTextview.setText(R.string.not_available);
                            viewHolder.onlineStatusLinearlayout.setVisibility(View.VISIBLE);
                        } else if (item.getInboxOnlineStatus().lastOnlineAt != null && (item.getInboxOnlineStatus().lastOnlineAt.toDate().getTime() > (new Date()).getTime() - onlineThresholdMillis)) {
                            viewHolder.onlineStatusIndicator.setImageResource(R.drawable.background_circle_online_status_indicator_inbox);
                            viewHolder.onlineStatusTextview.setText(R.string.story_online_available);
                            viewHolder.onlineStatusLinearlayout.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.onlineStatusIndicator.setImageResource(R.drawable.background_circle_offline_status_indicator_inbox);
                            viewHolder.onlineStatusTextview.setText(R.string.not_available);
                            viewHolder.onlineStatusLinearlayout.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolder.onlineStatusLinearlayout.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.onlineStatusLinearlayout.setVisibility(View.GONE);
                }

                // Cards open the profile screen where list rows open the chat. Live users open the
                // stream pager in both adapters.
                viewHolder.containerView.setOnClickListener(v -> {
                    if (item.getLivestream() != null) {
                        streamSessionManager.setCurrentStream(null);
                        Intent intent = WatchStreamPagerActivity.Companion.createIntent(
                                context,
                                streamSessionManager,
                                liveStreamDataList,
                                item.getLivestream(),
                                null,
                                null);
                        context.startActivity(intent);
                    } else {
                        Intent i = new Intent(context, ProfileActivity.class);
                        i.putExtra("uuid", item.getUser().getUid());
                        context.startActivity(i);
                    }
                });

                ViewExtensionsKt.setSingleOnClickListener(viewHolder.imageButtonMore,
                        v -> showFollowUserOptionsBottomSheet(item.getUser().getUid()));

                // The call button starts the private call flow, which first fetches the other
                // user's full profile.
                viewHolder.startPrivateCallImageButton.setOnClickListener(v -> {
                    fetchOtherUserProfile(item.getUser().getUid());
                });
            }
        }

        /**
         * Cards use a different progress row layout from the list adapter.
         */
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_PROGRESS) {
                return new ProgressViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.listitem_pastconversation_user_liked_progress, parent, false));
            }
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listitem_favorite_card_user, parent, false);
            return new FavoriteUserCardViewHolder(view);
        }

        /**
         * Card view references are resolved once when the holder is created.
         */
        public class FavoriteUserCardViewHolder extends RecyclerView.ViewHolder {
            public CardView containerView;
            public ImageView profilePictureImageview;
            public TextView usernameTextview;
            public TextView userAgeTextview;
            public TextView streamerCoinsReceivedFromUserTextView;
            public ImageView verifiedImageview;
            public ImageView onlineStatusIndicator;
            public TextView onlineStatusTextview;
            public LinearLayout onlineStatusLinearlayout;
            public TextView textViewLiveViewCount;
            public LinearLayout linearLayoutLive;
            public ImageButton imageButtonMore;
            public FrameLayout frameLayoutPrivateLiveStream;
            public AppCompatImageView vipStateBadgeImage;
            public ImageButton startPrivateCallImageButton;

            public FavoriteUserCardViewHolder(View itemView) {
                super(itemView);
                containerView = itemView.findViewById(R.id.containerView);
                profilePictureImageview = itemView.findViewById(R.id.profile_picture_imageview);
                usernameTextview = itemView.findViewById(R.id.username_textview);
                userAgeTextview = itemView.findViewById(R.id.age_textview);
                streamerCoinsReceivedFromUserTextView = itemView.findViewById(R.id.tv_streamer_coins_received_from_user);
                verifiedImageview = itemView.findViewById(R.id.verified_imageview);
                onlineStatusIndicator = itemView.findViewById(R.id.imageview_online_status_indicator);
                onlineStatusTextview = itemView.findViewById(R.id.textview_online_status_indicator);
                onlineStatusLinearlayout = itemView.findViewById(R.id.linearlayout_online_status_indicator);
                textViewLiveViewCount = itemView.findViewById(R.id.textview_live_view_count);
                linearLayoutLive = itemView.findViewById(R.id.linearlayout_live);
                imageButtonMore = itemView.findViewById(R.id.image_button_more);
                frameLayoutPrivateLiveStream = itemView.findViewById(R.id.frameLayoutPrivateLiveStream);
                vipStateBadgeImage = itemView.findViewById(com.galderio.meet.R.id.vipStateBadgeImage);
                startPrivateCallImageButton = itemView.findViewById(R.id.start_private_call_image_button);
            }
        }

        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * Removes entries whose ids match, ignoring case. The posted refresh only runs when a
         * RecyclerView is attached and something matched.
         */
        public void removeItemsById(ArrayList<String> idList) {
            if (idList == null || idList.size() == 0) {
                return;
            }
            ArrayList<APIFavoriteUser> itemsToBeRemoved = new ArrayList<>();
            for (String id :
                    idList) {
                for (APIFavoriteUser item :
                        data) {
                    if (id.equalsIgnoreCase(item.getId())) {
                        itemsToBeRemoved.add(item);
                        break;
                    }
                }
            }

            if (recyclerView != null && itemsToBeRemoved.size() > 0) {
                data.removeAll(itemsToBeRemoved);
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.getRecycledViewPool().clear();
                        notifyDataSetChanged();
                    }
                });
            }
        }

        /**
         * Same unfollow flow as the list adapter: server removal, row removal on success, then the
         * empty view once no data remains.
         */
        @Override
        public void unfollowUser(String uid) {
            Utilities.showProgressDialog(requireContext());
            repository.removeFavorite(uid, new API.MessageOnSuccessListener() {
                @Override
                public void onError(APIError error) {
                    if (isAdded()) {
                        Utilities.dismissProgressDialog();
                        if (error != null && !Utilities.isNullOrEmpty(error.getMessage())) {
                            Utilities.showToast(requireContext(), error.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }
                }

                @Override
                public void onSuccess(boolean isSuccess, String message) {
                    if (isAdded()) {
                        Utilities.dismissProgressDialog();
                        if (!Utilities.isNullOrEmpty(message)) {
                            Utilities.showToast(requireContext(), message, Toast.LENGTH_SHORT);
                        }
                        if (isSuccess) {
                            ArrayList<String> idList = new ArrayList<String>() {{
                                add(uid);
                            }};
                            removeItemsById(idList);
                            if (getDataItemCount() == 0) {
                                emptyLinearLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            });
        }

        /**
         * Same blocking position search on a list snapshot as the list adapter, followed by a
         * posted refresh of that single item.
         */
        @Override
        public synchronized void updateOnlineStatus(String uid) {
            if (data == null || context == null || executorService.isShutdown()) {
                return;
            }
            if (recyclerView != null) {
                Future<Integer> getPositionFuture = executorService.submit(new GetPositionByUIdTask(uid, data));
                try {
                    Integer position = getPositionFuture.get();
                    recyclerView.post(() -> {
                        if (recyclerView != null && position != -1) {
                            Utilities.logDebugMessage("FavoriteUsersFragment", "updateOnlineStatus found item. Position: " + position);
                            notifyItemChanged(position);
                        }
                    });
                } catch (ExecutionException | InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Searches a copy of the data taken at construction and returns the first exact uid match,
         * or -1 when there is none.
         */
        public class GetPositionByUIdTask implements Callable<Integer> {
            private final String userId;
            private final ArrayList favoriteUsers;

            public GetPositionByUIdTask(String userId, ArrayList incomingFavoriteUserList) {
                this.userId = userId;
                favoriteUsers = new ArrayList(incomingFavoriteUserList);
            }

            @Override
            public Integer call() {
                if (favoriteUsers != null) {
                    for (int index = 0; index < favoriteUsers.size(); index++) {
                        if (favoriteUsers.get(index) != null && ((APIFavoriteUser) favoriteUsers.get(index)).getUser() != null && ((APIFavoriteUser) favoriteUsers.get(index)).getUser().getUid().equals(userId)) {
                            return index;
                        }
                    }
                }
                return -1;
            }
        }

        /**
         * Returns the adapter's live backing list.
         */
        public ArrayList<APIFavoriteUser> getData() {
            return data;
        }

        public void setRecyclerView(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }
    }

    /**
     * First step of a private call from a card. It fetches the full profile of the other user
     * behind a progress dialog and passes a non-null result to startPrivateCall. Each callback
     * checks again that the activity and fragment are still usable before touching the UI.
     */
    private void fetchOtherUserProfile(String otherUserId) {
        if (!requireActivity().isDestroyed() && !isDetached()) {
            Utilities.showProgressDialog(requireActivity());
            repository.getOtherUserProfile(otherUserId, new API.OtherUserProfileListener() {
                @Override
                public void onError(APIError error) {
                    if (isAdded() && !requireActivity().isDestroyed() && !isDetached()) {
                        Utilities.dismissProgressDialog();
                        if (error != null && error.getMessage() != null) {
                            Utilities.showToast(requireContext(), error.getMessage(), Toast.LENGTH_LONG);
                        }
                    }
                }

                @Override
                public void onSuccess(APIOtherProfile otherUserProfile) {
                    if (isAdded() && !requireActivity().isDestroyed() && !isDetached()) {
                        Utilities.dismissProgressDialog();
                        if (otherUserProfile != null) {
                            startPrivateCall(otherUserProfile);
                        }
                    }
                }
            });
        }
    }

    /**
     * Remembers the profile so a coin purchase can retry the call, then goes through the checks in
     * order. If the streamer_discover_mode flag equals 1, it stops without any message. Offline or
     * unavailable users get a toast. Without the popup setting, a free call starts at once. A paid
     * call either goes straight to the coin check, when the coin info says to skip the cost
     * dialog, or shows the cost dialog. With the popup setting, the popular-user dialog decides.
     */
    private void startPrivateCall(APIOtherProfile otherUserProfile) {
        lastCalledUserProfile = otherUserProfile;
        APIWelcomeSettings welcomeSettings = this.welcomeSettings;
        if (welcomeSettings != null && welcomeSettings.getFeatureFlags() != null) {
            Integer streamerDiscoverMode = (Integer) this.welcomeSettings.getFeatureFlags().get("streamer_discover_mode");
            if (streamerDiscoverMode != null && streamerDiscoverMode == 1) {
                return;
            }
        }
        if (!Utilities.isOffline(requireContext())) {
            if (otherUserProfile.getPrivateCallInfo().isAvailable()) {
                if (!appSessionManager.getUserProfile().isPrivateCallPopupEnabled()) {
                    if (otherUserProfile.getPrivateCallInfo().getCost() != 0) {
                        APICoinInfo coinInfo = coinLimitInfoManager.getCoinInfo();
                        if (coinInfo != null && coinInfo.shouldSkipCallCostDialog()) {
                            startCallingUserOrGoToPurchase(otherUserProfile);
                        } else {
                            showCallingPopularUserInfoDialog(otherUserProfile);
                        }
                    } else {
                        startCallingUser(otherUserProfile, false);
                    }
                } else {
                    PrivateCallOtherUserModel otherUserModel = PrivateCallOtherUserModelKt.toPrivateCallOtherUserModel(otherUserProfile);
                    PopularUserPrivateCallDialogFragment privateCallFragment = PopularUserPrivateCallDialogFragment.Companion.newInstance(otherUserModel);
                    privateCallFragment.setPrivateCallPopularUserFragmentListener(new
                                                               PopularUserPrivateCallDialogFragment.PrivateCallPopularUserFragmentListener() {
                                                                   @Override
                                                                   public void onClosed() {

                                                                   }

                                                                   @Override
                                                                   public void onCallClicked(boolean isVip) {
                                                                       // The dialog's VIP flag is passed as the confirmed
                                                                       // argument of the call request.
                                                                       startCallingUser(otherUserProfile, isVip);
                                                                   }
                                                               });
                    if (getActivity() != null) {
                        NavigationExtensionKt.showDialogFragment(getActivity().getSupportFragmentManager(), privateCallFragment, "PopularUserPrivateCallDialogFragment", false);
                    }
                }
            } else {
                Utilities.showToastResource(requireContext(), R.string.private_call_available_error, Toast.LENGTH_SHORT);
            }
        } else {
            Utilities.showToastResource(requireContext(), R.string.connection_failed, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Before calling, checks the stored coin balance against the call info. When the balance is
     * short, it opens coin purchase in insufficient mode and returns. The result then comes back
     * either through purchaseCoinResult or through onHybridDialogClosed, and both retry through
     * onPurchaseCoinResultOk.
     */
    private void startCallingUserOrGoToPurchase(APIOtherProfile otherUserProfile) {
        if (otherUserProfile == null || otherUserProfile.getPrivateCallInfo() == null) {
            return;
        }
        if (!coinLimitInfoManager.hasEnoughCoins(otherUserProfile.getPrivateCallInfo()) && getActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("pageFrom", 16);
            bundle.putString("pageMode", "insufficient");
            NavigationExtensionKt.navigatePurchaseWithLauncher(getActivity().getSupportFragmentManager(), requireActivity(), purchaseCoinResult, COIN_PURCHASE_PRIVATE_CALL_REQUEST_FOLLOWINGS_TAB, bundle, this);
            return;
        }
        startCallingUser(otherUserProfile, false);
    }

    /**
     * Retries the call with the profile stored by startPrivateCall, always unconfirmed.
     */
    private void onPurchaseCoinResultOk() {
        startCallingUser(lastCalledUserProfile, false);
    }

    /**
     * The status listener gets the profile and is registered before the request is sent, so a
     * status change that arrives while the request is still in flight still opens the call screen.
     * onSuccess does nothing, because the call screen is opened only from the listener. On error
     * the listener is removed so a later status cannot open an unwanted call.
     */
    private void startCallingUser(APIOtherProfile otherUserProfile, boolean confirmed) {
        privateCallListener.setOtherUserProfile(otherUserProfile);
        privateCallBackgroundListener.addListener(privateCallListener);
        Utilities.showProgressDialog(requireContext());

        repository.requestPrivateCall(otherUserProfile.getUid(), null, 2, null, confirmed, null, new API.NoArgumentOnSuccessListener() {
            @Override
            public void onError(APIError error) {
                if (isAdded() && !requireActivity().isDestroyed() && !isDetached()) {
                    Utilities.dismissProgressDialog();
                    privateCallBackgroundListener.removeListener(privateCallListener);
                    // Each error code leads to its own screen or message. Only codes not handled
                    // below fall back to a toast with the server message, and only when that
                    // message is non-empty.
                    if (error.getErrorCode() == APIError.SUBSCRIPTION_ERROR) {
                        APISubscriptionError subscriptionError = error instanceof APISubscriptionError ? (APISubscriptionError) error : null;
                        Intent i = apiAbManager.createSubscriptionIntent(requireContext(), subscriptionError.getSubscriptionInfo());
                        i.putExtra(SubscriptionActivity.SUBSCRIPTION_SOURCE_BUNDLE_ID, 10);
                        //If called from private call the activity should include the following information
                        i.putExtra("SUBSCRIPTION_SOURCE_PRIVATE_CALL_PERSON_NAME_BUNDLE_ID", otherUserProfile.getDisplayName());
                        i.putExtra("SUBSCRIPTION_SOURCE_PRIVATE_CALL_PERSON_IMAGE_URL_BUNDLE_ID", otherUserProfile.getPictureUrl());
                        startActivity(i);
                    } else if (error.getErrorCode() == APIError.SUBSCRIPTION_PAYMENT_ERROR) {
                        if (error instanceof APISubscriptionPaymentError) {
                            APISubscriptionPaymentError subscriptionError = (APISubscriptionPaymentError) error;
                            if (subscriptionError.getStatus() != null) {
                                Intent intent = new Intent(requireContext(), SubscriptionPaymentErrorActivity.class);
                                String json = new Gson().toJson(subscriptionError.getStatus());
                                intent.putExtra("payment_status", json);
                                startActivity(intent);
                            }
                        }
                    } else if (error.getErrorCode() == APIError.ERROR_CODE_24) {
                        Utilities.showToastResource(requireContext(), R.string.private_call_available_error, Toast.LENGTH_SHORT);
                    } else if (error.getErrorCode() == APIError.ERROR_CODE_12 && error instanceof APIRestrictionError) {
                        showRestriction((APIRestrictionError) error);
                    } else if (error.getErrorCode() == APIError.ERROR_CODE_29) {
                        Utilities.showDialogAndMaybeFinish(requireActivity(), error.getMessage(), false);
                    } else if (error.getErrorCode() == APIError.ERROR_CODE_13) {
                        showUnmatchedBlockedDialog(otherUserProfile.getUid());
                    } else if (error.getErrorCode() == APIError.COIN_ERROR) {
                        // Coin errors first refresh the cached and stored coin info, so the next
                        // hasEnoughCoins check sees the server's numbers. Purchase navigation
                        // happens only when the error has an error type. Type 7 opens insufficient
                        // mode. Types 9 and 10 open page 14 with that type attached, for example
                        // pageModeCoinError 9. Any other type opens the purchase with an empty
                        // bundle.
                        if (error instanceof APICoinError) {
                            coinLimitInfoManager.updateCoinInfo(((APICoinError) error).getCoinInfo(), 117);
                            APIWelcomeSettings.saveCoinInfo(((APICoinError) error).getCoinInfo(), requireContext());
                        }
                        if (error instanceof APICoinError && ((APICoinError) error).getErrorCode() != null) {
                            Bundle bundle = new Bundle();
                            if (((APICoinError) error).getErrorCode() == 7) {
                                bundle.putInt("pageFrom", 16);
                                bundle.putString("pageMode", "insufficient");
                            } else if (((APICoinError) error).getErrorCode() == 9 || ((APICoinError) error).getErrorCode() == 10) {
                                bundle.putInt("pageFrom", 14);
                                if (((APICoinError) error).getErrorCode() != null) {
                                    bundle.putInt("pageModeCoinError", ((APICoinError) error).getErrorCode());
                                }
                            }
                            NavigationExtensionKt.navigatePurchaseWithLauncher(getParentFragmentManager(), requireActivity(), purchaseCoinResult, COIN_PURCHASE_PRIVATE_CALL_REQUEST_FOLLOWINGS_TAB, bundle, FavoriteUsersFragment.this);
                        }
                    } else if (error.getMessage() != null && !error.getMessage().isEmpty()) {
                        Utilities.showToast(requireContext(), error.getMessage(), Toast.LENGTH_SHORT);
                    }
                }
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /**
     * The restriction details are not put in the intent; they are stored in the static
     * Utilities.restrictionError field before the penalty screen starts.
     */
    private void showRestriction(APIRestrictionError restrictionError) {
        Utilities.restrictionError = restrictionError;
        Intent intent = new Intent(requireActivity(), PenaltyActivity.class);
        startActivity(intent);
    }

    /**
     * Non-cancelable dialog for a blocked user. Pressing OK adds the uid to both the pending-error
     * and the pending-delete lists.
     */
    private void showUnmatchedBlockedDialog(String otherUserUid) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(R.string.error_cap);
        builder.setMessage(R.string.message_blocked_message);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.Okay, (dialog, which) -> {
            Utilities.addPendingError(otherUserUid);
            Utilities.addPendingDelete(otherUserUid);
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Purchase result from the hybrid dialog. It retries the call only for this fragment's request
     * code and a RESULT_OK result, the same way as the launcher path.
     */
    @Override
    public void onHybridDialogClosed(int requestCode, int resultCode) {
        if (isDetached()) {
            return;
        }

        if (requestCode == COIN_PURCHASE_PRIVATE_CALL_REQUEST_FOLLOWINGS_TAB && resultCode == Activity.RESULT_OK) {
            onPurchaseCoinResultOk();
        }
    }

    /**
     * Shows the cost confirmation for a paid call. An old instance with the same tag is removed
     * first, so only one can be shown at a time. The dialog cannot be cancelled and receives the
     * picture URL and the call cost. Confirming runs the coin check and then closes the dialog.
     * commitAllowingStateLoss lets these transactions go through even after state has been saved.
     */
    private void showCallingPopularUserInfoDialog(APIOtherProfile otherUserProfile) {
        FragmentManager supportFragmentManager = requireActivity().getSupportFragmentManager();
        Fragment detachedCallPopularUserFragment = supportFragmentManager.findFragmentByTag("callPopularUserFragment");
        if (detachedCallPopularUserFragment != null) {
            supportFragmentManager
                    .beginTransaction()
                    .remove(detachedCallPopularUserFragment)
                    .commitAllowingStateLoss();
        }
        CallPopularUserFragment callPopularUserFragment = new CallPopularUserFragment();
        callPopularUserFragment.setCancelable(false);
        callPopularUserFragment.setCallPopularUserFragmentListener(new CallPopularUserFragment.CallPopularUserFragmentListener() {
            @Override
            public void onClosed() {
                // Returns without dismissing when the activity is gone or the fragment is
                // detached.
                if (requireActivity().isDestroyed() || isDetached()) {
                    return;
                }
                callPopularUserFragment.dismissAllowingStateLoss();
            }

            @Override
            public void onCallClicked() {
                if (requireActivity().isDestroyed()) {
                    return;
                }
                startCallingUserOrGoToPurchase(otherUserProfile);
                callPopularUserFragment.closeDialog();
            }
        });
        Bundle fragmentBundle = new Bundle();
        fragmentBundle.putString("popular_user_profile_pic", otherUserProfile.getPictureUrl());
        fragmentBundle.putInt("popular_user_calling_cost", otherUserProfile.getPrivateCallInfo().getCost());
        callPopularUserFragment.setArguments(fragmentBundle);

        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.add(callPopularUserFragment, "callPopularUserFragment");
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * The sheet is shown in the child fragment manager, and this fragment is registered as its
     * listener so unfollow choices come back here. The reference is kept so onPause and onDestroy
     * can dismiss the sheet.
     */
    private void showFollowUserOptionsBottomSheet(String friendUid) {
        followUserOptionsBottomSheet = FollowUserOptionsBottomSheet.Companion.show(friendUid, getChildFragmentManager());
        followUserOptionsBottomSheet.registerListener(this);
    }

    /**
     * Adds a setter to the call status callback so one listener instance can carry whichever
     * profile is being called.
     */
    private interface FavoriteUsersPrivateCallListener extends API.PrivateCallListener {
        void setOtherUserProfile(APIOtherProfile otherProfile);
    }
}
