/*
 * Shows the user's favorite users as a paged, pull-to-refresh list, either as rows or as a
 * two-column grid of cards depending on the "favorites_card_ui" custom welcome setting. onCreate
 * styles the window, binds the views, registers for online-status broadcasts and calls
 * initRecycleViews. initRecycleViews fetches the first page through the injected API and builds
 * one of two adapters, both driven through BaseFavoriteUserAdapter. Later pages are requested by
 * an endless scroll listener using the cursor returned with each page, and are merged by the
 * adapter's addItemsFromPagination. The row adapter can also show a native ad at position 0 under
 * the id "ad_item", and removing a favorite runs from a bottom sheet whose callback reaches the
 * current adapter through unfollow.
 */
package com.lordavex.who.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.lordavex.who.R;
import com.lordavex.who.api.API;
import com.lordavex.who.api.APIError;
import com.lordavex.who.api.APIFavoriteUser;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.stream.StreamSessionManager;
import com.lordavex.who.stream.model.APILivestreamBriefData;
import com.lordavex.who.stream.model.APIStreamType;
import com.lordavex.who.stream.watcher.activity.WatchStreamPagerActivity;
import com.lordavex.who.stream.watcher.LivestreamBriefUIModel;
import com.lordavex.who.ui.message.MessageActivity;
import com.lordavex.who.ui.profile.ProfileActivity;
import com.lordavex.who.ui.followuseroptions.FollowUserOptionListener;
import com.lordavex.who.ui.followuseroptions.FollowUserOptionsBottomSheet;
import com.lordavex.who.utilities.EndlessRecyclerOnScrollListener;
import com.lordavex.who.utilities.EqualSpacingItemDecoration;
import com.lordavex.who.utilities.FormatExtensionsKt;
import com.lordavex.who.utilities.InboxOnlineStatusManager;
import com.lordavex.who.utilities.SharedPreferencesManager;
import com.lordavex.who.utilities.Utilities;
import com.lordavex.who.utilities.VipUserExtensionsKt;
import com.lordavex.who.utilities.advertisement.AdMediationManager;
import com.lordavex.who.utilities.advertisement.AdCampaignType;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import javax.inject.Inject;

@AndroidEntryPoint
public class FavoriteUsersActivity extends Hilt_FavoriteUsersActivity implements FollowUserOptionListener {

    /**
     * Common surface for the card and row adapters, so the activity, the scroll listener and the
     * broadcast receiver can drive either without knowing which is attached. Both implementations
     * only refresh the screen through the RecyclerView passed to setRecyclerView, so it must be
     * set before loadMore, loadMoreDone, removals or status updates can show anything.
     */
    public interface BaseFavoriteUserAdapter {
        /**
         * Both implementations return their live backing list rather than a copy, and prepareAd
         * inserts the ad placeholder into it directly.
         */
        ArrayList<APIFavoriteUser> getData();

        /**
         * Merges a page into the list: users whose id is already present are replaced, the rest
         * are appended. The caller's list is modified, and the adapter does not notify the
         * RecyclerView itself.
         */
        void addItemsFromPagination(ArrayList<APIFavoriteUser> userData);

        /**
         * Asks the server to remove the favorite and drops the row only when the server reports
         * success.
         */
        void unfollowUser(String userId);

        /**
         * Sets the flag that adds a trailing progress row, then posts a full rebind.
         */
        void loadMore();

        /**
         * Clears that flag and posts a full rebind, which removes the progress row.
         */
        void loadMoreDone();

        /**
         * Called from mMessageReceiver so that online indicators are recomputed from the status
         * manager's latest map.
         */
        void updateOnlineStatuses();

        void setRecyclerView(RecyclerView recyclerView);
    }

    /**
     * Null until ButterKnife.bind runs in onCreate; the adapter, scroll listener and item
     * decoration are all attached to this view.
     */
    @BindView(R.id.recycler_blocked_users)
    RecyclerView recycleView;

    /**
     * Full-screen loading view, hidden once the first page request finishes either way.
     */
    @BindView(R.id.progress_view)
    LinearLayout progressView;

    /**
     * Shown when the first page is empty or fails with no list loaded, or when removals empty the
     * list.
     */
    @BindView(R.id.linearlayout_empty)
    LinearLayout emptyLinearLayout;

    /**
     * Disabled in onCreate and re-enabled only after the first page callback, so a pull cannot
     * start a second load while the first one is running.
     */
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Inject
    SharedPreferencesManager sharedPreferencesManager;

    /**
     * Fetches favorite pages by cursor and sorting type, and removes favorites.
     */
    @Inject
    API repository;

    /**
     * Supplies the single native ad view shown by the row adapter; released in onDestroy.
     */
    @Inject
    AdMediationManager adManager;

    /**
     * Holds a map of online statuses keyed by user uuid; adapters attach per-user listeners at
     * bind time and read that map on every bind.
     */
    @Inject
    InboxOnlineStatusManager inboxOnlineStatusManager;

    /**
     * Its current session is cleared before the stream pager is opened from a row or card.
     */
    @Inject
    StreamSessionManager streamSessionManager;

    /**
     * Null until a non-empty first page arrives or an ad loads in prepareAd; replaced on every
     * successful refresh, so anything holding the old instance works on a list no longer shown.
     */
    private BaseFavoriteUserAdapter favoriteUserAdapter;

    /**
     * Rebuilt on every call to initRecycleViews and attached to the RecyclerView only after a
     * non-empty first page.
     */
    private EndlessRecyclerOnScrollListener favoriteScrollListener;

    /**
     * The most recently opened options sheet, kept so onPause and onDestroy can dismiss it; each
     * new sheet replaces the reference.
     */
    private FollowUserOptionsBottomSheet followUserOptionsBottomSheet;

    /**
     * Receives the local broadcast registered in onCreate for
     * InboxOnlineStatusManager.inboxOnlineStatusCollection and triggers a rebind so the status
     * rules in onBindViewHolder run again.
     */
    private final BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast can still arrive after destruction until unregisterReceiver runs in
            // onDestroy, so views are not touched then.
            if (!isDestroyed()) {
                if (favoriteUserAdapter != null) {
                    favoriteUserAdapter.updateOnlineStatuses();
                }
            }
        }
    };

    /**
     * Loads the first page for the given sorting type and rebuilds the adapter and scroll
     * listener. It also serves as the swipe-refresh handler, so every pull restarts paging from
     * the beginning with the same sorting type.
     */
    private void initRecycleViews(int sortingType) {
        // Resetting the cursor first makes any load-more triggered before the new first page
        // returns a no-op, because onLoadMore requires a non-null cursor.
        cursorForFavoriteUserPagination = null;
        if (!isDestroyed()) {
            // Paging
            swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.app_primary_color));
            // The lambda captures this call's sortingType, so refreshes keep the sort order chosen
            // when the screen was opened.
            swipeRefreshLayout.setOnRefreshListener(() -> initRecycleViews(sortingType));

            // In card mode the grid manager is created here, so the listener watches the one the
            // card branch below installs; otherwise the cast requires the current layout manager
            // to be a LinearLayoutManager or a subclass.
            final LinearLayoutManager pagingLayoutManager = favoritesCardUI ? new GridLayoutManager(FavoriteUsersActivity.this, 2, GridLayoutManager.VERTICAL, false) : (LinearLayoutManager) recycleView.getLayoutManager();
            favoriteScrollListener = new EndlessRecyclerOnScrollListener(pagingLayoutManager) {
                @Override
                public void onLoadMore() {
                    // A null cursor means the first page has not come back yet or the server
                    // returned no further page, so no request is made.
                    if (cursorForFavoriteUserPagination != null) {
                        if (favoriteUserAdapter != null) {
                            // Shows the trailing progress row before the request;
                            // loadDataFromFavoriteUsersPagination hides it when the page arrives.
                            favoriteUserAdapter.loadMore();
                            final BaseFavoriteUserAdapter requestAdapter = favoriteUserAdapter;
                            final EndlessRecyclerOnScrollListener pagingListener = this;
                            // Continues from the stored cursor with the same sorting type, so
                            // pages follow the first page's order.
                            repository.getFavoriteUsers(cursorForFavoriteUserPagination, sortingType, new API.GetFavoriteUsersListener() {
                                @Override
                                public void onError(APIError error) {
                                    // A failed page shows the server message as a toast when it
                                    // is non-empty, hides the progress row and lets a later scroll
                                    // request the page again.
                                    if (error != null) {
                                        if (!isDestroyed()) {
                                            if (error.getMessage() != null && !error.getMessage().isEmpty()) {
                                                Utilities.showToast(FavoriteUsersActivity.this, error.getMessage(), Toast.LENGTH_LONG);
                                            }
                                        }
                                    }
                                    if (!isDestroyed() && requestAdapter == favoriteUserAdapter) {
                                        requestAdapter.loadMoreDone();
                                        pagingListener.setLoading(false);
                                    }
                                }

                                @Override
                                public void onSuccess(APIFavoriteUser[] favoriteUsers, String cursor) {
                                    // A page requested for an adapter that a refresh has since
                                    // replaced is ignored.
                                    if (!isDestroyed() && requestAdapter == favoriteUserAdapter) {
                                        // Stored before merging; a null cursor from the server
                                        // stops further page requests.
                                        cursorForFavoriteUserPagination = cursor;
                                        loadDataFromFavoriteUsersPagination(favoriteUsers);
                                    }
                                }
                            });
                        }
                    }
                }
            };
            favoriteScrollListener.setVisibleThreshold(8);

            // A null cursor asks for the first page.
            repository.getFavoriteUsers(null, sortingType, new API.GetFavoriteUsersListener() {
                @Override
                public void onError(APIError error) {
                    if (!isDestroyed()) {
                        if (error != null) {
                            if (error.getMessage() != null && !error.getMessage().isEmpty()) {
                                Utilities.showToast(FavoriteUsersActivity.this, error.getMessage(), Toast.LENGTH_LONG);
                            }
                        }

                        // The empty view appears only when no list is loaded yet, so a failed
                        // refresh leaves the previously loaded list on screen.
                        if (favoriteUserAdapter == null || favoriteUserAdapter.getData() == null) {
                            emptyLinearLayout.setVisibility(View.VISIBLE);
                        }
                        // Both outcomes end the same way: the loading view goes, the refresh
                        // spinner stops and pull-to-refresh is enabled for the first time.
                        progressView.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);
                        swipeRefreshLayout.setEnabled(true);
                    }
                }

                @Override
                public void onSuccess(APIFavoriteUser[] favoriteUsers, String cursor) {
                    if (!isDestroyed()) {
                        // Cursor for the second page; null if the server has no more.
                        cursorForFavoriteUserPagination = cursor;
                        if (favoriteUsers != null && favoriteUsers.length > 0) {
                            // Collects the livestreams of the first page in list order; the
                            // adapter passes this list to the stream pager so the user can swipe
                            // between live favorites.
                            ArrayList<APILivestreamBriefData> liveStreamDataList = new ArrayList<>();
                            for (APIFavoriteUser favUser : favoriteUsers) {
                                if (favUser.getLivestream() != null) {
                                    liveStreamDataList.add(favUser.getLivestream());
                                }
                            }

                            // favoritesCardUI is set in onCreate before the first call here, so
                            // both the first load and refreshes use the same layout.
                            if (favoritesCardUI) {
                                favoriteUserAdapter = new FavoriteUserCardAdapter(new ArrayList<>(Arrays.asList(favoriteUsers)), liveStreamDataList, FavoriteUsersActivity.this);
                                // Cards use a two-column vertical grid; the row adapter keeps
                                // whatever layout manager the RecyclerView already has.
                                recycleView.setLayoutManager(pagingLayoutManager);
                            } else {
                                favoriteUserAdapter = new FavoriteUserAdapter(new ArrayList<>(Arrays.asList(favoriteUsers)), liveStreamDataList, FavoriteUsersActivity.this);
                            }
                            // Must run before the scroll listener is attached, because loadMore
                            // and loadMoreDone only post their refresh through this reference.
                            favoriteUserAdapter.setRecyclerView(recycleView);
                            // The new listener starts with loading cleared so the first scroll
                            // near the end can request page two.
                            favoriteScrollListener.setLoading(false);
                            // Removes the listener left from a previous refresh, so only one
                            // listener requests pages.
                            recycleView.clearOnScrollListeners();
                            recycleView.addOnScrollListener(favoriteScrollListener);

                            // The interface is not an Adapter type, so the cast relies on both
                            // implementations extending RecyclerView.Adapter.
                            recycleView.setAdapter((RecyclerView.Adapter) favoriteUserAdapter);
                            emptyLinearLayout.setVisibility(View.GONE);
                        } else {
                            // An empty first page only shows the empty view; the adapter and
                            // scroll listener already attached are left as they were.
                            emptyLinearLayout.setVisibility(View.VISIBLE);
                        }
                        progressView.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);
                        swipeRefreshLayout.setEnabled(true);
                    }
                }
            });

            // initRecycleViews runs on every refresh, and decorations accumulate, so spacing is
            // added only the first time.
            if (recycleView.getItemDecorationCount() == 0) {
                // Spacing is 8dp converted to pixels for the current screen density.
                recycleView.addItemDecoration(new EqualSpacingItemDecoration((int) Utilities.dpToPx(8, FavoriteUsersActivity.this), 1, false, getResources().getInteger(R.integer.is_rtl) == 0));
            }
        }
    }

    /**
     * Paging cursor shared by the first-page callback and the scroll listener; null before the
     * first page and after the last one.
     */
    private String cursorForFavoriteUserPagination = null;

    /**
     * True only when the custom setting "favorites_card_ui" equals 1.
     */
    private boolean favoritesCardUI = false;

    /**
     * Merges a loaded page into the current adapter and hides the progress row. With users, it
     * also clears the scroll listener's loading flag so the next page can be requested; an empty
     * page only hides the progress row, and setLoading(false) is not called for it.
     */
    private void loadDataFromFavoriteUsersPagination(APIFavoriteUser[] favoriteUsers) {
        if (favoriteUserAdapter != null) {
            if (favoriteUsers != null && favoriteUsers.length > 0) {
                favoriteUserAdapter.addItemsFromPagination(new ArrayList<>(Arrays.asList(favoriteUsers)));
                favoriteUserAdapter.loadMoreDone();
                favoriteScrollListener.setLoading(false);
            } else {
                favoriteUserAdapter.loadMoreDone();
            }
        }
    }

    /**
     * The stream pager's items for the live favourites, in list order.
     */
    private static ArrayList<LivestreamBriefUIModel> toStreamModels(ArrayList<APILivestreamBriefData> liveStreamDataList) {
        ArrayList<LivestreamBriefUIModel> streamModels = new ArrayList<>();
        for (APILivestreamBriefData liveStreamData : liveStreamDataList) {
            streamModels.add(LivestreamBriefUIModel.Companion.fromBriefAndProfile(liveStreamData, null));
        }
        return streamModels;
    }

    /**
     * Requests a native list-item ad. When it loads, a placeholder with id "ad_item" goes at
     * position 0 of the current list, or, if there is no usable list yet, a new empty row adapter
     * is attached.
     */
    private void prepareAd() {
        if (!isDestroyed()) {
            if (this.adManager != null) {
                this.adManager.loadGenericAd(
                        AdCampaignType.INBOX,
                        new AdMediationManager.GenericAdListener() {
                            @Override
                            public void onAdLoaded(View adView) {
                                if (!isDestroyed()) {
                                    // The cast to FavoriteUserAdapter reads isLoadingOnly; when
                                    // that flag is true the ad does not go into the existing list,
                                    // and the adapter is replaced instead.
                                    if (favoriteUserAdapter != null && favoriteUserAdapter.getData() != null && !((FavoriteUserAdapter) favoriteUserAdapter).isLoadingOnly) {
                                        // The id "ad_item" is the marker getItemViewType uses to
                                        // render the ad row and addItemsFromPagination uses to
                                        // keep new items below it. A list that already starts
                                        // with it gets no second ad row.
                                        ArrayList<APIFavoriteUser> data = favoriteUserAdapter.getData();
                                        if (data.isEmpty() || data.get(0) == null || !data.get(0).getId().equals("ad_item")) {
                                            data.add(0, new APIFavoriteUser("ad_item", null));
                                            ((FavoriteUserAdapter) FavoriteUsersActivity.this.favoriteUserAdapter).notifyItemInserted(0);
                                        }
                                    } else {
                                        // No list exists yet, so an empty row adapter is created.
                                        // Its constructor inserts the placeholder itself when the
                                        // ad manager reports the ad as loaded.
                                        ArrayList<APIFavoriteUser> favoriteUsers = new ArrayList<APIFavoriteUser>();
                                        favoriteUserAdapter = new FavoriteUserAdapter(favoriteUsers, new ArrayList<>(), FavoriteUsersActivity.this);
                                        recycleView.setAdapter((FavoriteUserAdapter) favoriteUserAdapter);
                                        // The ad row is the only content, so the empty view is
                                        // hidden.
                                        emptyLinearLayout.setVisibility(View.GONE);
                                    }
                                }
                            }

                            @Override
                            public void onAdFailedToLoad(String errorStr) {
                                // A failed ad is only logged; the list is shown without an ad row.
                                Utilities.logError("InboxFragment", "inbox ad onFail " + errorStr);
                            }
                        }
                );
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Hilt injection happens inside super.onCreate, so sharedPreferencesManager and the other
        // injected fields can be used below.
        super.onCreate(savedInstanceState);

        // clear FLAG_TRANSLUCENT_STATUS flag:
        Window window = getWindow();
        // A translucent status bar would draw over the content and ignore setStatusBarColor, so
        // that flag is cleared and the window is made to draw its own system bar backgrounds.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.setStatusBarColor(ContextCompat.getColor(FavoriteUsersActivity.this, R.color.white));
        // The light status bar flag makes the status bar icons dark so they stay visible on the
        // white bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_favoriteusers);
        // Must follow setContentView, because the bound views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.white_alt));
        toolbar.setElevation(0);
        findViewById(R.id.app_bar).setElevation(0);
        // Removing the item animator means the frequent notifyDataSetChanged calls swap rows
        // without change animations.
        recycleView.setItemAnimator(null);

        // Paired with unregisterReceiver in onDestroy; the receiver rebinds rows whenever online
        // statuses change.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter(InboxOnlineStatusManager.inboxOnlineStatusCollection));

        APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(this);
        // The custom settings value is read from a map; the (int) cast below needs it to be an
        // Integer, and any value other than 1 keeps the row layout.
        if (welcomeSettings != null && welcomeSettings.getUi() != null && welcomeSettings.getUi().get("favorites_card_ui") != null) {
            int card = (int) welcomeSettings.getUi().get("favorites_card_ui");
            if (card == 1) {
                favoritesCardUI = true;
            }
        }

        // Stays disabled until the first page callback enables it.
        swipeRefreshLayout.setEnabled(false);
        // The sorting type comes from shared preferences and stays fixed for this screen's paging
        // and refreshes.
        initRecycleViews(sharedPreferencesManager.getSortingMenuSelectedSortingType());
    }

    @Override
    protected void onDestroy() {
        // Starts the ad SDK if it is not up yet, although the activity is going away.
        if (adManager != null) {
            adManager.initialize();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        // Any exception from dismissing the sheet is swallowed so teardown still reaches
        // super.onDestroy.
        try {
            if (followUserOptionsBottomSheet != null) {
                followUserOptionsBottomSheet.dismiss();
            }
        } catch (Exception e) { }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The options sheet is closed whenever the activity leaves the foreground; exceptions are
        // ignored as in onDestroy.
        try {
            if (followUserOptionsBottomSheet != null) {
                followUserOptionsBottomSheet.dismiss();
            }
        } catch (Exception e) { }
        super.onPause();
    }

    @Override
    public void unfollow(@NonNull String userId) {
        favoriteUserAdapter.unfollowUser(userId);
    }

    /**
     * Card grid adapter used when favoritesCardUI is true. It has no ad rows; tapping a card opens
     * the stream pager for live users, or the profile screen otherwise.
     */
    public class FavoriteUserCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements BaseFavoriteUserAdapter {

        private Context context;

        private ArrayList<APIFavoriteUser> data;

        /**
         * Livestreams shown in the pager when a live card is tapped; later pages add to it.
         */
        private ArrayList<APILivestreamBriefData> liveStreamDataList;

        /**
         * View type for the progress row; every user card uses type 0.
         */
        private final int VIEW_TYPE_PROGRESS = 3;

        /**
         * When true, getItemCount reports one extra trailing row rendered as progress.
         */
        private boolean loadingMore;

        /**
         * Set through setRecyclerView; posted refreshes and removals do nothing while it is null.
         */
        private RecyclerView recyclerView;

        /**
         * Treats a null list as empty so the count and view-type methods never dereference null.
         */
        private int getDataItemCount() {
            if (data != null) {
                return data.size();
            }
            return 0;
        }

        public FavoriteUserCardAdapter(ArrayList<APIFavoriteUser> data, ArrayList<APILivestreamBriefData> liveStreamDataList, Context context) {
            this.data = data;
            this.liveStreamDataList = liveStreamDataList;
            this.context = context;
        }

        /**
         * Looks up the card's child views once per inflated view so binding only sets values.
         */
        public class FavoriteUserCardViewHolder extends RecyclerView.ViewHolder {

            public CardView containerView;

            public ImageView profilePictureImageview;

            public TextView usernameTextview;

            public TextView userAgeTextview;

            public ImageView verifiedImageview;

            public ImageView onlineStatusIndicator;

            public TextView onlineStatusTextview;

            public LinearLayout onlineStatusLinearlayout;

            public TextView textViewLiveViewCount;

            public LinearLayout linearLayoutLive;

            public ImageButton imageButtonMore;

            public FrameLayout frameLayoutPrivateLiveStream;

            public AppCompatImageView vipStateBadgeImage;

            /**
             * Every id must exist in listitem_favorite_card_user, since onBindViewHolder uses
             * these fields without null checks.
             */
            public FavoriteUserCardViewHolder(View view) {
                super(view);

                containerView = (CardView) view.findViewById(R.id.containerView);
                profilePictureImageview = (ImageView) view.findViewById(R.id.profile_picture_imageview);
                usernameTextview = (TextView) view.findViewById(R.id.username_textview);
                userAgeTextview = (TextView) view.findViewById(R.id.age_textview);
                verifiedImageview = (ImageView) view.findViewById(R.id.verified_imageview);
                onlineStatusIndicator = (ImageView) view.findViewById(R.id.imageview_online_status_indicator);
                onlineStatusTextview = (TextView) view.findViewById(R.id.textview_online_status_indicator);
                onlineStatusLinearlayout = (LinearLayout) view.findViewById(R.id.linearlayout_online_status_indicator);
                textViewLiveViewCount = view.findViewById(R.id.textview_live_view_count);
                linearLayoutLive = view.findViewById(R.id.linearlayout_live);
                imageButtonMore = view.findViewById(R.id.image_button_more);
                frameLayoutPrivateLiveStream = view.findViewById(R.id.frameLayoutPrivateLiveStream);
                vipStateBadgeImage = view.findViewById(R.id.vipStateBadgeImage);
            }
        }

        /**
         * Shows the progress layout and needs no binding.
         */
        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(View view) {
                super(view);
            }
        }

        /**
         * Binds only card holders; progress holders are skipped. Picture and age are hidden first
         * because holders are reused, so a card whose user has no picture or age does not keep the
         * previous user's values.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof FavoriteUserCardViewHolder) {
                // The position indexes data directly; the trailing progress row sits at
                // data.size() and never reaches this branch.
                APIFavoriteUser favoriteUser = data.get(position);
                final FavoriteUserCardViewHolder viewHolder = (FavoriteUserCardViewHolder) holder;

                viewHolder.profilePictureImageview.setVisibility(View.GONE);
                viewHolder.userAgeTextview.setVisibility(View.GONE);

                // The picture is loaded and shown only for a non-empty URL; otherwise it stays
                // hidden from the reset above.
                if (!Utilities.isNullOrEmpty(favoriteUser.getUser().getPpImageUrl())) {
                    Glide.with(viewHolder.itemView.getContext())
                            .load(Uri.parse(favoriteUser.getUser().getPpImageUrl()))
                            .transition(new DrawableTransitionOptions().crossFade())
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(viewHolder.profilePictureImageview);
                    viewHolder.profilePictureImageview.setVisibility(View.VISIBLE);
                }

                // Age is shown only when non-zero, so 0 hides it; for age 25 the
                // user_age_with_comma string is formatted with 25.
                if (favoriteUser.getUser().getName() != null && favoriteUser.getUser().getAge() != 0) {
                    viewHolder.usernameTextview.setText(favoriteUser.getUser().getName());
                    viewHolder.userAgeTextview.setText(String.format(getString(R.string.user_age_with_comma), favoriteUser.getUser().getAge()));
                    viewHolder.userAgeTextview.setVisibility(View.VISIBLE);
                } else if (favoriteUser.getUser().getName() != null) {
                    viewHolder.usernameTextview.setText(favoriteUser.getUser().getName());
                }

                if (favoriteUser.getUser().isVerified()) {
                    viewHolder.verifiedImageview.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.verifiedImageview.setVisibility(View.GONE);
                }

                // A live user shows the formatted viewer count, plus the private overlay only when
                // the stream type is PRIVATE_STREAM; otherwise both live views are hidden.
                if (favoriteUser.getLivestream() != null) {
                    final String viewerCount = FormatExtensionsKt.formatNumber(favoriteUser.getLivestream().getViewerCount());
                    viewHolder.textViewLiveViewCount.setText(viewerCount);
                    viewHolder.frameLayoutPrivateLiveStream.setVisibility(favoriteUser.getLivestream().getType() == APIStreamType.PRIVATE_STREAM ? View.VISIBLE : View.GONE);
                    viewHolder.linearLayoutLive.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.linearLayoutLive.setVisibility(View.GONE);
                    viewHolder.frameLayoutPrivateLiveStream.setVisibility(View.GONE);
                }

                VipUserExtensionsKt.applyBadge(viewHolder.vipStateBadgeImage, favoriteUser.getUser().getVipState());

                // Users flagged for it get a status listener attached on every bind of their card.
                if (favoriteUser.isShouldListenInboxOnlineStatus()) {
                    inboxOnlineStatusManager.attachListenerWithContext(context, favoriteUser.getUser().getUid());
                }

                // Copies the manager's latest status into the model, so the model keeps the last
                // known status even if the map later lacks the key.
                if (inboxOnlineStatusManager.getStatuses().containsKey(favoriteUser.getUser().getUid())) {
                    favoriteUser.setInboxOnlineStatus((com.lordavex.who.domain.onlinestatus.APIInboxOnlineStatus) inboxOnlineStatusManager.getStatuses().get(favoriteUser.getUser().getUid()));
                }

                // Busy takes priority over online. If the welcome settings or their thresholds are
                // missing, the indicator views are left untouched from their previous binding.
                if (favoriteUser.getInboxOnlineStatus() != null) {
                    APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(context);
                    if (welcomeSettings != null && welcomeSettings.getInboxOnlineStatusSettings() != null) {
                        // Thresholds arrive in seconds and are compared with millisecond
                        // timestamps.
                        Integer onlineMs = welcomeSettings.getInboxOnlineStatusSettings().getOnlineWindowSeconds() * 1000;
                        Integer busyMs = welcomeSettings.getInboxOnlineStatusSettings().getBusyWindowSeconds() * 1000;

                        // Busy when the busy timestamp is newer than busyMs; with a 60-second busy
                        // threshold, busyMs is 60000 and a busy mark set 30000 ms ago shows the
                        // busy indicator.
                        if (favoriteUser.getInboxOnlineStatus().getLastBusy() != null && (new Date().getTime() - favoriteUser.getInboxOnlineStatus().getLastBusy().toDate().getTime()) < busyMs) {
                            viewHolder.onlineStatusIndicator.setImageResource(R.drawable.background_circle_busy_status_indicator);
                            viewHolder.onlineStatusTextview.setText(R.string.not_available);
                            viewHolder.onlineStatusLinearlayout.setVisibility(View.VISIBLE);
                        } else if (favoriteUser.getInboxOnlineStatus().getLastOnline() != null && favoriteUser.getInboxOnlineStatus().getLastOnline().toDate().getTime() > (new Date().getTime() - onlineMs)) {
                            viewHolder.onlineStatusIndicator.setImageResource(R.drawable.background_circle_online_status_indicator_inbox);
                            viewHolder.onlineStatusTextview.setText(R.string.story_online_available);
                            viewHolder.onlineStatusLinearlayout.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.onlineStatusIndicator.setImageResource(R.drawable.background_circle_offline_status_indicator_inbox);
                            viewHolder.onlineStatusTextview.setText(R.string.not_available);
                            viewHolder.onlineStatusLinearlayout.setVisibility(View.GONE);
                        }
                    }
                } else {
                    viewHolder.onlineStatusLinearlayout.setVisibility(View.GONE);
                }

                // Live users open the stream pager starting at their stream, with the whole
                // livestream list so the user can page between them; the current session is
                // cleared first. Other users open ProfileActivity with their uuid.
                viewHolder.containerView.setOnClickListener(v -> {
                    if (favoriteUser.getLivestream() != null) {
                        streamSessionManager.setCurrentStreamId(null);
                        Intent intent = WatchStreamPagerActivity.Companion.createIntent(context, toStreamModels(liveStreamDataList), favoriteUser.getLivestream().getId(), null, null);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, ProfileActivity.class);
                        intent.putExtra("uuid", favoriteUser.getUser().getUid());
                        context.startActivity(intent);
                    }
                });

                // Opens the options sheet for this user; removal comes back through the activity's
                // unfollow.
                viewHolder.imageButtonMore.setOnClickListener(v -> showFollowUserOptionsBottomSheet(favoriteUser.getUser().getUid()));
            }
        }

        /**
         * Chooses progress when the list is empty or the position is the trailing extra row while
         * loading. With 10 users and loadingMore, getItemCount is 11 and position 10 is progress;
         * positions 0 to 9 are cards.
         */
        @Override
        public int getItemViewType(int position) {
            if (getDataItemCount() == 0) {
                return VIEW_TYPE_PROGRESS;
            }
            if (position == getDataItemCount() && loadingMore) {
                return VIEW_TYPE_PROGRESS;
            }
            return 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_PROGRESS) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.listitem_pastconversation_user_liked_progress, parent, false);
                return new ProgressViewHolder(v);
            }

            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_favorite_card_user, parent, false);
            return new FavoriteUserCardViewHolder(v);
        }

        @Override
        public int getItemCount() {
            if (loadingMore) {
                return getDataItemCount() + 1;
            }
            return getDataItemCount();
        }

        /**
         * Called from the scroll listener's callback, so the rebind is posted to run after the
         * current scroll or layout pass, where RecyclerView refuses adapter notifications.
         * Clearing the recycled pool forces fresh holders for all rows.
         */
        @Override
        public void loadMore() {
            loadingMore = true;
            if (recyclerView != null) {
                recyclerView.post(new Runnable() {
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
                    public void run() {
                        recyclerView.getRecycledViewPool().clear();
                        notifyDataSetChanged();
                    }
                });
            }
        }

        /**
         * Matches ids case-insensitively and removes the first matching item per id. Nothing is
         * removed when recyclerView is null, so the list and screen stay in step.
         */
        public void removeItemsById(ArrayList<String> idArray) {
            if (idArray != null && idArray.size() != 0) {
                ArrayList<APIFavoriteUser> itemToRemoveArray = new ArrayList<>();

                for (String id : idArray) {
                    for (APIFavoriteUser contentData : data) {
                        if (id.equalsIgnoreCase(contentData.getId())) {
                            itemToRemoveArray.add(contentData);
                            break;
                        }
                    }
                }

                if (recyclerView != null) {
                    if (itemToRemoveArray.size() > 0) {
                        data.removeAll(itemToRemoveArray);
                        recyclerView.post(new Runnable() {
                            public void run() {
                                recyclerView.getRecycledViewPool().clear();
                                notifyDataSetChanged();
                            }
                        });
                    }
                }
            }
        }

        /**
         * Shows a blocking progress dialog, asks the server to remove the favorite, and on
         * reported success drops the row and shows the empty view if nothing is left. Any server
         * message is toasted in both outcomes.
         */
        private void removeFromFavorites(String userId) {
            Utilities.showProgressDialog(FavoriteUsersActivity.this);
            repository.removeFavoriteUser(userId, new API.MessageOnSuccessListener() {
                @Override
                public void onResult(boolean success, String message) {
                    if (!isDestroyed()) {
                        Utilities.dismissProgressDialog();
                        if (!Utilities.isNullOrEmpty(message)) {
                            Utilities.showToast(FavoriteUsersActivity.this, message, Toast.LENGTH_SHORT);
                        }
                        if (success) {
                            // A one-element list is built for removeItemsById.
                            removeItemsById(new ArrayList<String>(){{add(userId);}});
                            if (getDataItemCount() == 0) {
                                emptyLinearLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                @Override
                public void onError(APIError e) {
                    if (!isDestroyed()) {
                        Utilities.dismissProgressDialog();
                        if (e != null && !Utilities.isNullOrEmpty(e.getMessage())) {
                            Utilities.showToast(FavoriteUsersActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }
                }
            });
        }

        /**
         * Same removal flow as removeFromFavorites; this is the method the activity's unfollow
         * calls.
         */
        @Override
        public void unfollowUser(String userId) {
            Utilities.showProgressDialog(FavoriteUsersActivity.this);
             repository.removeFavoriteUser(userId, new API.MessageOnSuccessListener() {
                 @Override
                 public void onResult(boolean success, String message) {
                     if (!isDestroyed()) {
                         Utilities.dismissProgressDialog();
                         if (!Utilities.isNullOrEmpty(message)) {
                             Utilities.showToast(FavoriteUsersActivity.this, message, Toast.LENGTH_SHORT);
                         }
                         // A failed removal leaves the card in place; only a reported success
                         // removes it.
                         if (success) {
                             removeItemsById(new ArrayList<String>(){{add(userId);}});
                             if (getDataItemCount() == 0) {
                                 emptyLinearLayout.setVisibility(View.VISIBLE);
                             }
                         }
                     }
                 }

                 @Override
                 public void onError(APIError e) {
                     if (!isDestroyed()) {
                         if (!isDestroyed()) {
                             Utilities.dismissProgressDialog();
                             if (e != null && !Utilities.isNullOrEmpty(e.getMessage())) {
                                 Utilities.showToast(FavoriteUsersActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                             }
                         }
                     }
                 }
             });
        }

        @Override
        public void updateOnlineStatuses() {
            if (data != null && context != null && recyclerView != null) {
                recyclerView.post(this::notifyDataSetChanged);
            }
        }

        @Override
        public ArrayList<APIFavoriteUser> getData() {
            return data;
        }

        @Override
        public void setRecyclerView(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public void addItemsFromPagination(ArrayList<APIFavoriteUser> userData) {
            if (data == null) {
                data = new ArrayList<>();
            }

            ArrayList<APIFavoriteUser> itemToRemoveArray = new ArrayList<>();
            ArrayList<APIFavoriteUser> itemToAddArray = new ArrayList<>();

            // Replace updated items with new ones
            for (APIFavoriteUser newItem : userData) {
                for (APIFavoriteUser currentData : data) {
                    if (newItem.getId().equalsIgnoreCase(currentData.getId())) {
                        itemToRemoveArray.add(currentData);
                        itemToAddArray.add(newItem);
                        break;
                    }
                }
            }

            for (APIFavoriteUser contentData : itemToRemoveArray) {
                if (contentData.getLivestream() != null) {
                    liveStreamDataList.remove(contentData.getLivestream());
                }
            }
            for (APIFavoriteUser contentData : userData) {
                if (contentData.getLivestream() != null && !liveStreamDataList.contains(contentData.getLivestream())) {
                    liveStreamDataList.add(contentData.getLivestream());
                }
            }

            // Removing first and then inserting the replacements moves updated users to the top of
            // the list.
            data.removeAll(itemToRemoveArray);
            // Keep the ad item at the top: insert after it if it is first
            int addOffset = data.size() > 0 && data.get(0) != null && data.get(0).getId().equals("ad_item") ? 1 : 0;
            data.addAll(addOffset, itemToAddArray);
            // Takes the replacements out of the page so only users not already listed are appended
            // next.
            userData.removeAll(itemToAddArray);
            data.addAll(userData);
        }
    }

    /**
     * Row list adapter used by default. It can show a native ad as the first row; tapping a row
     * opens the stream pager for live users, or the message screen otherwise.
     */
    public class FavoriteUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements BaseFavoriteUserAdapter {

        private Context context;

        private ArrayList<APIFavoriteUser> data;

        private ArrayList<APILivestreamBriefData> liveStreamDataList;

        /**
         * Read by prepareAd: when true, an arriving ad replaces this adapter with a new one
         * instead of inserting into its list.
         */
        public boolean isLoadingOnly;

        private final int VIEW_TYPE_PROGRESS = 3;

        /**
         * View type for the "ad_item" placeholder row; users use 0 and the progress row 3.
         */
        private final int VIEW_TYPE_AD = 4;

        private boolean loadingMore;

        /**
         * Set through setRecyclerView; without it, loadMore, loadMoreDone, removals and status
         * updates do not refresh the screen.
         */
        private RecyclerView recyclerView;

        private int getDataItemCount() {
            if (data != null) {
                return data.size();
            }
            return 0;
        }

        /**
         * Stores the list it is given and may insert the ad placeholder into it. initRecycleViews
         * always passes a fresh ArrayList, so the server's array is not changed.
         */
        public FavoriteUserAdapter(ArrayList<APIFavoriteUser> data, ArrayList<APILivestreamBriefData> liveStreamDataList, Context context) {
            this.data = data;
            this.liveStreamDataList = liveStreamDataList;
            this.context = context;

            boolean isAdEnabled;
            APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(FavoriteUsersActivity.this);
            // Ads count as enabled only when welcome settings, their ad settings and the enabled
            // flag are all present and true.
            isAdEnabled = welcomeSettings != null && welcomeSettings.getAdSettings() != null && welcomeSettings.getAdSettings().enabled;
            if (isAdEnabled && adManager != null) {
                // A native ad that is not loaded yet is requested now and inserted later by
                // prepareAd; an already loaded one is placed at the top right away.
                if (!adManager.getAdInfo().hasAd(AdCampaignType.INBOX)) {
                    prepareAd();
                } else {
                    data.add(0, new APIFavoriteUser("ad_item", null));
                }
            }
        }

        /**
         * Looks up the row's child views once per inflated view.
         */
        public class FavoriteUserViewHolder extends RecyclerView.ViewHolder {

            public ConstraintLayout mainContent;

            public CardView profile_picture_cardview;

            public ImageView profile_picture_imageview;

            public TextView username_textview;

            public Button appCompatButtonRemove;

            public CardView inboxStatusContainer;

            public ImageView inboxStatusImageView;

            public TextView country_textview;

            public ImageView country_imageview;

            public LinearLayout country_linearlayout;

            public ImageView verifiedImageView;

            public ImageView liveImageView;

            public AppCompatImageView vipStateBadgeImage;

            public FavoriteUserViewHolder(View view) {
                super(view);

                mainContent = (ConstraintLayout) view.findViewById(R.id.main_content);
                profile_picture_cardview = (CardView) view.findViewById(R.id.profile_picture_cardview);
                profile_picture_imageview = (ImageView) view.findViewById(R.id.profile_picture_imageview);
                username_textview = (TextView) view.findViewById(R.id.username_textview);
                // The name color is set once here, not on every bind.
                username_textview.setTextColor(getResources().getColor(R.color.mortar_alt));
                inboxStatusContainer = (CardView) view.findViewById(R.id.online_status_indicator_container);
                inboxStatusImageView = (ImageView) view.findViewById(R.id.imageview_online_status_indicator_container);
                country_textview = (TextView) view.findViewById(R.id.textview_popular_user_country);
                country_imageview = (ImageView) view.findViewById(R.id.imageview_popular_user_country);
                country_linearlayout = (LinearLayout) view.findViewById(R.id.linearlayout_country);
                appCompatButtonRemove = (Button) view.findViewById(R.id.appCompatButtonRemove);
                verifiedImageView = (ImageView) view.findViewById(R.id.verified_imageview);
                liveImageView = (ImageView) view.findViewById(R.id.live_imageview);
                vipStateBadgeImage = view.findViewById(R.id.vipStateBadgeImage);
            }
        }

        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(View view) {
                super(view);
            }
        }

        /**
         * Wraps the container into which the manager's shared ad view is moved when the ad row is
         * bound.
         */
        public class AdViewHolder extends RecyclerView.ViewHolder {
            public ViewGroup viewGroup;

            public AdViewHolder(View view) {
                super(view);
                viewGroup = (ViewGroup) view.findViewById(R.id.ad_container);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof FavoriteUserViewHolder) {
                // The position indexes data directly, and the ad placeholder also sits in data, so
                // positions and list indexes stay equal.
                APIFavoriteUser favoriteUser = data.get(position);
                final FavoriteUserViewHolder viewHolder = (FavoriteUserViewHolder) holder;

                Glide.with(context)
                        .load(favoriteUser.getUser().getPpImageUrl())
                        .into(viewHolder.profile_picture_imageview);

                viewHolder.username_textview.setText(favoriteUser.getUser().getName());

                viewHolder.verifiedImageView.setVisibility(favoriteUser.getUser().isVerified() ? View.VISIBLE : View.GONE);

                viewHolder.liveImageView.setVisibility(favoriteUser.getLivestream() != null ? View.VISIBLE : View.GONE);

                // INVISIBLE keeps the country area's space, so rows without a country keep the
                // same layout as rows with one.
                if (favoriteUser.getUser().getCountry() == null) {
                    viewHolder.country_linearlayout.setVisibility(View.INVISIBLE);
                } else {
                    // When the name is present, the name is set and the flag URL is loaded; a flag
                    // alone is used only when the name is empty.
                    if (!Utilities.isNullOrEmpty(favoriteUser.getUser().getCountry().getName()) && !Utilities.isNullOrEmpty(favoriteUser.getUser().getCountry().getName())) {
                        viewHolder.country_textview.setText(favoriteUser.getUser().getCountry().getName());
                        Glide.with(FavoriteUsersActivity.this).load(favoriteUser.getUser().getCountry().getFlag()).into(viewHolder.country_imageview);
                    } else if (!Utilities.isNullOrEmpty(favoriteUser.getUser().getCountry().getName())) {
                        viewHolder.country_textview.setText(favoriteUser.getUser().getCountry().getName());
                    } else if (!Utilities.isNullOrEmpty(favoriteUser.getUser().getCountry().getFlag())) {
                        Glide.with(FavoriteUsersActivity.this).load(favoriteUser.getUser().getCountry().getFlag()).into(viewHolder.country_imageview);
                    }
                    viewHolder.country_linearlayout.setVisibility(View.VISIBLE);
                }

                VipUserExtensionsKt.applyBadge(viewHolder.vipStateBadgeImage, favoriteUser.getUser().getVipState());

                // Users flagged for it get a status listener attached on every bind of their row.
                if (favoriteUser.isShouldListenInboxOnlineStatus()) {
                    inboxOnlineStatusManager.attachListenerWithContext(context, favoriteUser.getUser().getUid());
                }

                if (inboxOnlineStatusManager.getStatuses().containsKey(favoriteUser.getUser().getUid())) {
                    favoriteUser.setInboxOnlineStatus((com.lordavex.who.domain.onlinestatus.APIInboxOnlineStatus) inboxOnlineStatusManager.getStatuses().get(favoriteUser.getUser().getUid()));
                }

                // Same busy-over-online rules and thresholds as the card adapter, but here only
                // the small indicator dot is shown or hidden.
                if (favoriteUser.getInboxOnlineStatus() != null) {
                    APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(context);
                    if (welcomeSettings != null && welcomeSettings.getInboxOnlineStatusSettings() != null) {
                        Integer onlineMs = welcomeSettings.getInboxOnlineStatusSettings().getOnlineWindowSeconds() * 1000;
                        Integer busyMs = welcomeSettings.getInboxOnlineStatusSettings().getBusyWindowSeconds() * 1000;
                        if (favoriteUser.getInboxOnlineStatus().getLastBusy() != null && (new Date().getTime() - favoriteUser.getInboxOnlineStatus().getLastBusy().toDate().getTime()) < busyMs) {
                            viewHolder.inboxStatusImageView.setImageResource(R.drawable.background_circle_busy_status_indicator);
                            viewHolder.inboxStatusContainer.setVisibility(View.VISIBLE);
                        } else if (favoriteUser.getInboxOnlineStatus().getLastOnline() != null && favoriteUser.getInboxOnlineStatus().getLastOnline().toDate().getTime() > (new Date().getTime() - onlineMs)) {
                            viewHolder.inboxStatusImageView.setImageResource(R.drawable.background_circle_online_status_indicator_inbox);
                            viewHolder.inboxStatusContainer.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.inboxStatusContainer.setVisibility(View.GONE);
                        }
                    }
                } else {
                    viewHolder.inboxStatusContainer.setVisibility(View.GONE);
                }

                // Live users open the stream pager starting at their stream; others open
                // MessageActivity with uuid, user_name, picture_url and conversation_id extras.
                viewHolder.mainContent.setOnClickListener(v -> {
                    if (favoriteUser.getLivestream() != null) {
                        streamSessionManager.setCurrentStreamId(null);
                        Intent intent = WatchStreamPagerActivity.Companion.createIntent(context, toStreamModels(liveStreamDataList), favoriteUser.getLivestream().getId(), null, null);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, MessageActivity.class);
                        intent.putExtra("uuid", favoriteUser.getUser().getUid());
                        intent.putExtra("user_name", favoriteUser.getUser().getName());
                        intent.putExtra("picture_url", favoriteUser.getUser().getPpImageUrl());
                        intent.putExtra("conversation_id", favoriteUser.getConversationId());
                        context.startActivity(intent);
                    }
                });

                viewHolder.appCompatButtonRemove.setOnClickListener(v -> showFollowUserOptionsBottomSheet(favoriteUser.getUser().getUid()));

            } else if (holder instanceof AdViewHolder) {
                // The manager holds a single ad view, so binding moves that view into this
                // holder's container.
                if (adManager != null) {
                    final View view = adManager.getAdInfo().getAdView(AdCampaignType.INBOX);

                    AdViewHolder vh = (AdViewHolder) holder;
                    // If this holder already contains the ad view, nothing is changed, so the ad
                    // is not detached and reattached on every rebind.
                    if (vh.viewGroup.getChildAt(0) == view) {
                        Utilities.logDebugMessage("Ad Inbox", "Holder already has the view no need to change it");
                        return;
                    }

                    Utilities.logDebugMessage("Ad Inbox", "Just reusing holder, changing content");
                    // Clears whatever the reused container held before the ad view is added.
                    vh.viewGroup.removeAllViews();

                    if (view != null) {
                        // A view can have only one parent and addView throws otherwise, so the ad
                        // view is first taken out of any other holder's container.
                        if (view.getParent() != null) {
                            ((ViewGroup) view.getParent()).removeView(view);
                        }

                        vh.viewGroup.addView(view);
                        // addView converts the view's layout params to the container's type, so
                        // the cast holds while ad_container is a RelativeLayout; the rule centers
                        // the ad in it.
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
                        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    }
                }
            }
        }

        /**
         * The progress checks come before data.get because position data.size() is past the end of
         * the list. With data [ad_item,A,B] and loadingMore, positions 0, 1 to 2 and 3 are ad,
         * users and progress.
         */
        @Override
        public int getItemViewType(int position) {
            if (getDataItemCount() == 0) {
                return VIEW_TYPE_PROGRESS;
            }
            if (position == getDataItemCount() && loadingMore) {
                return VIEW_TYPE_PROGRESS;
            }
            // The ad row is recognized only by its id, so no real user may have the id "ad_item".
            if (data != null && data.get(position).getId().equals("ad_item")) {
                return VIEW_TYPE_AD;
            }
            return 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_PROGRESS) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.listitem_inbox_progress, parent, false);
                return new ProgressViewHolder(v);
            }

            if (viewType == VIEW_TYPE_AD) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.listitem_inbox_native_ad_container, parent, false);
                return new AdViewHolder(v);
            }

            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_favorite_user, parent, false);
            return new FavoriteUserViewHolder(v);
        }

        @Override
        public int getItemCount() {
            if (loadingMore) {
                return getDataItemCount() + 1;
            }
            return getDataItemCount();
        }

        @Override
        public void loadMore() {
            loadingMore = true;
            if (recyclerView != null) {
                recyclerView.post(new Runnable() {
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
                    public void run() {
                        recyclerView.getRecycledViewPool().clear();
                        notifyDataSetChanged();
                    }
                });
            }
        }

        /**
         * Case-insensitive id match, first match per id; the ad placeholder is removed too if
         * "ad_item" is passed. Nothing changes while recyclerView is null.
         */
        public void removeItemsById(ArrayList<String> idArray) {
            if (idArray != null && idArray.size() != 0) {
                ArrayList<APIFavoriteUser> itemToRemoveArray = new ArrayList<>();

                for (String id : idArray) {
                    for (APIFavoriteUser contentData : data) {
                        if (id.equalsIgnoreCase(contentData.getId())) {
                            itemToRemoveArray.add(contentData);
                            break;
                        }
                    }
                }

                if (recyclerView != null) {
                    if (itemToRemoveArray.size() > 0) {
                        data.removeAll(itemToRemoveArray);
                        recyclerView.post(new Runnable() {
                            public void run() {
                                recyclerView.getRecycledViewPool().clear();
                                notifyDataSetChanged();
                            }
                        });
                    }
                }
            }
        }

        /**
         * Shows a blocking progress dialog, removes the favorite on the server, and on reported
         * success drops the row and shows the empty view when nothing is left.
         */
        private void removeFromFavorites(String userId) {
            Utilities.showProgressDialog(FavoriteUsersActivity.this);
            repository.removeFavoriteUser(userId, new API.MessageOnSuccessListener() {
                @Override
                public void onResult(boolean success, String message) {
                    if (!isDestroyed()) {
                        Utilities.dismissProgressDialog();
                        if (!Utilities.isNullOrEmpty(message)) {
                            Utilities.showToast(FavoriteUsersActivity.this, message, Toast.LENGTH_SHORT);
                        }
                        if (success) {
                            removeItemsById(new ArrayList<String>(){{add(userId);}});
                            // An ad placeholder still counts as an item, so the empty view appears
                            // only once it is gone too.
                            if (getDataItemCount() == 0) {
                                emptyLinearLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                @Override
                public void onError(APIError e) {
                    if (!isDestroyed()) {
                        Utilities.dismissProgressDialog();
                        if (e != null && !Utilities.isNullOrEmpty(e.getMessage())) {
                            Utilities.showToast(FavoriteUsersActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }
                }
            });
        }

        /**
         * Same removal flow; this is what the activity's unfollow calls when this adapter is
         * attached.
         */
        @Override
        public void unfollowUser(String userId) {
            Utilities.showProgressDialog(FavoriteUsersActivity.this);
            repository.removeFavoriteUser(userId, new API.MessageOnSuccessListener() {
                @Override
                public void onResult(boolean success, String message) {
                    if (!isDestroyed()) {
                        Utilities.dismissProgressDialog();
                        if (!Utilities.isNullOrEmpty(message)) {
                            Utilities.showToast(FavoriteUsersActivity.this, message, Toast.LENGTH_SHORT);
                        }
                        if (success) {
                            removeItemsById(new ArrayList<String>(){{add(userId);}});
                            if (getDataItemCount() == 0) {
                                emptyLinearLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                @Override
                public void onError(APIError e) {
                    if (!isDestroyed()) {
                        if (!isDestroyed()) {
                            Utilities.dismissProgressDialog();
                            if (e != null && !Utilities.isNullOrEmpty(e.getMessage())) {
                                Utilities.showToast(FavoriteUsersActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                            }
                        }
                    }
                }
            });
        }

        @Override
        public void updateOnlineStatuses() {
            if (data != null && context != null && recyclerView != null) {
                recyclerView.post(this::notifyDataSetChanged);
            }
        }

        @Override
        public ArrayList<APIFavoriteUser> getData() {
            return data;
        }

        @Override
        public void setRecyclerView(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public void addItemsFromPagination(ArrayList<APIFavoriteUser> userData) {
            if (data == null) {
                data = new ArrayList<>();
            }

            ArrayList<APIFavoriteUser> itemToRemoveArray = new ArrayList<>();
            ArrayList<APIFavoriteUser> itemToAddArray = new ArrayList<>();

            // Replace updated items with new ones
            for (APIFavoriteUser newItem : userData) {
                for (APIFavoriteUser currentData : data) {
                    if (newItem.getId().equalsIgnoreCase(currentData.getId())) {
                        itemToRemoveArray.add(currentData);
                        itemToAddArray.add(newItem);
                        break;
                    }
                }
            }

            // Livestreams of replaced users and of their replacements are gathered so the pager
            // list can swap them.
            ArrayList<APILivestreamBriefData> livestreamsToRemove = new ArrayList<>();
            ArrayList<APILivestreamBriefData> livestreamsToAdd = new ArrayList<>();
            for (APIFavoriteUser contentData : itemToRemoveArray) {
                if (contentData.getLivestream() != null) {
                    livestreamsToRemove.add(contentData.getLivestream());
                }
            }

            for (APIFavoriteUser contentData : itemToAddArray) {
                if (contentData.getLivestream() != null) {
                    livestreamsToAdd.add(contentData.getLivestream());
                }
            }

            // Old streams of replaced users are dropped and the new ones are put at the front,
            // matching the replaced rows moving to the top.
            liveStreamDataList.removeAll(livestreamsToRemove);
            liveStreamDataList.addAll(0, livestreamsToAdd);

            // Streams of the page's other users are appended unless the list already contains an
            // equal stream, so repeated pages add no duplicates.
            for (APIFavoriteUser contentData : userData) {
                if (contentData.getLivestream() != null && !liveStreamDataList.contains(contentData.getLivestream())) {
                    liveStreamDataList.add(contentData.getLivestream());
                }
            }

            // The replaced items are removed before the offset is read, so the offset sees the
            // list as it stands without them.
            data.removeAll(itemToRemoveArray);
            // Keep the ad item at the top: insert after it if it is first
            int addOffset = data.size() > 0 && data.get(0) != null && data.get(0).getId().equals("ad_item") ? 1 : 0;
            // With data [ad_item,A,B] and page [B2,C], B is removed, B2 goes in at index 1 giving
            // [ad_item,B2,A], and C is appended last.
            data.addAll(addOffset, itemToAddArray);
            // Only users not already in the list remain in the page to be appended.
            userData.removeAll(itemToAddArray);
            data.addAll(userData);
        }
    }

    /**
     * Creates the options sheet for the user with the activity's fragment manager. The activity
     * registers as the listener so the sheet's unfollow reaches it, and keeps the reference so
     * onPause and onDestroy can dismiss it.
     */
    private void showFollowUserOptionsBottomSheet(String userId) {
        followUserOptionsBottomSheet = FollowUserOptionsBottomSheet.Companion.show(userId, getSupportFragmentManager());
        followUserOptionsBottomSheet.registerListener(this);
    }
}
