/*
 * Shows the user's blocked accounts in a paged list and lets them unblock one from a dialog.
 * onCreate styles the window and calls initRecycleViews, which requests the first page with a null
 * cursor and builds the inner adapter. It then attaches an endless-scroll listener that requests
 * later pages with the cursor kept in cursorForBlockedUserPagination; each later page is merged
 * through addItemsFromPagination. When ads are enabled, a native ad shows as a placeholder entry
 * with id "ad_item" at index 0. The placeholder is added either by the adapter constructor or
 * later by prepareAd's callback. Every network callback checks isDestroyed before touching views.
 */
package com.lordavex.who.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.lordavex.who.R;
import com.lordavex.who.api.API;
import com.lordavex.who.api.APIBlockedUser;
import com.lordavex.who.api.APIError;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.utilities.EndlessRecyclerOnScrollListener;
import com.lordavex.who.utilities.EqualSpacingItemDecoration;
import com.lordavex.who.utilities.Utilities;
import com.lordavex.who.utilities.ViewExtensionsKt;
import com.lordavex.who.utilities.VipUserExtensionsKt;
import com.lordavex.who.utilities.advertisement.AdMediationManager;
import com.lordavex.who.utilities.advertisement.AdCampaignType;
import com.lordavex.who.utilities.primitives.StringExtensionsKt;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

/**
 * Hilt's base class injects repository and adManager during super.onCreate, so both are set before
 * the rest of onCreate runs.
 */
@AndroidEntryPoint
public class BlockedUsersActivity extends Hilt_BlockedUsersActivity {

    /**
     * Backend access used for fetching pages of blocked users and for unblocking one.
     */
    @Inject
    API repository;

    /**
     * Supplies the single native ad view shown in the list; released in onDestroy.
     */
    @Inject
    AdMediationManager adManager;

    @BindView(R.id.linearlayout_empty)
    LinearLayout emptyLinearLayout;

    @BindView(R.id.recycler_blocked_users)
    RecyclerView recycleView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.linearlayout_progress)
    LinearLayout progressView;

    /**
     * The paging cursor: null is sent to request the first page, and a null value here also stops
     * onLoadMore from issuing further requests; every successful response overwrites it.
     */
    private String cursorForBlockedUserPagination=null;

    /**
     * Created when a non-empty page arrives, or by prepareAd when an ad loads before any users
     * exist.
     */
    private BlockedUserAdapter blockedUserAdapter;

    private EndlessRecyclerOnScrollListener blockedUsersScrollListener;

    /**
     * Holds the last unblock dialog shown, so onPause and onDestroy can dismiss it.
     */
    private androidx.appcompat.app.AlertDialog removeFromFavoritesDialog;

    /**
     * Also serves as the pull-to-refresh handler: it resets the cursor and requests page one
     * again, and on a non-empty result it replaces the adapter with a new one.
     */
    private void initRecycleViews() {
        cursorForBlockedUserPagination = null;
        if (!isDestroyed())
            swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.app_primary_color));
        // Refreshing re-enters this method, so each refresh builds a new scroll listener and
        // issues a new first-page request.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            initRecycleViews();
        });
        // The cast requires the RecyclerView's layout manager to be a LinearLayoutManager.
        blockedUsersScrollListener = new EndlessRecyclerOnScrollListener((LinearLayoutManager) recycleView.getLayoutManager()) {
            @Override
            public void onLoadMore() {
                // A null cursor means the server reported no further page, so scrolling to the end
                // does nothing.
                if (cursorForBlockedUserPagination != null) {
                    if (blockedUserAdapter != null) {
                        // Shows the trailing progress row before the request goes out.
                        blockedUserAdapter.loadMore();
                        final EndlessRecyclerOnScrollListener requestListener = this;
                        final BlockedUserAdapter requestAdapter = blockedUserAdapter;
                        repository.getBlockedUsers(cursorForBlockedUserPagination, new API.GetBlockedUsersListener() {
                            @Override
                            public void onSuccess(APIBlockedUser[] blockedUsers,String cursor) {
                                if (BlockedUsersActivity.this.isDestroyed()) return;
                                // A refresh started after this request belongs to a newer list, so
                                // this page is dropped and only its progress row is hidden.
                                if (requestListener != blockedUsersScrollListener) {
                                    requestAdapter.loadMoreDone();
                                    return;
                                }
                                // Stored before merging so the next scroll asks for the page after
                                // this one.
                                cursorForBlockedUserPagination = cursor;
                                loadDataFromBlockedUsersPagination(blockedUsers);
                            }

                            @Override
                            public void onError(APIError error) {
                                // Paging errors hide the progress row, allow paging again and
                                // produce a toast when the message is non-empty.
                                if (!BlockedUsersActivity.this.isDestroyed()) {
                                    requestAdapter.loadMoreDone();
                                    requestListener.setLoading(false);
                                }
                                if(error!=null && !BlockedUsersActivity.this.isDestroyed()) {
                                    if (error.getMessage() != null && !error.getMessage().isEmpty()) {
                                        Utilities.showToast(BlockedUsersActivity.this, error.getMessage(), Toast.LENGTH_LONG);
                                    }
                                }
                            }
                        });

                    }
                }
            }
        };
        blockedUsersScrollListener.setVisibleThreshold(8);
        repository.getBlockedUsers(null, new API.GetBlockedUsersListener() {
            @Override
            public void onSuccess(APIBlockedUser[] blockedUsers, String cursor) {
                cursorForBlockedUserPagination = cursor;
                if (!BlockedUsersActivity.this.isDestroyed()) {
                    // An empty first page only shows the empty layout; any adapter from an earlier
                    // load stays attached.
                    if (blockedUsers != null && blockedUsers.length > 0) {
                        // Arrays.asList is fixed-size, so it is copied into an ArrayList because
                        // the adapter later inserts the ad placeholder, merges pages and removes
                        // rows.
                        blockedUserAdapter = new BlockedUserAdapter(new ArrayList<>(Arrays.asList(blockedUsers)), BlockedUsersActivity.this);
                        blockedUserAdapter.setRecyclerView(recycleView);
                        // Clears the loading flag so the new list can trigger paging from the
                        // start.
                        blockedUsersScrollListener.setLoading(false);
                        // Removes the listener left from an earlier refresh so only one pager
                        // reacts to scrolling.
                        recycleView.clearOnScrollListeners();
                        recycleView.addOnScrollListener(blockedUsersScrollListener);
                        recycleView.setAdapter(blockedUserAdapter);
                        emptyLinearLayout.setVisibility(View.GONE);
                    } else {
                        emptyLinearLayout.setVisibility(View.VISIBLE);
                    }
                    // Hides the initial spinner, ends any pull-to-refresh animation and enables
                    // swiping, which onCreate kept disabled until this first answer.
                    progressView.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    swipeRefreshLayout.setEnabled(true);
                }
            }

            @Override
            public void onError(APIError error) {
                if(!BlockedUsersActivity.this.isDestroyed()) {
                    if (error != null) {
                        if (error.getMessage() != null && !error.getMessage().isEmpty()) {
                            Utilities.showToast(BlockedUsersActivity.this, error.getMessage(), Toast.LENGTH_LONG);
                        }
                    }
                    // The empty layout is shown only if no list exists yet; a failed refresh keeps
                    // the rows already displayed.
                    if (blockedUserAdapter == null || blockedUserAdapter.data == null) {
                        emptyLinearLayout.setVisibility(View.VISIBLE);
                    }
                    progressView.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    swipeRefreshLayout.setEnabled(true);
                }
            }
        });

        // The decoration is added once; without this check every refresh would add another spacing
        // decoration.
        if (recycleView.getItemDecorationCount()==0) {
            // A value of 0 for is_rtl gives ltr = true; any other value gives false.
            boolean ltr = getResources().getInteger(R.integer.is_rtl) == 0;
            recycleView.addItemDecoration(new EqualSpacingItemDecoration((int) Utilities.dpToPx(8.0f, this),
                    1, false, ltr));
        }
    }

    /**
     * Merges a later page into the adapter and hides the progress row; the scroll listener's
     * loading flag is cleared only when the page held items.
     */
    private void loadDataFromBlockedUsersPagination(APIBlockedUser[] blockedUsers) {
        if (blockedUserAdapter != null) {
            if (blockedUsers != null && blockedUsers.length > 0) {
                blockedUserAdapter.addItemsFromPagination(new ArrayList<>(Arrays.asList(blockedUsers)));
                blockedUserAdapter.loadMoreDone();
                blockedUsersScrollListener.setLoading(false);
            } else {
                blockedUserAdapter.loadMoreDone();
            }
        }
    }

    /**
     * Rows are user entries (view type 0), the ad placeholder (VIEW_TYPE_AD) or a progress row
     * (VIEW_TYPE_PROGRESS), chosen in getItemViewType.
     */
    public class BlockedUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The backing list, possibly starting with the "ad_item" placeholder; it stays null if the
         * constructor receives null.
         */
        private ArrayList<APIBlockedUser> data;
        private RecyclerView recyclerView;
        private final int VIEW_TYPE_PROGRESS = 3;
        private final int VIEW_TYPE_AD = 4;
        /**
         * When true, getItemCount adds one trailing progress row after the data.
         */
        private boolean loadingMore;
        private Context context;

        public BlockedUserAdapter(ArrayList<APIBlockedUser> blockedUsersArrayList, Context context) {
            if (blockedUsersArrayList != null) {
                data = blockedUsersArrayList;
            }
            this.context = context;
            APIWelcomeSettings welcomeSettings=Utilities.getWelcomeSettings(BlockedUsersActivity.this);
            // Ads count as enabled only when the stored welcome settings exist, carry an ad
            // config, and that config has enabled set.
            boolean isAdEnabled=welcomeSettings!=null && welcomeSettings.getAdSettings() !=null
                    && welcomeSettings.getAdSettings().enabled;
            if (isAdEnabled) {
                if (adManager != null) {
                    // If the ad is not loaded yet, prepareAd adds the placeholder later from its
                    // callback; otherwise the placeholder goes in now, ahead of every user.
                    if (!adManager.getAdInfo().hasAd(AdCampaignType.INBOX)) {
                        prepareAd();
                    } else {
                        data.add(0, new APIBlockedUser("ad_item", null));
                    }
                }
            }
        }

        /**
         * Counts the ad placeholder too, since it lives in data.
         */
        private int getDataItemCount() {
            return data != null ? data.size() : 0;
        }

        /**
         * Matches ids case-insensitively and takes only the first matching entry per id; rows are
         * removed only after setRecyclerView has supplied a view to post the refresh to.
         */
        private void removeItemsById(ArrayList<String> blockedUserIds) {
            if (blockedUserIds == null || blockedUserIds.size() == 0) return;
            ArrayList<APIBlockedUser> itemsToRemove = new ArrayList<>();
            for (String id : blockedUserIds) {
                // The labeled break exits only the inner loop, so the outer loop continues with
                // the next id.
                dataLoop:
                for (APIBlockedUser user : data) {
                    if (id.equalsIgnoreCase(user.getUserId())) {
                        itemsToRemove.add(user);
                        break dataLoop;
                    }
                }
            }
            if (recyclerView != null && itemsToRemove.size() > 0) {
                data.removeAll(itemsToRemove);
                // The refresh is posted to the view's queue rather than run inline; clearing the
                // recycled pool makes every row get a freshly created holder.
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
        public int getItemCount() {
            // For example, 5 entries while loading more gives 6 rows, and position 5 is the
            // progress row.
            return loadingMore ? getDataItemCount() + 1 : getDataItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            // With no data every position is a progress row, which covers an adapter built before
            // any entries exist.
            if (getDataItemCount() == 0) return VIEW_TYPE_PROGRESS;
            // Continuing the example, position 5 equals the data count of 5, so it is the progress
            // row.
            if (position == getDataItemCount() && loadingMore) return VIEW_TYPE_PROGRESS;
            if (data != null) {
                APIBlockedUser user = data.get(position);
                // The placeholder is recognised only by its "ad_item" id.
                boolean isAd = user.getUserId().equals("ad_item");
                if (isAd) return VIEW_TYPE_AD;
            }
            return 0;
        }

        /**
         * Incoming users whose id already exists (case-insensitive) replace the old entry and move
         * to the top, just after any ad; the rest are appended. For example, data [ad, A, B] and
         * page [B', C] become [ad, B', A] after the replacement step, then [ad, B', A, C]. Nothing
         * is notified here; the caller's loadMoreDone posts the refresh.
         */
        public void addItemsFromPagination(ArrayList<APIBlockedUser> blockedUsers) {
            if (data == null) data = new ArrayList<>();
            ArrayList<APIBlockedUser> itemsToRemove = new ArrayList<>();
            ArrayList<APIBlockedUser> modifiedItems = new ArrayList<>();
            for (APIBlockedUser blockedUser : blockedUsers) {
                for (APIBlockedUser existingUser : data) {
                    if (blockedUser.getUserId().equalsIgnoreCase(existingUser.getUserId())) {
                        itemsToRemove.add(existingUser);
                        modifiedItems.add(blockedUser);
                        break;
                    }
                }
            }
            if (itemsToRemove.size() > 0) {
                data.removeAll(itemsToRemove);
            }
            // Checks whether index 0 holds the ad placeholder, so that replaced users are inserted
            // after it rather than in front of it.
            boolean isAdItemPresent = data.size() > 0 && data.get(0) != null && data.get(0).getUserId().equals("ad_item");
            data.addAll(isAdItemPresent ? 1 : 0, modifiedItems);
            // Takes the replacement objects out of the incoming list so they are not appended a
            // second time; this changes the caller's list.
            blockedUsers.removeAll(modifiedItems);
            data.addAll(blockedUsers);
        }

        /**
         * Sets the flag and posts a full refresh so the trailing progress row appears.
         */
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
         * Clears the flag and posts a full refresh so the progress row disappears and merged rows
         * show.
         */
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


        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof BlockedUserViewHolder) {
                // Only user rows reach this branch, so position indexes data directly.
                final APIBlockedUser user = data.get(position);
                BlockedUserViewHolder viewHolder = (BlockedUserViewHolder) holder;
                Glide.with(context)
                        .load(user.getUser().getPpImageUrl())
                        .into(viewHolder.profile_picture_imageview);
                viewHolder.username_textview.setText(user.getUser().getName());
                // INVISIBLE hides the country row but keeps its space, so rows with and without a
                // country keep the same layout.
                if (user.getUser().getCountry() == null) {
                    viewHolder.country_linearlayout.setVisibility(View.INVISIBLE);
                } else {
                    // Name and flag are each shown when non-empty, so a country with only one of
                    // the two still fills that part.
                    if (!Utilities.isNullOrEmpty(user.getUser().getCountry().getName()) && !Utilities.isNullOrEmpty(user.getUser().getCountry().getFlag())) {
                        viewHolder.country_textview.setText(user.getUser().getCountry().getName());
                        Glide.with(BlockedUsersActivity.this)
                                .load(user.getUser().getCountry().getFlag())
                                .into(viewHolder.country_imageview);
                    } else if (!Utilities.isNullOrEmpty(user.getUser().getCountry().getName())) {
                        viewHolder.country_textview.setText(user.getUser().getCountry().getName());
                        Glide.with(BlockedUsersActivity.this).clear(viewHolder.country_imageview);
                    } else if (!Utilities.isNullOrEmpty(user.getUser().getCountry().getFlag())) {
                        viewHolder.country_textview.setText("");
                        Glide.with(BlockedUsersActivity.this)
                                .load(user.getUser().getCountry().getFlag())
                                .into(viewHolder.country_imageview);
                    }
                    viewHolder.country_linearlayout.setVisibility(View.VISIBLE);
                }
                viewHolder.mainContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog receives the profile's id.
                    showRemoveFromFavoritesDialog(user.getUser().getUid());
                }
                });

                VipUserExtensionsKt.applyBadge(viewHolder.vipStateBadgeImage,user.getUser().getVipState());
            } else if (holder instanceof AdViewHolder) {
                // Without an ad manager the ad row stays empty.
                if (adManager == null) return;
                View adView = adManager.getAdInfo().getAdView(AdCampaignType.INBOX);
                AdViewHolder adHolder = (AdViewHolder) holder;
                View attachedView = adHolder.viewGroup.getChildAt(0);
                // When the holder already shows this ad view, re-adding it would only detach and
                // reattach the same view.
                if (attachedView == adView) {
                    Utilities.logDebugMessage("Ad BlockedUsers", "Holder already has the view no need to change it");
                    return;
                }
                Utilities.logDebugMessage("Ad BlockedUsers", "Just reusing holder, changing content");
                adHolder.viewGroup.removeAllViews();
                if (adView != null) {
                    // A View can have only one parent, and adding a view that already has one
                    // throws, so the ad is first taken out of whichever holder showed it before.
                    if (adView.getParent() != null) {
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }
                    adHolder.viewGroup.addView(adView);
                    // The cast requires the ad view's layout params to be
                    // RelativeLayout.LayoutParams; the rule then centres the ad in its container.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adView.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                }
            }
        }

        /**
         * On confirmation this shows a progress dialog and calls removeBlockedUser. A success
         * removes the row and shows the empty layout once the list is empty; both outcomes dismiss
         * the progress dialog.
         */
        private void showRemoveFromFavoritesDialog(final String userId) {
            AlertDialog.Builder builder = new AlertDialog.Builder(BlockedUsersActivity.this);
            builder.setTitle(StringExtensionsKt.toTitleCase(getString(R.string.blocked_users).toLowerCase()))
                    .setPositiveButton(R.string.remove_from_blocked_list, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Utilities.showProgressDialog(BlockedUsersActivity.this);
                            repository.removeBlockedUser(userId, new API.MessageOnSuccessListener() {
                                @Override
                                public void onResult(boolean success, String message) {
                                    if (!BlockedUsersActivity.this.isDestroyed()) {
                                        Utilities.dismissProgressDialog();
                                        // The server message is shown whether or not the removal
                                        // succeeded.
                                        if (!Utilities.isNullOrEmpty(message)) {
                                            Utilities.showToast(BlockedUsersActivity.this, message, Toast.LENGTH_SHORT);
                                        }
                                        if (success) {
                                            removeItemsById(new ArrayList<String>() {
                                                {
                                                    add(userId);
                                                }
                                            });
                                            // The count includes the ad placeholder, so while an
                                            // ad is present the empty layout stays hidden.
                                            if (getDataItemCount() == 0) {
                                                emptyLinearLayout.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onError(APIError error) {
                                    if (!BlockedUsersActivity.this.isDestroyed()) {
                                        Utilities.dismissProgressDialog();
                                        if (error != null && !Utilities.isNullOrEmpty(error.getMessage())) {
                                            Utilities.showToast(BlockedUsersActivity.this, error.getMessage(), Toast.LENGTH_SHORT);
                                        }
                                    }
                                }
                            });
                        }
                    });
            // Kept so the dialog can be dismissed when the activity pauses or is destroyed.
            removeFromFavoritesDialog = builder.show();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_PROGRESS) {
                return new ProgressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_inbox_progress, parent, false));
            }
            if (viewType == VIEW_TYPE_AD)
                return new AdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_inbox_native_ad_container, parent, false));

            View blockedUserView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_blocked_user, parent, false);
            return new BlockedUserViewHolder(blockedUserView);
        }

        /**
         * Returns the live list; prepareAd inserts into it directly and then notifies the adapter
         * itself.
         */
        public ArrayList<APIBlockedUser> getData() {
            return data;
        }


        /**
         * Looks up the row's views once, when the holder is created, so binding only sets their
         * content.
         */
        public class BlockedUserViewHolder extends RecyclerView.ViewHolder {
            public CardView profile_picture_cardview;
            public ImageView profile_picture_imageview;
            public TextView username_textview;
            public LinearLayout country_linearlayout;
            public TextView country_textview;
            public ImageView country_imageview;
            public ConstraintLayout mainContent;
            public AppCompatImageView vipStateBadgeImage;

            public BlockedUserViewHolder(View view) {
                super(view);
                mainContent = view.findViewById(R.id.main_content);
                profile_picture_cardview = view.findViewById(R.id.profile_picture_cardview);
                profile_picture_imageview = view.findViewById(R.id.profile_picture_imageview);
                username_textview = view.findViewById(R.id.username_textview);
                // The username colour is set once per holder, not on every bind.
                username_textview.setTextColor(BlockedUsersActivity.this.getResources().getColor(R.color.mortar_alt));
                country_linearlayout = view.findViewById(R.id.linearlayout_country);
                country_textview = view.findViewById(R.id.textview_popular_user_country);
                country_imageview = view.findViewById(R.id.imageview_popular_user_country);
                vipStateBadgeImage = view.findViewById(R.id.vipStateBadgeImage);
            }
        }

        /**
         * Progress rows have no bound content, so onBindViewHolder leaves them unchanged.
         */
        public class ProgressViewHolder extends RecyclerView.ViewHolder {

            public ProgressViewHolder(View view) {
                super(view);
            }
        }

        /**
         * Required for loadMore, loadMoreDone and removeItemsById to post their refreshes; without
         * it those calls change only the adapter's state.
         */
        public void setRecyclerView(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        public class AdViewHolder extends RecyclerView.ViewHolder {

            /**
             * The container the shared ad view is moved into when the row is bound.
             */
            public ViewGroup viewGroup;

            public AdViewHolder(View view) {
                super(view);
                viewGroup = view.findViewById(R.id.ad_container);
            }
        }
    }

    @BindView(R.id.profile_picture_button_back)
    AppCompatImageView buttonBack;

    /**
     * setContentView must come before ButterKnife.bind, and bind must come before any bound view
     * is touched below.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_blockedusers);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.white_alt));
        toolbar.setElevation(0f);
        AppBarLayout abl = (AppBarLayout) findViewById(R.id.app_bar);
        abl.setElevation(0f);
        // With no item animator, inserts and full refreshes redraw without animation.
        recycleView.setItemAnimator(null);
        ViewExtensionsKt.setSingleOnClickListener(buttonBack, v -> onBackPressed());
        // Kept disabled until the first response re-enables it, so a refresh cannot start during
        // the initial load.
        swipeRefreshLayout.setEnabled(false);
        initRecycleViews();
    }

    /**
     * Loads the native ad asynchronously. If an adapter with data exists, the callback inserts the
     * placeholder at index 0. Otherwise it creates an empty adapter, whose constructor adds the
     * placeholder when the ad state reports it loaded.
     */
    private void prepareAd() {
        if (!isDestroyed()) {
            if (adManager != null) {
                adManager.loadGenericAd(AdCampaignType.INBOX, new AdMediationManager.GenericAdListener() {
                    @Override
                    public void onAdLoaded(@NonNull View adView) {
                        if (isDestroyed()) return;
                        if (blockedUserAdapter != null && blockedUserAdapter.getData() != null) {
                            blockedUserAdapter.getData().add(0, new APIBlockedUser("ad_item", null));
                            // Only the inserted position is notified, so the existing rows are not
                            // rebound.
                            blockedUserAdapter.notifyItemInserted(0);
                        } else {
                            blockedUserAdapter = new BlockedUserAdapter(new ArrayList<>(), BlockedUsersActivity.this);
                            recycleView.setAdapter(blockedUserAdapter);
                            emptyLinearLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(String errorMessage) {
                        // A failed load is only logged, so the list shows no ad row.
                        Utilities.logError("BlockedUsers", "inbox ad onFail " + errorMessage);
                    }
                });
            }
        }
    }

    /**
     * Starts the ad SDK if it is not up yet and dismisses any open dialog; an exception from dismiss is ignored,
     * so super.onDestroy always runs.
     */
    @Override
    protected void onDestroy() {
        if (adManager != null) {
            adManager.initialize();
        }
        try {
            if (removeFromFavoritesDialog != null) {
                removeFromFavoritesDialog.dismiss();
            }
        } catch (Exception ignored) {

        }
        super.onDestroy();
    }

    /**
     * Dismisses the unblock dialog whenever the activity pauses; any exception from dismiss is
     * ignored, so super.onPause still runs.
     */
    @Override
    protected void onPause() {
        try {
            if (removeFromFavoritesDialog != null) {
                removeFromFavoritesDialog.dismiss();
            }
        } catch (Exception ignored) {

        }
        super.onPause();
    }
}
