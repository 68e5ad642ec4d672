/*
 * Shows a paged, pull-to-refresh list of favorite users fetched through ApiClient, with an
 * optional native ad row at the top and a remove action on each user row. onCreate binds the
 * views, registers for online-status broadcasts and calls loadFavoriteUsers. That method fetches
 * the first page, builds a new UserAdapter and wires an EndlessScrollListener, which requests
 * later pages with the stored pageCursor and merges them through refreshUsers. The activity and
 * adapter share pageCursor, adapter, adView and dialog, and every async callback checks
 * isDestroyed before touching views. Each row's type comes from its position: a loading footer, an
 * ad row for the sentinel id "ad_item", or a user row.
 */
package com.galderio.meet.activities;

import admost.sdk.AdMostView;
import admost.sdk.AdMostViewBinder;
import admost.sdk.R;
import admost.sdk.listener.AdMostViewListener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.galderio.meet.data.ApiClient;
import com.galderio.meet.data.ApiResponse;
import com.galderio.meet.data.AppConfig;
import com.galderio.meet.data.OnlineStatus;
import com.galderio.meet.data.UserListItem;
import com.galderio.meet.utilities.AppUtils;
import com.galderio.meet.utilities.EndlessScrollListener;
import com.galderio.meet.utilities.OnlineStatusManager;
import com.galderio.meet.utilities.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;

public class FavoriteUsersActivity extends AppCompatActivity {

    /**
     * The view fields are filled by FavoriteUsersActivity_ViewBinding when ButterKnife.bind runs
     * in onCreate and are null before that.
     */
    @BindView(2131362904)
    RecyclerView recycleView;
    @BindView(2131363103)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(2131362248)
    LinearLayout emptyLinearLayout;

    /**
     * Recreated on every full load, but only attached to recycleView once a first page with at
     * least one user arrives.
     */
    private EndlessScrollListener scrollListener;
    /**
     * Null until a non-empty first page arrives or an ad becomes ready; each full load replaces it
     * with a new instance.
     */
    private UserAdapter adapter;
    /**
     * Server cursor for the next page; null means there is nothing more to fetch, so onLoadMore
     * does nothing.
     */
    private String pageCursor;
    /**
     * Spinner that stays visible until the first-page request answers, whether it succeeds or
     * fails.
     */
    @BindView(2131362881)
    LinearLayout progressView;

    /**
     * The latest remove-confirmation dialog, kept so onPause and onDestroy can dismiss it.
     */
    private AlertDialog dialog;

    /**
     * Created once by loadAdView and kept across adapter rebuilds, so a later adapter can put the
     * ad row in right away when this view reports a loaded ad.
     */
    private AdMostView adView;

    /**
     * Fires on OnlineStatusManager.ACTION_STATUS_UPDATED; a full rebind makes onBindViewHolder
     * read the newest statuses from OnlineStatusManager.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isDestroyed()) {
                if (adapter != null) {
                    adapter.refresh();
                }
            }
        }
    };

    public FavoriteUsersActivity() {
        this.pageCursor = null;
    }

    /**
     * Starts a full reload from the first page; it is called from onCreate and again on every
     * pull-to-refresh.
     */
    private void loadFavoriteUsers() {
        // Clearing the cursor first stops onLoadMore from fetching an old next page while the
        // reload is in flight.
        this.pageCursor = null;
        if (!isDestroyed()) {
            this.swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, 2131099788));
            // A pull-to-refresh calls back into this same method, which rebuilds the scroll
            // listener and the adapter.
            this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                public void onRefresh() {
                    loadFavoriteUsers();
                }
            });
            this.scrollListener = new EndlessScrollListener((LinearLayoutManager) this.recycleView.getLayoutManager()) {
                public void onLoadMore() {
                    // A null cursor means the last page was reached, and a null adapter means no
                    // first page is shown yet; either case skips the request.
                    if (FavoriteUsersActivity.this.pageCursor != null && adapter != null) {
                        adapter.showLoadingFooter();
                        ApiClient.getInstance(FavoriteUsersActivity.this).getFavoriteUsers(FavoriteUsersActivity.this.pageCursor, new ApiClient.UsersCallback() {
                            public void onUsersLoaded(UserListItem[] users, String pageCursor) {
                                if (!isDestroyed()) {
                                    // The cursor is stored before merging, so the next scroll
                                    // requests the following page, and a null cursor ends paging.
                                    FavoriteUsersActivity.this.pageCursor = pageCursor;
                                    refreshUsers(users);
                                }
                            }

                            @Override
                            public void onError(ApiResponse response) {
                                // Paging errors only show a toast, and only when the server sent a
                                // non-empty message.
                                if (response != null && !isDestroyed() && response.getMessage() != null && !response.getMessage().isEmpty()) {
                                    AppUtils.showToast(FavoriteUsersActivity.this, response.getMessage(), 1);
                                }
                                if (!isDestroyed()) {
                                    if (adapter != null) {
                                        adapter.hideLoadingFooter();
                                    }
                                    scrollListener.setLoading(false);
                                }
                            }
                        });
                    }
                }
            };
            this.scrollListener.setVisibleThreshold(8);
            // A null cursor asks the server for the first page.
            ApiClient.getInstance(this).getFavoriteUsers(null, new ApiClient.UsersCallback() {
                public void onUsersLoaded(UserListItem[] users, String pageCursor) {
                    if (!isDestroyed()) {
                        FavoriteUsersActivity.this.pageCursor = pageCursor;
                        if (users != null && users.length > 0) {

                            // Copied into an ArrayList because Arrays.asList is fixed-size, while
                            // the adapter inserts the ad row and merges pages into this list.
                            adapter = new UserAdapter(new ArrayList(Arrays.asList(users)), FavoriteUsersActivity.this);
                            // Without this reference the adapter's footer and refresh methods post
                            // nothing and the view would not update.
                            adapter.attachRecyclerView(recycleView);
                            // Clears any loading flag left from before and removes old listeners,
                            // so a reload never leaves two listeners both calling onLoadMore.
                            scrollListener.setLoading(false);
                            recycleView.clearOnScrollListeners();
                            recycleView.addOnScrollListener(scrollListener);
                            recycleView.setAdapter(adapter);
                            emptyLinearLayout.setVisibility(View.GONE);
                        } else {
                            // An empty first page only shows the empty view; any earlier adapter
                            // stays as it was.
                            emptyLinearLayout.setVisibility(View.VISIBLE);
                        }
                        progressView.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);
                        // Swipe refresh stays disabled from onCreate until this first answer, so a
                        // pull cannot start a second load that overlaps the first.
                        swipeRefreshLayout.setEnabled(true);
                    }

                }

                @Override
                public void onError(ApiResponse response) {
                    if (!isDestroyed()) {
                        if (response != null && response.getMessage() != null && !response.getMessage().isEmpty()) {
                            AppUtils.showToast(FavoriteUsersActivity.this, response.getMessage(), 1);
                        }

                        // The empty view appears only when nothing is listed yet; a failed refresh
                        // keeps the current list on screen.
                        if (adapter == null || adapter.items == null) {
                            emptyLinearLayout.setVisibility(View.VISIBLE);
                        }

                        progressView.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);
                        swipeRefreshLayout.setEnabled(true);
                    }

                }
            });
            // The guard stops repeated reloads from stacking another 8dp spacing decoration on
            // every refresh.
            if (this.recycleView.getItemDecorationCount() == 0) {
                this.recycleView.addItemDecoration(new SpacingItemDecoration((int) AppUtils.dpToPx(8.0f, this), 1, false, getResources().getInteger(2131427349) == 0));
            }
        }
    }

    /**
     * Merges a later page into the current adapter and does nothing if no adapter exists.
     */
    private void refreshUsers(UserListItem[] users) {
        if (this.adapter != null) {
            // An empty page only removes the footer.
            if (users == null || users.length <= 0) {
                this.adapter.hideLoadingFooter();
                return;
            }
            // addUsers does not notify, so hideLoadingFooter's posted full refresh is what shows
            // the merged rows; clearing the loading flag then lets the next scroll request more.
            this.adapter.addUsers(new ArrayList(Arrays.asList(users)));
            this.adapter.hideLoadingFooter();
            this.scrollListener.setLoading(false);
        }
    }

    /**
     * Builds a native ad bound to the ad layout's view ids and loads it; onReady may arrive before
     * or after the first page.
     */
    private void loadAdView() {
        if (!isDestroyed()) {
            AdMostViewBinder binder = new AdMostViewBinder.Builder(2131558593)
                    .iconImageId(2131361883)
                    .titleId(2131361893)
                    .callToActionId(2131361887)
                    .textId(2131361886)
                    .attributionId(2131361884)
                    .backImageId(2131361885)
                    .privacyIconId(R.id.ad_privacy_icon)
                    .isRoundedMode(false)
                    .isFixed(false)
                    .build();

            adView = new AdMostView(this, "YOUR_ADMOST_ZONE_ID",
                    90, new AdMostViewListener() {
                @Override
                public void onReady(String adNetworkName, int isHouseAd, View adView) {
                    if (!isDestroyed()) {
                        // With a live list and no ad marked as loaded, the sentinel row goes in at
                        // index 0 and only that insertion is announced.
                        if (adapter != null && adapter.getItems() != null && !adapter.adLoaded) {
                            adapter.getItems().add(0, new UserListItem("ad_item", null));
                            adapter.adLoaded = true;
                            adapter.notifyItemInserted(0);
                        } else if (adapter == null || adapter.getItems() == null) {
                            adapter = new UserAdapter(new ArrayList<>(), FavoriteUsersActivity.this);
                            recycleView.setAdapter(adapter);
                            emptyLinearLayout.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFail(int admostErrorCode) {
                    // A failed ad is only logged, and no ad row is added.
                    AppUtils.logWarning("InboxFragment", "inbox admost onFail " + admostErrorCode);
                }

                @Override
                public void onClick(String adNetworkName) {

                }
            }, binder);

            adView.load();


        }
    }

    /**
     * Holds users plus an optional ad sentinel at index 0, and adds one extra footer position past
     * the data while a page is loading.
     */
    public class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        /**
         * Adapter positions map directly onto this list, and the footer, when shown, sits one past
         * its end.
         */
        private ArrayList<UserListItem> items;
        private boolean showFooter;
        /**
         * Set by attachRecyclerView; while it is null, refresh, the footer methods and removeUsers
         * make no UI update.
         */
        private RecyclerView recyclerView;
        /**
         * Read in onReady, where true blocks inserting another ad row.
         */
        public boolean adLoaded;


        /**
         * When ads are enabled in AppConfig, the constructor either starts the first ad load or,
         * if the shared ad is already loaded, inserts the sentinel into the caller's list at index
         * 0.
         */
        public UserAdapter(ArrayList<UserListItem> items, Context context) {
            this.items = items;
            this.context = context;

            AppConfig appConfig = AppUtils.getAppConfig(FavoriteUsersActivity.this);
            boolean isAdEnabled = false;

            if (appConfig != null && appConfig.getAdConfig() != null && appConfig.getAdConfig().enabled) {
                isAdEnabled = true;
            }

            if (isAdEnabled) {
                if (adView == null) {
                    loadAdView();
                } else {
                    if (adView.isAdLoaded()) {
                        items.add(0, new UserListItem("ad_item", null));
                        adLoaded = true;
                    }
                }
            }

        }

        /**
         * Treats a null list as empty so the count and type methods never throw on it.
         */
        private int dataSize() {
            if (this.items != null) {
                return this.items.size();
            }
            return 0;
        }

        /**
         * Asks for confirmation, then calls removeFavorite with a loading overlay; on success the
         * row is removed locally.
         */
        private void confirmRemove(final String userId) {
            AlertDialog.Builder builder = new AlertDialog.Builder(FavoriteUsersActivity.this);
            builder.setTitle(AppUtils.capitalize(getString(2131886397).toLowerCase())).setPositiveButton(2131886720, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    AppUtils.showLoading(FavoriteUsersActivity.this);
                    ApiClient.getInstance(FavoriteUsersActivity.this).removeFavorite(userId, new ApiClient.ActionCallback2() {
                        public void onResult(boolean success, String message) {
                            if (!isDestroyed()) {
                                AppUtils.hideLoading();
                                if (!AppUtils.isEmpty(message)) {
                                    AppUtils.showToast(FavoriteUsersActivity.this, message, 0);
                                }
                                if (success) {
                                    // Wraps the single id in a list because removeUsers takes a
                                    // batch of ids.
                                    ArrayList<String> user_ids = new ArrayList<String>() {
                                        {
                                            add(userId);
                                        }
                                    };
                                    UserAdapter.this.removeUsers(user_ids);
                                    // For example, removing the only listed user leaves a size of
                                    // 0, and the empty view is shown.
                                    if (UserAdapter.this.dataSize() == 0) {
                                        emptyLinearLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(ApiResponse response) {
                            if (!isDestroyed()) {
                                AppUtils.hideLoading();
                                if (response != null && !AppUtils.isEmpty(response.getMessage())) {
                                    AppUtils.showToast(FavoriteUsersActivity.this, response.getMessage(), 0);
                                }
                            }
                        }
                    });
                }
            }
            );

            // Kept in the activity field so a dialog still open is dismissed on pause or destroy.
            dialog = builder.show();
        }


        /**
         * Posting delays the full rebind until after the current layout pass, and nothing happens
         * before attachRecyclerView.
         */
        public void refresh() {
            if (this.items != null && context != null) {
                if (this.recyclerView != null) {
                    this.recyclerView.post(this::notifyDataSetChanged);
                }
            }
        }

        public void attachRecyclerView(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        /**
         * Sets the flag first so getItemCount includes the footer; the pool is emptied so every
         * row is recreated on the full rebind.
         */
        public void showLoadingFooter() {
            this.showFooter = true;
            if (this.recyclerView != null) {
                this.recyclerView.post(new Runnable() {
                    public void run() {
                        UserAdapter.this.recyclerView.getRecycledViewPool().clear();
                        UserAdapter.this.notifyDataSetChanged();
                    }
                });
            }
        }


        /**
         * With the footer shown, a list of 5 reports 6 positions, the last being the footer.
         */
        public int getItemCount() {
            if (this.showFooter) {
                return dataSize() + 1;
            }
            return dataSize();
        }

        // 3: loading footer, 4: ad, 0: user
        public int getItemViewType(int position) {
            // With an empty list every position is a footer, for example the single slot while the
            // footer is shown; otherwise, with 5 items and the footer, position 5 gives 3, an
            // "ad_item" row gives 4 and other rows give 0.
            if (dataSize() == 0) {
                return 3;
            } else if (position == dataSize() && this.showFooter) {
                return 3;
            } else {
                if (items != null && items.get(position).getId().equals("ad_item")) {
                    return 4;
                } else {
                    return 0;
                }
            }
        }

        /**
         * Binds by holder class rather than view type; footer holders have nothing to bind.
         */
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            if (holder instanceof UserViewHolder) {
                UserListItem user = this.items.get(position);
                UserViewHolder userViewHolder = (UserViewHolder) holder;

                Glide.with(this.context).load(user.getUser().getPictureUrl()).into(userViewHolder.avatar);

                userViewHolder.nameText.setText(user.getUser().getName());

                // INVISIBLE rather than GONE keeps the subtitle's space, so rows with and without
                // badges stay aligned.
                if (user.getUser().getBadge() == null) {
                    userViewHolder.subtitleLayout.setVisibility(View.INVISIBLE);
                } else {
                    // When the badge has text, both the text and the icon are loaded; with no
                    // text, only a non-empty icon URL is loaded.
                    if (!AppUtils.isEmpty(user.getUser().getBadge().getText()) && !AppUtils.isEmpty(user.getUser().getBadge().getText())) {
                        userViewHolder.subtitleText.setText(user.getUser().getBadge().getText());
                        Glide.with(FavoriteUsersActivity.this).load(user.getUser().getBadge().getIconUrl()).
                                into(userViewHolder.subtitleIcon);
                    } else {
                        if (!AppUtils.isEmpty(user.getUser().getBadge().getText())) {
                            userViewHolder.subtitleText.setText(user.getUser().getBadge().getText());
                        } else if (!AppUtils.isEmpty(user.getUser().getBadge().getIconUrl())) {
                            Glide.with(FavoriteUsersActivity.this).load(user.getUser().getBadge().getIconUrl()).
                                    into(userViewHolder.subtitleIcon);
                        }
                    }
                    userViewHolder.subtitleLayout.setVisibility(View.VISIBLE);
                }
                // Subscribing makes OnlineStatusManager track this uuid, and its updates return
                // through refreshReceiver as full rebinds.
                if (user.shouldSubscribeStatus()) {
                    OnlineStatusManager.getInstance().subscribe(this.context, user.getUser().getUuid());
                }

                // A status cached by the manager replaces whatever status the item held before.
                if (OnlineStatusManager.getInstance().getStatuses().containsKey(user.getUser().getUuid())) {
                    user.setOnlineStatus((OnlineStatus) OnlineStatusManager.getInstance().getStatuses().get(user.getUser().getUuid()));
                }

                if (user.getOnlineStatus() != null) {

                    AppConfig appConfig = AppUtils.getAppConfig(this.context);

                    if (appConfig != null && appConfig.getPresenceConfig() != null) {
                        // The timeouts are in seconds; for example an active timeout of 60 becomes
                        // 60000 ms, so a lastActive 30 s ago picks the first icon.
                        Integer onlineLimitSeconds = appConfig.getPresenceConfig().getOnlineTimeout();
                        Integer activeLimitSeconds = appConfig.getPresenceConfig().getActiveTimeout();
                        Integer onlineLimitMs = onlineLimitSeconds * 1000;
                        Integer activeLimitMs = activeLimitSeconds * 1000;

                        // Being active outranks being online: with lastActive 2 min ago,
                        // lastOnline 3 min ago and an online timeout of 300 s, the second icon
                        // shows; if both are too old, the status card is hidden.
                        if (user.getOnlineStatus().lastActive != null && new Date().getTime() - user.getOnlineStatus().lastActive.toDate().getTime() < activeLimitMs) {
                            userViewHolder.statusIcon.setImageResource(2131230899);
                            userViewHolder.statusCard.setVisibility(View.VISIBLE);
                        } else if (user.getOnlineStatus().lastOnline != null && user.getOnlineStatus().lastOnline.toDate().getTime() > new Date().getTime() - onlineLimitMs) {
                            userViewHolder.statusIcon.setImageResource(2131230905);
                            userViewHolder.statusCard.setVisibility(View.VISIBLE);
                        } else {
                            userViewHolder.statusCard.setVisibility(View.GONE);
                        }

                    }


                } else {
                    userViewHolder.statusCard.setVisibility(View.GONE);
                }
                // Opens MessageActivity for this user, passing the uuid, name, picture URL and
                // conversation id as extras.
                userViewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Intent intent = new Intent(UserAdapter.this.context, MessageActivity.class);
                        intent.putExtra("uuid", user.getUser().getUuid());
                        intent.putExtra("user_name", user.getUser().getName());
                        intent.putExtra("picture_url", user.getUser().getPictureUrl());
                        intent.putExtra("conversation_id", user.getConversationId());
                        UserAdapter.this.context.startActivity(intent);
                    }
                });
                // The remove button only opens the confirmation; the server call happens after the
                // positive button.
                userViewHolder.actionButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        confirmRemove(user.getUser().getUuid());
                    }
                });

            } else if (holder instanceof AdViewHolder) {
                // A single AdMostView is shared, and Android lets a view have only one parent, so
                // it is taken out of any earlier container before it is added here.
                if (adView != null) {
                    AdViewHolder adViewHolder = (AdViewHolder) holder;
                    // If the container already holds the ad view, rebinding would only detach and
                    // reattach it, so it returns early.
                    if (adViewHolder.container.getChildAt(0) == adView.getView()) {
                        AppUtils.logDebug("Admost Inbox", "Holder already has the view no need to change it");
                        return;
                    }
                    AppUtils.logDebug("Admost Inbox", "Just reusing holder, changing content");
                    adViewHolder.container.removeAllViews();
                    if (adView != null && adView.getView() != null && adView.getView().getParent() != null) {
                        ((ViewGroup) adView.getView().getParent()).removeView(adView.getView());
                    }
                    adViewHolder.container.addView(adView.getView());
                    ((RelativeLayout.LayoutParams) adView.getView().getLayoutParams()).addRule(13);
                }
            }
        }

        /**
         * Type 3 inflates the footer, type 4 the ad container, and any other type a user row.
         */
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 3) {
                return new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131558595, parent, false));
            } else if (viewType == 4) {
                View adView = LayoutInflater.from(parent.getContext()).inflate(2131558594, parent, false);
                return new AdViewHolder(adView);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(2131558592, parent, false);
                return new UserViewHolder(view);
            }
        }

        // Users already listed are replaced and moved to the front (after the ad slot); the rest are appended.
        public void addUsers(ArrayList<UserListItem> newUsers) {
            if (this.items == null) {
                this.items = new ArrayList();
            }

            // Example: items [ad, A, B] and new [B', C] remove B, insert B' at index 1 to give
            // [ad, B', A], then append C to give [ad, B', A, C]; ids match ignoring case.
            ArrayList<UserListItem> oldUsersCollectionToDelete = new ArrayList();
            ArrayList<UserListItem> newUsersCollectionToMoveFront = new ArrayList();
            Iterator newUserIterator = newUsers.iterator();

            while (newUserIterator.hasNext()) {
                UserListItem newUser = (UserListItem) newUserIterator.next();
                Iterator oldUserIterator = this.items.iterator();

                while (oldUserIterator.hasNext()) {
                    UserListItem oldUser = (UserListItem) oldUserIterator.next();
                    if (newUser.getId().equalsIgnoreCase(oldUser.getId())) {
                        oldUsersCollectionToDelete.add(oldUser);
                        newUsersCollectionToMoveFront.add(newUser);
                        break;
                    }
                }
            }

            this.items.removeAll(oldUsersCollectionToDelete);
            int index = 0;
            // The ad row stays first, so moved users go in after it.
            if (this.items.size() > 0 && this.items.get(0) != null) {
                if (this.items.get(0).getId().equals("ad_item")) {
                    index = 1;
                }
            }
            this.items.addAll(index, newUsersCollectionToMoveFront);

            // This changes the caller's list, which is why refreshUsers passes a fresh copy.
            newUsers.removeAll(newUsersCollectionToMoveFront);

            this.items.addAll(newUsers);
        }

        /**
         * Returns the live list, so onReady's insertion changes the adapter's data directly.
         */
        public ArrayList<UserListItem> getItems() {
            return items;
        }

        /**
         * Clearing the flag drops the footer position from getItemCount before the posted full
         * rebind.
         */
        public void hideLoadingFooter() {
            this.showFooter = false;
            if (this.recyclerView != null) {
                this.recyclerView.post(new Runnable() {
                    public void run() {
                        UserAdapter.this.recyclerView.getRecycledViewPool().clear();
                        UserAdapter.this.notifyDataSetChanged();
                    }
                });
            }
        }

        /**
         * Removes the first item matching each id, ignoring case; the list changes only while a
         * RecyclerView is attached.
         */
        public void removeUsers(ArrayList<String> uuids) {
            if (uuids != null && uuids.size() != 0) {
                ArrayList<UserListItem> userCollectionToRemove = new ArrayList();
                Iterator uuidIterator = uuids.iterator();

                while (uuidIterator.hasNext()) {
                    String uuid = (String) uuidIterator.next();
                    Iterator userIterator = this.items.iterator();

                    while (userIterator.hasNext()) {
                        UserListItem user = (UserListItem) userIterator.next();
                        if (uuid.equalsIgnoreCase(user.getId())) {
                            userCollectionToRemove.add(user);
                            break;
                        }
                    }
                }

                if (this.recyclerView != null && userCollectionToRemove.size() > 0) {
                    this.items.removeAll(userCollectionToRemove);
                    this.recyclerView.post(new Runnable() {
                        public void run() {
                            UserAdapter.this.recyclerView.getRecycledViewPool().clear();
                            UserAdapter.this.notifyDataSetChanged();
                        }
                    });
                }

            }
        }

        /**
         * Holds the container into which the shared ad view is moved on bind.
         */
        public class AdViewHolder extends RecyclerView.ViewHolder {
            public ViewGroup container;

            public AdViewHolder(View itemView) {
                super(itemView);
                container = itemView.findViewById(2131361889);
            }
        }

        public class FooterViewHolder extends RecyclerView.ViewHolder {
            public FooterViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * Looks up the row's views once per holder so binding only sets their content.
         */
        public class UserViewHolder extends RecyclerView.ViewHolder {
            public TextView nameText;
            public TextView subtitleText;
            public ImageView subtitleIcon;
            public Button actionButton;
            public LinearLayout subtitleLayout;
            public ImageView avatar;
            public ConstraintLayout rootLayout;
            public CardView statusCard;
            public ImageView statusIcon;

            public UserViewHolder(View itemView) {
                super(itemView);
                rootLayout = itemView.findViewById(2131362746);
                CardView picCard = itemView.findViewById(2131362873);
                avatar = itemView.findViewById(2131362875);
                nameText = itemView.findViewById(2131363384);
                // The name color is set once when the holder is created, not on each bind.
                nameText.setTextColor(getResources().getColor(2131099930));
                statusCard = itemView.findViewById(2131362838);
                statusIcon = itemView.findViewById(2131362521);
                subtitleText = itemView.findViewById(2131363277);
                subtitleIcon = itemView.findViewById(2131362524);
                subtitleLayout = itemView.findViewById(2131362656);
                actionButton = itemView.findViewById(2131361928);
            }
        }

    }

    /**
     * Sets the status bar color, and on API 23 and later uses dark status bar icons, a flag older
     * versions lack, so they get another solid color instead.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, 2131100060));
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, 2131099873));
        }
        // ButterKnife needs the inflated layout, so binding must come after setContentView.
        setContentView(2131558433);
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(2131363352);
        toolbar.setBackgroundColor(getResources().getColor(2131100061));
        toolbar.setElevation(0);
        AppBarLayout appbar = findViewById(2131361931);
        appbar.setElevation(0);
        // With no item animator, the frequent full rebinds apply without animation.
        this.recycleView.setItemAnimator(null);
        // Registered before the first load so status updates arriving during it still trigger a
        // refresh; unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, new IntentFilter(OnlineStatusManager.ACTION_STATUS_UPDATED));
        // Disabled until loadFavoriteUsers' first answer turns it back on.
        this.swipeRefreshLayout.setEnabled(false);
        loadFavoriteUsers();
    }

    @Override
    protected void onDestroy() {
        // Unregistering keeps the local broadcast manager from holding on to a finished activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        // Dismissing may throw once the window is gone, and any exception here is ignored.
        try {
            if (dialog != null)
                dialog.dismiss();
        } catch (Exception e) {

        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Closes an open remove-confirmation when the screen loses focus, ignoring errors from a
        // window that is already gone.
        try {
            if (dialog != null)
                dialog.dismiss();
        } catch (Exception e) {

        }
        super.onPause();
    }
}
