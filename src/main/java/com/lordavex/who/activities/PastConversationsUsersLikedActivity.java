/*
 * Shows a paged two-column grid of the users returned by the injected API's getLikes call, and
 * lets the user open a conversation with any of them or unmatch or report them. init() requests
 * the first page while a placeholder adapter shows a single progress cell. On success it installs
 * the real adapter, attaches the endless-scroll listener and starts a five-second timer that
 * rebinds every row so the online and busy dots stay current. Later pages come through onLoadMore,
 * which shows a trailing progress cell, appends the results and stores the next cursor. A
 * subscription error opens a subscription screen whose RESULT_OK reruns init(); any other error
 * closes the screen.
 */
package com.lordavex.who.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lordavex.who.R;
import com.lordavex.who.api.API;
import com.lordavex.who.domain.onlinestatus.APIInboxOnlineStatus;
import com.lordavex.who.ui.message.MessageActivity;
import com.lordavex.who.api.APIError;
import com.lordavex.who.api.APILiker;
import com.lordavex.who.api.APISubscriptionError;
import com.lordavex.who.api.APISubscriptionPaymentError;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.fragments.ReportBottomSheetFragment;
import com.lordavex.who.utilities.APIABManager;
import com.lordavex.who.utilities.EndlessRecyclerOnScrollListener;
import com.lordavex.who.utilities.InboxOnlineStatusManager;
import com.lordavex.who.utilities.SharedPreferencesManager;
import com.lordavex.who.utilities.Utilities;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

@AndroidEntryPoint
public class PastConversationsUsersLikedActivity extends Hilt_PastConversationsUsersLikedActivity {

    /**
     * Request code that links the subscription screen started from either getLikes error path to
     * its result in onActivityResult.
     */
    private static int SUBSCRIPTION_REQUEST_CODE = 5235;

    /**
     * Bound by ButterKnife.bind in onCreate, so it is null until setContentView and bind have both
     * run.
     */
    @BindView(R.id.pastconversation_recycleview)
    RecyclerView pastConversationRecycleView;
    /**
     * Starts as an empty placeholder with a progress cell and is replaced by a filled adapter once
     * the first page succeeds.
     */
    private PastConversationAdapter adapter;
    /**
     * Paging cursor. It is null for the first request, and each successful getLikes stores the
     * cursor the server returns. onLoadMore only fires a request while it is non-null.
     */
    private String cursor = null;
    private EndlessRecyclerOnScrollListener scrollListener;

    /**
     * Created by startAdapterRefreshTimer and cancelled in onDestroy.
     */
    private Timer adapterRefreshTimer;

    @Inject
    API repository;
    @Inject
    SharedPreferencesManager sharedPreferencesManager;
    @Inject
    APIABManager apiAbManager;
    @Inject
    InboxOnlineStatusManager inboxOnlineStatusManager;

    /**
     * Passed to the subscription screen as a count. It also selects source value 5 when positive
     * and 6 when zero.
     */
    private int unseenLikeCount = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();

        // Together these four calls give a white status bar with the light-status-bar flag, which
        // draws the system icons dark.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        setContentView(R.layout.activity_pastconversationusersliked);
        // Must come after setContentView, because the bound views only exist once the layout is
        // inflated.
        ButterKnife.bind(this);

        // Both branches call init(). They differ only in whether the count comes from the extra,
        // which falls back to 0 when its value is missing, or is forced to 0.
        if (getIntent().getExtras() != null && getIntent().hasExtra("unseenLikeCount")) {
            unseenLikeCount = getIntent().getExtras().getInt("unseenLikeCount", 0);
            init();
        }
        else {
            unseenLikeCount = 0;
            init();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result can arrive after the activity is torn down, so nothing is started on a
        // destroyed activity.
        if (isDestroyed()) return;

        if (requestCode == SUBSCRIPTION_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // After a successful subscription the whole list is rebuilt through init(). Any
                // other result code closes the screen.
                if (!isDestroyed()) init();
            }
            else finish();
        }
    }

    private void init() {
        // GridLayoutManager extends LinearLayoutManager, which is why the cast on the next
        // statement holds.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        pastConversationRecycleView.setLayoutManager(mLayoutManager);

        scrollListener = new EndlessRecyclerOnScrollListener((LinearLayoutManager)pastConversationRecycleView.getLayoutManager()) {
            @Override
            public void onLoadMore() {
                // A null cursor means no further page is requested. The adapter check guards calls
                // that arrive before any adapter exists.
                if (cursor != null && adapter != null) {
                    // Shows the trailing progress cell before the request is sent.
                    adapter.loadMore();
                    repository.getLikes(cursor, new API.GetLikesListener() {
                        @Override
                        public void onError(APIError error) {
                            // A null error is ignored. A destroyed activity must not start screens
                            // or call finish.
                            if (error == null) return;
                            if (isDestroyed()) return;

                            if (error.getErrorCode() == APIError.SUBSCRIPTION_ERROR) {
                                APISubscriptionError subscriptionError = null;
                                if (error instanceof APISubscriptionError) subscriptionError = (APISubscriptionError)error;
                                Intent intent = apiAbManager.createSubscriptionIntent(PastConversationsUsersLikedActivity.this, subscriptionError != null ? subscriptionError.getOfferData() : null);
                                // With 3 unseen likes the source is 5, and with 0 it is 6.
                                intent.putExtra(SubscriptionActivity.SUBSCRIPTION_SOURCE_BUNDLE_ID, (unseenLikeCount > 0 ? 5 : 6));
                                intent.putExtra("SUBSCRIPTION_SOURCE_LIKED_PERSON_COUNT_BUNDLE_ID", unseenLikeCount);
                                PastConversationsUsersLikedActivity.this.startActivityForResult(intent, SUBSCRIPTION_REQUEST_CODE);
                            }
                            else if (error.getErrorCode() == APIError.SUBSCRIPTION_PAYMENT_ERROR) {
                                // The payment error screen opens only when a payment status
                                // exists, serialized to JSON. This screen finishes in every case.
                                if (error instanceof APISubscriptionPaymentError) {
                                    APISubscriptionPaymentError paymentError = (APISubscriptionPaymentError)error;
                                    if (paymentError.getStatus() != null) {
                                        Intent intent = new Intent(PastConversationsUsersLikedActivity.this, SubscriptionPaymentErrorActivity.class);
                                        intent.putExtra("payment_status", new Gson().toJson(paymentError.getStatus()));
                                        PastConversationsUsersLikedActivity.this.startActivity(intent);
                                    }
                                }

                                finish();
                            }
                            else {
                                // The toast is shown only when the message is non-empty, but the
                                // screen closes either way.
                                if (error.getMessage() != null && !error.getMessage().isEmpty())
                                    Utilities.showToast(PastConversationsUsersLikedActivity.this, error.getMessage(), Toast.LENGTH_LONG);
                                finish();
                            }
                        }

                        @Override
                        public void onSuccess(APILiker[] likes, String cursor) {
                            if (isDestroyed()) return;

                            // Stored before appending, so the next scroll-triggered onLoadMore
                            // asks for the following page.
                            PastConversationsUsersLikedActivity.this.cursor = cursor;
                            loadDataFromPagination(likes);
                        }
                    });

                }
            }
        };
        scrollListener.setVisibleThreshold(5);

        // First-page request. The cursor is reset so a rerun of init() starts from the first page.
        cursor = null;
        repository.getLikes(cursor, new API.GetLikesListener() {

            @Override
            public void onError(APIError error) {
                if (error == null) return;
                if (isDestroyed()) return;

                if (error.getErrorCode() == APIError.SUBSCRIPTION_ERROR) {
                    APISubscriptionError subscriptionError = null;
                    if (error instanceof APISubscriptionError) subscriptionError = (APISubscriptionError)error;
                    Intent intent = apiAbManager.createSubscriptionIntent(PastConversationsUsersLikedActivity.this, subscriptionError != null ? subscriptionError.getOfferData() : null);
                    intent.putExtra(SubscriptionActivity.SUBSCRIPTION_SOURCE_BUNDLE_ID, (unseenLikeCount > 0 ? 5 : 6));
                    intent.putExtra("SUBSCRIPTION_SOURCE_LIKED_PERSON_COUNT_BUNDLE_ID", unseenLikeCount);
                    PastConversationsUsersLikedActivity.this.startActivityForResult(intent, SUBSCRIPTION_REQUEST_CODE);
                }
                else if (error.getErrorCode() == APIError.SUBSCRIPTION_PAYMENT_ERROR) {
                    if (error instanceof APISubscriptionPaymentError) {
                        APISubscriptionPaymentError paymentError = (APISubscriptionPaymentError)error;
                        if (paymentError.getStatus() != null) {
                            Intent intent = new Intent(PastConversationsUsersLikedActivity.this, SubscriptionPaymentErrorActivity.class);
                            intent.putExtra("payment_status", new Gson().toJson(paymentError.getStatus()));
                            PastConversationsUsersLikedActivity.this.startActivity(intent);
                        }
                    }

                    finish();
                }
                else {
                    if (error.getMessage() != null && !error.getMessage().isEmpty())
                        Utilities.showToast(PastConversationsUsersLikedActivity.this, error.getMessage(), Toast.LENGTH_LONG);
                    finish();
                }
            }

            @Override
            public void onSuccess(APILiker[] likes, String cursor) {
                // The cursor is saved even if the activity has already been destroyed.
                PastConversationsUsersLikedActivity.this.cursor = cursor;
                if (isDestroyed()) return;

                // An empty or null first page closes the screen instead of showing an empty grid.
                if (likes != null && likes.length > 0) {
                    adapter = new PastConversationAdapter(new ArrayList<APILiker>(Arrays.asList(likes)), PastConversationsUsersLikedActivity.this);
                    adapter.setRecyclerView(pastConversationRecycleView);
                    // The loading flag is reset and old scroll listeners are cleared, so a rerun
                    // of init() after subscribing does not leave two listeners each firing
                    // onLoadMore.
                    scrollListener.setLoading(false);
                    pastConversationRecycleView.clearOnScrollListeners();
                    pastConversationRecycleView.addOnScrollListener(scrollListener);
                    pastConversationRecycleView.setAdapter(adapter);
                    startAdapterRefreshTimer();
                    // Once likes are actually displayed, the stored like count for the image is
                    // reset to 0.
                    sharedPreferencesManager.setUserLikeCountForImage(0);
                }
                else finish();
            }
        });

        // Placeholder adapter showing the progress item until the first page arrives
        adapter = new PastConversationAdapter(new ArrayList<APILiker>(), this);
        // The progress flag is set before the recycler is known, so no notify is posted. With an
        // empty list getItemCount returns 1, and position 0 gets the progress view type.
        adapter.loadMore();
        pastConversationRecycleView.setAdapter(adapter);

    }

    /**
     * Appends a page, hides the trailing progress cell and re-enables loading. An empty or null
     * page only hides the progress cell and leaves the scroll listener's loading flag untouched.
     */
    private void loadDataFromPagination(APILiker[] file) {
        if (adapter == null) return;

        if (file != null && file.length > 0) {
            adapter.addItems(new ArrayList<APILiker>(Arrays.asList(file)));
            adapter.loadMoreDone();
            scrollListener.setLoading(false);
        }
        else adapter.loadMoreDone();
    }

    /**
     * Holds the likers plus an optional trailing progress cell, which is controlled by loadingMore
     * and counted in getItemCount.
     */
    public class PastConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * View type 3 marks progress cells and 0 marks user cells. onCreateViewHolder branches on
         * the same value.
         */
        private final int VIEW_TYPE_PROGRESS = 3;

        ArrayList<APILiker> data;
        Context context;
        /**
         * Set only on the filled adapter. While it is null, loadMore and loadMoreDone change the
         * flag without notifying anyone.
         */
        private RecyclerView recyclerView;
        private boolean loadingMore;

        public PastConversationAdapter(ArrayList<APILiker> mData, Context context) {

            this.data = mData;
            this.context = context;


        }

        public class ProgressViewHolder extends RecyclerView.ViewHolder {

            public ProgressViewHolder(View itemView) {
                super(itemView);

            }
        }

        public class UserViewHolder extends RecyclerView.ViewHolder {

            public TextView usernameTextview;
            public TextView dateTextview;
            public TextView durationTextview;
            public TextView userAgeTextview;
            public AppCompatImageButton buttonReportVideo;
            public View messageIndicator;
            public CardView containerView;
            public ImageView profilePictureImageview;
            public ImageView popularUserBadge;
            public ImageView onlineStatusIndicator;

            public UserViewHolder(View itemView) {
                super(itemView);
                containerView = (CardView) itemView.findViewById(R.id.containerView);
                profilePictureImageview = (ImageView) itemView.findViewById(R.id.profile_picture_imageview);
                buttonReportVideo = (AppCompatImageButton) itemView.findViewById(R.id.button_report_video);
                usernameTextview = (TextView) itemView.findViewById(R.id.username_textview);
                userAgeTextview = (TextView) itemView.findViewById(R.id.age_textview);
                dateTextview = (TextView) itemView.findViewById(R.id.date_textview);
                durationTextview = (TextView) itemView.findViewById(R.id.duration_textview);
                messageIndicator = itemView.findViewById(R.id.view_message_indicator);
                popularUserBadge = (ImageView) itemView.findViewById(R.id.imageview_popular_user_badge);
                onlineStatusIndicator = (ImageView) itemView.findViewById(R.id.imageview_online_status_indicator);
            }
        }

        /**
         * Does not notify by itself. The caller relies on loadMoreDone's full refresh to show the
         * new rows.
         */
        public void addItems(ArrayList<APILiker> items) {
            if (data == null) data = new ArrayList<>();
            data.addAll(items);
        }

        @Override
        public int getItemCount() {
            // With 10 likers and loadingMore true, the count is 11 and position 10 is the progress
            // cell.
            return loadingMore ? getDataItemCount() + 1 : getDataItemCount();
        }

        private int getDataItemCount() {
            return data != null ? data.size() : 0;
        }

        @Override
        public long getItemId(int position) {
            if (data != null) {
                try {
                    return Long.parseLong(data.get(position).getId(), 36);
                } catch (Exception ignored) {

                }
            }

            return super.getItemId(position);
        }

        @Override
        public int getItemViewType(int position) {
            // While the list is empty, every position renders as a progress cell.
            if (getDataItemCount() == 0) return VIEW_TYPE_PROGRESS;
            return position == getDataItemCount() && loadingMore ? VIEW_TYPE_PROGRESS : 0;
        }

        public void setRecyclerView(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        /**
         * The notify is posted rather than called directly, because loadMore runs from the scroll
         * callback, where RecyclerView rejects adapter changes. The inserted index equals the data
         * count, which is the new trailing cell.
         */
        public void loadMore() {
            loadingMore = true;
            if (recyclerView == null) return;

            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    notifyItemInserted(getDataItemCount());
                }
            });
        }

        /**
         * A full refresh covers both the removed progress cell and any rows addItems appended just
         * before.
         */
        public void loadMoreDone() {
            loadingMore = false;
            if (recyclerView == null) return;

            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            // Progress holders have nothing to bind, so only user cells are filled.
            if (viewHolder instanceof UserViewHolder) {
                final APILiker liker = data.get(position);
                final UserViewHolder holder = (UserViewHolder)viewHolder;

                // Holders are recycled, so the picture and age are hidden and the name cleared
                // first, and shown again only when this liker has them.
                holder.profilePictureImageview.setVisibility(View.GONE);
                holder.userAgeTextview.setVisibility(View.GONE);
                holder.usernameTextview.setText("");
                if (!Utilities.isNullOrEmpty(liker.getUser().getPpImageUrl())) {
                    Glide.with(context)
                            .load(Uri.parse(liker.getUser().getPpImageUrl()))
                            .into(holder.profilePictureImageview);
                    holder.profilePictureImageview.setVisibility(View.VISIBLE);
                }

                // An age of 0 is treated as absent. The age label appears only together with a
                // username.
                if (liker.getUser().getName() != null && liker.getUser().getAge() != 0) {
                    holder.usernameTextview.setText(liker.getUser().getName());
                    holder.userAgeTextview.setText(String.format(PastConversationsUsersLikedActivity.this.getString(R.string.user_age_with_comma), liker.getUser().getAge()));
                    holder.userAgeTextview.setVisibility(View.VISIBLE);
                }
                else if (liker.getUser().getName() != null) {
                    holder.usernameTextview.setText(liker.getUser().getName());
                }
                // Only likers flagged by the server get a live status listener. The latest
                // statuses are kept in the manager's map, keyed by user uuid.
                if (liker.isShouldListenInboxOnlineStatus()) {
                    inboxOnlineStatusManager.attachListenerWithContext(context, liker.getUser().getUid());
                }

                // Copies the manager's newest status into the liker, so each timer-driven rebind
                // picks up changes.
                if (inboxOnlineStatusManager.getStatuses().containsKey(liker.getUser().getUid()))
                    liker.setInboxOnlineStatus((APIInboxOnlineStatus) inboxOnlineStatusManager.getStatuses().get(liker.getUser().getUid()));

                if (liker.getInboxOnlineStatus() != null) {
                    APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(context);
                    if (welcomeSettings != null) {
                        if (welcomeSettings.getInboxOnlineStatusSettings() != null) {
                            Integer onlineThreshold = welcomeSettings.getInboxOnlineStatusSettings().getOnlineWindowSeconds();
                            Integer busyThreshold = welcomeSettings.getInboxOnlineStatusSettings().getBusyWindowSeconds();
                            // Thresholds arrive in seconds and are compared in milliseconds, so
                            // 300 becomes 300000.
                            onlineThreshold = onlineThreshold * 1000;
                            busyThreshold = busyThreshold * 1000;
                            // Busy wins over online. With an online threshold of 300 seconds, a
                            // last-online time 120 seconds ago satisfies online > now - 300000 and
                            // shows the online dot. At 400 seconds ago the dot is hidden.
                            if (liker.getInboxOnlineStatus().getLastBusy() != null && new Date().getTime() - liker.getInboxOnlineStatus().getLastBusy().toDate().getTime() < busyThreshold) {
                                holder.onlineStatusIndicator.setImageResource(R.drawable.background_circle_busy_status_indicator);
                                holder.onlineStatusIndicator.setVisibility(View.VISIBLE);
                            }
                            else if (liker.getInboxOnlineStatus().getLastOnline() != null && liker.getInboxOnlineStatus().getLastOnline().toDate().getTime() > new Date().getTime() - onlineThreshold) {
                                holder.onlineStatusIndicator.setImageResource(R.drawable.background_circle_online_status_indicator_inbox);
                                holder.onlineStatusIndicator.setVisibility(View.VISIBLE);
                            }
                            else holder.onlineStatusIndicator.setVisibility(View.GONE);
                        }
                    }
                }
                else holder.onlineStatusIndicator.setVisibility(View.GONE);
                // The dot is shown for likers not yet marked seen.
                holder.messageIndicator.setVisibility(liker.isSeen() ? View.GONE : View.VISIBLE);
                // Menu items are ordered unmatch (0), report and block (1), cancel (2). Cancel, or
                // any other index, does nothing.
                holder.buttonReportVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {

                        if (context != null) {

                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle(R.string.please_select)
                                    .setItems(new String[] {context.getString(R.string.conversation_item_unmatch), context.getString(R.string.report_and_block), context.getString(R.string.cancel)}, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (which == 0) {
                                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                                builder.setTitle(R.string.unmatch_are_you_sure_title);
                                                builder.setMessage(R.string.unmatch_are_you_sure_des);
                                                builder.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        Utilities.showProgressDialog(context);

                                                        // Unmatch uses the liker's own id, not the user's
                                                        // uuid.
                                                        repository.unmatch(liker.getId(), new API.NoArgumentOnSuccessListener() {
                                                            @Override
                                                            public void onError(APIError error) {
                                                                // The context is this activity, so the destroyed
                                                                // check keeps the dialog and toast off a dead
                                                                // window.
                                                                if (context != null && !((Activity)context).isDestroyed()) {
                                                                    Utilities.dismissProgressDialog();
                                                                    Utilities.showToastResource(context, R.string.error_warning, Toast.LENGTH_SHORT);
                                                                }
                                                            }

                                                            @Override
                                                            public void onSuccess() {
                                                                if (context != null && !((Activity)context).isDestroyed()) {
                                                                    Utilities.dismissProgressDialog();
                                                                    // Removes the liker by object identity, refreshes
                                                                    // the whole grid, and records the id through
                                                                    // Utilities' pending error and delete lists.
                                                                    data.remove(liker);
                                                                    notifyDataSetChanged();
                                                                    Utilities.addPendingError(liker.getId());
                                                                    Utilities.addPendingDelete(liker.getId());
                                                                }
                                                            }
                                                        });
                                                    }
                                                });
                                                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                    }
                                                });
                                                builder.create().show();
                                            }
                                            else if (which == 1) {
                                                FragmentManager fragmentManager = getSupportFragmentManager();

                                                // Any sheet already shown under the same tag is
                                                // removed first, so repeated taps never stack two
                                                // report sheets.
                                                Fragment prevFragment = fragmentManager.findFragmentByTag("reportBottomSheetFragment");
                                                if (prevFragment != null) fragmentManager.beginTransaction().remove(prevFragment).commit();

                                                final ReportBottomSheetFragment reportFragment = new ReportBottomSheetFragment();
                                                reportFragment.setReportListener(new ReportBottomSheetFragment.ReportButtonPressedListener() {
                                                    @Override
                                                    public void onReportButtonPressed(int reason) {
                                                        // dismissAllowingStateLoss avoids a failure if the
                                                        // selection lands after state has been saved.
                                                        if (reportFragment != null) reportFragment.dismissAllowingStateLoss();
                                                        Utilities.showProgressDialog(context);

                                                        // The report sends the chosen reason with no
                                                        // screenshot. On success the liker is
                                                        // handled the same way as an unmatch.
                                                        repository.reportUser(false, liker.getUser().getUid(), reason, null, new API.NoArgumentOnSuccessListener() {
                                                            @Override
                                                            public void onError(APIError error) {
                                                                if (context != null && !((Activity)context).isDestroyed()) {
                                                                    Utilities.dismissProgressDialog();
                                                                    Utilities.showToastResource(context, R.string.error_warning, Toast.LENGTH_SHORT);
                                                                }
                                                            }

                                                            @Override
                                                            public void onSuccess() {
                                                                if (context != null && !((Activity)context).isDestroyed()) {
                                                                    Utilities.dismissProgressDialog();
                                                                    Utilities.showToastResource(context, R.string.received_report, Toast.LENGTH_SHORT);
                                                                    data.remove(liker);
                                                                    notifyDataSetChanged();
                                                                    Utilities.addPendingError(liker.getId());
                                                                    Utilities.addPendingDelete(liker.getId());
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

                holder.containerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the message screen with this user's uuid, name, picture and
                        // conversation id.
                        Intent intent = new Intent(context, MessageActivity.class);
                        intent.putExtra("uuid", liker.getUser().getUid());
                        intent.putExtra("user_name", liker.getUser().getName());
                        intent.putExtra("picture_url", liker.getUser().getPpImageUrl());
                        intent.putExtra("conversation_id", liker.getConversationId());
                        context.startActivity(intent);
                    }
                });

            }

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            // Progress and user cells inflate different layouts. Every type other than 3 gets a
            // UserViewHolder.
            if (viewType == VIEW_TYPE_PROGRESS) {
                return new ProgressViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_pastconversation_user_liked_progress, viewGroup, false));
            }

            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_pastconversation_user_liked, viewGroup, false);
            return new UserViewHolder(view);
        }

    }

    /**
     * Ticks every 5 seconds after a 5-second delay on the timer's own thread. The notify is moved
     * to the UI thread because adapter changes must happen there. Each rebind re-evaluates the
     * online and busy thresholds against the current time.
     */
    private void startAdapterRefreshTimer() {
        stopAdapterRefreshTimer();
        adapterRefreshTimer = new Timer();
        adapterRefreshTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Skips ticks that land after destruction but before the timer is cancelled.
                if (isDestroyed()) return;
                Utilities.logDebugMessage("UsersLikedActivity", "adapter timer refreshed");
                PastConversationsUsersLikedActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null) adapter.notifyDataSetChanged();
                    }
                });
            }
        }, 5000L, 5000L);
    }
    /**
     * Cancels the timer, purges queued tasks and drops the reference, so calling it twice is
     * harmless.
     */
    private void stopAdapterRefreshTimer() {
        if (adapterRefreshTimer != null) {
            adapterRefreshTimer.cancel();
            adapterRefreshTimer.purge();
            adapterRefreshTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is stopped first, so no tick posts a refresh while the activity is being torn
        // down.
        stopAdapterRefreshTimer();
        super.onDestroy();
    }

}
