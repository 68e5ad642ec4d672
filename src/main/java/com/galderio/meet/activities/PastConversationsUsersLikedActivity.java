/*
 * Shows a paged two-column grid of people who liked the current user, and routes paywall, payment
 * and other load failures to the subscription screen, the payment error screen or a toast.
 * onCreate settles the unseen-like count first, from an intent extra or from the API, and then
 * calls setupList. setupList loads the first page behind a placeholder adapter that shows only a
 * loading row, then installs the real adapter and the endless-scroll listener. Later pages are
 * requested with nextCursor and appended through appendUsers. A five-second timer rebinds every
 * row so that badges and online statuses stay current, and onDestroy stops it.
 */
package com.galderio.meet.activities;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.galderio.meet.R;
import com.galderio.meet.data.ApiClient;
import com.galderio.meet.data.ApiResponse;
import com.galderio.meet.data.AppConfig;
import com.galderio.meet.data.LikedUserItem;
import com.galderio.meet.data.OnlineStatus;
import com.galderio.meet.data.PaymentErrorResponse;
import com.galderio.meet.data.SubscriptionRequiredResponse;
import com.galderio.meet.fragments.ReportBottomSheetFragment;
import com.galderio.meet.utilities.AppPreferences;
import com.galderio.meet.utilities.AppUtils;
import com.galderio.meet.utilities.EndlessScrollListener;
import com.galderio.meet.utilities.OnlineStatusManager;
import com.galderio.meet.utilities.SubscriptionIntentFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class PastConversationsUsersLikedActivity extends Activity {
    /**
     * Request code for the subscription screen; onActivityResult matches it to decide whether to
     * reload the list or close.
     */
    private static int subscriptionRequestCode = 5235;

    @BindView(2131362854)
    RecyclerView pastConversationRecycleView;
    /**
     * Replaced when the first page arrives; until then it may be the placeholder that holds only
     * the loading row.
     */
    private LikedUsersAdapter adapter;
    /**
     * Paging cursor returned by each page response and passed to the next fetch; null for the
     * first request, and a null value also stops onLoadMore from fetching.
     */
    private String nextCursor = null;
    private EndlessScrollListener scrollListener;
    /**
     * Non-null only between startRefreshTimer and stopRefreshTimer.
     */
    private Timer refreshTimer;
    /**
     * Sent to the subscription screen both as a count and to pick the source value 5 (count above
     * zero) or 6 (zero).
     */
    private int unseenLikeCount = 0;

    /**
     * Fetches the first page and shows a loading-only placeholder until it arrives. It is called
     * from onCreate once the unseen count is known, and again after a successful subscription
     * result.
     */
    private void setupList() {
        // The grid layout manager is cast to LinearLayoutManager for the scroll listener; this
        // cast works because GridLayoutManager extends it.
        pastConversationRecycleView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        scrollListener = new EndlessScrollListener((LinearLayoutManager)pastConversationRecycleView.getLayoutManager()) {
            @Override
            public void onLoadMore() {
                // A load is skipped when no cursor remains or the first page has not installed an
                // adapter.
                if (nextCursor != null && adapter != null) {
                    // Fetch the next page of users
                    adapter.showLoading();
                    // Next-page request; errors are handled the same way as for the first page,
                    // while a successful result goes through appendUsers.
                    ApiClient.getInstance(PastConversationsUsersLikedActivity.this).fetchLikedUsers(nextCursor, new ApiClient.UsersPageListener() {
                        @Override
                        public void onError(ApiResponse apiError) {
                            // something went wrong
                            if (apiError == null || isDestroyed()) {
                                return;
                            }

                            // A paywall response opens the subscription screen for a result. The
                            // plan is passed only when the error is the
                            // SubscriptionRequiredResponse subtype, and null otherwise.
                            if (apiError.getCode() == ApiResponse.CODE_SUBSCRIPTION_REQUIRED) {
                                boolean isSubscriptionRequired = apiError instanceof SubscriptionRequiredResponse;
                                SubscriptionRequiredResponse subscriptionRequiredResponse = isSubscriptionRequired ?
                                        (SubscriptionRequiredResponse) apiError : null;
                                Intent intent = SubscriptionIntentFactory
                                        .getInstance()
                                        .createSubscriptionIntent(PastConversationsUsersLikedActivity.this, subscriptionRequiredResponse != null ? subscriptionRequiredResponse.getPlan() : null);
                                // For example, an unseenLikeCount of 3 sends source 5 plus count
                                // 3, while a count of 0 sends source 6 plus count 0.
                                intent.putExtra(SubscriptionActivity.SOURCE_BUNDLE_ID_KEY, unseenLikeCount > 0 ? 5 : 6);
                                intent.putExtra("SUBSCRIPTION_SOURCE_LIKED_PERSON_COUNT_BUNDLE_ID", unseenLikeCount);
                                startActivityForResult(intent, subscriptionRequestCode);
                            } else if (apiError.getCode() == ApiResponse.CODE_PAYMENT_ERROR) {
                                // The payment error screen opens only when a payment status
                                // exists, serialized to JSON with Gson. The activity finishes
                                // either way.
                                if (apiError instanceof PaymentErrorResponse && ((PaymentErrorResponse)apiError).getPaymentStatus() != null) {
                                    Intent intent = new Intent(PastConversationsUsersLikedActivity.this, SubscriptionPaymentErrorActivity.class);
                                    PaymentErrorResponse error = (PaymentErrorResponse)apiError;
                                    intent.putExtra("payment_status", new Gson().toJson(error.getPaymentStatus()));
                                    startActivity(intent);
                                }
                                finish();
                            } else {
                                // Any other error closes the screen, with a long toast only when
                                // the server message is non-empty.
                                if (apiError.getMessage() != null && !apiError.getMessage().isEmpty()) {
                                    AppUtils.showToast(PastConversationsUsersLikedActivity.this, apiError.getMessage(), Toast.LENGTH_LONG);
                                }
                                finish();
                            }
                        }

                        @Override
                        public void onUsersLoaded(LikedUserItem[] users, String cursor) {
                            // Users and cursor are applied only while the activity is alive.
                            if (!isDestroyed()) {
                                // Add fetched users to adapter list
                                nextCursor = cursor;
                                appendUsers(users);
                            }
                        }
                    });
                }
            }
        };
        // Sets the listener's visible threshold to 5.
        scrollListener.setVisibleThreshold(5);

        //Fetch the first page of users
        nextCursor = null;
        ApiClient.getInstance(this).fetchLikedUsers(nextCursor, new ApiClient.UsersPageListener() {
            // Same routing as the next-page error handler: paywall, payment error, or toast and
            // finish.
            @Override
            public void onError(ApiResponse apiError) {
                // something went wrong
                if (apiError == null || isDestroyed()) {
                    return;
                }

                if (apiError.getCode() == ApiResponse.CODE_SUBSCRIPTION_REQUIRED) {
                    boolean isSubscriptionRequired = apiError instanceof SubscriptionRequiredResponse;
                    SubscriptionRequiredResponse subscriptionRequiredResponse = isSubscriptionRequired ?
                            (SubscriptionRequiredResponse) apiError : null;
                    Intent intent = SubscriptionIntentFactory
                            .getInstance()
                            .createSubscriptionIntent(PastConversationsUsersLikedActivity.this, subscriptionRequiredResponse != null ? subscriptionRequiredResponse.getPlan() : null);
                    intent.putExtra(SubscriptionActivity.SOURCE_BUNDLE_ID_KEY, unseenLikeCount > 0 ? 5 : 6);
                    intent.putExtra("SUBSCRIPTION_SOURCE_LIKED_PERSON_COUNT_BUNDLE_ID", unseenLikeCount);
                    startActivityForResult(intent, subscriptionRequestCode);
                } else if (apiError.getCode() == ApiResponse.CODE_PAYMENT_ERROR) {
                    if (apiError instanceof PaymentErrorResponse && ((PaymentErrorResponse)apiError).getPaymentStatus() != null) {
                        Intent intent = new Intent(PastConversationsUsersLikedActivity.this, SubscriptionPaymentErrorActivity.class);
                        PaymentErrorResponse error = (PaymentErrorResponse)apiError;
                        intent.putExtra("payment_status", new Gson().toJson(error.getPaymentStatus()));
                        startActivity(intent);
                    }
                    finish();
                } else {
                    if (apiError.getMessage() != null && !apiError.getMessage().isEmpty()) {
                        AppUtils.showToast(PastConversationsUsersLikedActivity.this, apiError.getMessage(), Toast.LENGTH_LONG);
                    }
                    finish();
                }
            }

            @Override
            public void onUsersLoaded(LikedUserItem[] users, String cursor) {
                // The cursor is stored even if the activity has been destroyed, unlike in the
                // next-page callback.
                nextCursor = cursor;

                if (!isDestroyed()) {
                    // Initialize adapter and first page of users
                    if (users != null && users.length > 0) {
                        // The page array is copied into a new ArrayList, so the adapter can later
                        // add and remove items.
                        adapter = new LikedUsersAdapter(new ArrayList<LikedUserItem>(Arrays.asList(users)), PastConversationsUsersLikedActivity.this);
                        adapter.attachRecyclerView(pastConversationRecycleView);
                        scrollListener.setLoading(false);
                        // Clearing first keeps repeated setupList runs, such as after a
                        // subscription result, from stacking scroll listeners.
                        pastConversationRecycleView.clearOnScrollListeners();
                        pastConversationRecycleView.addOnScrollListener(scrollListener);
                        pastConversationRecycleView.setAdapter(adapter);
                        // The refresh timer starts only once a non-empty first page is shown.
                        startRefreshTimer();

                        // Reset the cached like count
                        AppPreferences.getInstance(PastConversationsUsersLikedActivity.this).setLikeCount(0);
                    } else {
                        // An empty first page closes the screen instead of showing an empty grid.
                        finish();
                    }
                }
            }
        });

        //Show loading item
        adapter = new LikedUsersAdapter(new ArrayList<LikedUserItem>(), this);
        // The placeholder has no attached RecyclerView, so showLoading only sets the flag.
        // getItemCount then returns 0 + 1 = 1, and getItemViewType returns 3 for that row, which
        // inflates the loading view.
        adapter.showLoading();
        pastConversationRecycleView.setAdapter(adapter);
    }

    /**
     * Adds a fetched page to the adapter; it does nothing if no adapter exists.
     */
    private void appendUsers(LikedUserItem[] users) {
        if (adapter != null) {
            // addUsers does not notify; the notifyDataSetChanged posted by hideLoading redraws the
            // new rows. Resetting the listener's loading state happens only for a non-empty page.
            if (users != null && users.length > 0) {
                adapter.addUsers(new ArrayList<>(Arrays.asList(users)));
                adapter.hideLoading();
                scrollListener.setLoading(false);
            } else {
                // An empty page only removes the loading row; the scroll listener's loading state
                // is left unchanged.
                adapter.hideLoading();
            }
        }
    }

    /**
     * Runs after a 5000 ms delay and then every 5000 ms on the Timer's own thread. Each tick
     * forces a full rebind, so onBindViewHolder re-evaluates the time-based badges and the cached
     * online statuses.
     */
    private void startRefreshTimer() {
        stopRefreshTimer();
        refreshTimer = new Timer();
        refreshTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (!isDestroyed()) {
                    // Rebind the items so badges and statuses stay current
                    AppUtils.log("UsersLikedActivity", "adapter timer refreshed");
                    // Adapter notifications must run on the UI thread, not the Timer thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        }, 5000, 5000);
    }

    /**
     * Safe to call more than once: after the first call the field is null, and later calls do
     * nothing.
     */
    private void stopRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.purge();
            // Nulling the field lets a later startRefreshTimer create a fresh Timer, since a
            // cancelled Timer cannot take new tasks.
            refreshTimer = null;
        }
    }

    /**
     * Handles the return from the subscription screen. A RESULT_OK result reruns setupList to
     * fetch the list again; any other result closes this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (isDestroyed()) {
            return;
        }

        if (requestCode == subscriptionRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                if (!isDestroyed()) {
                    setupList();
                }
            } else {
                finish();
            }
        }
    }

    /**
     * Styles the status bar, binds views through ButterKnife, and then finds the unseen-like count
     * before building the list.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // From API 23 the status bar is white, and the light-status-bar flag gives dark icons on
        // it. Older versions use a separate status bar color.
        if (Build.VERSION.SDK_INT >= 23) {
            window.setStatusBarColor(ContextCompat.getColor(this,R.color.colorWhite));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            window.setStatusBarColor(ContextCompat.getColor(this,R.color.statusBarColorDelight));
        }

        setContentView(R.layout.activity_past_conversations_users_liked);
        ButterKnife.bind(this);

        // A caller-supplied count skips the network call. A missing extra falls back to
        // fetchUnseenLikeCount.
        if (getIntent().getExtras() != null && getIntent().hasExtra("unseenLikeCount")) {
            // Count was passed in by the caller, so use it without querying again
            unseenLikeCount = getIntent().getExtras().getInt("unseenLikeCount", 0);
            setupList();
        } else {
            // Get count of likes we haven't seen yet
            ApiClient.getInstance(this).fetchUnseenLikeCount(new ApiClient.LikeCountListener() {
                @Override
                public void onError(ApiResponse apiError) {
                    // A failed count lookup does not block the screen; it loads with a count of 0,
                    // which selects source 6 if a paywall appears.
                    unseenLikeCount = 0;
                    setupList();
                }

                @Override
                public void onCountLoaded(int likeCount) {
                    unseenLikeCount = likeCount;
                    setupList();
                }
            });
        }
    }

    /**
     * Cancels the refresh timer before teardown, so no more rebinds are posted after the activity
     * is gone.
     */
    @Override
    protected void onDestroy() {
        stopRefreshTimer();
        super.onDestroy();
    }

    /**
     * Backs the grid with the liked-user list plus an optional trailing loading row. The row count
     * and view types both come from the list size and loadingVisible, and actions on a row remove
     * it from the list after the server confirms.
     */
    public class LikedUsersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * May be null; userCount then treats it as empty, and addUsers creates it on first use.
         */
        private ArrayList<LikedUserItem> users;
        private RecyclerView recyclerView;
        /**
         * When true, one extra row after the last user shows the loading view.
         */
        private boolean loadingVisible;
        private Context context;

        /**
         * Holds the loading layout; it has no bound data.
         */
        public class LoadingViewHolder extends RecyclerView.ViewHolder {
            public LoadingViewHolder(final View itemView) {
                super(itemView);
            }
        }

        /**
         * Looks up the card's views once per inflated item so onBindViewHolder can reuse them.
         */
        public class UserViewHolder extends RecyclerView.ViewHolder {
            public CardView cardView;
            public ImageView avatarView;
            public AppCompatImageButton moreButton;
            public TextView nameView;
            public TextView ageView;
            public View overlayView;
            public ImageView badgeView;

            public UserViewHolder(final View itemView) {
                super(itemView);
                cardView = itemView.findViewById(R.id.card_view);
                avatarView = itemView.findViewById(R.id.imageIcon);
                moreButton = itemView.findViewById(R.id.more_button);
                nameView = itemView.findViewById(R.id.fullname);
                ageView = itemView.findViewById(R.id.age);
                TextView desc = itemView.findViewById(R.id.description);
                TextView timeText = itemView.findViewById(R.id.timeText);
                overlayView = itemView.findViewById(R.id.user_overlay);
                ImageView iv = itemView.findViewById(R.id.userOnlineStatus);
                badgeView = itemView.findViewById(R.id.badgeView);
            }
        }

        public LikedUsersAdapter(ArrayList<LikedUserItem> users, Context c) {
            this.users = users;
            this.context = c;
        }

        /**
         * Null-safe list size used by every count and position check.
         */
        private int userCount() {
            if (users != null) {
                return users.size();
            }

            return 0;
        }

        /**
         * Without this, showLoading and hideLoading only change the flag and post no
         * notifications, which is how the placeholder adapter behaves.
         */
        public void attachRecyclerView(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        /**
         * Marks the loading row visible and, when a RecyclerView is attached, posts an insertion
         * notice for it.
         */
        public void showLoading() {
            this.loadingVisible = true;
            if (recyclerView != null) {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The loading row sits at index userCount(), just after the last user.
                        notifyItemInserted(userCount());
                    }
                });
            }
        }

        /**
         * With 4 users and loading shown the count is 5; with loading hidden it is 4.
         */
        @Override
        public int getItemCount() {
            if (loadingVisible) {
                return userCount() + 1;
            }

            return userCount();
        }

        /**
         * Treats each item id as a base-36 number; an id that fails to parse, or any other
         * exception, falls back to the superclass id.
         */
        @Override
        public long getItemId(int position) {
            if (users != null) {
                try {
                    return Long.parseLong(users.get(position).getId(), 36);
                } catch (Exception ignored) {}
            }

            return super.getItemId(position);
        }

        /**
         * Type 3 means the loading row and 0 means a user card. An empty list makes every position
         * a loading row. With 4 users and loading shown, position 4 is the loading row and
         * positions 0 to 3 are cards.
         */
        @Override
        public int getItemViewType(int position) {
            if (userCount() == 0) {
                return 3;
            } else if (position == userCount() && loadingVisible) {
                return 3;
            }

            return 0;
        }

        /**
         * Only user cards are bound; loading rows need no data. Everything is set again on each
         * bind because holders are recycled, and the refresh timer calls this every five seconds.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof UserViewHolder) {
                final LikedUserItem user = users.get(position);
                final UserViewHolder userViewHolder = (UserViewHolder)holder;

                // Avatar and age are hidden first so a recycled holder does not show the previous
                // user's values when this user has none.
                userViewHolder.avatarView.setVisibility(View.GONE);
                userViewHolder.ageView.setVisibility(View.GONE);
                userViewHolder.nameView.setText("");
                if (!AppUtils.isNullOrEmpty(user.getUser().getPictureUrl())) {
                    Glide
                            .with(context)
                            .load(Uri.parse(user.getUser().getPictureUrl()))
                            .into(userViewHolder.avatarView);
                    userViewHolder.avatarView.setVisibility(View.VISIBLE);
                }
                // Age is shown only with a name and a non-zero age; with a name alone, only the
                // name is set.
                if (user.getUser().getName() != null && user.getUser().getAge() != 0) {
                    userViewHolder.nameView.setText(user.getUser().getName());
                    userViewHolder.ageView.setText(String.format(getString(R.string.age_with_year), user.getUser().getAge()));
                    userViewHolder.ageView.setVisibility(View.VISIBLE);
                } else if (user.getUser().getName() != null) {
                    userViewHolder.nameView.setText(user.getUser().getName());
                }

                // Subscribes to status updates when the item needs them, then copies any status
                // already cached in the manager onto the item.
                if (user.needsOnlineStatus()) {
                    OnlineStatusManager.getInstance().subscribe(context, user.getUser().getUuid());
                }
                if (OnlineStatusManager.getInstance().getStatuses()
                        .containsKey(user.getUser().getUuid())) {
                    user.setOnlineStatus((OnlineStatus) OnlineStatusManager.getInstance().getStatuses()
                            .get(user.getUser().getUuid()));
                }

                // Badges depend on user dates and on a badge config from the app config; sign-up
                // takes priority over login.
                if (user.getUserDates() != null) {
                    AppConfig config = AppUtils.getAppConfig(context);
                    if (config != null && config.getBadgeConfig() != null) {
                        Integer loginTimeoutRaw = config.getBadgeConfig().getLoginBadgeSeconds();
                        Integer signupTimeoutRaw = config.getBadgeConfig().getSignUpBadgeSeconds();
                        // The config windows are in seconds and are converted to milliseconds for
                        // comparison with Date times. For example, 86400 becomes 86,400,000 ms.
                        final Integer loginTimeout = loginTimeoutRaw * 1000;
                        final Integer signupTimeout = signupTimeoutRaw * 1000;
                        // Sign-up badge when the account's age is under the window. For example,
                        // created 2 hours ago means 7,200,000 ms, which is below 86,400,000, so
                        // the badge shows.
                        if (user.getUserDates().createdAt != null && new Date().getTime() - user.getUserDates().createdAt.toDate().getTime() < signupTimeout) {
                            userViewHolder.badgeView.setImageResource(R.drawable.new_sign_up_badge);
                            userViewHolder.badgeView.setVisibility(View.VISIBLE);
                        } else if (user.getUserDates().lastLoginAt != null && user.getUserDates().lastLoginAt.toDate().getTime() > new Date().getTime() - loginTimeout) {
                            userViewHolder.badgeView.setImageResource(R.drawable.new_login_badge);
                            userViewHolder.badgeView.setVisibility(View.VISIBLE);
                        } else {
                            userViewHolder.badgeView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    userViewHolder.badgeView.setVisibility(View.GONE);
                }

                //Overlay on items not yet seen
                userViewHolder.overlayView.setVisibility(user.isSeen() ? View.GONE : View.VISIBLE);

                // Opens a three-choice menu: index 0 hides, index 1 reports, and index 2 (cancel)
                // falls through with no action.
                userViewHolder.moreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (context != null) {
                            AlertDialog.Builder alert = new AlertDialog.Builder(context);
                            alert.setTitle(R.string.select_action)
                                    .setItems(new String[]{
                                                    context.getString(R.string.action_hide),
                                                    context.getString(R.string.action_report),
                                                    context.getString(R.string.cancel)},
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {

                                                    // Hiding needs a confirmation dialog, then a server
                                                    // call with the liked item's id, shown with a
                                                    // progress indicator.
                                                    if (which == 0) {
                                                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                                        builder.setTitle(R.string.hide_person);
                                                        builder.setMessage(R.string.hide_liked_person_message);
                                                        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                AppUtils.showProgress(context);
                                                                ApiClient.getInstance(context).hideLikedUser(
                                                                        user.getId(),
                                                                        new ApiClient.ActionCallback() {
                                                                            @Override
                                                                            public void onError(ApiResponse apiError) {
                                                                                // The adapter's context is always this activity, so
                                                                                // the cast holds. Callbacks that arrive after
                                                                                // destruction are dropped.
                                                                                if (context == null || ((Activity) context).isDestroyed()) {
                                                                                    return;
                                                                                }

                                                                                AppUtils.hideProgress();
                                                                                AppUtils.showToastResource(context, R.string.action_error, Toast.LENGTH_SHORT);
                                                                            }

                                                                            @Override
                                                                            public void onSuccess() {
                                                                                if (context == null || ((Activity) context).isDestroyed()) {
                                                                                    return;
                                                                                }

                                                                                AppUtils.hideProgress();
                                                                                // The row is removed locally only after the server
                                                                                // confirms. The cached like and conversation for the
                                                                                // same id are then dropped.
                                                                                users.remove(user);
                                                                                notifyDataSetChanged();
                                                                                AppUtils.removeCachedLike(user.getId());
                                                                                AppUtils.removeCachedConversation(user.getId());
                                                                            }
                                                                        }
                                                                );
                                                            }
                                                        });
                                                        // Cancel only dismisses the dialog.
                                                        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {

                                                            }
                                                        });

                                                        builder.create().show();
                                                    } else if (which == 1) {
                                                        // Any existing report sheet with the same tag is
                                                        // removed before a new one is shown, so only one is
                                                        // ever open.
                                                        final FragmentManager fm = ((Activity) context).getFragmentManager();
                                                        Fragment prev = fm.findFragmentByTag("reportBottomSheetFragment");
                                                        if (prev != null) {
                                                            fm.beginTransaction().remove(prev).commit();
                                                        }

                                                        final ReportBottomSheetFragment reportFragment = new ReportBottomSheetFragment();
                                                        reportFragment.setReasonListener(new ReportBottomSheetFragment.ReasonListener() {
                                                            @Override
                                                            public void onReportReason(int reportReasonId) {
                                                                if (reportFragment != null) {
                                                                    // The sheet is closed allowing state loss before the
                                                                    // request is sent, so closing still works if the
                                                                    // activity's state has already been saved.
                                                                    reportFragment.dismissAllowingStateLoss();
                                                                }

                                                                AppUtils.showProgress(context);
                                                                // Reports the user with the chosen reason id and a
                                                                // null third argument. On success it shows a
                                                                // confirmation toast and removes the row and its
                                                                // cached like and conversation, just as hiding does.
                                                                ApiClient.getInstance(context).reportUser(
                                                                        user.getUser(),
                                                                        reportReasonId, null, new ApiClient.ActionCallback() {
                                                                            @Override
                                                                            public void onError(ApiResponse apiError) {
                                                                                if (context == null || ((Activity) context).isDestroyed()) {
                                                                                    return;
                                                                                }

                                                                                AppUtils.hideProgress();
                                                                                AppUtils.showToastResource(context, R.string.action_error, Toast.LENGTH_SHORT);
                                                                            }

                                                                            @Override
                                                                            public void onSuccess() {
                                                                                if (context == null || ((Activity) context).isDestroyed()) {
                                                                                    return;
                                                                                }

                                                                                AppUtils.hideProgress();
                                                                                AppUtils.showToastResource(context, R.string.report_submitted, Toast.LENGTH_SHORT);
                                                                                users.remove(user);
                                                                                notifyDataSetChanged();
                                                                                AppUtils.removeCachedLike(user.getId());
                                                                                AppUtils.removeCachedConversation(user.getId());
                                                                            }
                                                                        }
                                                                );
                                                            }
                                                        });
                                                        reportFragment.setCancelable(true);
                                                        reportFragment.show(fm, "reportBottomSheetFragment");
                                                    }
                                                }
                                            });
                            alert.show();
                        }
                    }
                });

                // Tapping a card opens the conversation, passing the user's uuid, name, picture
                // URL and the item's conversation id as extras.
                userViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent myIntent = new Intent(context, MessageActivity.class);
                        myIntent.putExtra("uuid", user.getUser().getUuid());
                        myIntent.putExtra("user_name", user.getUser().getName());
                        myIntent.putExtra("picture_url", user.getUser().getPictureUrl());
                        myIntent.putExtra("conversation_id", user.getConversationId());
                        context.startActivity(myIntent);
                    }
                });
            }
        }

        /**
         * Chooses the layout from getItemViewType: type 3 gets the loading row and any other type
         * gets a user card.
         */
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            if (viewType == 3) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_loading_view, parent, false);
                viewHolder = new LikedUsersAdapter.LoadingViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.conversation_item, parent, false);
                viewHolder = new LikedUsersAdapter.UserViewHolder(view);
            }

            return viewHolder;
        }

        /**
         * Appends without notifying; the caller triggers the redraw through hideLoading.
         */
        public void addUsers(ArrayList<LikedUserItem> users) {
            if (this.users == null) {
                this.users = new ArrayList<>();
            }

            this.users.addAll(users);
        }

        /**
         * Clears the loading flag and posts a full refresh instead of a single removal, which also
         * covers rows added just before by addUsers.
         */
        public void hideLoading() {
            this.loadingVisible = false;
            if (recyclerView != null) {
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
