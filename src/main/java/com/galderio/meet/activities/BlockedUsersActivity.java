/*
 * Shows the user's blocked accounts in a paged, pull-to-refresh list and lets them unblock one by
 * tapping its row. loadUsers fetches the first page with a null cursor, builds the adapter and
 * attaches an EndlessScrollListener that fetches later pages using the cursor each response
 * returns; showUsers merges those pages in. The activity and its inner adapter share state freely:
 * the adapter reads adView and calls loadAd, the ad listener edits the adapter's list, and the
 * unblock dialog is kept in dialog so onPause and onDestroy can dismiss it. A single native ad
 * view can sit at index 0 as a UserItem marker named "ad_item".
 */
package com.galderio.meet.activities;

import admost.sdk.AdMostView;
import admost.sdk.AdMostViewBinder;
import admost.sdk.listener.AdMostViewListener;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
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
import androidx.appcompat.app.AppCompatActivity;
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
import com.galderio.meet.R;
import com.galderio.meet.api.ApiClient;
import com.galderio.meet.api.ApiResponse;
import com.galderio.meet.api.UserItem;
import com.galderio.meet.api.AppConfig;
import com.galderio.meet.utilities.EndlessScrollListener;
import com.galderio.meet.utilities.SpacingItemDecoration;
import com.galderio.meet.utilities.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class BlockedUsersActivity extends AppCompatActivity {

    @BindView(R.id.progressView)
    LinearLayout progressView;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.emptyLinearLayout)
    LinearLayout emptyLinearLayout;
    /**
     * Last unblock dialog shown, dismissed on pause and on destroy.
     */
    private AlertDialog dialog;
    /**
     * One ad view shared by every ad row; the adapter calls loadAd only while this is null, and
     * loadAd assigns it at once, so it is created a single time.
     */
    private AdMostView adView;
    /**
     * Replaced on every loadUsers call, so each refresh starts with a new listener and a fresh
     * loading state.
     */
    private EndlessScrollListener scrollListener;
    /**
     * Null until a non-empty first page or a ready ad builds one; the paging and ad callbacks
     * check it before use.
     */
    private BlockedUsersAdapter adapter;
    /**
     * Paging token from the last response; onLoadMore only sends a request while it is non-null.
     */
    private String cursor = null;

    /**
     * Restarts the list from the first page; runs from onCreate and on every pull-to-refresh.
     * Resetting cursor first means a scroll during the reload cannot request a page with the old
     * token.
     */
    private void loadUsers(){
        cursor = null;

        if (!isDestroyed()) {
            swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(BlockedUsersActivity.this, R.color.primary_color));
        }
        // The refresh listener re-enters loadUsers, which rebuilds scrollListener and refetches
        // page one rather than appending to the list.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadUsers();
            }
        });
        // The cast requires recycleView's layout manager to be a LinearLayoutManager.
        scrollListener = new EndlessScrollListener((LinearLayoutManager) recycleView.getLayoutManager()) {
            @Override
            public void onLoadMore() {
                // Pages only when a token exists and the first page has built an adapter; the
                // footer is shown before the request so the spinner row appears while it runs.
                if (cursor!=null && adapter != null){
                    adapter.showLoadingFooter();
                    ApiClient.getInstance(BlockedUsersActivity.this)
                            .getBlockedUsers(cursor, new ApiClient.ListCallback() {
                        @Override
                        public void onError(ApiResponse response) {
                            // A failed later page only shows the server message, if there is one,
                            // as a toast.
                            if (response != null && !isDestroyed()) {
                                if (response.getMessage() != null && !response.getMessage().isEmpty() ) {
                                    AppUtils.showToast(BlockedUsersActivity.this,
                                            response.getMessage(),
                                            Toast.LENGTH_LONG);
                                }
                            }
                            if (!isDestroyed() && adapter != null) {
                                adapter.hideLoadingFooter();
                                scrollListener.setLoading(false);
                            }
                        }

                        @Override
                        public void onSuccess(UserItem[] data, String cur) {
                            if (!isDestroyed()) {
                                // The new token is stored before merging, so the next scroll
                                // continues from this page.
                                cursor = cur;
                                showUsers(data);
                            }
                        }
                    });
                }
            }
        };
        scrollListener.setVisibleThreshold(BlockedUsersAdapter.VISIBLE_THRESHOLD);

        // The first page is always requested with a null cursor.
        ApiClient.getInstance(this)
                .getBlockedUsers(null, new ApiClient.ListCallback() {
            @Override
            public void onError(ApiResponse response) {
                if (!isDestroyed()) {
                    if (response != null) {
                        if (response.getMessage() != null && !response.getMessage().isEmpty() ) {
                            AppUtils.showToast(BlockedUsersActivity.this,
                                    response.getMessage(),
                                    Toast.LENGTH_LONG);
                        }
                    }
                    // The empty view appears only when no list was ever built; after a failed
                    // refresh the earlier list stays on screen.
                    if (adapter == null || (adapter.items==null)) {
                        emptyLinearLayout.setVisibility(View.VISIBLE);
                    }
                    // Whether it failed or succeeded, the first-page request ends by hiding the
                    // progress view, stopping the refresh spinner and enabling swipe, which
                    // onCreate turned off.
                    progressView.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    swipeRefreshLayout.setEnabled(true);
                }
            }

            @Override
            public void onSuccess(UserItem[] data, String cur) {
                cursor = cur;
                if (!isDestroyed()) {
                    if (data != null && data.length > 0) {
                        // Arrays.asList returns a fixed-size list, so it is copied into an
                        // ArrayList: the adapter inserts the ad marker and merges pages into this
                        // list in place.
                        adapter = new BlockedUsersAdapter(
                                new ArrayList<>(Arrays.asList(data)), BlockedUsersActivity.this );
                        // Without this reference, footer toggles and removals have nothing to post
                        // their refresh through.
                        adapter.setRecyclerView(recycleView);
                        // Clearing the new listener's loading flag lets the first scroll past the
                        // threshold fetch page two.
                        scrollListener.setLoading(false);
                        // Drops listeners left from earlier loadUsers calls so only the newest one
                        // fires.
                        recycleView.clearOnScrollListeners();
                        recycleView.addOnScrollListener(scrollListener);
                        recycleView.setAdapter(adapter);
                        emptyLinearLayout.setVisibility(View.GONE);
                    } else {
                        // An empty first page shows the empty view; an adapter from a previous
                        // load stays attached.
                        emptyLinearLayout.setVisibility(View.VISIBLE);
                    }
                    progressView.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    swipeRefreshLayout.setEnabled(true);

                }
            }
        });
        // loadUsers runs on every refresh, so the spacing decoration is added only the first time;
        // otherwise the gaps would stack. It gets 8dp converted to pixels, 1, false, and true when
        // R.integer.isRtl is 0.
        if (recycleView.getItemDecorationCount() == 0) {
            recycleView.addItemDecoration(new SpacingItemDecoration(
                    (int) AppUtils.dpToPx(8f,BlockedUsersActivity.this), 1, false,
                    getResources().getInteger(R.integer.isRtl) == 0));
        }
    }

    /**
     * Appends a later page. A non-empty page is merged by addItems and the loading flag is cleared
     * so the next threshold crossing can fetch again; the posted notifyDataSetChanged from
     * hideLoadingFooter is what redraws the merged rows. A null or empty page only hides the
     * footer and leaves the loading flag as it was.
     */
    private void showUsers(UserItem[] items) {
        if (adapter != null){
            if (items!=null && items.length>0){
                adapter.addItems(new ArrayList<UserItem>(Arrays.asList(items)));
                adapter.hideLoadingFooter();
                scrollListener.setLoading(false);
            }else{
                adapter.hideLoadingFooter();
            }
        }
    }

    /**
     * Builds and starts loading the one native ad view. The binder maps ids in the
     * ad_native_onelink layout to the ad's icon, headline, call to action, body, attribution, back
     * image and privacy icon.
     */
    private void loadAd() {
        if (isDestroyed()){
            return;
        }
        AdMostViewBinder binder = new AdMostViewBinder.Builder(R.layout.ad_native_onelink)
                .iconImageId(R.id.ad_icon_image)
                .titleId(R.id.ad_headline)
                .callToActionId(R.id.ad_call_to_action)
                .textId(R.id.ad_body)
                .attributionId(R.id.ad_attribution)
                .backImageId(R.id.ad_back_image)
                .privacyIconId(admost.sdk.R.id.ad_privacy_icon)
                .isRoundedMode(false)
                .isFixed(false)
                .build();

        adView = new AdMostView(this, "YOUR_ADMOST_ZONE_ID", 90, new AdMostViewListener() {
            @Override
            public void onClick(String s) {
            }

            @Override
            public void onReady(String s, int network, View view) {
                // Ads can arrive after the activity is gone, so no views are touched then.
                if (isDestroyed()){
                    return;
                }
                // When a list exists, the "ad_item" marker goes to the top and only that insertion
                // is announced.
                if(adapter!=null && adapter.getItems()!=null){
                    adapter.getItems().add(0,new UserItem("ad_item", null));
                    adapter.notifyItemInserted(0);
                }else {
                    // With no list yet, a new empty adapter is built; its constructor adds the
                    // marker when adView.isAdLoaded() reports true, and the empty view is hidden
                    // so the ad row can show.
                    adapter = new BlockedUsersAdapter(new ArrayList<>(), BlockedUsersActivity.this);
                    recycleView.setAdapter(adapter);
                    emptyLinearLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int i) {
                // A failure is only logged, with the code the SDK passes in.
                AppUtils.logError("BlockedUsers","inbox admost onFail " + i);
            }
        }, binder);
        adView.load();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // The status bar gets a solid color from systemBackground instead of being translucent.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.systemBackground));
        // Light status bar icons need API 23 (M); older devices get status_bar_color as the bar
        // color instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.status_bar_color));
        }

        setContentView(R.layout.activity_blocked_users);
        // Binding must follow setContentView so the @BindView fields can find their views.
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(this.getResources().getColor(R.color.toolbarBackground));
        toolbar.setElevation(0f);

        AppBarLayout appBarLayout = findViewById(R.id.appbar);
        appBarLayout.setElevation(0);

        // With no item animator, the frequent notifyDataSetChanged calls and the ad insertion
        // redraw without animations.
        recycleView.setItemAnimator(null);

        // Stays disabled until the first-page request finishes; both of its callbacks enable it.
        swipeRefreshLayout.setEnabled(false);

        loadUsers();
    }

    @Override
    protected void onDestroy() {
        // Any exception from dismiss is ignored so super.onDestroy still runs.
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        }catch (Exception ignored){
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Same dismissal on pause, again ignoring any exception so super.onPause runs.
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        }catch (Exception ignored){
        }
        super.onPause();
    }

    /**
     * Adapter over a mutable list of UserItems that can produce three kinds of row: blocked users,
     * the ad marker at index 0, and a trailing loading footer while showFooter is set. Rows are
     * matched by username, ignoring case, both when merging pages and when removing an unblocked
     * user.
     */
    public class BlockedUsersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        /**
         * Visible threshold handed to the activity's scroll listener.
         */
        private static final int VISIBLE_THRESHOLD = 8;
        private static final int VIEW_TYPE_REGULAR = 0;
        /**
         * getItemViewType picks among these values and onCreateViewHolder maps each to its layout.
         */
        private static final int VIEW_TYPE_LOADING = 3;
        private static final int VIEW_TYPE_AD = 4;
        /**
         * When true, getItemCount counts one extra row past the data, and that row is drawn as the
         * loading footer.
         */
        private boolean showFooter;
        /**
         * The very list the caller passed in, changed in place by the constructor, addItems,
         * removeItemsByName and the ad listener.
         */
        private ArrayList<UserItem> items;
        private Context context;
        /**
         * Null until setRecyclerView is called; footer toggles and removals post their refresh
         * through it.
         */
        private RecyclerView recyclerView;

        /**
         * Keeps the passed list itself, so the caller must pass a mutable list. When the app
         * config enables native ads, the first adapter triggers loadAd; later adapters insert the
         * ad marker at index 0 if the shared ad has already loaded, and otherwise onReady inserts
         * it when the ad arrives.
         */
        public BlockedUsersAdapter(ArrayList<UserItem> items, Context context) {
            this.items = items;
            this.context = context;
            AppConfig appConfig = AppUtils.getAppConfig(BlockedUsersActivity.this);
            boolean showAdmostAd = appConfig != null && appConfig.getAdSettings() != null
                && appConfig.getAdSettings().nativeAdsEnabled;
            if (showAdmostAd){
                if (adView == null){
                    loadAd();
                }else{
                    if (adView.isAdLoaded()){
                        items.add(0, new UserItem("ad_item", null));
                    }
                }
            }
        }

        /**
         * Counts data rows, the ad marker included but not the footer; returns 0 when items is
         * null.
         */
        private int dataSize(){
            if(items!=null){
                return items.size();
            }
            return 0;
        }

        /**
         * For each name, finds the first row whose username matches ignoring case, so "Bob"
         * matches "bob". The removal happens at once, so dataSize reflects it right away, while
         * the redraw is posted; if recyclerView was never set, nothing is removed.
         */
        private void removeItemsByName(final ArrayList<String> itemsToRemove){
            if(itemsToRemove!=null && itemsToRemove.size()!=0) {
                ArrayList<UserItem> itemsList = new ArrayList<>();
                for (String name : itemsToRemove){
                    for (UserItem item: items){
                        if (name.equalsIgnoreCase(item.getUsername())){
                            itemsList.add(item);
                            break;
                        }
                    }
                }
                if(recyclerView!=null && itemsList.size()>0) {
                    items.removeAll(itemsList);
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            recyclerView.getRecycledViewPool().clear();
                            notifyDataSetChanged();
                        }
                    });
                }
            }
        }

        public void setRecyclerView(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public int getItemCount() {
            // For example, 5 data rows with the footer shown gives 6.
            return showFooter ? dataSize() + 1 : dataSize();
        }

        @Override
        public int getItemViewType(int position) {
            // With no data rows the only row that can exist is the footer, so it is a loading row.
            if (dataSize()==0){
                return VIEW_TYPE_LOADING;
            }
            // The footer check comes first because position dataSize() has no list element. With
            // [ad marker, u1, u2] and the footer on, position 3 is loading, 0 is ad, and 1 and 2
            // are regular.
            return position == dataSize() && showFooter ? VIEW_TYPE_LOADING :
                    (items != null && items.get(position).getUsername().equals("ad_item")) ? VIEW_TYPE_AD :
                    VIEW_TYPE_REGULAR ;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Loading holders need no binding; only user rows and ad rows are filled.
            if (holder instanceof UserViewHolder) {
                final UserItem user = items.get(position);

                UserViewHolder userViewHolder = ((UserViewHolder) holder);
                Glide
                        .with(context)
                        .load(user.getUser().getAvatarUrl())
                        .into(userViewHolder.avatarView);

                userViewHolder.nameView.setText(user.getUser().getName());

                // Without a badge the details row is hidden but still takes up its space.
                if (user.getUser().getBadge() == null) {
                    userViewHolder.detailsLayout.setVisibility(View.INVISIBLE);
                } else {
                    // Non-empty badge text and icon URL show both; otherwise whichever is
                    // non-empty is shown alone.
                    if (!AppUtils.isNullOrEmpty(user.getUser().getBadge().getText())
                            && !AppUtils.isNullOrEmpty(user.getUser().getBadge().getIconUrl())) {
                        userViewHolder.detailsText.setText(user.getUser().getBadge().getText());
                        Glide
                                .with(BlockedUsersActivity.this)
                                .load(user.getUser().getBadge().getIconUrl())
                                .into(userViewHolder.detailsImage);
                    } else if (!AppUtils.isNullOrEmpty(user.getUser().getBadge().getText())) {
                        userViewHolder.detailsText.setText(user.getUser().getBadge().getText());
                    } else if (!AppUtils.isNullOrEmpty(user.getUser().getBadge().getIconUrl())) {
                        userViewHolder.detailsText.setText("");
                        Glide
                                .with(BlockedUsersActivity.this)
                                .load(user.getUser().getBadge().getIconUrl())
                                .into(userViewHolder.detailsImage);
                    }
                    userViewHolder.detailsLayout.setVisibility(View.VISIBLE);
                }

                // Tapping a row offers to unblock that user, identified by the username of the
                // nested user object.
                userViewHolder.root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showUnblockDialog(user.getUser().getUsername());
                    }
                });
            } else if (holder instanceof AdViewHolder && adView!=null) {
                AdViewHolder adViewHolder = (AdViewHolder) holder;
                // A view can have only one parent, and the single adView may still sit in another
                // holder. If it is already this container's first child nothing changes; otherwise
                // it is detached from its old parent and moved here.
                if (adViewHolder.adContainer.getChildAt(0) == adView.getView()) {
                    AppUtils.logDebug("Admost BlockedUsers", "Holder already has the view no need to change it");
                } else {
                    AppUtils.logDebug("Admost BlockedUsers", "Just reusing holder, changing content");
                    adViewHolder.adContainer.removeAllViews();
                    if (adView!=null && adView.getView() != null && adView.getView().getParent()!=null){
                        ((ViewGroup)adView.getView().getParent()).removeView(adView.getView());
                    }
                    adViewHolder.adContainer.addView(adView.getView());
                    ((RelativeLayout.LayoutParams) adView.getView().getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
                }
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Any type other than loading or ad falls through to the blocked-user row layout.
            if (viewType == VIEW_TYPE_LOADING) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_loading, parent, false);
                return new LoadingViewHolder(v);
            } else if (viewType == VIEW_TYPE_AD) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_ad, parent, false);
                return new AdViewHolder(v);
            }else{
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_user_blocked, parent, false);
                return new UserViewHolder(v);
            }
        }

        /**
         * Asks the user to confirm the unblock. On confirmation a progress dialog covers the
         * request, and both callbacks close it while the activity lives. The dialog returned by
         * show is kept so the activity can dismiss it on pause or destroy.
         */
        private void showUnblockDialog(final String userName) {
            // The description string is lowercased and then passed to AppUtils.capitalize to form
            // the title.
            final AlertDialog.Builder builder = new AlertDialog.Builder(BlockedUsersActivity.this)
                    .setTitle(AppUtils.capitalize(getString(R.string.unblock_user_description).toLowerCase()))
                    .setPositiveButton(R.string.unblock, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            AppUtils.showProgressDialog(BlockedUsersActivity.this);
                            ApiClient.getInstance(BlockedUsersActivity.this)
                                    .unblockUser(userName, new ApiClient.ActionCallback2() {
                                        @Override
                                        public void onError(ApiResponse response) {
                                            if (!isDestroyed()) {
                                                AppUtils.hideProgressDialog();
                                                if (response != null) {
                                                    if (!AppUtils.isNullOrEmpty(response.getMessage())) {
                                                        AppUtils.showToast(BlockedUsersActivity.this, response.getMessage(), Toast.LENGTH_SHORT);
                                                    }
                                                }
                                            }
                                        }

                                        @Override
                                        public void onSuccess(final boolean success, String errorMessage) {
                                            if (!isDestroyed()) {
                                                AppUtils.hideProgressDialog();
                                                // A message from the server is toasted even when
                                                // success is true.
                                                if (!AppUtils.isNullOrEmpty(errorMessage)) {
                                                    AppUtils.showToast(BlockedUsersActivity.this, errorMessage, Toast.LENGTH_SHORT);
                                                }
                                                if (success) {
                                                    // Builds a one-element list holding the unblocked
                                                    // name.
                                                    removeItemsByName(new ArrayList<String>(){{add(userName);}});
                                                    // dataSize counts the ad marker, so while an ad is
                                                    // present the empty view stays hidden.
                                                    if (dataSize() == 0) {
                                                        emptyLinearLayout.setVisibility(View.VISIBLE);
                                                    }
                                                }
                                            }
                                        }
                                    });
                        }
                    });
            dialog = builder.show();
        }

        /**
         * Holds one row's views; the name color is set once here when the holder is created, not
         * on each bind.
         */
        public class UserViewHolder extends RecyclerView.ViewHolder {
            public ConstraintLayout root;
            public ImageView avatarView;
            public TextView nameView;
            public LinearLayout detailsLayout;
            public TextView detailsText;
            public ImageView detailsImage;

            public UserViewHolder(View view) {
                super(view);

                root = view.findViewById(R.id.root);
                CardView avatarFrame = view.findViewById(R.id.avatarFrame);
                avatarView = view.findViewById(R.id.avatarView);
                nameView = view.findViewById(R.id.nameView);
                nameView.setTextColor(getResources().getColor(R.color.secondaryLabelColor));
                detailsLayout = view.findViewById(R.id.detailsLayout);
                detailsText = view.findViewById(R.id.detailsText);
                detailsImage = view.findViewById(R.id.detailsImage);
            }
        }

        /**
         * Holds the container that the shared ad view is moved into.
         */
        public class AdViewHolder
            extends RecyclerView.ViewHolder {

            public ViewGroup adContainer;

            public AdViewHolder(View view) {
                super(view);

                adContainer = view.findViewById(R.id.ad_container);
            }
        }

        /**
         * Merges a page into the list and also changes the argument list. Rows whose username
         * already exists, ignoring case, replace their old copies and move to the top, just after
         * the ad marker; the rest are appended. Example: [ad, a, b] plus page [B, c] finds old [b]
         * and new [B]; removing b leaves [ad, a]; B goes in at index 1, giving [ad, B, a]; the
         * page shrinks to [c], which is appended for [ad, B, a, c]. No notify happens here, so
         * callers redraw afterwards.
         */
        public void addItems(ArrayList<UserItem> items) {
            if (this.items == null){
                this.items = new ArrayList<>();
            }
            ArrayList<UserItem> duplicateOldItems = new ArrayList<>();
            ArrayList<UserItem> duplicateNewItems = new ArrayList<>();
            for (UserItem newItem : items){
                for (UserItem oldItem : this.items){
                    if (newItem.getUsername().equalsIgnoreCase(oldItem.getUsername())){
                        duplicateOldItems.add(oldItem);
                        duplicateNewItems.add(newItem);
                        break;
                    }
                }
            }
            this.items.removeAll(duplicateOldItems);
            // Inserting at index 1 when index 0 is the ad marker keeps the ad at the top.
            int position = this.items.size()>0
                    && this.items.get(0)!=null
                    && this.items.get(0).getUsername().equals("ad_item")
                    ? 1 : 0;
            this.items.addAll(position, duplicateNewItems);
            items.removeAll(duplicateNewItems);
            this.items.addAll(items);
        }

        public class LoadingViewHolder
            extends RecyclerView.ViewHolder {
            public LoadingViewHolder(View view) {
                super(view);
            }
        }

        /**
         * Returns the live list, so callers that edit it must notify the adapter themselves.
         */
        public ArrayList<UserItem> getItems() {
            return items;
        }

        /**
         * The flag changes at once, so getItemCount already includes the footer; the full refresh,
         * with the recycled pool emptied first, runs later through post.
         */
        public void showLoadingFooter() {
            showFooter = true;
            if (recyclerView!=null) {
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
         * Clearing the flag drops the footer row, and this posted refresh is also what displays
         * rows that showUsers merged in.
         */
        public void hideLoadingFooter() {
            showFooter = false;
            if (recyclerView!=null) {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.getRecycledViewPool().clear();
                        notifyDataSetChanged();
                    }
                });
            }
        }

    }
}
