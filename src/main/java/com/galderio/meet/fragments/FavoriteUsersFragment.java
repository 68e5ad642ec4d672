/*
 * Shows a list of favorite users with paging, pull-to-refresh, an optional native ad row at the
 * top, and tap-through to a message screen. onViewCreated calls loadUsers, which fetches the first
 * page with a null cursor, builds a new FavoriteUsersAdapter from it and installs an
 * EndlessScrollListener; that listener requests later pages with the stored nextCursor, and each
 * page goes through updateUsers into mergeUsers. The adapter keeps one list in which a
 * UserListItem with id "ad_item" marks the ad slot, plus a loading flag that adds a footer row
 * past the data. Removing a favorite goes through a confirmation dialog and the API before the row
 * is dropped.
 */
package com.galderio.meet.fragments;

import admost.sdk.AdMostView;
import admost.sdk.AdMostViewBinder;
import admost.sdk.listener.AdMostViewListener;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galderio.meet.R;
import com.galderio.meet.data.ApiClient;
import com.galderio.meet.data.ApiResponse;
import com.galderio.meet.data.AppConfig;
import com.galderio.meet.data.OnlineStatus;
import com.galderio.meet.data.UserListItem;
import com.galderio.meet.activities.MessageActivity;
import com.galderio.meet.utilities.AppUtils;
import com.galderio.meet.utilities.EndlessScrollListener;
import com.galderio.meet.utilities.OnlineStatusManager;
import com.galderio.meet.utilities.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class FavoriteUsersFragment extends Fragment {
    @BindView(R.id.progressView)
    LinearLayout progressView;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.text_view_title)
    TextView textViewTitle;
    @BindView(R.id.empty_linear_layout)
    LinearLayout emptyLinearLayout;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private AdMostView adView;
    private EndlessScrollListener endlessScroll;
    private AlertDialog dialog;
    /**
     * Paging cursor returned with the last page; onLoadMore requests nothing while it is null, and
     * loadUsers resets it before each first-page fetch.
     */
    private String nextCursor = null;
    /**
     * Applies a later page to the existing adapter and does nothing if no adapter exists yet. A
     * non-empty page is merged and the scroll listener's loading flag is cleared so it can ask for
     * another page. An empty or null page only hides the footer, without resetting that flag.
     */
    private void updateUsers(UserListItem[] users) {

        if(adapter != null){
            if (users != null && users.length > 0) {


            ArrayList<UserListItem> userItems = new ArrayList<>(Arrays.asList(users));
                adapter.mergeUsers(userItems);
                adapter.hideLoadingFooter();
                endlessScroll.setLoading(false);
            } else {
                adapter.hideLoadingFooter();
            }
        }


    }

    /**
     * Builds a native ad view bound to the item_admost_native_unified layout and starts loading
     * it, with the result arriving in onReady or onFail. It returns early when the fragment is
     * detached, because requireActivity would throw.
     */
    private void loadAd(){
        if (!isAdded()) {
            return;
        }

        // Initialize AdMostViewBinder
        AdMostViewBinder adMostViewBinder = new AdMostViewBinder.Builder(R.layout.item_admost_native_unified)
                .iconImageId(R.id.ad_app_unified_ad_icon)
                .titleId(R.id.ad_app_unified_headline)
                .callToActionId(R.id.ad_app_unified_call_to_action)
                .textId(R.id.ad_app_unified_body)
                .attributionId(R.id.ad_app_unified_advertiser)
                .backImageId(R.id.ad_app_unified_backgroundimage)
                .privacyIconId(admost.sdk.R.id.ad_privacy_icon)
                .isRoundedMode(false)
                .isFixed(false)
                .build();

        // Kept in the fragment field so the adapter constructor and onBindViewHolder reuse this
        // one view instead of loading another.
        adView = new AdMostView(requireActivity(), "YOUR_ADMOST_ZONE_ID", 90, new AdMostViewListener() {
            @Override
            public void onReady(String zoneid, int network, View view) {
                if (!isAdded()) return;

                // When an adapter with a list exists and ads are not suppressed, the ad marker
                // goes to position 0 and only that insertion is announced. Otherwise a fresh empty
                // adapter replaces the current one; because adView is now set, its constructor
                // adds the marker if the ad reports it is loaded.
                if (adapter != null && adapter.getItems() != null && !adapter.noAds) {
                    adapter.getItems().add(0, new UserListItem("ad_item", null));
                    adapter.notifyItemInserted(0);
                } else {
                    adapter = new FavoriteUsersAdapter(new ArrayList<>(), requireContext());
                    recycleView.setAdapter(adapter);

                    emptyLinearLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int reason) {
                AppUtils.logError("InboxFragment", "inbox admost onFail " + reason);
            }

            @Override
            public void onClick(String network) {

            }


        }, adMostViewBinder);
        adView.load();
    }

    /**
     * Null until the first non-empty page or the ad callback creates one, which is why updateUsers
     * and onLoadMore check it. Each successful non-empty first-page load replaces it.
     */
    public FavoriteUsersAdapter adapter;

    /**
     * Renders three row kinds from one list: view type 0 for users, 3 for the loading footer, and
     * 4 for the ad marker. Type 3 is also used for the single row shown while the list is empty.
     */
    public class FavoriteUsersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private ArrayList<UserListItem> items;
        private Context context;
        /**
         * True while a next page is being fetched; it adds one footer row after the data.
         */
        private boolean loading = false;

        /**
         * Set only by attachRecyclerView. While it is null, refreshUserStatus and the methods that
         * post refreshes do nothing, and removeUsers removes nothing.
         */
        private RecyclerView recyclerView;
        /**
         * Single worker thread that refreshUserStatus uses to search a snapshot of the list.
         */
        final ExecutorService executor = Executors.newFixedThreadPool(1);
        /**
         * When true, onReady does not insert the ad marker into this adapter's list.
         */
        public boolean noAds;
        public class UserViewHolder extends RecyclerView.ViewHolder {

            public ConstraintLayout root;
            public ImageView avatar;
            public TextView nameText;
            public TextView subtitle;
            public ImageView coverImage;
            public Button actionButton;
            public CardView badgeCard;
            public ImageView statusIcon;
            public LinearLayout infoLayout;


            /**
             * Looks up the row's child views once per created holder, so the fixed name color is
             * applied here rather than on every bind.
             */
            public UserViewHolder(View view) {
                super(view);
                root = view.findViewById(R.id.feedConstraintLayout);

                CardView avatarCardView = view.findViewById(R.id.avatarCardView);
                avatar = view.findViewById(R.id.avatarImageView);
                nameText = view.findViewById(R.id.nameTextView);
                nameText.setTextColor(getResources().getColor(R.color.text_color_activity));
                badgeCard = view.findViewById(R.id.badgeCardView);
                statusIcon = view.findViewById(R.id.statusImageView);
                subtitle = view.findViewById(R.id.subtitleTextView);
                coverImage = view.findViewById(R.id.coverImageView);
                infoLayout = view.findViewById(R.id.infoLayout);
                actionButton = view.findViewById(R.id.actionButton);


            }

        }

        public class LoadingViewHolder extends RecyclerView.ViewHolder {
            public LoadingViewHolder(View itemView) {
                super(itemView);
            }
        }
        /**
         * adContainer receives the shared ad view in onBindViewHolder.
         */
        public class AdViewHolder extends RecyclerView.ViewHolder {
            public ViewGroup adContainer;
            public AdViewHolder(View itemView) {
                super(itemView);
                adContainer = itemView.findViewById(R.id.adContainer);
            }
        }

        /**
         * Keeps the passed list itself, so later edits happen in place. If ads are enabled in
         * AppConfig, the first adapter triggers loadAd, while a later adapter whose ad has already
         * loaded puts the marker at index 0 right away. If adView exists but has not loaded yet,
         * no marker is added here.
         */
        public FavoriteUsersAdapter(ArrayList<UserListItem> items, Context context) {
            this.items = items;
            this.context = context;
            AppConfig config = AppUtils.getAppConfig(requireContext());
            boolean adsEnabled = config != null && config.getAdSettings() != null && config.getAdSettings().enabled;
            if (adsEnabled) {
                if (adView == null) {
                    loadAd();
                } else {
                    if (adView.isAdLoaded()) {
                        items.add(0, new UserListItem("ad_item", null));
                    }
                }
            }

        }

        @Override
        public int getItemCount() {
            // Example: with 20 data rows and loading set, the count is 21 and the last row is the
            // footer.
            return loading ? getDataCount() + 1 : getDataCount();
        }

        private int getDataCount() {
            return items != null ? (items).size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // With no data the count is 0, or 1 while loading, so this makes that single row the
            // footer.
            if (getDataCount() == 0) {
                return 3; // Footer view type, also used when there are no items
            } else if (position == getDataCount() && loading) {
                return 3;
            }else if (items != null && (items).get(position).getId().equals("ad_item")) {
                return 4;
            }
            return 0; // Default view type for users
        }


        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int itemType) {
            if (itemType == 3) {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.footer_view, viewGroup, false);
                return new LoadingViewHolder(view);
            }  if (itemType == 4) {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ad_layout, viewGroup, false);
                return new AdViewHolder(view);
            } else {
                View layoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.user_item_2, viewGroup, false);
                return new UserViewHolder(layoutView);
            }
        }


        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            if (viewHolder instanceof UserViewHolder) {
                // Only user rows reach this branch, so position indexes items directly. The footer
                // lies past the list and the ad has its own holder.
                UserListItem userItem = items.get(position);


                UserViewHolder holder = (UserViewHolder) viewHolder;

                Glide.with(context).load(userItem.getUser().getPictureUrl()).into(holder.avatar);
                holder.nameText.setText(userItem.getUser().getUserName());
                // A missing highlight hides the info area but keeps its space. With a highlight,
                // the text and the image are each applied only when non-empty.
                if (userItem.getUser().getHighlight() == null) {
                    holder.infoLayout.setVisibility(View.INVISIBLE);
                } else {
                    if (!AppUtils.isNullOrEmpty(userItem.getUser().getHighlight().getText())
                            && !AppUtils.isNullOrEmpty(userItem.getUser().getHighlight().getImageUrl())) {
                        holder.subtitle.setText(userItem.getUser().getHighlight().getText());
                        Glide.with(FavoriteUsersFragment.this).load(userItem.getUser().getHighlight().getImageUrl()).into(holder.coverImage);
                    } else if (!AppUtils.isNullOrEmpty(userItem.getUser().getHighlight().getText())) {
                        holder.subtitle.setText(userItem.getUser().getHighlight().getText());
                    } else if (!AppUtils.isNullOrEmpty(userItem.getUser().getHighlight().getImageUrl())) {
                        Glide.with(FavoriteUsersFragment.this).load(userItem.getUser().getHighlight().getImageUrl()).into(holder.coverImage);
                    }


                    holder.infoLayout.setVisibility(View.VISIBLE);
                }

                // Starts status observation when the item asks for it. The manager's cached
                // status, if present, then overwrites the item's own before the badge is chosen.
                if(userItem.shouldTrackStatus()){
                    OnlineStatusManager.getInstance().observeUser(context,userItem.getUser().getUuid());
                }

                if(OnlineStatusManager.getInstance().getStatuses().containsKey(userItem.getUser().getUuid())){
                    userItem.setOnlineStatus((OnlineStatus) OnlineStatusManager.getInstance().getStatuses().get(userItem.getUser().getUuid()));
                }

                // The configured windows are in seconds and are turned into milliseconds. Away
                // wins if lastAway falls within awaySeconds, otherwise online if lastOnline falls
                // within onlineSeconds, otherwise the badge is hidden. Example: with awaySeconds
                // 300 and lastAway 120 s ago, the away icon shows whatever lastOnline is.
                if (userItem.getOnlineStatus() != null) {

                    AppConfig appConfig = AppUtils.getAppConfig(context);
                    if (appConfig != null && appConfig.getOnlineStatusSettings() != null) {

                        Integer onlineMin = appConfig.getOnlineStatusSettings().getOnlineSeconds();
                        Integer offlineMin = appConfig.getOnlineStatusSettings().getAwaySeconds();

                        Integer offlinems = onlineMin * 1000;
                        Integer onlinems = offlineMin * 1000;


                        if (userItem.getOnlineStatus().lastAway != null && (new Date().getTime() - userItem.getOnlineStatus().lastAway.toDate().getTime()) < onlinems) {


                            holder.statusIcon.setImageResource(R.drawable.status_away);
                            holder.badgeCard.setVisibility(View.VISIBLE);
                        } else if (userItem.getOnlineStatus().lastOnline != null && userItem.getOnlineStatus().lastOnline.toDate().getTime() > (new Date().getTime() - offlinems)) {

                            holder.statusIcon.setImageResource(R.drawable.status_online_full);
                            holder.badgeCard.setVisibility(View.VISIBLE);

                        } else {
                            holder.badgeCard.setVisibility(View.GONE);
                        }
                    }

                }else{
                    holder.badgeCard.setVisibility(View.GONE);
                }
                // Opens MessageActivity with the user's uuid, name, picture and conversation id as
                // extras.
                holder.root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(context, MessageActivity.class);
                        i.putExtra("uuid", userItem.getUser().getUuid());
                        i.putExtra("user_name", userItem.getUser().getUserName());
                        i.putExtra("picture_url", userItem.getUser().getPictureUrl());
                        i.putExtra("conversation_id", userItem.getConversationId());

                        context.startActivity(i);
                    }
                });

                // Starts the remove-favorite flow for this row's user.
                holder.actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmRemove(userItem.getUser().getUuid());

                    }
                });

            } else if (viewHolder instanceof AdViewHolder) {
                // Every ad row shares the single adView, and nothing is shown until that view has
                // been created.
                if (adView == null) return;
                AdViewHolder adViewHolder = (AdViewHolder) viewHolder;

                // A holder that already shows the ad view is left alone. Otherwise the view is
                // first detached from any earlier parent, because a View with a parent cannot be
                // added to another one. It is then centered in this container.
                if (adViewHolder.adContainer.getChildAt(0) == adView.getView()) {
                    AppUtils.logDebug("Admost Inbox", "Holder already has the view no need to change it");
                } else {

                    AppUtils.logDebug("Admost Inbox", "Just reusing holder, changing content");
                    adViewHolder.adContainer.removeAllViews();
                    if (adView != null && adView.getView() != null && adView.getView().getParent() != null) {
                        ((ViewGroup) adView.getView().getParent()).removeView(adView.getView());
                    }
                    adViewHolder.adContainer.addView(adView.getView());
                    (((RelativeLayout.LayoutParams) adView.getView().getLayoutParams())).addRule(RelativeLayout.CENTER_IN_PARENT);
                }
            }

        }

        /**
         * Shows a dialog with only a positive button. On yes it shows progress and calls
         * removeFavorite; on an ok result it drops the user's rows and shows the empty state when
         * nothing, or only the ad, remains. The dialog is stored so onPause and onDestroy can
         * dismiss it.
         */
        private void confirmRemove(String uuid) {

            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            builder.setTitle(AppUtils.capitalize(getString(R.string.favorites).toLowerCase())).
                    setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AppUtils.showProgress(requireContext());
                            ApiClient.getInstance(requireContext()).removeFavorite(uuid, new ApiClient.ActionCallback2() {
                                @Override
                                public void onError(ApiResponse resp) {
                                    // These isAdded checks keep requireContext and view access
                                    // from running after the fragment detaches during the request.
                                    if (!isAdded()) return;
                                    AppUtils.hideProgress();
                                    if (resp != null) {


                                        if (!AppUtils.isNullOrEmpty(resp.getMessage())) {
                                            AppUtils.showToast(requireContext(), resp.getMessage(), 0);
                                        }
                                    }
                                }

                                @Override
                                public void onSuccess(boolean ok, String errorText) {
                                    if (!isAdded()) return;
                                    AppUtils.hideProgress();

                                    if (!AppUtils.isNullOrEmpty(errorText)) {
                                        AppUtils.showToast(requireContext(), errorText, 0);
                                    }
                                    if (ok) {
                                        // removeUsers compares the uuid with each item's id,
                                        // ignoring case.
                                        removeUsers(new ArrayList<String>() {{
                                            add(uuid);
                                        }});
                                        if (getDataCount() == 0 || (getDataCount() == 1 && "ad_item".equals(items.get(0).getId()))) {
                                            emptyLinearLayout.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            });

                        }
                    });


            dialog = builder.show();
        }

        /**
         * An incoming item whose id matches an existing one, ignoring case, replaces it and moves
         * to the top, just after the ad marker if present. Unmatched items are appended at the
         * end. Example: list [ad, A, B] with page [B', C] gives [ad, B', A, C]. Nothing is
         * announced here because the caller's hideLoadingFooter posts the refresh, and newItems
         * itself loses the moved items.
         */
        public void mergeUsers(ArrayList<UserListItem> newItems) {
            if (items == null) {
                items = new ArrayList<>();
            }


            ArrayList<UserListItem> usersToRemove = new ArrayList<>();
            ArrayList<UserListItem> toBeTop = new ArrayList<>();

            for (UserListItem newUser : newItems) {
                for (UserListItem user : items) {
                    if (newUser.getId().equalsIgnoreCase(user.getId())) {
                        usersToRemove.add(user);
                        toBeTop.add(newUser);
                        break;
                    }
                }
            }

            items.removeAll(usersToRemove);

            // bring already existing users to top
            boolean hasAd = false;
            if (items.size() > 0 && items.get(0) != null) {
                if (items.get(0).getId().equals("ad_item")) {
                    hasAd = true;

                }
            }

            int startIndex = (hasAd) ? 1 : 0;

            items.addAll(startIndex, toBeTop);

            // they should be in bottom because they are new users
            newItems.removeAll(toBeTop);
            items.addAll(newItems);
        }

        /**
         * Returns the live list; onReady inserts into it directly.
         */
        public ArrayList<UserListItem> getItems() {
            return items;
        }

        /**
         * Copies the list on the calling thread so the worker scans a snapshot. It returns the
         * index of the first item whose user uuid equals the given one, or -1.
         */
        public class FindUserPositionTask implements Callable<Integer> {
            private final String uuid;
            private final ArrayList<UserListItem> users;

            public FindUserPositionTask(String uuid, ArrayList<UserListItem> users) {
                this.uuid = uuid;
                this.users = new ArrayList<>(users);
            }

            @Override
            public Integer call() {
                if (users != null) {
                    for (int i = 0; i < users.size(); i++) {
                        if (users.get(i) != null && users.get(i).getUser() != null && users.get(i).getUser().getUuid().equals(uuid)) {
                            return i;
                        }
                    }
                }
                return -1;
            }
        }

        // Finds the position of the user with the given UUID and refreshes that row
        public synchronized void refreshUserStatus(String uuid) {

            if (items == null || context == null) {
                return;
            }

            if (recyclerView == null) {
                return;
            }

            Future<Integer> futurePosition = executor.submit(new FindUserPositionTask(uuid, items));

            try {

                Integer position = futurePosition.get();

                recyclerView.post(() -> updateOnlineStatus(position));

            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
            }
        }

        private void updateOnlineStatus(Integer position) {
            // -1 means no match, so no row is refreshed.
            if (recyclerView != null && position != -1) {

                AppUtils.logDebug("FavoriteUsersFragment", "updateOnlineStatus found item. Position: " + position);
                notifyItemChanged(position);
            }
        }

        /**
         * Drops the first item whose id matches each uuid, ignoring case, then posts a full
         * refresh with the recycled pool cleared.
         */
        public void removeUsers(ArrayList<String> uuids) {
            if (uuids == null || uuids.size() == 0) {
                return;
            }

            ArrayList<UserListItem> removeItems = new ArrayList<>();

            for (String strUuid : uuids) {
                for (UserListItem user : items) {
                    if (strUuid.equalsIgnoreCase(user.getId())) {
                        removeItems.add(user);
                        break;
                    }
                }
            }

            if (recyclerView != null) {
                if (removeItems.size() > 0) {
                    items.removeAll(removeItems);

                    recyclerView.post(new Runnable() {
                        public void run() {
                            recyclerView.getRecycledViewPool().clear();
                            notifyDataSetChanged();
                        }
                    });
                }
            }
        }

        public void attachRecyclerView(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        /**
         * The flag is set at once, so getItemCount grows immediately, but the notification is
         * posted. Clearing the recycled pool forces new holders for every row.
         */
        public void showLoadingFooter() {
            loading = true;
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
         * Mirrors showLoadingFooter: the count shrinks at once and the full refresh follows on the
         * next frame.
         */
        public void hideLoadingFooter() {
            loading = false;
            if (recyclerView != null) {

                recyclerView.post(new Runnable() {
                    public void run() {
                        recyclerView.getRecycledViewPool().clear();
                        notifyDataSetChanged();
                    }
                });
            }
        }


    }

    /**
     * Resets paging and issues the first-page request. Every call reinstalls the refresh listener
     * and creates a new scroll listener, so a pull-to-refresh rebuilds the list from scratch. The
     * scroll listener is attached only once a non-empty first page arrives.
     */
    public void loadUsers() {
        nextCursor = null;
        if (!isAdded()) return;


        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.main_color));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadUsers();
            }
        });



        // Asks for the next page only when a cursor and an adapter exist, showing the footer
        // first. On error it hides the footer and clears the listener's loading flag so further
        // scrolling can retry.
        endlessScroll = new EndlessScrollListener((LinearLayoutManager) recycleView.getLayoutManager()) {
            @Override
            public void onLoadMore() {
                if (nextCursor != null && adapter != null) {
                    adapter.showLoadingFooter();
                    ApiClient.getInstance(requireContext()).getFavoriteUsers(nextCursor, new ApiClient.UsersCallback() {
                        @Override
                        public void onError(ApiResponse resp) {
                            if (!isAdded()) return;

                            if (adapter != null) {
                                adapter.hideLoadingFooter();
                            }
                            endlessScroll.setLoading(false);

                            if (resp != null && resp.getMessage() != null && !resp.getMessage().isEmpty()) {
                                AppUtils.showToast(requireContext(), resp.getMessage(), 1);
                            }
                        }

                        @Override
                        public void onSuccess(UserListItem[] usersArray, String cursor) {
                            if (!isAdded()) return;

                            nextCursor = cursor;
                            updateUsers(usersArray);
                        }
                    });
                }

            }
        };
        endlessScroll.setVisibleThreshold(8);

        // A null cursor fetches the first page. A non-empty result creates a new adapter,
        // discarding any previous one together with its merged pages.
        ApiClient.getInstance(requireContext()).getFavoriteUsers(null, new ApiClient.UsersCallback() {
            @Override
            public void onError(ApiResponse resp) {
                if (!isAdded()) return;

                if (resp != null) {
                    if (resp.getMessage() != null && !resp.getMessage().isEmpty()) {
                        AppUtils.showToast(requireContext(), resp.getMessage(), 1);
                    }
                }
                // The empty view appears on error only when no list has been shown yet, so a
                // failed refresh keeps the old rows visible.
                if(adapter== null || adapter.items==null) {
                    emptyLinearLayout.setVisibility(View.VISIBLE);
                }
                progressView.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setEnabled(true);
            }

            @Override
            public void onSuccess(UserListItem[] usersArray, String cursor) {
                if (!isAdded()) return;

                nextCursor = cursor;

                if (usersArray != null && usersArray.length > 0) {

                    adapter = new FavoriteUsersAdapter(new ArrayList<>(Arrays.asList(usersArray)), requireContext());

                    adapter.attachRecyclerView(recycleView);

                    endlessScroll.setLoading(false);
                    // Removing the old listeners first ensures that only this endlessScroll
                    // receives scroll events.
                    recycleView.clearOnScrollListeners();
                    recycleView.addOnScrollListener(endlessScroll);
                    recycleView.setAdapter(adapter);

                    emptyLinearLayout.setVisibility(View.GONE);
                } else {


                    // For an empty first page only the empty view is shown, and any earlier
                    // adapter is left in place.
                    emptyLinearLayout.setVisibility(View.VISIBLE);
                }
                progressView.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setEnabled(true);
            }
        });

        // Added once, because decorations would accumulate across repeated loadUsers calls.
        if (recycleView.getItemDecorationCount() == 0) {
            recycleView.addItemDecoration(new SpacingItemDecoration((int) AppUtils.dpToPx(8, requireContext()), 1, false, getResources().getInteger(R.integer.is_tablet) == 0));

        }

    }

    public FavoriteUsersFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.coming_fragment, container, false);
        // Fills the @BindView fields, which onViewCreated and loadUsers rely on.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        try {
            // Dismissing here keeps the confirmation dialog from outliving the fragment's window,
            // and any error from dismiss is ignored.
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {

        try {
            // Dismisses the dialog when the fragment pauses as well; errors are ignored for the
            // same reason.
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception ignored) {
        }
        super.onPause();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        textViewTitle.setText(AppUtils.capitalize(getString(R.string.favorites).toLowerCase()));

        // With no item animator, notifyItemInserted and notifyItemChanged update rows without
        // animation.
        recycleView.setItemAnimator(null);
        // Pull-to-refresh stays disabled until the first request returns, and both of its
        // callbacks re-enable it.
        swipeRefreshLayout.setEnabled(false);
        loadUsers();
    }

}
