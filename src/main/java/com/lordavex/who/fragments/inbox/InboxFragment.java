/*
 * Shows the inbox: a vertical list of conversations, which can include a rewarded-video card and a
 * native ad row, and above it an optional horizontal strip of past matches. Each list has its own
 * inner RecyclerView adapter. Cached rows appear first, then initRecycleViews clears the paging
 * cursors and asks the injected API for the first conversation page; once that page arrives, it
 * fetches the first match-history page. Scroll listeners page further with the stored cursors, and
 * a local broadcast plus the unread-info cursor pull incremental updates. While the fragment is
 * visible, a Timer rebinds both lists every ten seconds. A long press opens a selection mode for
 * bulk delete, read or unread marking, and pinning; pinned ids are kept as JSON in
 * SharedPreferences and decide the row order.
 */
package com.lordavex.who.fragments.inbox;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.safedk.android.utils.Logger;
import com.lordavex.who.R;
import com.lordavex.who.activities.FavoriteUsersActivity;
import com.lordavex.who.activities.GenericWebViewActivity;
import com.lordavex.who.activities.LeaderBoardActivity;
import com.lordavex.who.activities.MainActivity;
import com.lordavex.who.activities.MessageActivity;
import com.lordavex.who.activities.PastConversationsUsersLikedActivity;
import com.lordavex.who.activities.ShowRewardedAdActivity;
import com.lordavex.who.activities.gamecenter.GameCenterActivity;
import com.lordavex.who.api.API;
import com.lordavex.who.api.APIBannerLinkType;
import com.lordavex.who.api.APIConversationStatus;
import com.lordavex.who.api.APIError;
import com.lordavex.who.domain.onlinestatus.APIInboxOnlineStatus;
import com.lordavex.who.api.APIMatchHistoryItem;
import com.lordavex.who.api.APIRewardedVideoSettings;
import com.lordavex.who.api.APIUserProfile;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.common.WebViewActivity;
import com.lordavex.who.customviews.BannerView;
import com.lordavex.who.customviews.ChatEditText;
import com.lordavex.who.function.FunctionListener;
import com.lordavex.who.function.delete.DeleteMessageFunctionService;
import com.lordavex.who.function.messageReadUnread.MessageReadUnreadFunctionService;
import com.lordavex.who.model.FilterType;
import com.lordavex.who.model.FunctionError;
import com.lordavex.who.model.MessageFilterParams;
import com.lordavex.who.model.response.AuthResponse;
import com.lordavex.who.models.SelectionParams;
import com.lordavex.who.models.SelectionType;
import com.lordavex.who.ui.notifications.NotificationsActivity;
import com.lordavex.who.utilities.APIBackgroundDataListener;
import com.lordavex.who.utilities.CacheManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.DiagnosticManager;
import com.lordavex.who.utilities.EndlessNestedScrollListener;
import com.lordavex.who.utilities.EndlessRecyclerOnScrollListener;
import com.lordavex.who.utilities.EqualSpacingItemDecoration;
import com.lordavex.who.utilities.InboxOnlineStatusManager;
import com.lordavex.who.utilities.SharedPreferencesManager;
import com.lordavex.who.utilities.Utilities;
import com.lordavex.who.utilities.VipUserExtensionsKt;
import com.lordavex.who.utilities.WrapContentLinearLayoutManager;
import com.lordavex.who.utilities.advertisement.AdMediationManager;
import com.lordavex.who.utilities.advertisement.NativeAdLayoutType;
import com.lordavex.who.utilities.navigation.NavigationExtensionKt;

import dagger.hilt.android.AndroidEntryPoint;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Format;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

@AndroidEntryPoint
public class InboxFragment extends Hilt_InboxFragment implements View.OnClickListener {

    /**
     * Serves as the request code when ShowRewardedAdActivity is started, and onActivityResult also
     * compares the returned resultCode against this same value before refreshing the strip and the
     * unread badge.
     */
    public static int SHOW_REWARDED_ACTIVITY_RESULT_CODE = 153;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.inbox_empty_imageview)
    ImageView inboxMessagesEmptyImageview;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.inbox_likedcount_textview)
    TextView inboxTitleTextview;
    @BindView(R.id.imageview_search_user)
    ImageView imageViewSearchUser;
    @BindView(R.id.imageview_cancel_search)
    ImageView imageViewCancelSearch;
    @BindView(R.id.inbox_linearlayout_main)
    LinearLayout inboxLinearlayout;
    @BindView(R.id.edittext_search_user)
    ChatEditText editTextSearchUser;
    @BindView(R.id.inbox_linearlayout_empty)
    LinearLayout inboxEmptyLinearLayout;
    @BindView(R.id.inbox_textview_empty_title)
    TextView inboxEmptyTitleTextview;
    @BindView(R.id.inbox_textview_empty_subtitle)
    TextView inboxEmptySubtitleTextview;
    @BindView(R.id.inbox_linearlayout_messages_empty)
    LinearLayout inboxMessagesEmptyLinearlayout;
    @BindView(R.id.inbox_textview_messages_empty_title)
    TextView inboxMessagesEmptyTitleTextview;
    @BindView(R.id.inbox_textview_messages_empty_subtitle)
    TextView inboxMessagesEmptySubtitleTextview;
    @BindView(R.id.button_open_favs)
    ImageButton buttonOpenFavs;
    @BindView(R.id.button_open_leaderboard)
    ImageButton buttonOpenLeaderboard;
    @BindView(R.id.conversation_history_linearlayout_container)
    LinearLayout conversationHistoryContainerLinearlayout;
    @BindView(R.id.constraintlayout_background)
    ConstraintLayout constraintlayoutBackground;
    @BindView(R.id.notification_layout)
    ConstraintLayout notificationLayout;
    @BindView(R.id.inbox_recycleview)
    RecyclerView inboxRecycleview;
    @BindView(R.id.pastconversation_recycleview)
    RecyclerView pastConversationRecycleView;
    @BindView(R.id.constraintlayout_search_user)
    ConstraintLayout constraintLayoutSearchUser;
    @BindView(R.id.image_filter_messages)
    ImageView imageViewFilterMessages;
    @BindView(R.id.filterRV)
    RecyclerView filterRW;
    @BindView(R.id.selectionRV)
    RecyclerView selectionRW;

    @Inject
    SharedPreferencesManager sharedPreferencesManager;

    /**
     * Server API used for the first conversation page, conversation paging, incremental unread
     * updates, the match history and the shared-id search; every call reports back through a
     * listener with onSuccess and onError.
     */
    @Inject
    API repository;

    /**
     * Local store of recent rows: checkCacheStatus reads it before any request, saveItemsForCache
     * writes it when the fragment is hidden, and it is cleared once both first-page loads have
     * succeeded.
     */
    @Inject
    CacheManager cacheManager;

    @Inject
    DiagnosticManager diagnosticManager;
    @Inject
    InboxOnlineStatusManager inboxOnlineStatusManager;
    @Inject
    CoinLimitInfoManager coinInfoManager;
    @Inject
    AdMediationManager adManager;

    /**
     * Background listener for the unread count; the broadcast receiver consumes its pending count
     * and onActivityResult passes its current count to MainActivity.
     */
    @Inject
    APIBackgroundDataListener backgroundDataListener;
    @Inject
    MessageReadUnreadFunctionService messageReadUnreadFunctionService;

    @Inject
    DeleteMessageFunctionService deleteMessageFunctionService;


    @Inject
    Gson gson;

    /**
     * Adapter for the horizontal match strip. It is replaced on every successful first-page load,
     * so callers always read the field afresh rather than keeping a reference.
     */
    public InboxFragment.PastConversationAdapter pastConversationAdapter;
    private EndlessRecyclerOnScrollListener pastConversationScrollListener;
    /**
     * Adapter for the conversation list. It is rebuilt by the cache check, by every first-page
     * response and possibly by prepareAd, so code that holds an old reference may touch an adapter
     * that is no longer attached.
     */
    public InboxFragment.InboxUserAdapter inboxUserAdapter;
    EndlessNestedScrollListener inboxScrollListener;
    View rootView;
    /**
     * Cursor for the next match-history page. It is null before the first response and after each
     * reset in initRecycleViews, and the strip's onLoadMore treats null as the end of the list.
     */
    private String cursorForPastConversationPagination;
    /**
     * Cursor for the next conversation page, taken from each first-page or paging response; a null
     * value makes the inbox scroll listener stop requesting more.
     */
    String cursorForInboxUserPagination;
    /**
     * Unread-info cursor returned with each conversation fetch and sent back by
     * startUnseenMessageUpdate to ask only for changes. While it is null, the broadcast receiver
     * ignores events and setUserVisibleHint skips the delayed update.
     */
    String cursorForInboxUserUpdate;
    /**
     * Set when an incremental update arrives while the adapter has no rows. After the merge,
     * updateDataForConversationStatuses then runs a full reload through initRecycleViews and
     * clears the flag.
     */
    private boolean shouldReInitAdapter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.selection_toolbar)
    Toolbar selectionToolBar;
    @BindView(R.id.button_back)
    ImageView buttonBack;
    @BindView(R.id.button_pin)
    ImageView buttonPin;
    @BindView(R.id.button_unpin)
    ImageView buttonUnpin;
    @BindView(R.id.button_more)
    ImageView buttonMore;
    @BindView(R.id.textview_selected_count)
    TextView textViewSelectedCount;
    @BindView(R.id.button_delete)
    ImageView buttonDelete;

    /**
     * Array snapshot of the inbox adapter's rows, refilled from getData() before each pass in the
     * selection code so that later list changes do not disturb the loop.
     */
    APIConversationStatus[] messageList;
    @BindView(R.id.ad_banner_view)
    BannerView bannerView;
    /**
     * True while selection mode is open: tapping a row toggles its selection instead of opening
     * the chat, user rows show checkboxes, and long presses are ignored.
     */
    private Boolean isSelectable = false;
    /**
     * The four special row ids below are compared with getUserId(); checkSelectableMessage uses
     * them to keep these rows out of selection, and a first run pins them in a fixed order.
     */
    private final String supportMessageID = "support";
    private final String whoOfficialMessageID = "who_official_global";
    private final String announcementMessageID = "official";
    private final String adID = "ad_item";
    /**
     * Conversation ids chosen in selection mode, kept in step with selectedConversations; every
     * add is guarded by a contains check, so each id appears at most once.
     */
    List<String> selectedMessages = new ArrayList<>();
    /**
     * Ordered pin list: reorderList moves matching rows to the top in this order. It starts with
     * the special ids, special rows are matched by user id and others by conversation id, and user
     * pins are inserted at index defaultPinMessageSize.
     */
    List<String> pinnedMessages = new ArrayList<>();
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    private final String sharedPrefKey = "PinnedMessages";
    private final int maxPinMessageSize = 6; // Pinning is refused once this many messages are pinned
    private final int defaultPinMessageSize = 3; // Position where newly pinned messages are inserted
    /**
     * Values sent to the read-status service: 0 marks the selected conversations read and 1 marks
     * them unread; getSeenType copies one of them into currentSeenType.
     */
    private final int seenTypeRead = 0;
    private final int seenTypeUnRead = 1;
    /**
     * Set by the broadcast receiver so that the reload it starts calls handleNewMessages, which
     * keeps an open selection, instead of closing selection mode.
     */
    private boolean isNewMessageReceived = false;
    /**
     * Set by onSwipe so that the reload it starts leaves selection mode open; initRecycleViews
     * resets it on every run whatever its value was.
     */
    private boolean isOnSwipe = false;
    private InputMethodManager inputMethodManager;
    private MessageFilterParams currentMessageFilter;
    @BindView(R.id.unseen_notification)
    View unseenNotification;
    @BindView(R.id.imageview_notification)
    ImageView imageViewNotification;
    /**
     * Becomes true at the end of the first initRecycleViews run. Only after that does hiding the
     * fragment save the cache and unregister the receiver.
     */
    private boolean hasInitialized = false;
    /**
     * Defaults to hiding the strip. onCreateView replaces it with isMatchHistoryHidden only when
     * the hide_match_history key exists in the feature flags.
     */
    private boolean isPastConversationHidden = true;
    private List<FilterType> allFilters = new ArrayList<>();
    private MessageFilterAdapter filterAdapter;
    private APIUserProfile userProfile;
    /**
     * Streamer status value compared in setFilterVisibility; only a profile with this status sees
     * the message filter button.
     */
    private int isStreamer = 1;
    private List<SelectionType> allSelections = new ArrayList<>();
    private SelectionAdapter selectionAdapter;
    private SelectionParams currentSelection;
    /**
     * Read state sent with the next bulk read or unread request; getSeenType sets it just before
     * the request is made.
     */
    private int currentSeenType;
    /**
     * Holds a count given to updateNotificationView before the views are bound, so that
     * onCreateView can apply it once the notification dot exists.
     */
    private int notificationCount = 0;
    /**
     * Row objects matching selectedMessages. changeReadUnreadStatus looks at their seen flags to
     * choose between the mark-read and mark-unread menu entry.
     */
    List<APIConversationStatus> selectedConversations = new ArrayList<>();

    /**
     * Posted from setUserVisibleHint with a 300 ms delay. It starts the periodic refresh timer
     * from the main thread once the fragment becomes visible.
     */
    private final Runnable adapterRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            startAdapterRefreshTimer();
        }
    };
    private Handler adapterRefreshHandler;
    /**
     * Periodic refresh timer. A null value means it is not running, which setUserVisibleHint
     * checks before posting a new start.
     */
    private Timer adapterRefreshTimer;

    /**
     * Public entry for a reload started from outside. It fetches both lists from the first page
     * while leaving any open selection in place, because the isOnSwipe flag skips
     * closeSelectionTab.
     */
    public void onSwipe() {
        isOnSwipe = true;
        initRecycleViews();
    }

    /**
     * Receives the local UNSEEN_MESSAGE_EVENT_NAME broadcast registered in setUserVisibleHint. It
     * does nothing until a first fetch has set the unread cursor and the fragment is attached;
     * then it reloads the lists, consumes the pending unseen count and asks for an incremental
     * update.
     */
    private BroadcastReceiver mUnseenMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isDetached() || cursorForInboxUserUpdate == null) {
                return;
            }
            // Marks the coming reload as caused by a new message, so that initRecycleViews
            // reapplies the current selection through handleNewMessages instead of leaving
            // selection mode.
            isNewMessageReceived = true;
            initRecycleViews();
            backgroundDataListener.consumePendingUnseenCount();
            synchronized (this) {
                startUnseenMessageUpdate();
            }

        }
    };

    /**
     * Runs when the fragment's visibility to the user changes, and onResume replays it when the
     * hint is true. Hiding after initialisation caches rows and unregisters the receiver. Showing
     * applies queued deletions and errors, fixes the empty views and re-registers the receiver a
     * second later before an incremental update. The refresh timer follows visibility.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser && hasInitialized) {
            // The first rows are saved while still on screen, so the next cache check can show
            // them before the network answers.
            saveItemsForCache();
            try {
                // Any exception raised while unregistering, for instance with no context, is
                // caught and ignored, so hiding continues.
                LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mUnseenMessageReceiver);
            } catch (Exception e) {
            }
        } else {
            // The conversation part runs only when an adapter exists and a first fetch has
            // produced the unread cursor.
            if (inboxUserAdapter != null && cursorForInboxUserUpdate != null) {
                // Conversation ids that other screens queued as deleted are removed here;
                // removeItemsById matches them against user ids without regard to case, and a null
                // result from draining is skipped.
                HashSet<String> deletedConversationIds = Utilities.drainPendingDeletes();
                if (deletedConversationIds != null) {
                    inboxUserAdapter.removeItemsById(new ArrayList<>(deletedConversationIds));
                }

                // With no rows left, the list is swapped for the messages-empty view.
                if (inboxUserAdapter.getDataItemCount() == 0) {
                    inboxLinearlayout.setVisibility(View.GONE);
                    inboxMessagesEmptyLinearlayout.setVisibility(View.VISIBLE);

                    // The full empty view appears only when the strip is enabled and also has no
                    // items.
                    if (!isPastConversationHidden && pastConversationAdapter != null && pastConversationAdapter.getDataItemCount() == 0) {
                        inboxEmptyLinearLayout.setVisibility(View.VISIBLE);
                    }
                }
                // After a one-second delay the receiver is unregistered and registered again.
                // Doing both means repeated visibility changes leave exactly one registration. The
                // incremental update then runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mUnseenMessageReceiver);
                            LocalBroadcastManager.getInstance(getContext()).registerReceiver(mUnseenMessageReceiver,
                                    new IntentFilter("UNSEEN_MESSAGE_EVENT_NAME"));
                        } catch (Exception e) {

                        }
                        startUnseenMessageUpdate();
                    }
                }, 1000);
            }
            if (pastConversationAdapter != null) {
                // Ids queued as errored are dropped from the strip. Its removeItemsById also
                // compares them with each item's user id.
                HashSet<String> errorConversationIds = Utilities.drainPendingErrors();
                if (errorConversationIds != null) {
                    pastConversationAdapter.removeItemsById(new ArrayList<>(errorConversationIds));
                }

                // An empty strip either shows the full empty view, when the inbox is also empty,
                // or just hides the strip container.
                if (pastConversationAdapter.getDataItemCount() == 0) {
                    if (inboxUserAdapter.getDataItemCount() == 0) {
                        inboxEmptyLinearLayout.setVisibility(View.VISIBLE);
                    } else {
                        conversationHistoryContainerLinearlayout.setVisibility(View.GONE);
                    }
                }
            }
            // When the global offline flag is set, it is cleared and a fresh load starts, but only
            // once views are bound, which the swipeRefreshLayout check stands for.
            if (Utilities.offlineMode && this.swipeRefreshLayout != null) {
                Utilities.offlineMode = false;
                this.initRecycleViews();
            }
        }

        // The 300 ms delayed start happens only when no timer exists and an adapter is ready;
        // hiding stops the timer in every case.
        if (isVisibleToUser) {
            if (adapterRefreshTimer == null && inboxUserAdapter != null) {
                adapterRefreshHandler = new Handler();
                adapterRefreshHandler.postDelayed(adapterRefreshRunnable, 300);
            }
        } else {
            stopAdapterRefreshTimer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (bannerView != null) {
            // The banner rotation stopped in onPause starts again here.
            bannerView.resumeTimer();
        }

        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }

        Utilities.logDebugMessage("InboxFragment", "onResume");
        editTextSearchUser.getText().clear();
        constraintLayoutSearchUser.setVisibility(View.GONE);
        imageViewSearchUser.setVisibility(View.VISIBLE);
        notificationLayout.setVisibility(View.VISIBLE);

        setFilterVisibility();

        APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(requireContext());
        // The favorites button is shown only when the shouldAddFavoritesTab flag exists and equals
        // 0, and onCreateView hides it for 1; the cast requires the flag map to hold an Integer.
        if (welcomeSettings != null && welcomeSettings.getFeatureFlags() != null
                && welcomeSettings.getFeatureFlags().get("shouldAddFavoritesTab") != null
                && ((Integer) welcomeSettings.getFeatureFlags().get("shouldAddFavoritesTab")) == 0) {
            buttonOpenFavs.setVisibility(View.VISIBLE);
        }

        // The leaderboard button needs both checks from the coin limit manager; neither branch
        // here hides it, so it only becomes visible.
        if (coinInfoManager.isLeaderboardEnabled()) {

            if (coinInfoManager.isLeaderboardVisible()) {
                buttonOpenLeaderboard.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPause() {
        // Stops the banner timer so it does not rotate while the fragment is paused.
        super.onPause();

        if (bannerView != null) {
            bannerView.cancelTimer();
        }
    }

    @Override
    public void onStop() {
        // Stops the periodic refresh even when no visibility change was reported, for example when
        // the app goes to the background.
        super.onStop();
        stopAdapterRefreshTimer();
        Utilities.logDebugMessage("InboxFragment", "onStop");
    }

    @Override
    public void onDestroy() {
        // Ad resources and the broadcast registration are released before the superclass tears
        // down; a failed unregister is ignored.
        if (adManager != null) {
            adManager.destroy();
        }
        try {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mUnseenMessageReceiver);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after the views exist. It wires the search field, shows the banners, puts cached
        // rows on screen and starts the network load. The cache check must come first, because it
        // installs the layout managers that initPastConversationScrollListener casts.
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // The keyboard back key, reported through the field's IME change listener, closes the
        // search bar just as the cancel icon does.
        editTextSearchUser.setKeyImeChangeListener((keyCode, event) -> {
            if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
                closeSearchUserClicked();
            }
        });
        editTextSearchUser.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action key is handled. Empty text starts no request, but the
                // action is still consumed by returning true.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!editTextSearchUser.getText().toString().isEmpty()) {
                        searchUser(editTextSearchUser.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });

        initBannerView();
        checkCacheStatus();
        initRecycleViews();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the inbox layout, binds views with ButterKnife, applies the alt colour scheme
        // to the toolbars and empty views, builds the filter and selection menus, reads feature
        // flags and loads the pin list.
        rootView = inflater.inflate(R.layout.activity_inbox, container, false);
        // Binding must come before initOnClicks and before every setter below, because all of them
        // use the bound view fields.
        ButterKnife.bind(this, rootView);
        initOnClicks();

        // The counter starts at 0 here; every change to the selection rewrites it with the same
        // format string.
        this.textViewSelectedCount.setText(getString(R.string.multi_item_selected, selectedMessages.size()));

        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.white_alt));
        toolbar.setElevation(0);

        AppBarLayout appBarLayout = rootView.findViewById(R.id.app_bar);
        appBarLayout.setElevation(0);

        selectionToolBar.setBackgroundColor(getResources().getColor(R.color.white_alt));
        selectionToolBar.setElevation(0);

        constraintlayoutBackground.setBackgroundColor(getResources().getColor(R.color.white_alt));

        inboxMessagesEmptyTitleTextview.setTextColor(getResources().getColor(R.color.mortar_alt));
        inboxMessagesEmptySubtitleTextview.setTextColor(getResources().getColor(R.color.mortar_alt));
        inboxMessagesEmptyImageview.setImageResource(R.drawable.ic_inbox_messages_empty_alt);

        inboxEmptyLinearLayout.setBackgroundColor(getResources().getColor(R.color.white_alt));

        inboxEmptyTitleTextview.setTextColor(getResources().getColor(R.color.mortar_alt));
        inboxEmptySubtitleTextview.setTextColor(getResources().getColor(R.color.mortar_alt));

        // With the item animator removed, the frequent notifyDataSetChanged calls from the timer
        // and the updates redraw rows without animation.
        inboxRecycleview.setItemAnimator(null);

        // Stores the filter chosen earlier so that the incremental updates use the same one as the
        // first fetch.
        currentMessageFilter = Utilities.getMessageFilterParams();

        checkUserPopularity();

        setupFilterAdapter();
        setupSelectionAdapter();

        APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(requireContext());
        // Flag value 1 hides the favorites button, while onResume and closeSearchUserClicked show
        // it for 0.
        if (welcomeSettings != null && welcomeSettings.getFeatureFlags() != null
                && welcomeSettings.getFeatureFlags().get("shouldAddFavoritesTab") != null
                && ((Integer) welcomeSettings.getFeatureFlags().get("shouldAddFavoritesTab")) == 1) {
            //hide favorites
            buttonOpenFavs.setVisibility(View.GONE);
        }

        if (coinInfoManager.isLeaderboardEnabled()) {

            if (coinInfoManager.isLeaderboardVisible()) {
                buttonOpenLeaderboard.setVisibility(View.VISIBLE);
            }
        }

        // The key only has to be present; the actual hidden state comes from isMatchHistoryHidden.
        if (welcomeSettings != null && welcomeSettings.getFeatureFlags() != null && welcomeSettings.getFeatureFlags().get("hide_match_history") != null) {
            isPastConversationHidden = welcomeSettings.isMatchHistoryHidden();
        }

        // Caching and fixed-size settings for the horizontal strip are applied only when it is
        // shown.
        if (!isPastConversationHidden) {
            pastConversationRecycleView.setItemAnimator(null);
            pastConversationRecycleView.setHasFixedSize(true);
            pastConversationRecycleView.setItemViewCacheSize(20);
            pastConversationRecycleView.setDrawingCacheEnabled(true);
            pastConversationRecycleView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        }

        // Applies a count that arrived before the notification dot was bound.
        updateNotificationView(notificationCount);

        // Pins live in their own preferences file, opened in private mode 0, under the same
        // sharedPrefKey key; the editor is kept for addNewPinned.
        prefs = getContext().getSharedPreferences(sharedPrefKey, 0);
        editor = prefs.edit();

        pinnedMessages = getPinnedMessages();
        // No stored JSON means a first run: the special rows are pinned in fixed order and saved,
        // and addNewPinned then also starts a load.
        if (pinnedMessages == null) {
            pinnedMessages = new ArrayList<>();
            pinnedMessages.add(supportMessageID);
            pinnedMessages.add(announcementMessageID);
            pinnedMessages.add(whoOfficialMessageID);
            pinnedMessages.add(adID);
            addNewPinned();
        }

        return rootView;
    }

    /**
     * Reloads the stored profile so the filter button follows the current streamer status.
     */
    private void checkUserPopularity() {
        userProfile = Utilities.getUserProfile(requireContext());
        setFilterVisibility();
    }

    /**
     * Builds two filter chips, All and Unread, and selects the one matching the stored filter. A
     * tap stores the new filter globally, hides the chips and reloads from the first page with it.
     */
    private void setupFilterAdapter() {
        FilterType filterTypeAll = new FilterType(getResources().getString(R.string.all), false, MessageFilterParams.ALL);
        FilterType filterTypeUnseenMessage = new FilterType(getResources().getString(R.string.unread_message), false, MessageFilterParams.UNSEEN);
        allFilters.add(filterTypeAll);
        allFilters.add(filterTypeUnseenMessage);

        for (int i = 0; i < allFilters.size(); i++) {
            if (allFilters.get(i).getParams() == Utilities.getMessageFilterParams()) {
                allFilters.get(i).setSelected(true);
            }
        }


        filterAdapter = new MessageFilterAdapter(allFilters);
        filterRW.setAdapter(filterAdapter);
        filterAdapter.setOnItemClickListener(new MessageFilterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // Every chip is cleared before the tapped one is set, so exactly one shows as
                // selected.
                for (int i = 0; i < allFilters.size(); i++) {
                    allFilters.get(i).setSelected(false);
                }
                allFilters.get(position).setSelected(true);
                Utilities.setMessageFilterParams(allFilters.get(position).getParams());
                // Read back from Utilities so startUnseenMessageUpdate sends the same filter that
                // initRecycleViews sends.
                currentMessageFilter = Utilities.getMessageFilterParams();
                filterAdapter.notifyDataSetChanged();
                filterRW.setVisibility(View.INVISIBLE);
                imageViewSearchUser.setVisibility(View.VISIBLE);
                notificationLayout.setVisibility(View.VISIBLE);
                initRecycleViews();
            }
        });

    }

    /**
     * Builds the overflow menu of selection mode. Index 0 is a fixed Select all entry, and
     * changeReadUnreadStatus keeps at most one more entry for mark read or mark unread. Select all
     * marks every user row; the other entry sends the selected ids to the read-status service.
     */
    private void setupSelectionAdapter() {
        SelectionType selectAll = new SelectionType(getResources().getString(R.string.multi_all_selected), false, SelectionParams.SELECTALL);


        allSelections.add(selectAll);

        selectionAdapter = new SelectionAdapter(allSelections);

        selectionRW.setAdapter(selectionAdapter);
        selectionAdapter.setOnItemClickListener(new SelectionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {


                // A snapshot of the rows taken at tap time. Special rows are in it, but
                // checkSelectableMessage skips them.
                messageList = inboxUserAdapter.getData().toArray(new APIConversationStatus[0]);

                if (allSelections.get(position).getParams() == SelectionParams.SELECTALL) {
                    // Select all first empties both lists and then rebuilds them from the
                    // snapshot, so earlier picks are not counted twice.
                    selectedMessages.clear();
                    selectedConversations.clear();
                    for (int i = 0; i < messageList.length; i++) {

                        if (checkSelectableMessage(messageList[i])) {
                            messageList[i].setSelected(true);
                            if (!selectedMessages.contains(messageList[i].getConversationId())) {
                                selectedMessages.add(messageList[i].getConversationId());
                                selectedConversations.add(messageList[i]);
                            }

                        }
                    }
                    textViewSelectedCount.setText(getString(R.string.multi_item_selected, selectedMessages.size()));

                    // With several rows selected, this shows a greyed, disabled pin button; with a
                    // single row it shows pin or unpin.
                    checkPinButtonsStatus();

                    inboxUserAdapter.notifyDataSetChanged();
                } else {

                    // The tapped entry decides the state sent: MARKREAD gives 0 and anything else
                    // gives 1.
                    getSeenType(allSelections.get(position).getParams());
                    // On success the lists reload, which closes selection mode because neither the
                    // swipe flag nor the new-message flag is set. On error, selection mode closes
                    // with no reload.
                    messageReadUnreadFunctionService.updateReadStatus(selectedMessages, currentSeenType, new FunctionListener<AuthResponse>() {

                        @Override
                        public void onSuccess(AuthResponse response) {
                            initRecycleViews();
                            Utilities.dismissProgressDialog();
                        }

                        @Override
                        public void onError(FunctionError error) {
                            closeSelectionTab();
                        }
                    });
                }

                // Rebuilds the second menu entry for the new selection, and the menu is hidden
                // after any choice.
                changeReadUnreadStatus();
                selectionRW.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Picks the second menu entry. It is mark unread by default, but mark read once any selected
     * conversation is unseen; for example, three selected with one unseen gives mark read. Any old
     * second entry is removed first, and none is added for an empty selection, so the menu holds
     * one or two entries.
     */
    private void changeReadUnreadStatus() {
        SelectionType multiMarkButton = new SelectionType(getResources().getString(R.string.multi_mark_unread), false, SelectionParams.MARKUNREAD);
        for (APIConversationStatus item : selectedConversations) {
            if (!item.isSeen()) {
                multiMarkButton = new SelectionType(getResources().getString(R.string.multi_mark), false, SelectionParams.MARKREAD);
            }
        }

        if (allSelections.size() > 1) {
            allSelections.remove(1);
        }


        if (!(selectedMessages.size()==0)) {
            allSelections.add(multiMarkButton);
        }

        selectionAdapter.notifyDataSetChanged();
    }

    /**
     * Maps MARKREAD to seenTypeRead and every other value to seenTypeUnRead.
     */
    private void getSeenType(SelectionParams params) {
        if (params == SelectionParams.MARKREAD) {
            currentSeenType = seenTypeRead;
        } else {
            currentSeenType = seenTypeUnRead;
        }
    }


    /**
     * Shows or hides the filter chips; onItemClick in the filter adapter also hides them, as
     * INVISIBLE, after a choice.
     */
    private void filterUserClicked() {
        if (filterRW.getVisibility() == View.VISIBLE) {
            filterRW.setVisibility(View.GONE);
        } else {
            filterRW.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows or hides the selection menu from the toolbar's more button.
     */
    private void moreSelectionClicked() {
        if (selectionRW.getVisibility() == View.VISIBLE) {
            selectionRW.setVisibility(View.GONE);
        } else {
            selectionRW.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The filter button is shown only for a loaded profile whose streamer status equals
     * isStreamer; with a null profile it is hidden.
     */
    private void setFilterVisibility(){
        if(userProfile!=null && userProfile.getStreamerStatus()==isStreamer){
            imageViewFilterMessages.setVisibility(View.VISIBLE);
        }else{
            imageViewFilterMessages.setVisibility(View.GONE);
        }
    }

    /**
     * After a confirmation dialog that shows the count, deletes the selected conversations through
     * the function service. On success the ids leave the in-memory pin list and a reload closes
     * selection mode. On error only the dialog and the selection close. An empty selection does
     * nothing.
     */
    private void deleteMessages() {
        if (!selectedMessages.isEmpty()) {
            selectionRW.setVisibility(View.GONE);
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(requireContext());
            alertDialog.setMessage(getString(R.string.multi_delete_selected, selectedMessages.size()));
            alertDialog.setPositiveButton(getResources().getString(R.string.delete), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Utilities.showProgressDialog(requireContext());
                    deleteMessageFunctionService.deleteMessages(selectedMessages, new FunctionListener<AuthResponse>() {

                        @Override
                        public void onSuccess(AuthResponse response) {
                            removeDeletedPinnedMessages(selectedMessages, pinnedMessages);
                            initRecycleViews();
                            Utilities.dismissProgressDialog();
                        }

                        @Override
                        public void onError(FunctionError error) {
                            Utilities.dismissProgressDialog();
                            closeSelectionTab();
                        }
                    });
                }
            });

            alertDialog.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });

            alertDialog.show();
        }
    }

    /**
     * Removes each entry of holder that appears in selectedMessages. The iterator's own remove is
     * used so that deleting during the loop does not throw ConcurrentModificationException.
     */
    public void removeDeletedPinnedMessages(List<String> selectedMessages,
                                            List<String> holder) {
        Iterator<String> iterator = holder.iterator();

        while (iterator.hasNext()) {
            if (selectedMessages.contains(iterator.next())) {
                iterator.remove();
            }
        }

    }

    /**
     * Puts cached rows on screen before the network responds; the strip is checked only when it is
     * enabled.
     */
    private void checkCacheStatus() {
        if (!isPastConversationHidden) {
            checkPastConversationHistoryCache();
        }
        checkConversationStatusCache();
    }

    /**
     * With cached conversations, the list is shown at once through the normal constructor, which
     * may add an ad row. With none, a loading-only adapter gets an empty list and its loading flag
     * set; getItemViewType then returns the progress type for every row it reports.
     */
    private void checkConversationStatusCache() {
        inboxRecycleview.setLayoutManager(new WrapContentLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        inboxRecycleview.setNestedScrollingEnabled(false);
        ArrayList<APIConversationStatus> userList = cacheManager.getConversationStatuses();

        if (userList != null && userList.size() > 0) {
            inboxEmptyLinearLayout.setVisibility(View.GONE);
            inboxMessagesEmptyLinearlayout.setVisibility(View.GONE);
            inboxLinearlayout.setVisibility(View.VISIBLE);
            inboxUserAdapter = new InboxFragment.InboxUserAdapter(userList, getContext());
        } else {
            inboxUserAdapter = new InboxFragment.InboxUserAdapter(new ArrayList<APIConversationStatus>(), getContext(), true);
            inboxUserAdapter.loadMore(); //to show progress view for pagination on first set
        }

        inboxRecycleview.setAdapter(inboxUserAdapter);
    }

    private void checkPastConversationHistoryCache() {
        // Orientation 0 is horizontal. With no cache, the empty adapter reports the rewarded card
        // at position 0 and the progress row at 1 when the user is eligible; otherwise only a
        // progress row at 0.
        pastConversationRecycleView.setLayoutManager(new WrapContentLinearLayoutManager(getContext(),0, false));
        pastConversationRecycleView.setNestedScrollingEnabled(false);
        ArrayList<APIMatchHistoryItem> pastConversations = cacheManager.getMatchHistory();

        if (pastConversations != null && pastConversations.size() > 0) {
            inboxEmptyLinearLayout.setVisibility(View.GONE);
            conversationHistoryContainerLinearlayout.setVisibility(View.VISIBLE);
            pastConversationAdapter = new InboxFragment.PastConversationAdapter(pastConversations, getContext());
        } else {
            pastConversationAdapter = new InboxFragment.PastConversationAdapter(new ArrayList<APIMatchHistoryItem>(), getContext());
            pastConversationAdapter.loadMore();
        }

        pastConversationRecycleView.setAdapter(pastConversationAdapter);
    }

    /**
     * Every header and selection-toolbar button is routed to the fragment's single onClick
     * dispatcher.
     */
    private void initOnClicks() {
        imageViewSearchUser.setOnClickListener(this);
        imageViewNotification.setOnClickListener(this);
        imageViewCancelSearch.setOnClickListener(this);
        buttonOpenFavs.setOnClickListener(this);
        buttonOpenLeaderboard.setOnClickListener(this);
        imageViewFilterMessages.setOnClickListener(this);
        buttonBack.setOnClickListener(this);
        buttonMore.setOnClickListener(this);
        buttonDelete.setOnClickListener(this);
        buttonPin.setOnClickListener(this);
        buttonUnpin.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v == imageViewSearchUser) {
            searchUserClicked();
        } else if (v == imageViewNotification) {
            openNotifications();
        } else if (v == imageViewCancelSearch) {
            closeSearchUserClicked();
        } else if (v == buttonOpenFavs) {
            openFavorites();
        } else if (v == buttonOpenLeaderboard) {
            openLeaderboard();
        } else if (v == imageViewFilterMessages) {
            filterUserClicked();
        } else if (v == buttonBack) {
            closeSelectionTab();
        } else if (v == buttonMore) {
            moreSelectionClicked();
        } else if (v == buttonDelete) {
            deleteMessages();
        } else if (v == buttonPin) {
            isPinningAvailable();
        } else if (v == buttonUnpin) {
            isPinningAvailable();
        }
    }

    /**
     * Hides the keyboard, clears and hides the search bar, and restores the header buttons under
     * the same flag rules as onResume.
     */
    void closeSearchUserClicked() {
        if (inputMethodManager != null) {
            inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
        }

        editTextSearchUser.getText().clear();
        constraintLayoutSearchUser.setVisibility(View.GONE);
        imageViewSearchUser.setVisibility(View.VISIBLE);
        notificationLayout.setVisibility(View.VISIBLE);

        APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(requireContext());
        if (welcomeSettings != null && welcomeSettings.getFeatureFlags() != null
                && welcomeSettings.getFeatureFlags().get("shouldAddFavoritesTab") != null
                && ((Integer) welcomeSettings.getFeatureFlags().get("shouldAddFavoritesTab")) == 0) {
            buttonOpenFavs.setVisibility(View.VISIBLE);
        }

        if (coinInfoManager.isLeaderboardEnabled()) {

            if (coinInfoManager.isLeaderboardVisible()) {
                buttonOpenLeaderboard.setVisibility(View.VISIBLE);
            }
        }
        setFilterVisibility();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == SHOW_REWARDED_ACTIVITY_RESULT_CODE) {
            if (!isPastConversationHidden && pastConversationAdapter != null && !pastConversationAdapter.loadingMore) {
                if (pastConversationRecycleView != null) {
                    pastConversationRecycleView.post(() -> {
                        pastConversationAdapter.notifyDataSetChanged();
                    });
                }
            }

            if (getActivity() != null && getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).initUnseenMessageCount(backgroundDataListener.getUnseenCount());
            }
        }

    }

    /**
     * The favorites, leaderboard and notifications screens are opened only while a context exists;
     * otherwise the tap does nothing.
     */
    void openFavorites() {
        if (getContext() != null) {
            Intent intent = new Intent(getContext(), FavoriteUsersActivity.class);
            startActivityWithLogging(getContext(), intent);
        }
    }

    void openLeaderboard() {
        if (getContext() != null) {
            Intent intent = new Intent(getContext(), LeaderBoardActivity.class);
            startActivityWithLogging(getContext(), intent);
        }
    }

    void openNotifications() {
        if (getContext() != null) {
            Intent intent = new Intent(getContext(), NotificationsActivity.class);
            startActivityWithLogging(getContext(), intent);
            // Refreshes the profile after leaving, so the filter button shows any streamer status
            // change, and hides the filter chips.
            checkUserPopularity();
            filterRW.setVisibility(View.GONE);
        }
    }

    /**
     * Hides every header control, shows the search bar with focus and forces the keyboard open;
     * closeSearchUserClicked reverses each of these steps.
     */
    void searchUserClicked() {
        editTextSearchUser.requestFocus();
        imageViewSearchUser.setVisibility(View.GONE);
        notificationLayout.setVisibility(View.GONE);
        imageViewFilterMessages.setVisibility(View.GONE);
        filterRW.setVisibility(View.GONE);
        buttonOpenFavs.setVisibility(View.GONE);
        buttonOpenLeaderboard.setVisibility(View.GONE);
        constraintLayoutSearchUser.setVisibility(View.VISIBLE);
        if (inputMethodManager != null) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }

    }

    public void updateNotificationView(Integer notifCount) {
        // Before the views are bound, the count is only stored for onCreateView to apply.
        // Afterwards, any count above zero shows the dot and zero or less hides it.
        if (unseenNotification == null) {
            this.notificationCount = notifCount;
            return;
        }

        if (notifCount > 0) {
            unseenNotification.setVisibility(View.VISIBLE);
        } else {
            unseenNotification.setVisibility(View.GONE);
        }
    }

    /**
     * Loads a native list ad. When it arrives and the current adapter holds real data, an ad_item
     * placeholder is inserted at index 0. A loading-only adapter is instead replaced by a new
     * normal adapter; that constructor adds the placeholder when the ad reports loaded.
     */
    final void prepareAd() {
        if (!isAdded() || getActivity() == null) {
            return;
        }

        if (adManager != null) {
            adManager.loadNativeAd(NativeAdLayoutType.LIST_ITEM, new AdMediationManager.NativeAdListener() {
                @Override
                public void onAdLoaded(View view) {
                    if (getActivity() == null) {
                        return;
                    }

                    // The placeholder's user id equals adID, which getDataItemType maps to the ad
                    // view type, so AdViewHolder draws it.
                    if (inboxUserAdapter != null && inboxUserAdapter.getData() != null) {
                        if (!inboxUserAdapter.isLoadingOnly) {
                            inboxUserAdapter.getData().add(0, new APIConversationStatus("ad_item", null,
                                    null, false, null));
                            inboxUserAdapter.notifyItemInserted(0);
                            return;
                        }
                    }

                    inboxUserAdapter = new InboxFragment.InboxUserAdapter(new ArrayList<APIConversationStatus>(), getContext());
                    inboxRecycleview.setAdapter(inboxUserAdapter);
                    inboxLinearlayout.setVisibility(View.VISIBLE);
                    inboxMessagesEmptyLinearlayout.setVisibility(View.GONE);
                }

                @Override
                public void onError(String message) {
                    Utilities.logErrorMessage("InboxFragment", "inbox ad onFail " + message);
                }
            });
        }
    }

    /**
     * Adapter for the horizontal match strip. Positions are an optional rewarded card at 0, then
     * the match items shifted by getCountForUnseenLike, which returns 0, plus
     * getCountForShowRewardedAd, then a progress row while loadingMore is set. Paging swaps in a
     * grown copy of the list, and presence lookups run on a two-thread executor.
     */
    public class PastConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int LIKED_USERS_TYPE = 1;
        private final int USER_TYPE = 2;
        private final int VIEW_TYPE_PROGRESS = 3;
        private final int REWARDED_VIDEO_TYPE = 4;
        ArrayList<APIMatchHistoryItem> data;
        Context context;
        boolean loadingMore;
        RecyclerView recyclerView;
        /**
         * Unseen like count shown on the liked-users card; it starts at -1, and the card compares
         * it with the last stored count to decide whether to pick a new image.
         */
        private int unseenLikeCount = -1;
        Date endDate = new Date(System.currentTimeMillis() + 86400L);
        final ExecutorService executorService = Executors.newFixedThreadPool(2);

        /**
         * Finds the index of the first item whose user uid equals the target, or -1 if none does.
         * It scans a copy made in the constructor, so changes to the adapter's list during the
         * scan do not affect it.
         */
        public class GetPositionByUIdTask implements Callable<Integer> {
            private final String targetUserId;
            private final ArrayList<APIMatchHistoryItem> matchHistoryItems;

            public GetPositionByUIdTask(String targetUserId, ArrayList<APIMatchHistoryItem> items) {
                this.targetUserId = targetUserId;
                this.matchHistoryItems = new ArrayList<>(items);
            }

            @Override
            public Integer call() {
                int res = -1;
                if (matchHistoryItems != null) {
                    for (int i = 0; i < matchHistoryItems.size(); i++) {
                        if (matchHistoryItems.get(i) != null && matchHistoryItems.get(i).getUser() != null
                                && matchHistoryItems.get(i).getUser().getUid().equals(targetUserId)) {
                            res = i;
                            break;
                        }
                    }
                }

                return res;
            }
        }

        public PastConversationAdapter(ArrayList<APIMatchHistoryItem> data, Context context) {
            this.data = data;
            this.context = context;
        }

        private int getDataItemCount() {
            if (data != null) {
                return data.size();
            }

            return 0;
        }

        public ArrayList<APIMatchHistoryItem> getData() {
            return this.data;
        }

        /**
         * Builds a new list instead of appending in place, so a list handed out earlier by getData
         * stays unchanged. It sends no notify call; loadMoreDone redraws afterwards.
         */
        public void addItemsFromPagination(ArrayList<APIMatchHistoryItem> usersList) {
            if (data == null) {
                data = new ArrayList<>();
            }

            ArrayList<APIMatchHistoryItem> copy = new ArrayList<>(data);
            copy.addAll(usersList);
            data = copy;
        }

        private int getCountForUnseenLike() {
            return 0;
        }

        /**
         * Counts the rewarded card as one leading row when the user is eligible; several methods
         * subtract this count to turn adapter positions into data indexes.
         */
        private int getCountForShowRewardedAd() {
            if (Utilities.isRewardedVideoEligible(context)) {
                return 1;
            }

            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == getDataItemCount() + getCountForUnseenLike() + getCountForShowRewardedAd()) {
                if (loadingMore) {
                    return VIEW_TYPE_PROGRESS;
                }
            }

            return getDataItemType(position);
        }

        private int getDataItemType(int position) {

            // Position 0 becomes the rewarded card whenever eligibility holds, and every other
            // position is a match row.
            if (position == 0 && Utilities.isRewardedVideoEligible(context)) {
                return REWARDED_VIDEO_TYPE;
            }

            return USER_TYPE;
        }

        @Override
        public int getItemCount() {
            int count = getDataItemCount() + getCountForUnseenLike() + getCountForShowRewardedAd();
            if (loadingMore) {
                count++;
            }
            return count;
        }

        /**
         * Sets the flag at once, so getItemCount grows by one, but the recycled views are cleared
         * and the list redrawn only on the next frame; with no RecyclerView attached, nothing is
         * redrawn.
         */
        public void loadMore() {
            loadingMore = true;
            if (recyclerView != null) {
                recyclerView.getRecycledViewPool().clear();
                recyclerView.post(() -> {
                    notifyDataSetChanged();
                });
            }
        }

        /**
         * Clears the flag only inside the posted runnable, so the progress row stays counted until
         * the UI thread runs it. With no RecyclerView attached, loadingMore remains true.
         */
        public void loadMoreDone() {
            if (recyclerView != null) {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.getRecycledViewPool().clear();
                        notifyDataSetChanged();
                        loadingMore = false;
                    }
                });
            }

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == LIKED_USERS_TYPE) {
                View pastConversationLikedUser = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_pastconversation_liked, parent, false);
                return new LikedUserViewholder(pastConversationLikedUser);
            } else if (viewType == USER_TYPE) {
                View pastConversationUser = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_pastconversation_user, parent, false);
                return new UserViewholder(pastConversationUser);
            } else if (viewType == VIEW_TYPE_PROGRESS) {
                View pastConversationProgress = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_pastconversation_progress, parent, false);
                return new ProgressViewHolder(pastConversationProgress);
            } else if (viewType == REWARDED_VIDEO_TYPE) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_pastconversation_rewarded_video, parent, false);
                return new RewardedVideoViewholder(view);
            }

            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof InboxFragment.PastConversationAdapter.LikedUserViewholder) { // For unseen likes
                InboxFragment.PastConversationAdapter.LikedUserViewholder viewholder = ((LikedUserViewholder) holder);
                viewholder.imageViewHeart.setVisibility(View.GONE);
                viewholder.textviewLikedCount.setVisibility(View.GONE);

                String likedUserImageUrl = null;
                // A random image from the welcome settings list for the user's gender is chosen
                // only when the unseen like count went above the stored count. Otherwise the
                // stored url is reused, and a new one is picked only when none is stored.
                int prevLikeCount = sharedPreferencesManager.getUserLikeCountForImage();
                if (unseenLikeCount > prevLikeCount) {
                    //set new image
                    APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(context);

                    if (welcomeSettings != null && welcomeSettings.getLikedUserImages() != null) {
                        APIUserProfile profile = Utilities.getUserProfile(context);
                        if (profile != null) {
                            // Gender value 1 selects the female list and any other value the male
                            // list.
                            String key = profile.getGender() != 1 ? "male" : "female";
                            ArrayList<String> likedUserImageUrls = welcomeSettings.getLikedUserImages().get(key);
                            if (likedUserImageUrls != null && likedUserImageUrls.size() > 0) {
                                int index = new Random().nextInt(likedUserImageUrls.size());

                                likedUserImageUrl = likedUserImageUrls.get(index);
                            }
                        }
                    }

                    sharedPreferencesManager.setImageUrl(likedUserImageUrl);
                } else {
                    likedUserImageUrl = sharedPreferencesManager.getImageUrl();

                    if (likedUserImageUrl == null) {
                        APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(context);

                        if (welcomeSettings != null && welcomeSettings.getLikedUserImages() != null) {
                            APIUserProfile profile = Utilities.getUserProfile(context);
                            if (profile != null) {
                                String key = profile.getGender() != 1 ? "male" : "female";
                                ArrayList<String> likedUserImageUrls = welcomeSettings.getLikedUserImages().get(key);

                                if (likedUserImageUrls != null && likedUserImageUrls.size() > 0) {
                                    int index = new Random().nextInt(likedUserImageUrls.size());

                                    likedUserImageUrl = likedUserImageUrls.get(index);
                                }
                            }
                        }

                        sharedPreferencesManager.setImageUrl(likedUserImageUrl);
                    }
                }

                if (likedUserImageUrl != null) {
                    Glide.with(context).load(Uri.parse(likedUserImageUrl)).into(viewholder.imageViewLikedBackground);
                }

                // Storing the count after every bind means the next bind picks a new image only if
                // the count rose again.
                sharedPreferencesManager.setUserLikeCountForImage(unseenLikeCount);

                if (unseenLikeCount > 0) {
                    viewholder.textviewLikedCount.setText(String.valueOf(unseenLikeCount));
                    viewholder.imageViewHeart.setVisibility(View.VISIBLE);
                    viewholder.textviewLikedCount.setVisibility(View.VISIBLE);
                }

                viewholder.containerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PastConversationsUsersLikedActivity.class);
                        intent.putExtra("unseenLikeCount", unseenLikeCount);
                        startActivityWithLogging(context, intent);
                    }
                });
            } else if (holder instanceof InboxFragment.PastConversationAdapter.UserViewholder) {
                // Shifts the adapter position back to a data index; with the rewarded card shown,
                // position 3 reads data index 2.
                APIMatchHistoryItem currentItem = data.get(position - getCountForUnseenLike() - getCountForShowRewardedAd());
                InboxFragment.PastConversationAdapter.UserViewholder viewholder = ((UserViewholder) holder);
                // Picture and age are hidden first and shown only when present, because recycled
                // holders still carry the previous item's views.
                viewholder.profilePictureImageview.setVisibility(View.GONE);
                viewholder.userAgeTextview.setVisibility(View.GONE);

                if (!Utilities.isNullOrEmpty(currentItem.getUser().getPpImageUrl())) {
                    Glide.with(context).load(Uri.parse(currentItem.getUser().getPpImageUrl())).into(viewholder.profilePictureImageview);
                    viewholder.profilePictureImageview.setVisibility(View.VISIBLE);
                }

                // The age label needs both a name and a non-zero age; a name alone fills only the
                // name label.
                if (currentItem.getUser().getName() != null && currentItem.getUser().getAge() != 0) {
                    viewholder.usernameTextview.setText(currentItem.getUser().getName());
                    viewholder.userAgeTextview.setText(String.format(getString(R.string.user_age_with_comma), currentItem.getUser().getAge()));
                    viewholder.userAgeTextview.setVisibility(View.VISIBLE);
                } else if (currentItem.getUser().getName() != null) {
                    viewholder.usernameTextview.setText(currentItem.getUser().getName());
                }

                if (currentItem.getUser() != null && currentItem.getUser().getLikeCount() != -1) {
                    // The like count is grouped with the default locale's separators, so 1234567
                    // shows as 1,234,567 in an English locale; -1 hides the whole block.
                    String likeCount = new DecimalFormat("#,###,###", new DecimalFormatSymbols(Locale.getDefault())).format(currentItem.getUser().getLikeCount());
                    viewholder.userLikeCountTextview.setText(likeCount);
                    viewholder.linearLayoutLikeCount.setVisibility(View.VISIBLE);
                } else {
                    viewholder.linearLayoutLikeCount.setVisibility(View.GONE);
                }

                // Starts listening to this user's presence when the item asks for it, then copies
                // any status already received into the item.
                if (currentItem.shouldListenInboxOnlineStatus()) {
                    inboxOnlineStatusManager.attachListenerWithContext(context, currentItem.getUser().getUid());
                }
                if (inboxOnlineStatusManager.getStatuses().containsKey(currentItem.getUser().getUid())) {
                    currentItem.setInboxOnlineStatus((APIInboxOnlineStatus) inboxOnlineStatusManager.getStatuses().get(currentItem.getUser().getUid()));
                }

                if (currentItem.getInboxOnlineStatus() != null) {
                    APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(context);
                    if (welcomeSettings != null && welcomeSettings.getOnlineStatusSettings() != null) {
                        Integer onlineStatusDuration = welcomeSettings.getOnlineStatusSettings().getOnlineDuration();
                        Integer busyStatusDuration = welcomeSettings.getOnlineStatusSettings().getBusyDuration();


                        // Settings durations are multiplied by 1000 so they compare with
                        // millisecond timestamps.
                        onlineStatusDuration *= 1000;
                        busyStatusDuration *= 1000;

                        // Busy wins over online: busy when the busy timestamp is younger than the
                        // busy duration, otherwise online when the online timestamp is within the
                        // online duration. For example, with an online duration of 300 s, a 120 s
                        // old timestamp shows the online dot and a 400 s old one hides it.
                        if (currentItem.getInboxOnlineStatus().busyTimestamp != null && (new Date().getTime() - currentItem.getInboxOnlineStatus().busyTimestamp.toDate().getTime()) < busyStatusDuration) {
                            viewholder.onlineStatusIndicator.setImageResource(R.drawable.background_circle_busy_status_indicator);
                            viewholder.onlineStatusIndicator.setVisibility(View.VISIBLE);
                        } else if (currentItem.getInboxOnlineStatus().onlineTimestamp != null && currentItem.getInboxOnlineStatus().onlineTimestamp.toDate().getTime() > new Date().getTime() - onlineStatusDuration) {
                            viewholder.onlineStatusIndicator.setImageResource(R.drawable.background_circle_online_status_indicator_inbox);
                            viewholder.onlineStatusIndicator.setVisibility(View.VISIBLE);
                        } else {
                            viewholder.onlineStatusIndicator.setVisibility(View.GONE);
                        }
                    }
                } else {
                    viewholder.onlineStatusIndicator.setVisibility(View.GONE);
                }


                viewholder.buttonReportVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                viewholder.containerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The chat screen receives uid, name, picture url, conversation id and
                        // last-online time in milliseconds, or null for that time when unknown.
                        Intent singleChatIntent = new Intent(context, MessageActivity.class);
                        singleChatIntent.putExtra("uuid", currentItem.getUser().getUid());
                        singleChatIntent.putExtra("user_name", currentItem.getUser().getName());
                        singleChatIntent.putExtra("picture_url", currentItem.getUser().getPpImageUrl());
                        singleChatIntent.putExtra("conversation_id", currentItem.getConversationId());
                        singleChatIntent.putExtra("last_online", currentItem.getAddresseeLastOnline() != null ? Long.valueOf(currentItem.getAddresseeLastOnline().getTime()) : null);

                        startActivityWithLogging(context, singleChatIntent);
                    }
                });
            } else if (holder instanceof InboxFragment.PastConversationAdapter.RewardedVideoViewholder) {
                RewardedVideoViewholder viewholder = (RewardedVideoViewholder) holder;

                APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(getActivity());
                APIRewardedVideoSettings rewardedVideoSettings = null;
                if (welcomeSettings != null && welcomeSettings.getAdSettings() != null && welcomeSettings.getAdSettings().rewardedVideoSettings != null) {
                    rewardedVideoSettings = welcomeSettings.getAdSettings().rewardedVideoSettings;
                }

                viewholder.containerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Eligibility is checked again at tap time rather than reusing the check
                        // from binding.
                        if (Utilities.isRewardedVideoEligible(context)) {
                            startActivityForResultWithLogging(InboxFragment.this, new Intent(context, ShowRewardedAdActivity.class), SHOW_REWARDED_ACTIVITY_RESULT_CODE);
                        } else {
                            Utilities.showToast(context, getString(R.string.not_eligible_for_reward), Toast.LENGTH_LONG);
                        }
                    }
                });
            }
        }

        /**
         * Matches ids, without regard to case, against each item's user id and takes the first
         * match per id. The list is replaced by a filtered copy, and the redraw is skipped while
         * paging. With no RecyclerView attached, nothing is removed at all.
         */
        public void removeItemsById(ArrayList<String> ids) {
            if (ids == null || ids.size() == 0) {
                return;
            }

            ArrayList<APIMatchHistoryItem> matchedItems = new ArrayList<>();
            for (String id : ids) {
                for (APIMatchHistoryItem item : data) {
                    if (id.equalsIgnoreCase(item.getUserId())) {
                        matchedItems.add(item);
                        break;
                    }
                }
            }

            if (recyclerView != null && matchedItems.size() > 0) {
                ArrayList<APIMatchHistoryItem> newData = new ArrayList<>(data);
                newData.removeAll(matchedItems);
                data = newData;
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!loadingMore) {
                            recyclerView.getRecycledViewPool().clear();
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        }

        /**
         * Runs the position search on the executor but waits for it with get(), so the caller
         * blocks until the scan ends. The found index is shifted by the leading card count before
         * notifyItemChanged runs on the UI thread; for example, index 2 with the card shown
         * refreshes position 3. synchronized stops concurrent callers from interleaving.
         */
        public synchronized void updateOnlineStatus(final String uid) {
            if (data == null || context == null) {
                return;
            }

            if (recyclerView != null) {
                Callable<Integer> task = new GetPositionByUIdTask(uid, data);

                Future<Integer> result = executorService.submit(task);
                Integer pos = null;
                try {
                    pos = result.get();

                    final int finalPos = pos;
                    recyclerView.post(() -> {
                        if (recyclerView != null && finalPos != -1) {
                            int realPos = finalPos + getCountForUnseenLike() + getCountForShowRewardedAd();
                            Utilities.logDebugMessage("InboxFragment", "PastConversationAdapter updateOnlineStatus found item. Position: " + finalPos + " Real position:" + realPos);
                            notifyItemChanged(realPos);
                        }
                    });
                } catch (ExecutionException | InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }

        public void setRecyclerView(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        /**
         * Caches the view lookups for one match row so binding does not search the view tree
         * again.
         */
        public class UserViewholder extends RecyclerView.ViewHolder {
            private CountDownTimer remainingCountDownTimer;
            public CardView containerView;
            public ImageView profilePictureImageview;
            public AppCompatImageButton buttonReportVideo;
            public TextView usernameTextview;
            public TextView userAgeTextview;
            public TextView dateTextview;
            public TextView durationTextview;
            public TextView remainingTimeTextview;
            public ImageView popularUserBadge;
            public LinearLayout linearLayoutUserInfo;
            public LinearLayout linearLayoutLikeCount;
            public TextView userLikeCountTextview;
            public ImageView onlineStatusIndicator;

            public UserViewholder(View itemView) {
                super(itemView);

                containerView = itemView.findViewById(R.id.containerView);

                profilePictureImageview = itemView.findViewById(R.id.profile_picture_imageview);

                buttonReportVideo = itemView.findViewById(R.id.button_report_video);

                usernameTextview = itemView.findViewById(R.id.username_textview);
                userAgeTextview = itemView.findViewById(R.id.age_textview);
                dateTextview = itemView.findViewById(R.id.date_textview);

                durationTextview = itemView.findViewById(R.id.duration_textview);
                remainingTimeTextview = itemView.findViewById(R.id.textview_pastconversation_timer);

                popularUserBadge = itemView.findViewById(R.id.imageview_popular_user_badge);

                linearLayoutUserInfo = itemView.findViewById(R.id.linearlayout_user_info);
                linearLayoutLikeCount = itemView.findViewById(R.id.linearlayout_like_count);
                userLikeCountTextview = itemView.findViewById(R.id.textview_user_like_count);

                onlineStatusIndicator = itemView.findViewById(R.id.imageview_online_status_indicator);
            }
        }

        /**
         * Views of the liked-users card: count label, heart icon and background image.
         */
        public class LikedUserViewholder extends RecyclerView.ViewHolder {
            public CardView containerView;
            public TextView textviewLikedCount;
            public ImageView imageViewHeart;
            public ImageView imageViewLikedBackground;

            public LikedUserViewholder(View itemView) {
                super(itemView);

                containerView = itemView.findViewById(R.id.containerView);

                textviewLikedCount = itemView.findViewById(R.id.textview_liked_count);
                imageViewHeart = itemView.findViewById(R.id.imageview_liked_heart);
                imageViewLikedBackground = itemView.findViewById(R.id.imageview_liked_background);
            }
        }

        /**
         * Holds the spinner row shown while a page is loading; it has no data to bind.
         */
        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(View v) {
                super(v);
            }
        }

        /**
         * Holds the rewarded card of the strip; only containerView receives a click listener when
         * bound.
         */
        public class RewardedVideoViewholder extends RecyclerView.ViewHolder {
            public CardView containerView;
            public TextView textviewLikedCount;
            public ImageView imageViewHeart;
            public ImageView imageViewLikedBackground;

            public RewardedVideoViewholder(View itemView) {
                super(itemView);

                containerView = itemView.findViewById(R.id.containerView);

                textviewLikedCount = itemView.findViewById(R.id.textview_liked_count);
                imageViewHeart = itemView.findViewById(R.id.imageview_liked_heart);
                imageViewLikedBackground = itemView.findViewById(R.id.imageview_liked_background);
            }
        }
    }

    /**
     * Adapter for the vertical conversation list. Positions are an optional rewarded card at 0,
     * then the data rows shifted by getCountForShowRewardedAd, then a progress row while loading.
     * Rows whose user id is adID draw the native ad. The others draw a conversation, with
     * selection, pin, presence and coin state read from fields of the fragment.
     */
    public class InboxUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int VIEW_TYPE_PROGRESS = 3;
        private final int VIEW_TYPE_AD = 4;
        private final int REWARDED_VIDEO_TYPE = 5;
        ArrayList<APIConversationStatus> data;
        private Context context;
        private boolean loadingMore;
        /**
         * True only for the placeholder adapter built when no cache exists; prepareAd replaces
         * such an adapter instead of inserting an ad into it.
         */
        public boolean isLoadingOnly;

        /**
         * Single worker thread for position lookups, so online-status lookups for this list run
         * one after another.
         */
        final ExecutorService executorService = Executors.newFixedThreadPool(1);
        private RecyclerView recyclerView;

        public ArrayList<APIConversationStatus> getData() {
            return this.data;
        }

        public class GetPositionByUIdTask implements Callable<Integer> {
            private final String targetUserId;
            private final ArrayList<APIConversationStatus> statuses;

            public GetPositionByUIdTask(String targetUserId, ArrayList<APIConversationStatus> statues) {
                this.targetUserId = targetUserId;
                this.statuses = new ArrayList<>(statues);
            }

            @Override
            public Integer call() {
                int res = -1;
                if (statuses != null) {
                    for (int i = 0; i < statuses.size(); i++) {
                        if ( statuses.get(i) != null && statuses.get(i).getUser() != null && statuses.get(i).getUser().getUuid().equals(targetUserId)) {
                            res = i;
                            break;
                        }
                    }
                }

                return res;
            }
        }

        /**
         * When inbox native ads are enabled, an ad that is already loaded becomes an ad_item
         * placeholder at index 0 of the given list, which is changed in place. Otherwise prepareAd
         * starts a load and inserts the placeholder later.
         */
        public InboxUserAdapter(ArrayList<APIConversationStatus> data, Context context) {
            this.data = data;
            this.context = context;
            APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(getActivity());
            Boolean showAds = welcomeSettings != null && welcomeSettings.getAdSettings() != null
                    && welcomeSettings.getAdSettings().inboxNativeAdEnabled;
            if (showAds) {
                if (adManager != null) {
                    if (!adManager.getNativeAd().isLoaded()) {
                        prepareAd();
                    } else {
                        data.add(0, new APIConversationStatus("ad_item", null,
                                null, false, null ));
                    }
                }
            }
        }

        /**
         * Placeholder constructor: skips all ad setup and sets isLoadingOnly to true.
         */
        public InboxUserAdapter(ArrayList<APIConversationStatus> data, Context context, Boolean isLoadingOnly) {
            this.data = data;
            this.context = context;
            this.isLoadingOnly = true;
        }

        /**
         * Labels the last message by its age in whole days, truncated. Under one day shows the
         * clock time in the device's 12 or 24 hour style, exactly 1 shows yesterday, 2 to 6 the
         * weekday name, and later the locale's short date. For example, 50 hours gives 2 and a
         * weekday. Times 48 hours or more in the future give below -1 and hide the label.
         */
        private void bindMessageTimeText(TextView targetView, Long messageTime) {

            long days = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - messageTime);
            if (days < 1) {
                boolean is24HourFormat = android.text.format.DateFormat.is24HourFormat(context);
                String timeFormat = is24HourFormat ? "HH:mm" : "hh:mm a";
                SimpleDateFormat sdf = new SimpleDateFormat(timeFormat, Locale.getDefault());
                targetView.setText(sdf.format(messageTime));
            } else if (days == 1) {
                targetView.setText(R.string.messages_inbox_date_yesterday);
            } else if (days < 7) {
                SimpleDateFormat sdf = new SimpleDateFormat("EEEE", Locale.getDefault());
                targetView.setText(sdf.format(messageTime));
            } else {
                java.text.DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);
                targetView.setText(dateFormat.format(messageTime));
            }
            targetView.setVisibility(days < -1 ? View.GONE : View.VISIBLE);
        }

        final int getDataItemCount() {
            if (this.data != null) {
                return this.data.size();
            }

            return 0;
        }

        private int getCountForShowRewardedAd() {
            if (Utilities.isRewardedVideoEligible(context)) {
                return 1;
            }
            return 0;
        }

        /**
         * Turns an adapter position into a data index by removing the rewarded card, when it is
         * shown, from the front.
         */
        private int getDataPosition(int position) {
            return position - getCountForShowRewardedAd();
        }

        /**
         * Returns 0 for ordinary conversation rows, and onCreateViewHolder's final else turns that
         * into an InboxViewHolder.
         */
        private int getDataItemType(int position) {
            if (position == 0) {
                if (Utilities.isRewardedVideoEligible(context)) {
                    return REWARDED_VIDEO_TYPE;
                }
            }
            if (this.data != null) {
                if (this.data.get(getDataPosition(position)).getUserId().equals(adID)) {
                    return VIEW_TYPE_AD;
                }
            }
            return 0;
        }

        /**
         * Merges changed rows from an incremental fetch. Old rows with the same user id, compared
         * without regard to case, are removed; the new ones go to the top but after an ad
         * placeholder, and the list is sorted by pins before a full redraw. For example, [ad, A,
         * B, C] with update [C'] gives [ad, C', A, B] before pinning.
         */
        public void addItemsFromUpdate(ArrayList<APIConversationStatus> nativeConversations) {
            if (this.data == null)
                this.data = new ArrayList<>();

            ArrayList<APIConversationStatus> toBeRemoved = new ArrayList<>();
            for (APIConversationStatus newItem : nativeConversations) {
                for (APIConversationStatus oldItem : this.data) {
                    if (newItem.getUserId().equalsIgnoreCase(oldItem.getUserId())) {
                        toBeRemoved.add(oldItem);
                        break;
                    }
                }
            }

            this.data.removeAll(toBeRemoved);

            int newDataPosition = 0;
            // An ad placeholder at index 0 stays first, and new rows are inserted right after it.
            if (this.data.size() > 0 && this.data.get(0) != null) {
                if (this.data.get(0).getUserId().equals(adID)) {
                    newDataPosition = 1;
                }
            }

            this.data.addAll(newDataPosition, nativeConversations);
            data = reorderList(data, pinnedMessages);
            notifyDataSetChanged();
        }

        /**
         * Rows on a new page that already exist move to the top, after an ad placeholder, and
         * replace their old copies; the rest are appended. For example, [A, B, C] with page [B',
         * D] gives [B', A, C, D]. The moved rows are also removed from the caller's list, and no
         * notify is sent here.
         */
        public void addItemsFromPagination(ArrayList<APIConversationStatus> nativeConversations) {
            if (this.data == null)
                this.data = new ArrayList<>();

            ArrayList<APIConversationStatus> toBeRemoved = new ArrayList<>();
            ArrayList<APIConversationStatus> toBeAddedOnTop = new ArrayList<>();
            for (APIConversationStatus newItem : nativeConversations) {
                for (APIConversationStatus oldItem : this.data) {
                    if (newItem.getUserId().equalsIgnoreCase(oldItem.getUserId())) {
                        toBeRemoved.add(oldItem);
                        toBeAddedOnTop.add(newItem);
                        break;
                    }
                }
            }

            this.data.removeAll(toBeRemoved);
            int newDataPosition = 0;

            if (this.data.size() > 0 && this.data.get(0) != null) {
                if (this.data.get(0).getUserId().equals(adID)) {
                    newDataPosition = 1;
                }
            }
            this.data.addAll(newDataPosition, toBeAddedOnTop);
            nativeConversations.removeAll(toBeAddedOnTop);
            this.data.addAll(nativeConversations);
        }

        @Override
        public int getItemCount() {
            // Counts the data rows, the rewarded card when eligible, and one progress row while
            // loading.
            int count = getDataItemCount() + getCountForShowRewardedAd();
            if (this.loadingMore) {
                count++;
            }
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            int itemCount = getDataItemCount();
            if (itemCount == 0) {
                return VIEW_TYPE_PROGRESS;
            }

            // The slot right after the data rows and the rewarded card is the progress row while
            // loading.
            if (position == itemCount + getCountForShowRewardedAd() && this.loadingMore) {
                return VIEW_TYPE_PROGRESS;
            }
            return getDataItemType(position);
        }

        /**
         * Sets the flag at once and posts the redraw. Unlike the strip adapter, loadMoreDone here
         * clears the flag at once as well and posts only the redraw.
         */
        public void loadMore() {
            this.loadingMore = true;
            if (this.recyclerView != null) {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.getRecycledViewPool().clear();
                        notifyDataSetChanged();
                    }
                });
            }
        }

        public void loadMoreDone() {
            this.loadingMore = false;

            if (this.recyclerView != null) {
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
            if (holder instanceof InboxUserAdapter.InboxViewHolder) {
                APIConversationStatus conversationStatus = this.data.get(getDataPosition(position));
                InboxUserAdapter.InboxViewHolder viewHolder = (InboxUserAdapter.InboxViewHolder) holder;

                Glide.with(this.context).load(conversationStatus.getUser().getPictureUrl()).into(viewHolder.profile_picture_imageview);
                viewHolder.username_textview.setText(conversationStatus.getUser().getUserName());

                bindMessageTimeText(viewHolder.message_time_textview, conversationStatus.getLastMessageDate().getTime());

                viewHolder.message_textview.setText(conversationStatus.getLastMessage());
                int verifiedVisibility = conversationStatus.getUser().isVerified() ? View.VISIBLE : View.GONE;
                viewHolder.verifiedImageView.setVisibility(verifiedVisibility);

                // Checkboxes appear only in selection mode and only on user rows, never on the
                // special rows.
                if (checkSelectableMessage(conversationStatus) && isSelectable) {
                    viewHolder.messageCheckBox.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.messageCheckBox.setVisibility(View.GONE);
                }

                // The pin icon needs a user row whose conversation id is in the pin list, and that
                // list must hold more than 3 entries, a count that includes the special ids stored
                // there too.
                if (checkSelectableMessage(conversationStatus) && pinnedMessages.contains(conversationStatus.getConversationId()) && pinnedMessages.size() > 3) {
                    viewHolder.pinnedMessageImageview.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.pinnedMessageImageview.setVisibility(View.GONE);
                }

                if (!conversationStatus.isSeen()) {
                    viewHolder.message_textview.setTypeface(null, Typeface.BOLD);
                }
                // Background and checkbox follow selectedMessages, and setupItemDesign also flags
                // the row object as selected when its id is there.
                setupItemDesign(viewHolder, conversationStatus, selectedMessages.contains(conversationStatus.getConversationId()));

                // Presence uses the same busy-over-online rule and second-to-millisecond
                // conversion as the strip, keyed by the user's uuid.
                if (conversationStatus.shouldShowOnlineStatus()) {
                    inboxOnlineStatusManager.attachListenerWithContext(this.context, conversationStatus.getUser().getUuid());
                    if (inboxOnlineStatusManager.getStatuses().containsKey(conversationStatus.getUser().getUuid())) {
                        conversationStatus.setOnlineStatus((APIInboxOnlineStatus) inboxOnlineStatusManager.getStatuses().get(conversationStatus.getUser().getUuid()));
                    }
                    if (conversationStatus.getOnlineStatus() != null) {
                        APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(this.context);
                        if (welcomeSettings != null && welcomeSettings.getOnlineStatusSettings() != null) {
                            Integer onlineStatusDuration = welcomeSettings.getOnlineStatusSettings().getOnlineDuration();
                            Integer busyStatusDuration = welcomeSettings.getOnlineStatusSettings().getBusyDuration();

                            onlineStatusDuration *= 1000;
                            busyStatusDuration *= 1000;

                            if (conversationStatus.getOnlineStatus().busyTimestamp != null && (new Date().getTime() - conversationStatus.getOnlineStatus().busyTimestamp.toDate().getTime()) < busyStatusDuration) {
                                viewHolder.inboxStatusImageView.setImageResource(R.drawable.background_circle_busy_status_indicator);
                                viewHolder.inboxStatusContainer.setVisibility(View.VISIBLE);
                            } else if (conversationStatus.getOnlineStatus().onlineTimestamp != null && conversationStatus.getOnlineStatus().onlineTimestamp.toDate().getTime() > new Date().getTime() - onlineStatusDuration) {
                                viewHolder.inboxStatusImageView.setImageResource(R.drawable.background_circle_online_status_indicator_inbox);
                                viewHolder.inboxStatusContainer.setVisibility(View.VISIBLE);
                            } else {
                                viewHolder.inboxStatusContainer.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    viewHolder.inboxStatusContainer.setVisibility(View.GONE);
                }

                VipUserExtensionsKt.applyBadge(viewHolder.vipStateBadgeImage, conversationStatus.getUser().getVipState());

                // Sent coins are formatted with the default locale, so 12500 shows as 12,500 in
                // English; a null count hides the label.
                Integer coinCount = conversationStatus.getSentCoins();
                viewHolder.coin_textview.setVisibility(coinCount != null ? View.VISIBLE : View.GONE);
                if (coinCount != null) {
                    Format format = NumberFormat.getInstance();
                    viewHolder.coin_textview.setText(getString(R.string.main_inbox_sent_coins, format.format(coinCount)));
                }

                viewHolder.view_message_indicator.setVisibility(conversationStatus.isSeen() ? View.GONE : View.VISIBLE);

                viewHolder.mainContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Outside selection mode, a tap marks the row seen locally and redraws
                        // before starting MessageActivity; in selection mode the tap toggles the
                        // row's selection instead.
                        if (!isSelectable) {
                            Intent intent = new Intent(context, MessageActivity.class);
                            intent.putExtra("uuid", conversationStatus.getUser().getUuid());
                            intent.putExtra("user_name", conversationStatus.getUser().getUserName());
                            intent.putExtra("picture_url", conversationStatus.getUser().getPictureUrl());
                            intent.putExtra("conversation_id", conversationStatus.getConversationId());
                            intent.putExtra("last_online", conversationStatus.getLastOnline() != null ? Long.valueOf(conversationStatus.getLastOnline().getTime()) : null);
                            conversationStatus.setSeen(true);
                            notifyDataSetChanged();
                            startActivityWithLogging(context, intent);
                        } else {
                            onItemSelected(conversationStatus);
                        }
                    }
                });

                viewHolder.mainContent.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // A long press enters selection mode only from a user row while not
                        // already selecting; in the other cases false is returned and the long
                        // press is not consumed.
                        if(!checkSelectableMessage(conversationStatus)){
                            return false;
                        } else if(isSelectable){
                            return false;
                        }
                        isSelectable = true;
                        openSelectionTab();
                        return true;
                    }
                });
            } else if (holder instanceof InboxUserAdapter.AdViewHolder) {
                // The one shared native ad view is moved into this holder. If it is already the
                // first child, nothing changes. Otherwise the holder is emptied and the view
                // removed from its previous parent first, since a view can have only one parent,
                // and then it is centred. The cast requires RelativeLayout params.
                if (adManager != null) {
                    View fanNativeAdView = adManager.getNativeAd().getAdView();
                    InboxUserAdapter.AdViewHolder adViewHolder = (InboxUserAdapter.AdViewHolder) holder;
                    if (adViewHolder.viewGroup.getChildAt(0) == fanNativeAdView) {
                        Utilities.logDebugMessage("Ad Inbox", "Holder already has the view no need to change it");
                        return;
                    }
                    Utilities.logDebugMessage("Ad Inbox", "Just reusing holder, changing content");
                    adViewHolder.viewGroup.removeAllViews();
                    if (fanNativeAdView != null) {
                        if (fanNativeAdView.getParent() != null) {
                            ((ViewGroup) fanNativeAdView.getParent()).removeView(fanNativeAdView);
                        }
                        adViewHolder.viewGroup.addView(fanNativeAdView);
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fanNativeAdView.getLayoutParams();
                        params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    }
                }
            } else if (holder instanceof RewardedVideoViewholder) {
                RewardedVideoViewholder viewholder = (RewardedVideoViewholder) holder;

                APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(getActivity());
                APIRewardedVideoSettings rewardedVideoSettings = null;
                if (welcomeSettings != null && welcomeSettings.getAdSettings() != null && welcomeSettings.getAdSettings().rewardedVideoSettings != null) {
                    rewardedVideoSettings = welcomeSettings.getAdSettings().rewardedVideoSettings;
                }

                viewholder.containerView.setOnClickListener(view -> {
                    if (Utilities.isRewardedVideoEligible(context)) {
                        startActivityForResultWithLogging(InboxFragment.this, new Intent(context, ShowRewardedAdActivity.class), SHOW_REWARDED_ACTIVITY_RESULT_CODE);
                    } else {
                        Utilities.showToast(context, getString(R.string.not_eligible_for_reward), Toast.LENGTH_LONG);
                    }
                });
            }
        }

        /**
         * Sets checkbox state and background colour for the selected or idle look; it only ever
         * sets the row's selected flag to true, never clears it.
         */
        private void setupItemDesign(InboxUserAdapter.InboxViewHolder viewHolder, APIConversationStatus conversationStatus, boolean isActive) {
            viewHolder.messageCheckBox.setChecked(isActive);
            if (isActive) {
                viewHolder.mainContent.setBackgroundColor(getResources().getColor(R.color.selected_messages));
                conversationStatus.setSelected(true);
            } else {
                viewHolder.mainContent.setBackgroundColor(getResources().getColor(R.color.white_alt));
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_PROGRESS) {
                View progress = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_inbox_progress, parent, false);
                return new InboxUserAdapter.ProgressViewHolder(progress);
                
            } else if(viewType == VIEW_TYPE_AD) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_inbox_native_ad_container, parent, false);
                return new InboxUserAdapter.AdViewHolder(view);
            } else if (viewType == REWARDED_VIDEO_TYPE) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_inbox_rewarded, parent, false);
                return new RewardedVideoViewholder(view);
            } else {
                View inboxUserHolder = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_inbox_user, parent, false);
                return new InboxUserAdapter.InboxViewHolder(inboxUserHolder);
            }
        }

        /**
         * Matches ids without regard to case against user ids and removes them in place.
         * Everything is skipped while paging or with no RecyclerView attached, so the ids are then
         * dropped without effect.
         */
        public void removeItemsById(ArrayList<String> ids) {
            if (ids == null || ids.size() == 0) {
                return;
            }

            ArrayList<APIConversationStatus> matchedItems = new ArrayList<>();
            for (String id : ids) {
                for (APIConversationStatus item : this.data) {
                    if (id.equalsIgnoreCase(item.getUserId())) {
                        matchedItems.add(item);
                        break;
                    }
                }
            }

            if (this.recyclerView != null && matchedItems.size() > 0 && !this.loadingMore) {
                this.data.removeAll(matchedItems);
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
         * Updates only the first row whose user id matches, ignoring case: it sets the preview
         * text, marks the row seen, and redraws unless a page is loading.
         */
        public void updateItemByUserId(final String uid, final String status) {
            for (APIConversationStatus statusItem : this.data) {
                if (!uid.equalsIgnoreCase(statusItem.getUserId())) {
                    continue;
                }

                statusItem.setLastMessage(status);
                statusItem.setSeen(true);

                if (recyclerView != null && !loadingMore) {
                    recyclerView.post(() -> {
                        notifyDataSetChanged();
                    });
                }
                break;
            }
        }

        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(View v) {
                super(v);
            }
        }

        public class RewardedVideoViewholder extends RecyclerView.ViewHolder {
            public ConstraintLayout containerView;
            public TextView title;
            public TextView subtitle;

            public RewardedVideoViewholder(View itemView) {
                super(itemView);

                this.containerView = itemView.findViewById(R.id.main_content);
                this.title = itemView.findViewById(R.id.title);
                this.title.setTextColor(getResources().getColor(R.color.mortar_alt));
                this.subtitle = itemView.findViewById(R.id.subtitle);
                this.subtitle.setTextColor(getResources().getColor(R.color.mortar_alt));
            }
        }

        public class AdViewHolder extends RecyclerView.ViewHolder {
            public ViewGroup viewGroup;

            public AdViewHolder(View itemView) {
                super(itemView);

                viewGroup = itemView.findViewById(R.id.ad_container);
            }
        }

        /**
         * Same blocking lookup as the strip adapter, on a single worker thread. The found data
         * index is passed directly to notifyItemChanged as the adapter position.
         */
        public synchronized void updateOnlineStatus(final String uid) {
            if (this.data == null || this.context == null) {
                return;
            }

            if (recyclerView != null) {
                Callable<Integer> task = new InboxFragment.InboxUserAdapter.GetPositionByUIdTask(uid, this.data);

                Future<Integer> result = executorService.submit(task);
                Integer pos = null;
                try {
                    pos = result.get();

                    final int finalPos = pos;
                    recyclerView.post(() -> {
                        if (recyclerView != null && finalPos != -1) {
                            Utilities.logDebugMessage("InboxFragment", "updateOnlineStatus found item. Position: " + finalPos);
                            notifyItemChanged(finalPos);
                        }
                    });
                } catch (ExecutionException | InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }

        public void setRecyclerView(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        /**
         * Looks up the conversation row views once and gives the name, message and coin labels the
         * alt text colour.
         */
        public class InboxViewHolder extends RecyclerView.ViewHolder {
            public ConstraintLayout mainContent;
            public CardView profile_picture_cardview;
            public ImageView profile_picture_imageview;
            public TextView username_textview;
            public TextView message_time_textview;
            public TextView message_textview;
            public TextView remaining_textview;
            public TextView coin_textview;
            public View view_message_indicator;
            public CardView popularUserBadge;
            public CardView inboxStatusContainer;
            public ImageView inboxStatusImageView;
            public ImageView verifiedImageView;
            public AppCompatCheckBox messageCheckBox;
            public AppCompatImageView pinnedMessageImageview;
            public AppCompatImageView vipStateBadgeImage;


            public InboxViewHolder(View itemView) {
                super(itemView);

                this.mainContent = itemView.findViewById(R.id.main_content);
                this.profile_picture_cardview = itemView.findViewById(R.id.profile_picture_cardview);
                this.profile_picture_imageview = itemView.findViewById(R.id.profile_picture_imageview);
                this.username_textview = itemView.findViewById(R.id.username_textview);
                this.username_textview.setTextColor(getResources().getColor(R.color.mortar_alt));
                this.message_time_textview = itemView.findViewById(R.id.message_time_textview);
                this.message_textview = itemView.findViewById(R.id.message_textview);
                this.message_textview.setTextColor(getResources().getColor(R.color.mortar_alt));
                this.remaining_textview = itemView.findViewById(R.id.remaining_textview);
                this.coin_textview = itemView.findViewById(R.id.coin_textview);
                this.coin_textview.setTextColor(getResources().getColor(R.color.mortar_alt));
                this.view_message_indicator = itemView.findViewById(R.id.view_message_indicator);
                this.popularUserBadge = itemView.findViewById(R.id.popular_user_badge_container);
                this.inboxStatusContainer = itemView.findViewById(R.id.online_status_indicator_container);
                this.inboxStatusImageView = itemView.findViewById(R.id.imageview_online_status_indicator_container);
                this.verifiedImageView = itemView.findViewById(R.id.verified_imageview);
                this.vipStateBadgeImage = itemView.findViewById(com.galderio.meet.R.id.vipStateBadgeImage);
                this.messageCheckBox = itemView.findViewById(R.id.cbMessageSelection);
                this.pinnedMessageImageview = itemView.findViewById(R.id.pinned_message_imageview);
            }
        }
    }

    /**
     * Saves pinnedMessages as JSON with commit, which writes synchronously, then reloads so rows
     * are sorted by the new pins.
     */
    public void addNewPinned() {
        String json = gson.toJson(pinnedMessages);
        editor.putString(sharedPrefKey, json);
        editor.commit();
        initRecycleViews();
    }

    /**
     * Reads the stored JSON back with Gson as a raw List and also assigns the field. Gson returns
     * null for a null string, which onCreateView treats as a first run.
     */
    public List<String> getPinnedMessages() {

        String json = prefs.getString(sharedPrefKey, null);

        pinnedMessages = gson.fromJson(json, List.class);

        return pinnedMessages;
    }

    /**
     * Stable reorder in place: for each pinned id in order, the first matching row is moved into
     * the front section, and the remaining rows keep their order after it. For example, rows [A,
     * S, B] with pins [S, B] give [S, B, A]. The returned list is the same instance that was
     * passed in.
     */
    public ArrayList<APIConversationStatus> reorderList(ArrayList<APIConversationStatus> data, List<String> array) {
        ArrayList<APIConversationStatus> holder = new ArrayList<>();

        holder.addAll(data);
        data.clear();

        for (String i : array) {

            APIConversationStatus hold = getRequiredMessage(holder, i);

            if (hold != null) {
                data.add(hold);
                // remove drops the first equal element from the remaining rows, so each row is
                // placed once even if two pinned ids would match it.
                holder.remove(hold);
            }
        }
        data.addAll(holder);

        return data;
    }

    /**
     * Special rows match by user id and others by conversation id, which is what pinnedMessages
     * stores for each kind; the first match wins.
     */
    public APIConversationStatus getRequiredMessage(ArrayList<APIConversationStatus> list, String compareID) {

        for (APIConversationStatus item : list) {
            if (!checkSelectableMessage(item)) {
                if (item.getUserId().equals(compareID)) {
                    return item;
                } else {
                    continue;
                }
            }

            if (item.getConversationId().equals(compareID)) {
                return item;
            }
        }
        return null;
    }

    /**
     * False for the four special rows, so they can never be selected, deleted in bulk or pinned
     * from selection mode.
     */
    private boolean checkSelectableMessage(APIConversationStatus item) {
        if (item.getUserId().equals(whoOfficialMessageID) || item.getUserId().equals(supportMessageID) || item.getUserId().equals(adID) || item.getUserId().equals(announcementMessageID)) {
            return false;
        }
        return true;
    }

    /**
     * No selection hides both buttons, and one selected row shows pin or unpin depending on
     * whether it is already pinned. Several rows show a greyed, disabled pin button through a
     * zero-saturation colour filter. The single-row case clears that filter and enables the button
     * again.
     */
    public void checkPinButtonsStatus() {
        if (selectedMessages.isEmpty()) {
            editPinButtons(false, false);
        } else if (selectedMessages.size() == 1) {
            buttonPin.clearColorFilter();
            buttonPin.setEnabled(true);
            if (pinnedMessages.contains(selectedMessages.get(0))) {
                editPinButtons(false, true);
            } else {
                editPinButtons(true, false);
            }
        } else {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);

            buttonPin.setColorFilter(filter);
            buttonPin.setEnabled(false);
            editPinButtons(true, false);
        }
    }

    /**
     * Toggles each selected id: unpinned ids are inserted at index 3, after the first three
     * entries, and pinned ids are removed. When the list already holds 6 entries, further pins are
     * refused with a toast and nothing is saved. For example, the four first-run entries plus two
     * user pins reach 6, so a third pin is refused.
     */
    public void isPinningAvailable() {
        int maxLimit = 0;

        for (String item : selectedMessages) {
            if (!pinnedMessages.contains(item)) {
                if (pinnedMessages.size() < maxPinMessageSize) {
                    pinnedMessages.add(defaultPinMessageSize, item);
                } else {
                    Utilities.showToastResource(getContext(), R.string.bulk_actions_pinning, Toast.LENGTH_LONG);
                    maxLimit = 1;
                }
            } else {
                pinnedMessages.remove(item);
            }
        }
        if (maxLimit == 0) {
            addNewPinned();
        }
    }

    /**
     * Redraws the banners with the latest shared items; does nothing once the fragment is no
     * longer added.
     */
    public void updateBannerView() {
        if (!isAdded()) {
            return;
        }

        if (bannerView != null) {
            bannerView.updateBanners(Utilities.recentItems, (url, bannerLinkType) -> onBannerItemClicked(url, bannerLinkType));
        }
    }

    /**
     * Shows the banners once with the same click routing that updateBannerView uses.
     */
    private void initBannerView() {
        bannerView.showBanners(Utilities.recentItems, (url, bannerLinkType) -> onBannerItemClicked(url, bannerLinkType));
    }

    /**
     * Routes a banner tap by link type. The two web types need a non-empty url and open different
     * web view screens; game center and hybrid multi-payment ignore the url, and any other type
     * does nothing.
     */
    private void onBannerItemClicked(@Nullable String url, @NonNull APIBannerLinkType bannerLinkType) {
        if (getActivity() == null || !isAdded()) {
            return;
        }

        switch (bannerLinkType) {
            case GENERIC:
                if (!Utilities.isNullOrEmpty(url)) {
                    Intent intent = new Intent(getActivity(), GenericWebViewActivity.class);
                    intent.putExtra("url", url);
                    startFragmentActivityWithLogging(this, intent);
                }
                break;
            case HYBRID_GENERIC:
                if (!Utilities.isNullOrEmpty(url)) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", url);
                    startFragmentActivityWithLogging(this, intent);
                }
                break;
            case GAME_CENTER:
                Intent gameCenterIntent = GameCenterActivity.Companion.newIntent(getActivity());
                startFragmentActivityWithLogging(this, gameCenterIntent);
                break;
            case HYBRID_MULTI_PAYMENT:
                NavigationExtensionKt.navigateToHybridView(getActivity().getSupportFragmentManager(),
                        getActivity(), null, null, null);
                break;
            default:
                break;
        }
    }

    /**
     * Swaps the normal toolbar for the selection toolbar with an empty selection and a hidden pin
     * button, and flags every user row as selectable.
     */
    private void openSelectionTab() {
        toolbar.setVisibility(View.GONE);
        selectionToolBar.setVisibility(View.VISIBLE);
        buttonPin.setVisibility(View.GONE);

        selectedMessages.clear();
        textViewSelectedCount.setText(getString(R.string.multi_item_selected, selectedMessages.size()));

        messageList = inboxUserAdapter.getData().toArray(new APIConversationStatus[0]);

        for (int i = 0; i < messageList.length; i++) {
            if (checkSelectableMessage(messageList[i])) {
                messageList[i].setSelectable(true);
            }


        }

        inboxUserAdapter.notifyDataSetChanged();
    }

    /**
     * Restores the normal toolbar and hides the menu. selectedConversations is cleared only
     * together with the second menu entry. Selection flags are cleared, and every row's selectable
     * and selected flags are reset before both adapters redraw.
     */
    private void closeSelectionTab() {
        editPinButtons(true, false);
        selectionToolBar.setVisibility(View.GONE);
        selectionRW.setVisibility(View.GONE);
        toolbar.setVisibility(View.VISIBLE);
        selectionRW.setVisibility(View.GONE);

        if (allSelections.size() == 2) {
            allSelections.remove(1);
            selectedConversations.clear();
        }

        isSelectable = false;
        selectedMessages.clear();
        textViewSelectedCount.setText(getString(R.string.multi_item_selected, selectedMessages.size()));

        messageList = inboxUserAdapter.getData().toArray(new APIConversationStatus[0]);

        for (APIConversationStatus conversationStatus : messageList) {
            conversationStatus.setSelectable(false);
            conversationStatus.setSelected(false);
        }

        selectionAdapter.notifyDataSetChanged();
        inboxUserAdapter.notifyDataSetChanged();
    }

    public void editPinButtons(Boolean pinButtonVisibility, Boolean unpinButtonVisibility) {
        buttonPin.setVisibility(pinButtonVisibility ? View.VISIBLE : View.GONE);
        buttonUnpin.setVisibility(unpinButtonVisibility ? View.VISIBLE : View.GONE);
    }

    /**
     * Toggles one row in both selection lists and updates the counter. Special rows are ignored,
     * but the pin buttons, the menu and the list are refreshed in every case.
     */
    private void onItemSelected(APIConversationStatus conversationStatus) {
        if (checkSelectableMessage(conversationStatus)) {
            if (conversationStatus.isSelected()) {
                conversationStatus.setSelected(false);
                selectedMessages.remove(conversationStatus.getConversationId());
                selectedConversations.remove(conversationStatus);
                textViewSelectedCount.setText(getString(R.string.multi_item_selected, selectedMessages.size()));
            } else {
                conversationStatus.setSelected(true);
                if (!selectedMessages.contains(conversationStatus.getConversationId())) {
                    selectedMessages.add(conversationStatus.getConversationId());
                    selectedConversations.add(conversationStatus);
                }
                textViewSelectedCount.setText(getString(R.string.multi_item_selected, selectedMessages.size()));
            }
        }
        //Check Pin button active state
        checkPinButtonsStatus();
        changeReadUnreadStatus();
        inboxUserAdapter.notifyDataSetChanged();
    }

    /**
     * Runs in place of closeSelectionTab when a broadcast started the reload. It re-derives each
     * current row's flags from selectedMessages, so an open selection survives.
     */
    private void handleNewMessages() {
        if (!isAdded()) {
            return;
        }

        selectionRW.setVisibility(View.GONE);
        textViewSelectedCount.setText(getString(R.string.multi_item_selected, selectedMessages.size()));

        messageList = inboxUserAdapter.getData().toArray(new APIConversationStatus[0]);

        for (APIConversationStatus conversationStatus : messageList) {
            if (selectedMessages.contains(conversationStatus.getConversationId())) {
                conversationStatus.setSelectable(true);
                conversationStatus.setSelected(true);
            } else {
                conversationStatus.setSelectable(false);
                conversationStatus.setSelected(false);
            }
        }
        changeReadUnreadStatus();
        inboxUserAdapter.notifyDataSetChanged();
    }

    /**
     * Restarts both lists from the first page. Cursors are cleared, selection mode is kept for a
     * new message or a swipe and closed otherwise, and the first conversation page is fetched with
     * the stored filter. When that answer arrives, the first match-history page is requested. The
     * scroll listener and the refresh listener are set again on every call.
     */
    private void initRecycleViews() {
        cursorForPastConversationPagination = null;
        cursorForInboxUserPagination = null;
        cursorForInboxUserUpdate = null;

        if (isNewMessageReceived) {
            isNewMessageReceived = false;
            handleNewMessages();
        } else if (isSelectable && !isOnSwipe) {
            closeSelectionTab();
        }
        isOnSwipe = false;



        String messageFilterParams = String.valueOf(Utilities.getMessageFilterParams());

        // loadState[0] is set by the match history and loadState[1] by the conversations. The
        // one-element-per-list array lets both anonymous callbacks share and change the flags.
        final boolean[] loadState = {false, false};

        if (getContext() != null) {
            swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.app_primary_color));
        }

        // Pull-to-refresh calls this same method again, so the flag rules at the top apply to it
        // too.
        swipeRefreshLayout.setOnRefreshListener(this::initRecycleViews);

        if (!isPastConversationHidden) {
            initPastConversationScrollListener();
        }

        // The item decoration is added only once, because this method runs again on every refresh.
        if (!isPastConversationHidden && pastConversationRecycleView.getItemDecorationCount() == 0) {
            pastConversationRecycleView.addItemDecoration(new EqualSpacingItemDecoration(
                    (int) Utilities.dpToPx(8.0F, getContext()),
                    0,
                    false,
                    getResources().getInteger(R.integer.is_rtl) == 0));
        }

        //init inbox user scroll
        inboxScrollListener = new EndlessNestedScrollListener() {
            @Override
            public void onLoadMore() {
                if (cursorForInboxUserPagination == null || inboxUserAdapter == null) {
                    // end of list
                    return;
                }

                inboxUserAdapter.loadMore();

                repository.getConversationStatuses(cursorForInboxUserPagination, null,messageFilterParams, new API.GetConversationStatusesListener() {
                    @Override
                    public void onSuccess(APIConversationStatus[] nativeConversations, String cursor, String unreadInfoCursor) {
                        if (!isDetached()) {
                            cursorForInboxUserPagination = cursor;
                            loadDataFromConversationStatusesPagination(nativeConversations);
                        }
                    }

                    @Override
                    public void onError(APIError error) {
                        if (!isDetached() && inboxUserAdapter != null) {
                            inboxUserAdapter.loadMoreDone();
                            // A failed page clears the spinner and the listener's loading flag, so
                            // a later scroll can try again.
                            inboxScrollListener.setLoading(false);
                        }
                        if (error != null && !isDetached()) {
                            try {
                                HashMap<String, Object> errorDict = new HashMap<>();
                                errorDict.put("desc", error.getMessage());

                                // Failures are logged as diagnostic events with the message under
                                // desc; a logging failure is ignored so the toast still shows.
                                diagnosticManager.logEvent(30, errorDict);
                            } catch (Exception e) {

                            }

                            if (error.getMessage() != null && !error.getMessage().isEmpty()) {
                                Utilities.showToast(getContext(), error.getMessage(), Toast.LENGTH_LONG);
                            }
                        }
                    }
                });
            }
        };
        // Threshold handed to the endless scroll listener for the conversation list; the strip
        // uses 5.
        inboxScrollListener.setVisibleThreshold(8);

        final String myFilter = messageFilterParams;

        repository.getConversationStatuses(null, null,myFilter, new API.GetConversationStatusesListener() {
            @Override
            public void onSuccess(APIConversationStatus[] conversationStatuses, String cursor, String unreadInfoCursor) {
                loadState[1] = true;

                // Both cursors from the first page are stored: one for paging down, one for later
                // incremental updates.
                cursorForInboxUserPagination = cursor;
                cursorForInboxUserUpdate = unreadInfoCursor;

                swipeRefreshLayout.setEnabled(true);
                swipeRefreshLayout.setRefreshing(false);

                if (!isDetached()) {
                    // The cache is cleared only when both first-page loads have succeeded in this
                    // run.
                    if (loadState[0] && loadState[1] && getContext() != null) {
                        cacheManager.clear();
                    }

                    if (conversationStatuses != null && conversationStatuses.length > 0) {
                        ArrayList<APIConversationStatus> nativeConversations = new ArrayList<>(Arrays.asList(conversationStatuses));
                        // A new adapter replaces the cached or placeholder one, and its
                        // constructor may put an ad placeholder first.
                        inboxUserAdapter = new InboxFragment.InboxUserAdapter(nativeConversations, getContext());
                        inboxUserAdapter.setRecyclerView(inboxRecycleview);

                        inboxScrollListener.setLoading(false);
                        // Old scroll listeners are removed first, so only one pager stays
                        // attached.
                        inboxRecycleview.clearOnScrollListeners();
                        inboxRecycleview.addOnScrollListener(inboxScrollListener);
                        inboxRecycleview.setAdapter(inboxUserAdapter);

                        inboxLinearlayout.setVisibility(View.VISIBLE);
                        inboxMessagesEmptyLinearlayout.setVisibility(View.GONE);
                    } else {
                        inboxLinearlayout.setVisibility(View.GONE);
                        inboxMessagesEmptyLinearlayout.setVisibility(View.VISIBLE);
                        // The full empty view also requires a loaded match history whose container
                        // is hidden.
                        if (!isPastConversationHidden && loadState[0] && loadState[1] && conversationHistoryContainerLinearlayout.getVisibility() == View.GONE) {
                            inboxEmptyLinearLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    if (!isPastConversationHidden) {
                        getUserMatchHistory(loadState, 0);
                    }
                }
            }

            @Override
            public void onError(APIError error) {
                loadState[1] = true;

                if (!isDetached()) {
                    // On error, existing rows are redrawn, but only when both loads have already
                    // reported back.
                    if (loadState[0] && loadState[1] && inboxUserAdapter != null) {
                        inboxRecycleview.post(new Runnable() {
                            @Override
                            public void run() {
                                inboxRecycleview.getRecycledViewPool().clear();
                                inboxUserAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                    swipeRefreshLayout.setEnabled(true);
                    swipeRefreshLayout.setRefreshing(false);
                    if (error != null) {
                        try {
                            HashMap<String, Object> errorDict = new HashMap<>();
                            errorDict.put("desc", error.getMessage());

                            diagnosticManager.logEvent(29, errorDict);
                        } catch (Exception e) {

                        }

                        if (error.getMessage() != null && !error.getMessage().isEmpty()) {
                            Utilities.showToast(getContext(), error.getMessage(), Toast.LENGTH_LONG);
                        }
                    }
                }
            }
        });

        if (inboxRecycleview.getItemDecorationCount() == 0) {
            inboxRecycleview.addItemDecoration(new EqualSpacingItemDecoration(
                    (int) Utilities.dpToPx(8.0F, getContext()),
                    1,
                    false,
                    getResources().getInteger(R.integer.is_rtl) == 0));
        }

        hasInitialized = true;
    }

    /**
     * Fetches the first match-history page with the cursor cleared by initRecycleViews and swaps
     * in a new strip adapter with a fresh scroll listener. Only success marks loadState[0].
     */
    private void getUserMatchHistory(boolean[] loadState, int count) {
        repository.getMatchHistory(cursorForPastConversationPagination, new API.GetMatchHistoryListener() {
            @Override
            public void onSuccess(APIMatchHistoryItem[] users, String cursor) {
                loadState[0] = true;

                cursorForPastConversationPagination = cursor;

                if (!isDetached()) {
                    if (loadState[0] && loadState[1] && getContext() != null) {
                        cacheManager.clear();
                    }

                    if (users != null && users.length > 0) {
                        ArrayList<APIMatchHistoryItem> nativeUsers = new ArrayList<>(Arrays.asList(users));
                        pastConversationAdapter = new InboxFragment.PastConversationAdapter(nativeUsers, getContext());
                        pastConversationAdapter.setRecyclerView(pastConversationRecycleView);

                        pastConversationScrollListener.setLoading(false);
                        pastConversationRecycleView.clearOnScrollListeners();
                        pastConversationRecycleView.addOnScrollListener(pastConversationScrollListener);
                        pastConversationRecycleView.setAdapter(pastConversationAdapter);

                        inboxEmptyLinearLayout.setVisibility(View.GONE);
                        conversationHistoryContainerLinearlayout.setVisibility(View.VISIBLE);
                    } else {
                        conversationHistoryContainerLinearlayout.setVisibility(View.GONE);
                        // The full empty view needs the inbox to be empty as well, shown by the
                        // visible messages-empty view.
                        if (loadState[0] && loadState[1] && inboxMessagesEmptyLinearlayout.getVisibility() == View.VISIBLE) {
                            inboxEmptyLinearLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }

            @Override
            public void onError(APIError error) {
                if (!isDetached()) {
                    swipeRefreshLayout.setEnabled(true);
                    swipeRefreshLayout.setRefreshing(false);
                    if (error != null) {
                        try {
                            HashMap<String, Object> errorDict = new HashMap<>();
                            errorDict.put("desc", error.getMessage());

                            diagnosticManager.logEvent(32, errorDict);
                        } catch (Exception e) {

                        }

                        if (error.getMessage() != null && !error.getMessage().isEmpty()) {
                            Utilities.showToast(getContext(), error.getMessage(), Toast.LENGTH_LONG);
                        }
                    }
                }
            }
        });
    }

    /**
     * Pages the strip with the stored cursor once the user scrolls near its end; it is built from
     * the layout manager that the cache check installed.
     */
    private void initPastConversationScrollListener() {
        pastConversationScrollListener = new EndlessRecyclerOnScrollListener((LinearLayoutManager) pastConversationRecycleView.getLayoutManager()) {
            @Override
            public void onLoadMore() {
                if (cursorForPastConversationPagination == null || pastConversationAdapter == null) {
                    // end of list
                    return;
                }

                pastConversationAdapter.loadMore();

                repository.getMatchHistory(cursorForPastConversationPagination, new API.GetMatchHistoryListener() {
                    @Override
                    public void onSuccess(APIMatchHistoryItem[] users, String cursor) {
                        if (!isDetached()) {
                            cursorForPastConversationPagination = cursor;
                            loadDataFromPastConversationPagination(users);
                        }
                    }

                    @Override
                    public void onError(APIError error) {
                        if (!isDetached() && pastConversationAdapter != null) {
                            pastConversationAdapter.loadMoreDone();
                            pastConversationScrollListener.setLoading(false);
                        }
                        if (error != null && !isDetached()) {
                            try {
                                HashMap<String, Object> errorDict = new HashMap<>();
                                errorDict.put("desc", error.getMessage());

                                diagnosticManager.logEvent(32, errorDict);
                            } catch (Exception e) {

                            }

                            if (error.getMessage() != null && !error.getMessage().isEmpty()) {
                                Utilities.showToast(getContext(), error.getMessage(), Toast.LENGTH_LONG);
                            }
                        }
                    }
                });
            }
        };
        pastConversationScrollListener.setVisibleThreshold(5);
    }

    /**
     * Appends a page to the strip. An empty page only hides the progress row; setLoading(false)
     * runs only when items arrived.
     */
    private void loadDataFromPastConversationPagination(APIMatchHistoryItem[] usersList) {
        if (pastConversationAdapter == null) {
            return;
        }
        if (usersList != null && usersList.length > 0) {
            pastConversationAdapter.addItemsFromPagination(new ArrayList<>(Arrays.asList(usersList)));

            pastConversationAdapter.loadMoreDone();

            pastConversationScrollListener.setLoading(false);
        } else {
            // all loaded
            pastConversationAdapter.loadMoreDone();
        }
    }

    /**
     * Sorts the page by pins before merging; reorderList changes the new list, not the adapter's.
     */
    private void loadDataFromConversationStatusesPagination(APIConversationStatus[] conversationStatuses) {
        if (inboxUserAdapter == null) {
            return;
        }
        if (conversationStatuses != null && conversationStatuses.length > 0) {
            inboxUserAdapter.addItemsFromPagination(reorderList(new ArrayList<>(Arrays.asList(conversationStatuses)), pinnedMessages));
            inboxUserAdapter.loadMoreDone();
            inboxScrollListener.setLoading(false);
        } else {
            // all loaded
            inboxUserAdapter.loadMoreDone();
        }
    }

    /**
     * Requests only conversations changed since cursorForInboxUserUpdate, with the current filter,
     * and stores the returned unread cursor before checking whether the fragment is detached.
     */
    private void startUnseenMessageUpdate() {

        String messageFilterParams = String.valueOf(currentMessageFilter);

        repository.getConversationStatuses(null, cursorForInboxUserUpdate,messageFilterParams, new API.GetConversationStatusesListener() {
            @Override
            public void onSuccess(APIConversationStatus[] conversationStatuses, String cursor, String unreadInfoCursor) {
                cursorForInboxUserUpdate = unreadInfoCursor;

                if (!isDetached()) {
                    updateDataForConversationStatuses(conversationStatuses);
                }
            }

            @Override
            public void onError(APIError error) {
                if (error != null && !isDetached()) {
                    try {
                        HashMap<String, Object> errorDict = new HashMap<>();
                        errorDict.put("desc", error.getMessage());

                        diagnosticManager.logEvent(33, errorDict);
                    } catch (Exception e) {

                    }

                    if (error.getMessage() != null && !error.getMessage().isEmpty()) {
                        Utilities.showToast(getContext(), error.getMessage(), Toast.LENGTH_LONG);
                    }
                }
            }
        });
    }

    /**
     * Without an adapter, a full reload runs. Otherwise changed rows are merged at the top and the
     * paging state is reset. If the list had been empty, a full reload follows so cursors and
     * views start fresh.
     */
    private void updateDataForConversationStatuses(APIConversationStatus[] conversationStatuses) {
        if (isDetached()) {
            return;
        }

        if (inboxUserAdapter == null) {
            initRecycleViews();
        } else {
            if (conversationStatuses != null && conversationStatuses.length > 0) {
                if (inboxUserAdapter.getData() == null || inboxUserAdapter.getData().size() == 0) {
                    shouldReInitAdapter = true;
                }
                inboxUserAdapter.addItemsFromUpdate(reorderList(new ArrayList<>(Arrays.asList(conversationStatuses)), pinnedMessages));
                inboxUserAdapter.loadMoreDone();
                inboxScrollListener.setLoading(false);

                if (inboxRecycleview != null && !inboxUserAdapter.loadingMore) {
                    inboxRecycleview.post(new Runnable() {
                        @Override
                        public void run() {
                            inboxRecycleview.getRecycledViewPool().clear();
                            inboxUserAdapter.notifyDataSetChanged();
                        }
                    });
                }

                inboxLinearlayout.setVisibility(View.VISIBLE);
                inboxMessagesEmptyLinearlayout.setVisibility(View.GONE);

                if (shouldReInitAdapter) {
                    shouldReInitAdapter = false;
                    initRecycleViews();
                }
            }
        }
    }

    /**
     * Looks up a conversation by the shared user id typed into search and opens the chat, with the
     * returned match item attached as JSON. Errors show a message, a blocked dialog for
     * ERROR_CODE_13, or nothing for the ignored code.
     */
    private void searchUser(String sharedUserId) {
        if (getContext() == null) {
            return;
        }

        closeSearchUserClicked();

        Utilities.showProgressDialog(getContext());
        repository.getConversationInfo(sharedUserId, new API.GetConversationInfoListener() {
            @Override
            public void onSuccess(APIMatchHistoryItem item) {
                if (!isDetached() && getContext() != null) {
                    Utilities.dismissProgressDialog();
                    Intent singleChatIntent = new Intent(getContext(), MessageActivity.class);
                    singleChatIntent.putExtra("uuid", item.getUser().getUid());
                    singleChatIntent.putExtra("user_name", item.getUser().getName());
                    singleChatIntent.putExtra("picture_url", item.getUser().getPpImageUrl());
                    singleChatIntent.putExtra("conversation_id", item.getConversationId());
                    singleChatIntent.putExtra("last_online", item.getAddresseeLastOnline() != null ? Long.valueOf(item.getAddresseeLastOnline().getTime()) : null);
                    singleChatIntent.putExtra("shared_user_id", sharedUserId);

                    // The match item is serialised with a new Gson and an explicit TypeToken for
                    // the chat screen to read back.
                    singleChatIntent.putExtra("match_history_item", new Gson().toJson(item, new TypeToken<APIMatchHistoryItem>() {
                    }.getType()));
                    startActivityWithLogging(getContext(), singleChatIntent);
                }
            }

            @Override
            public void onError(APIError error) {
                if (!isDetached() && getContext() != null) {
                    Utilities.dismissProgressDialog();
                    if (error.getErrorCode() == APIError.ERROR_CODE_5) {
                        if (error.getMessage() != null && !error.getMessage().isEmpty()) {
                            Utilities.showToast(getContext(), error.getMessage(), Toast.LENGTH_SHORT);
                        } else {
                            Utilities.showToast(getContext(), getString(R.string.error_warning), Toast.LENGTH_SHORT);
                        }
                    } else if (error.getErrorCode() == APIError.ERROR_CODE_13) {
                        showUnmatchedBlockedDialog();
                    } else if (error.getErrorCode() == APIError.INVALID_SHARED_ID) {
                        Utilities.showToastResource(getContext(), R.string.invalid_shared_ID_error_text, Toast.LENGTH_SHORT);
                    } else if (error.getErrorCode() == APIError.IGNORED_ERROR_MESSAGE) {
                        // No message is shown for this error
                    } else if (error.getMessage() != null && !error.getMessage().isEmpty()) {
                        Utilities.showToast(getContext(), error.getMessage(), Toast.LENGTH_SHORT);
                    }
                }
            }
        });
    }

    /**
     * Shows a title, a blocked message and an OK button that only closes the dialog.
     */
    private void showUnmatchedBlockedDialog() {
        if (isDetached() || getContext() == null) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.error_cap);
        builder.setMessage(R.string.message_blocked_message);

        builder.setPositiveButton(R.string.Okay, (dialog, which) -> {
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Replaces any running timer with one that fires first after 5 s and then every 10 s on a
     * background thread. Each tick moves to the UI thread and redraws both lists unless they are
     * paging, which updates the relative times and presence dots.
     */
    private void startAdapterRefreshTimer() {
        Utilities.logDebugMessage("InboxFragment", "startAdapterRefreshTimer");
        if (adapterRefreshTimer != null) {
            adapterRefreshTimer.cancel();
        }

        adapterRefreshTimer = new Timer();
        adapterRefreshTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Ticks while detached or without an activity are skipped, but the timer keeps
                // running until stopAdapterRefreshTimer.
                if (isDetached() || getActivity() == null) {
                    return;
                }

                Utilities.logDebugMessage("InboxFragment", "adapter timer refreshed");
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (inboxUserAdapter != null) {
                            if (!inboxUserAdapter.loadingMore) {
                                inboxUserAdapter.notifyDataSetChanged();
                            }
                        }

                        if (!isPastConversationHidden && pastConversationAdapter != null) {
                            if (!pastConversationAdapter.loadingMore && pastConversationRecycleView != null) {
                                pastConversationRecycleView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        pastConversationAdapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        }
                    }
                });
            }
        }, 5000, 10000);
    }

    /**
     * Cancels and purges the timer, then sets the field to null so setUserVisibleHint can schedule
     * a new start.
     */
    private void stopAdapterRefreshTimer() {
        Utilities.logDebugMessage("InboxFragment", "stopAdapterRefreshTimer");
        if (adapterRefreshTimer != null) {
            adapterRefreshTimer.cancel();
            adapterRefreshTimer.purge();
            adapterRefreshTimer = null;
        }
    }

    /**
     * Stores at most the first 10 match items and the first 20 conversations, any ad placeholder
     * included, for the next cache check. A null data list saves an empty list.
     */
    private void saveItemsForCache() {
        if (pastConversationAdapter != null) {
            ArrayList<APIMatchHistoryItem> sourceUsers = new ArrayList<>();
            if (pastConversationAdapter.data != null) {
                if (pastConversationAdapter.data.size() >= 10) {
                    sourceUsers.addAll(pastConversationAdapter.data.subList(0, 10));
                } else {
                    sourceUsers.addAll(pastConversationAdapter.data);
                }
            }
            cacheManager.saveMatchHistory(sourceUsers);
        }

        if (inboxUserAdapter != null) {
            ArrayList<APIConversationStatus> sourceUsers = new ArrayList<>();
            if (inboxUserAdapter.data != null) {
                if (inboxUserAdapter.data.size() >= 20) {
                    sourceUsers.addAll(inboxUserAdapter.data.subList(0, 20));
                } else {
                    sourceUsers.addAll(inboxUserAdapter.data);
                }
            }
            cacheManager.saveConversationStatuses(sourceUsers);
        }
    }

    // Starts an activity from a context after logging the call
    public static void startActivityWithLogging(Context context, Intent intent) {
        // A fixed marker line is logged before anything else, even when the intent turns out to be
        // null.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            // A null intent returns without starting anything.
            return;
        }
        context.startActivity(intent);
    }

    // Starts an activity from a fragment after logging the call
    public static void startFragmentActivityWithLogging(Fragment fragment, Intent intent) {
        // Same marker-then-start order as the context variant, but the fragment starts the
        // activity itself.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }

    // Starts an activity for a result from a fragment after logging the call
    public static void startActivityForResultWithLogging(Fragment fragment, Intent intent, int requestCode) {
        // The request code comes back in onActivityResult; this fragment checks resultCode against
        // the same constant.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        fragment.startActivityForResult(intent, requestCode);
    }

}
