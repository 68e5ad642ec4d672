/*
 * Shows the inbox screen: a horizontal strip of past conversations above a vertical list of inbox
 * conversations. Each list is filled first from CacheStore and then from ApiClient pages.
 * onActivityCreated installs cache-backed adapters through setupRecyclerViews, then calls
 * loadData. loadData resets the three cursors and starts two request chains at once (like count
 * then first past-conversation page, and first inbox page); they share a two-flag array and flush
 * the cache once both finish. Scroll listeners fetch later pages by cursor, local broadcasts
 * refresh the inbox and the like badge while visible, and a timer redraws both lists so time-based
 * online badges stay current.
 */
package com.galderio.meet.fragments;

import admost.sdk.AdMostView;
import admost.sdk.AdMostViewBinder;
import admost.sdk.listener.AdMostViewListener;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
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
import com.galderio.meet.R;
import com.galderio.meet.data.AdConfig;
import com.galderio.meet.data.ApiClient;
import com.galderio.meet.data.ApiResponse;
import com.galderio.meet.data.AppConfig;
import com.galderio.meet.data.Conversation;
import com.galderio.meet.data.Conversation2;
import com.galderio.meet.data.OnlineStatus;
import com.galderio.meet.data.UserProfile;
import com.galderio.meet.activities.FavoriteUsersActivity;
import com.galderio.meet.activities.MainActivity;
import com.galderio.meet.activities.MessageActivity;
import com.galderio.meet.activities.PastConversationsUsersLikedActivity;
import com.galderio.meet.activities.ShowRewardedAdActivity;
import com.galderio.meet.customviews.ChatEditText;
import com.galderio.meet.utilities.AppPreferences;
import com.galderio.meet.utilities.AppUtils;
import com.galderio.meet.utilities.Analytics;
import com.galderio.meet.utilities.CacheStore;
import com.galderio.meet.utilities.EndlessScrollListener;
import com.galderio.meet.utilities.LoadMoreScrollListener;
import com.galderio.meet.utilities.MessageCountProvider;
import com.galderio.meet.utilities.OnlineStatusManager;
import com.galderio.meet.utilities.SpacingItemDecoration;
import com.galderio.meet.utilities.WrapContentLinearLayoutManager;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Implements View.OnClickListener itself, so the four header buttons registered in
 * setClickListeners share the single onClick dispatch below.
 */
public class InboxFragment extends Fragment implements View.OnClickListener {

    /**
     * Obtained in onActivityCreated and stays null if there was no activity then; showSearchBar
     * and hideSearchBar skip their keyboard toggles while it is null.
     */
    private InputMethodManager inputMethodManager;
    /**
     * Request code passed to startActivityForResult when the rewarded-ad card is tapped;
     * onActivityResult compares the returned result code with this value.
     */
    public static int rewardedAdRequestCode = 153;

    /**
     * Fields annotated with BindView are filled by ButterKnife.bind in onCreateView, so they are
     * null before that call and must not be touched earlier.
     */
    @BindView(R.id.linearlayout_background)
    LinearLayout linearlayoutBackground;
    @BindView(R.id.conversation_history_container_linearlayout)
    LinearLayout conversationHistoryContainerLinearlayout;
    @BindView(R.id.conversation_title_textview)
    TextView conversationTitleTextview;
    @BindView(R.id.editText_search_user)
    ChatEditText editTextSearchUser;
    @BindView(R.id.constraintLayout_search_user)
    ConstraintLayout constraintLayoutSearchUser;
    @BindView(R.id.imageView_search_user)
    ImageView imageViewSearchUser;

    @BindView(R.id.inbox_linearlayout)
    LinearLayout inboxLinearlayout;
    @BindView(R.id.inbox_empty_linearLayout)
    LinearLayout inboxEmptyLinearLayout;
    @BindView(R.id.inbox_empty_title_textview)
    TextView inboxEmptyTitleTextview;
    @BindView(R.id.inbox_empty_subtitle_textview)
    TextView inboxEmptySubtitleTextview;
    @BindView(R.id.inbox_title_textview)
    TextView inboxTitleTextview;
    @BindView(R.id.inbox_recycleview)
    RecyclerView inboxRecycleview;
    @BindView(R.id.inbox_messages_empty_linearlayout)
    LinearLayout inboxMessagesEmptyLinearlayout;
    @BindView(R.id.inbox_messages_empty_imageview)
    ImageView inboxMessagesEmptyImageview;
    @BindView(R.id.inbox_messages_empty_title_textview)
    TextView inboxMessagesEmptyTitleTextview;
    @BindView(R.id.inbox_messages_empty_subtitle_textview)
    TextView inboxMessagesEmptySubtitleTextview;
    @BindView(R.id.pastConversationRecycleView)
    RecyclerView pastConversationRecycleView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.like_container)
    FrameLayout likeContainer;
    @BindView(R.id.textView_liked_count)
    TextView textViewLikedCount;
    @BindView(R.id.buttonOpenLikers)
    ImageButton buttonOpenLikers;
    @BindView(R.id.tab_big_icon)
    ImageView tabBigIcon;
    @BindView(R.id.buttonOpenFavs)
    ImageButton buttonOpenFavs;
    /**
     * Native ad view created by loadAd. It is also read by InboxAdapter's constructor, by the
     * ad-row binding, and by InboxRetryUiRunnable, and it is destroyed in onDestroy.
     */
    AdMostView admostView;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.imageView_cancel_search)
    ImageView imageViewCancelSearch;

    /**
     * Both adapters are replaced wholesale rather than cleared: setupRecyclerViews installs
     * cache-backed ones, and the page listeners and loadAd swap in new instances.
     */
    public PastConversationAdapter pastConversationAdapter;
    public InboxAdapter inboxAdapter;

    /**
     * Created anew on each loadData. InboxPageLoadListener attaches inboxScrollListener to the
     * NestedScrollView, and PastConversationsPageListener attaches endlessScrollListener to the
     * past-conversation list.
     */
    LoadMoreScrollListener inboxScrollListener;
    EndlessScrollListener endlessScrollListener;

    /**
     * Next-page tokens for the two lists. A null value means no next page is known, and the
     * matching onLoadMore then returns without a request.
     */
    String conversationCursor = null;
    String inboxCursor = null;
    /**
     * Comes back with each inbox fetch and is sent again by refreshInbox. While it is null, the
     * unseen-message receiver ignores broadcasts and setUserVisibleHint skips pruning and
     * refreshing the inbox.
     */
    String likeCursor = null;

    View rootView;
    /**
     * Set once loadData has run. Until then, setUserVisibleHint(false) still takes the show path
     * instead of saving the lists and unregistering the receivers.
     */
    private boolean dataLoaded = false;
    /**
     * -2 means no like count is known yet or the last fetch failed. updateLikeBadge hides the
     * badge for -2 and -1, and openLikers does nothing while the value is -2.
     */
    int unseenLikeCount = -2;

    /**
     * Handler that holds the 300 ms delayed start of the refresh timer scheduled in
     * setUserVisibleHint.
     */
    private Handler delayedHandler;
    /**
     * Posted with a 300 ms delay from setUserVisibleHint; running it restarts the refresh timer.
     */
    private final Runnable adapterRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            startAdapterRefreshTimer();
        }
    };
    /**
     * Null whenever no timer runs. setUserVisibleHint starts a timer only while this is null, and
     * stopAdapterRefreshTimer resets it to null.
     */
    private Timer adapterRefreshTimer;

    /**
     * Set by applyInboxUpdate when fresh items arrive for an empty inbox adapter; it triggers one
     * full loadData after that update.
     */
    private boolean needsReload;

    /**
     * Registered one second after the fragment is shown, for UNSEEN_MESSAGE_EVENT_NAME broadcasts.
     * Each broadcast clears the provider's unseen-message count and re-fetches the first inbox
     * page.
     */
    private BroadcastReceiver unseenMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null likeCursor means the first inbox page has not come back yet, so there is no
            // state to refresh against.
            if (InboxFragment.this.isDetached() || likeCursor == null) {
                return;
            }

            // The provider's unseen-message count is cleared before the refetch, so a badge built
            // from it drops to zero while the inbox reloads.
            MessageCountProvider messageCountProvider = MessageCountProvider.getInstance(getContext());
            messageCountProvider.resetUnseenMessages();
            synchronized (this) {
                refreshInbox();
            }
        }
    };

    /**
     * Re-fetches the first inbox page (page cursor null) with the current likeCursor. On success
     * it stores the returned likeCursor and applies the items through applyInboxUpdate.
     */
    private void refreshInbox() {
        ApiClient.getInstance(getContext()).getInbox(null, likeCursor, new ApiClient.InboxCallback() {
            @Override
            public void onError(ApiResponse response) {
                // A null response is ignored. Otherwise the message is sent to analytics and, when
                // non-empty, shown as a long toast.
                if (response != null && !InboxFragment.this.isDetached()) {
                    try {
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("desc", response.getMessage());
                        Analytics.getInstance().logEvent(33, hashMap);
                    } catch (Exception e) {
                    }

                    if (response.getMessage() != null && !response.getMessage().isEmpty()) {
                        AppUtils.showToast(getContext(), response.getMessage(), Toast.LENGTH_LONG);
                    }
                }
            }

            @Override
            public void onSuccess(Conversation2[] inboxItems, String nextPageCursor, String likeCursor) {
                if (InboxFragment.this.isDetached()) {
                    return;
                }

                // The callback parameter shadows the field, so the qualified name is needed to
                // update the fragment's cursor.
                InboxFragment.this.likeCursor = likeCursor;
                applyInboxUpdate(inboxItems);
            }
        });
    }

    /**
     * Registered each time setUserVisibleHint takes its show path. It reads the unseenCount extra
     * and redraws the like badge.
     */
    private BroadcastReceiver unseenLikeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (InboxFragment.this.isDetached()) {
                return;
            }

            MessageCountProvider messageCountProvider = MessageCountProvider.getInstance(getContext());
            messageCountProvider.resetUnseenLikes();
            synchronized (this) {
                // A broadcast without an unseenCount extra still clears the provider's unseen
                // likes, because that happens above, but it leaves the badge untouched.
                if (intent == null || intent.getExtras() == null || !intent.getExtras().containsKey("unseenCount")) {
                    return;
                }
                // The -2 default cannot apply here because the key was checked above. A sent value
                // of -2 or -1 hides the badge.
                unseenLikeCount = intent.getIntExtra("unseenCount", -2);
                updateLikeBadge();
            }
        }
    };

    private void setClickListeners() {
        imageViewSearchUser.setOnClickListener(this);
        imageViewCancelSearch.setOnClickListener(this);
        buttonOpenLikers.setOnClickListener(this);
        buttonOpenFavs.setOnClickListener(this);

    }

    /**
     * Reloads both lists from their first pages. The cursors are cleared first, so the scroll
     * listeners stop paging until new cursors arrive. The like count and past conversations load
     * one after the other through LikeCountRefreshListener and PastConversationsPageListener. The
     * inbox loads at the same time through InboxPageLoadListener.
     */
    private void loadData() {
        conversationCursor = null;
        inboxCursor = null;
        likeCursor = null;

        // [0]: past conversations loaded, [1]: inbox loaded
        final boolean[] dataLoaded = new boolean[2];

        // The spinner color is set only when a context exists; the refresh listener is set
        // regardless.
        if (getContext() != null) {
            swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.brand_accent));
        }
        // Pull-to-refresh reruns this whole method. LikeCountRefreshListener and
        // PastConversationsPageListener stop the spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        (endlessScrollListener = new EndlessScrollListener((LinearLayoutManager) pastConversationRecycleView.getLayoutManager()) {
            // Fetches the next past-conversation page. The footer spinner row is shown first, and
            // showConversationPage clears it through refreshAdapter.
            @Override
            public void onLoadMore() {
                // A null cursor means the first page has not returned yet or the server gave no
                // next page. An adapter is also needed to show the footer.
                if (conversationCursor == null || pastConversationAdapter == null) {
                    return;
                }
                pastConversationAdapter.showFooter();
                ApiClient.getInstance(getContext()).getConversationPage(conversationCursor, new ApiClient.ConversationPageListener() {
                    @Override
                    public void onError(ApiResponse response) {
                        if (response == null || InboxFragment.this.isDetached()) {
                            return;
                        }

                        try {
                            HashMap<String, Object> hashMap = new HashMap<>();
                            hashMap.put("desc", response.getMessage());
                            Analytics.getInstance().logEvent(32, hashMap);
                        } catch (Exception e) {
                        }

                        // Errors with an empty message are logged to analytics without a toast.
                        if (response.getMessage() != null && !response.getMessage().isEmpty()) {
                            AppUtils.showToast(InboxFragment.this.getContext(), response.getMessage(), Toast.LENGTH_LONG);
                        }
                    }

                    @Override
                    public void onSuccess(Conversation[] conversations, String nextPageCursor) {
                        if (InboxFragment.this.isDetached()) {
                            return;
                        }

                        // Stored before the page is shown, so the next onLoadMore asks for the
                        // page after this one; a null cursor ends paging.
                        conversationCursor = nextPageCursor;
                        InboxFragment.this.showConversationPage(conversations);
                    }
                });
            }
        }).setVisibleThreshold(5);

        // Starts the chain of like count, then first past-conversation page. Both listeners share
        // dataLoaded with the inbox listener, so the cache is flushed only after both lists have
        // loaded.
        ApiClient.getInstance(getContext()).getLikeCount(new LikeCountRefreshListener(this, dataLoaded));

        // Decorations persist on the view across reloads, so one is added only the first time;
        // otherwise each pull-to-refresh would stack another 8 dp spacing.
        if (pastConversationRecycleView.getItemDecorationCount() == 0) {
            pastConversationRecycleView.addItemDecoration(new SpacingItemDecoration((int) AppUtils.dpToPx(8, getContext()), 0, false, getResources().getInteger(R.integer.rtl) == 0));
        }

        (inboxScrollListener = new LoadMoreScrollListener() {
            // Fetches the next inbox page with inboxCursor, passing null for the like cursor.
            @Override
            public void onLoadMore() {
                if (inboxCursor == null || inboxAdapter == null) {
                    return;
                }
                inboxAdapter.showFooter();
                ApiClient.getInstance(getContext()).getInbox(inboxCursor, null, new ApiClient.InboxCallback() {
                    @Override
                    public void onError(ApiResponse response) {
                        if (response != null) {
                            if (InboxFragment.this.isDetached()) {
                                return;
                            }

                            try {
                                HashMap<String, Object> hashMap = new HashMap<>();
                                hashMap.put("desc", response.getMessage());
                                Analytics.getInstance().logEvent(30, hashMap);
                            } catch (Exception e) {
                            }

                            if (response.getMessage() == null || response.getMessage().isEmpty()) {
                                return;
                            }
                            AppUtils.showToast(InboxFragment.this.getContext(), response.getMessage(), Toast.LENGTH_LONG);
                        }
                    }

                    @Override
                    public void onSuccess(Conversation2[] conversationPage, String nextPageCursor, String likeCursor) {
                        if (InboxFragment.this.isDetached()) {
                            return;
                        }

                        // Stores the next token before merging. showInboxPage then clears the
                        // footer and the scroll listener's loading flag.
                        inboxCursor = nextPageCursor;
                        showInboxPage(conversationPage);
                    }
                });
            }
        }).setVisibleThreshold(8);

        // First inbox page, with both cursors null. InboxPageLoadListener sets inboxCursor and
        // likeCursor and marks flag 1.
        ApiClient.getInstance(getContext()).getInbox(null, null, new InboxPageLoadListener(this, dataLoaded));

        // Same one-time guard as for the past-conversation list.
        if (inboxRecycleview.getItemDecorationCount() == 0) {
            inboxRecycleview.addItemDecoration(new SpacingItemDecoration((int) AppUtils.dpToPx(8, getContext()), 1, false, getResources().getInteger(R.integer.rtl) == 0));
        }

        // Sets the field, not the local array with the same name. It only tells setUserVisibleHint
        // that a load has been started.
        this.dataLoaded = true;
    }

    /**
     * Called from the search box's IME key listener. keyCode is ignored and the event's own key
     * code is checked, so only back closes the search bar.
     */
    private void hideSearchOnBack(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            hideSearchBar();
        }
    }

    /**
     * Consumes the search action even when the box is empty, so the search key is not passed on.
     * An empty box does nothing. Other actions return false.
     */
    private boolean onSearchEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!editTextSearchUser.getText().toString().isEmpty()) {
                searchUser(editTextSearchUser.getText().toString());
            }
            return true;
        }
        return false;
    }

    /**
     * Merges a later inbox page into the adapter: rows already present move to the top and new
     * ones are appended (see mergeUpdatedItems). The scroll listener's loading flag is cleared
     * only when the page had items; an empty page just hides the footer.
     */
    private void showInboxPage(Conversation2[] inboxItems) {
        if (inboxAdapter == null) {
            return;
        }
        if (inboxItems != null && inboxItems.length > 0) {
            inboxAdapter.mergeUpdatedItems(new ArrayList<>(Arrays.asList(inboxItems)));
            inboxAdapter.refreshList();
            inboxScrollListener.setLoading(false);
        } else {
            inboxAdapter.refreshList();
        }
    }

    /**
     * Appends a later past-conversation page. As with the inbox, only a non-empty page clears the
     * endless listener's loading flag; an empty page just hides the footer.
     */
    private void showConversationPage(Conversation[] conversations) {
        if (pastConversationAdapter == null) {
            return;
        }
        if (conversations != null && conversations.length > 0) {
            pastConversationAdapter.appendConversations(new ArrayList<>(Arrays.asList(conversations)));
            pastConversationAdapter.refreshAdapter();
            endlessScrollListener.setLoading(false);
        } else {
            pastConversationAdapter.refreshAdapter();
        }
    }

    /**
     * Creates and loads the native ad for the inbox list, using the row layout and view ids given
     * to the binder. When the ad is ready, an ad_item row is inserted at position 0 of a regular
     * adapter. Otherwise a new regular adapter with an empty list is installed so the ad can show
     * on its own.
     */
    final void loadAd() {
        // Also called from the InboxAdapter constructor and InboxRetryUiRunnable, which can run
        // when the fragment no longer has an activity.
        if (!isAdded() || getActivity() == null) {
            return;
        }
        AdMostViewBinder binder;
        binder = new AdMostViewBinder.Builder(R.layout.list_item_inbox_native_ad)
                .iconImageId(R.id.ad_app_icon)
                .titleId(R.id.ad_headline)
                .callToActionId(R.id.ad_call_to_action)
                .textId(R.id.ad_body)
                .attributionId(R.id.ad_attribution)
                .backImageId(R.id.ad_back_image)
                .privacyIconId(admost.sdk.R.id.ad_privacy_icon)
                .isRoundedMode(false)
                .isFixed(false)
                .build();
        admostView = new AdMostView(getActivity(), "YOUR_ADMOST_ZONE_ID", 90, new AdMostViewListener() {
            @Override
            public void onReady(String placementName, int status, View view) {
                if (getActivity() == null) {
                    return;
                }
                // A placeholder-mode adapter, built from an empty cache, is replaced instead of
                // getting an ad row. The new two-argument adapter can insert the ad row in its
                // constructor because admostView is already set.
                if (inboxAdapter != null && inboxAdapter.getItems() != null && !inboxAdapter.placeholderMode) {
                    // The ad_item uuid is the marker that makes InboxAdapter give this row view
                    // type 4. saveRecentItems strips it before caching.
                    inboxAdapter.getItems().add(0, new Conversation2("ad_item", null, null, false, null));
                    inboxAdapter.notifyItemInserted(0);
                } else {
                    inboxAdapter = new InboxAdapter(new ArrayList<Conversation2>(), getContext());
                    inboxRecycleview.setAdapter(inboxAdapter);
                    inboxLinearlayout.setVisibility(View.VISIBLE);
                    inboxMessagesEmptyLinearlayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int errorCode) {
                AppUtils.logWarning("InboxFragment", "inbox admost onFail " + errorCode);
            }

            @Override
            public void onClick(String placementName) {
            }
        }, binder);
        admostView.load();
    }

    /**
     * Caches at most the first 10 past conversations and the first 20 inbox rows, so the next
     * setupRecyclerViews can show them before the network answers. Example: 25 inbox rows with the
     * ad row first become 24 after it is stripped, and rows 0 to 19 of those are saved. An empty
     * adapter list is saved as an empty list.
     */
    private void saveRecentItems() {
        if (pastConversationAdapter != null) {
            ArrayList<Conversation> toSave = new ArrayList<>();
            ArrayList<Conversation> allItems = pastConversationAdapter.conversations;
            if (allItems != null) {
                if (allItems.size() >= 10) {
                    // subList is only a view of the adapter's list, so its elements are copied
                    // into toSave here.
                    toSave.addAll(allItems.subList(0, 10));
                } else {
                    toSave.addAll(allItems);
                }
            }
            CacheStore.getInstance(getContext()).saveConversations(toSave);
        }
        if (inboxAdapter != null) {
            ArrayList<Conversation2> toSave = new ArrayList<>();
            ArrayList<Conversation2> allItems = inboxAdapter.items;
            // The ad row is only a placeholder for the loaded ad and is never cached.
            if (allItems != null && allItems.size() > 0 && allItems.get(0) != null && "ad_item".equals(allItems.get(0).getUuid())) {
                allItems = new ArrayList<>(allItems.subList(1, allItems.size()));
            }
            if (allItems != null) {
                if (allItems.size() >= 20) {
                    toSave.addAll(allItems.subList(0, 20));
                } else {
                    toSave.addAll(allItems);
                }
            }
            CacheStore.getInstance(getContext()).saveInboxUsers(toSave);
        }
    }

    /**
     * Looks up a user by the entered id and shows a loading indicator. A found conversation opens
     * MessageActivity. Errors are mapped by response code to a toast or the not-found dialog.
     */
    private void searchUser(String uuid) {
        if (getContext() == null) {
            return;
        }
        // Hiding the search bar also clears the box; the id was already passed in and is kept in
        // userId for the intent extra.
        hideSearchBar();
        final String userId = uuid;
        AppUtils.showLoading(getContext());

        ApiClient.getInstance(getContext()).searchUser(uuid, new ApiClient.ConversationListener() {

            @Override
            public void onError(ApiResponse response) {
                if (!InboxFragment.this.isDetached() && InboxFragment.this.getContext() != null) {
                    AppUtils.hideLoading();

                    // Custom-message errors always show a toast, falling back to the generic
                    // unknown-error text when the message is empty. Unrecognized codes show a
                    // toast only for a non-empty message.
                    if (response.getCode() == ApiResponse.CODE_CUSTOM_MESSAGE) {
                        if (response.getMessage() == null || response.getMessage().isEmpty()) {
                            AppUtils.showToast(InboxFragment.this.getContext(), InboxFragment.this.getString(R.string.unknown_error_message), Toast.LENGTH_SHORT);
                        } else {
                            AppUtils.showToast(InboxFragment.this.getContext(), response.getMessage(), Toast.LENGTH_SHORT);
                        }
                    } else if (response.getCode() == ApiResponse.CODE_USER_NOT_FOUND) {
                        showSearchErrorDialog();
                    } else if (response.getCode() == ApiResponse.CODE_RATE_LIMITED) {
                        AppUtils.showToast(InboxFragment.this.getContext(), R.string.error_search_limited, Toast.LENGTH_SHORT);
                    } else if (response.getMessage() != null && !response.getMessage().isEmpty()) {
                        AppUtils.showToast(InboxFragment.this.getContext(), response.getMessage(), Toast.LENGTH_SHORT);
                    }
                }
            }


            @Override
            public void onSuccess(Conversation conversation) {
                if (InboxFragment.this.isDetached() || InboxFragment.this.getContext() == null) {
                    return;
                }

                AppUtils.hideLoading();

                Intent intent = new Intent(InboxFragment.this.getContext(), MessageActivity.class);
                intent.putExtra("uuid", conversation.getUser().getUuid());
                intent.putExtra("user_name", conversation.getUser().getName());
                intent.putExtra("picture_url", conversation.getUser().getPictureUrl());
                intent.putExtra("conversation_id", conversation.getConversationId());
                // The conditional mixes a long with null, so the value is boxed as a Long:
                // milliseconds, or null when the conversation has no last-online time.
                intent.putExtra("last_online", conversation.getLastOnline() != null ? conversation.getLastOnline().getTime() : null);
                intent.putExtra("shared_user_id", userId);
                // The whole conversation is also passed as Gson JSON, besides the individual
                // extras.
                intent.putExtra("match_history_item", new Gson().toJson(conversation, new TypeToken<Conversation>() {
                }.getType()));
                InboxFragment.this.getContext().startActivity(intent);
            }
        });
    }

    /**
     * Shows a simple not-found alert whose OK button just dismisses it; it does nothing once the
     * fragment is detached or has no context.
     */
    private void showSearchErrorDialog() {
        if (InboxFragment.this.isDetached() || InboxFragment.this.getContext() == null) {
            return;
        }
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        alertDialog.setTitle(R.string.oppss);
        alertDialog.setMessage(R.string.error_user_not_found);
        alertDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.create().show();
    }

    /**
     * Replaces any running timer, then redraws both adapters every 10 seconds, starting 5 seconds
     * from now. Rows compute the online and recent badges against the current time when they are
     * bound. A redraw is therefore what moves a badge from online to recent to hidden as time
     * passes.
     */
    private void startAdapterRefreshTimer() {
        AppUtils.logDebug("InboxFragment", "startAdapterRefreshTimer");
        if (adapterRefreshTimer != null) {
            adapterRefreshTimer.cancel();
        }
        adapterRefreshTimer = new Timer();
        adapterRefreshTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own background thread, so the adapter
                // notifications are moved to the UI thread through the activity.
                if (InboxFragment.this.isDetached() || InboxFragment.this.getActivity() == null) {
                    return;
                }

                AppUtils.logDebug("InboxFragment", "adapter timer refreshed");
                InboxFragment.this.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Redraws are skipped while an adapter shows its footer row, that is,
                        // while a page or the first load is pending.
                        if (inboxAdapter != null && !inboxAdapter.footerVisible) {
                            inboxAdapter.notifyDataSetChanged();
                        }
                        if (pastConversationAdapter != null && !pastConversationAdapter.footerVisible && pastConversationRecycleView != null) {
                            pastConversationRecycleView.post(new Runnable() {
                                @Override
                                public void run() {
                                    pastConversationAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                });
            }}, 5000, 10000);
    }

    /**
     * purge removes cancelled tasks from the timer's queue; nulling the field lets
     * setUserVisibleHint start a new timer.
     */
    private void stopAdapterRefreshTimer() {
        AppUtils.logDebug("InboxFragment", "stopAdapterRefreshTimer");
        if (adapterRefreshTimer != null) {
            adapterRefreshTimer.cancel();
            adapterRefreshTimer.purge();
            adapterRefreshTimer = null;
        }
    }

    /**
     * Applies a refreshed first inbox page from refreshInbox. With no adapter it falls back to a
     * full loadData. Non-empty results replace matching rows and go to the top, after any ad row.
     * An empty result changes nothing.
     */
    private void applyInboxUpdate(Conversation2[] inboxItems) {
        if (this.isDetached()) {
            return;
        }
        if (inboxAdapter == null) {
            loadData();
            return;
        }
        if (inboxItems != null && inboxItems.length > 0) {
            // An adapter with no rows means the screen was built from an empty state, so
            // everything is reloaded once after the items are applied.
            if (inboxAdapter.getItems() == null || inboxAdapter.getItems().size() == 0) {
                needsReload = true;
            }
            inboxAdapter.replaceItems(new ArrayList<>(Arrays.asList(inboxItems)));
            inboxAdapter.refreshList();
            inboxScrollListener.setLoading(false);
            // Besides refreshList, a second posted redraw with a cleared view pool is queued
            // whenever the footer flag is off.
            if (inboxRecycleview != null && !inboxAdapter.footerVisible) {
                inboxRecycleview.post(new Runnable() {
                    @Override
                    public void run() {
                        inboxRecycleview.getRecycledViewPool().clear();
                        inboxAdapter.notifyDataSetChanged();
                    }
                });
            }
            inboxLinearlayout.setVisibility(View.VISIBLE);
            inboxMessagesEmptyLinearlayout.setVisibility(View.GONE);
            if (needsReload) {
                needsReload = false;
                loadData();
            }
        }
    }

    /**
     * Builds both lists from the cache so the screen has content before the first network page
     * arrives. Layout managers are set here, before loadData, because loadData casts the past
     * list's layout manager for its scroll listener. An empty cache yields empty adapters that
     * show their footer row. The inbox one is then in placeholder mode, which loadAd replaces
     * instead of inserting an ad row.
     */
    private void setupRecyclerViews() {
        pastConversationRecycleView.setLayoutManager(new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Nested scrolling is turned off on both lists. Inbox paging comes from the
        // NestedScrollView's scroll listener wired in InboxPageLoadListener.
        pastConversationRecycleView.setNestedScrollingEnabled(false);

        ArrayList<Conversation> savedConversations = CacheStore.getInstance(getContext()).loadConversations();
        if (savedConversations != null && savedConversations.size() > 0) {
            inboxEmptyLinearLayout.setVisibility(View.GONE);
            conversationHistoryContainerLinearlayout.setVisibility(View.VISIBLE);
            // Cached conversations hide the full empty state and show the history strip right
            // away.
            pastConversationAdapter = new PastConversationAdapter(savedConversations, getContext());
            pastConversationRecycleView.setAdapter(pastConversationAdapter);
        } else {
            pastConversationAdapter = new PastConversationAdapter(new ArrayList<Conversation>(), getContext());
            pastConversationAdapter.showFooter();
            pastConversationRecycleView.setAdapter(pastConversationAdapter);
        }

        inboxRecycleview.setLayoutManager(new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        inboxRecycleview.setNestedScrollingEnabled(false);

        ArrayList<Conversation2> savedInboxUsers = CacheStore.getInstance(getContext()).loadInboxUsers();
        if (savedInboxUsers != null && savedInboxUsers.size() > 0) {
            inboxEmptyLinearLayout.setVisibility(View.GONE);
            inboxMessagesEmptyLinearlayout.setVisibility(View.GONE);
            inboxLinearlayout.setVisibility(View.VISIBLE);
            inboxAdapter = new InboxAdapter(savedInboxUsers, getContext());
            inboxRecycleview.setAdapter(inboxAdapter);
        } else {
            inboxAdapter = new InboxAdapter(new ArrayList<Conversation2>(), getContext(), true);
            inboxAdapter.showFooter();
            inboxRecycleview.setAdapter(inboxAdapter);
        }
    }

    /**
     * Maps unseenLikeCount to the header badge. -2 or -1 hides the whole like container. 0 shows
     * the container without a number. A positive count such as 4 shows the text '4'. The views are
     * null-checked because LikeCountRefreshListener calls this before checking whether the
     * fragment is detached.
     */
    final void updateLikeBadge() {
        if (unseenLikeCount == -2 || unseenLikeCount == -1) {
            if (likeContainer != null) {
                likeContainer.setVisibility(View.GONE);
            }
        } else {
            if (textViewLikedCount != null) {
                if (unseenLikeCount == 0) {
                    textViewLikedCount.setVisibility(View.GONE);
                } else {
                    textViewLikedCount.setText(String.valueOf(unseenLikeCount));
                    textViewLikedCount.setVisibility(View.VISIBLE);
                }
            }
            if (likeContainer != null) {
                likeContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Opens the favorites screen; does nothing without a context.
     */
    void openFavorites() {
        if (getContext() == null) {
            return;
        }
        Intent intent = new Intent(getContext(), FavoriteUsersActivity.class);
        getContext().startActivity(intent);
    }

    /**
     * Opens the likers screen only once a count is known (not -2); -1 still opens it. The count is
     * passed as an extra.
     */
    void openLikers() {
        if (getContext() == null) {
            return;
        }
        if (unseenLikeCount != -2) {
            Intent intent = new Intent(getContext(), PastConversationsUsersLikedActivity.class);
            intent.putExtra("unseenLikeCount", unseenLikeCount);
            getContext().startActivity(intent);
        }
    }

    /**
     * Swaps the header icons for the search box and forces the soft keyboard open.
     */
    void showSearchBar() {
        editTextSearchUser.requestFocus();
        tabBigIcon.setVisibility(View.GONE);
        imageViewSearchUser.setVisibility(View.GONE);
        likeContainer.setVisibility(View.GONE);
        buttonOpenFavs.setVisibility(View.GONE);
        constraintLayoutSearchUser.setVisibility(View.VISIBLE);
        if (inputMethodManager != null){
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * Order matters here. First the IME service and search listeners are set up. Then
     * setupRecyclerViews installs layout managers and cached adapters. Last, loadData starts the
     * network requests whose results replace those adapters.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            inputMethodManager = ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        }
        // ChatEditText reports IME key events through this listener; a back key closes the search
        // bar.
        editTextSearchUser.setKeyImeChangeListener((keyCode, event) -> {
            hideSearchOnBack(keyCode, event);
        });
        editTextSearchUser.setOnEditorActionListener((v, actionId, event) -> {
            return onSearchEditorAction(v, actionId, event);
        });
        setupRecyclerViews();
        loadData();
    }

    /**
     * Runs when the returned result code equals rewardedAdRequestCode. It redraws the past list
     * unless that list's footer is showing, and it refreshes MainActivity's unread badge with the
     * provider's current unseen-message count.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == rewardedAdRequestCode) {
            if (pastConversationAdapter != null && !pastConversationAdapter.footerVisible && pastConversationRecycleView != null) {
                pastConversationRecycleView.post(new Runnable() {
                    @Override
                    public void run() {
                        pastConversationAdapter.notifyDataSetChanged();
                    }
                });
            }
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).updateUnreadBadge(MessageCountProvider.getInstance(getActivity()).getUnseenMessageCount());
            }
        }
    }

    /**
     * Dispatches by identity against the bound views; clicks on any other view are ignored.
     */
    @Override
    public void onClick(View view) {
        if (view == imageViewSearchUser) {
            showSearchBar();
        } else if (view == imageViewCancelSearch) {
            hideSearchBar();
        } else if (view == buttonOpenLikers) {
            openLikers();
        } else if (view == buttonOpenFavs) {
            openFavorites();
        }
    }

    /**
     * Inflates the layout and binds the ButterKnife fields, which must happen before any field is
     * used. Then it sets click listeners, applies colors and list tuning, and hides the favorites
     * button when the config extra shouldAddFavoritesTab equals 1.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_inbox_redesign_sep, container, false);
        ButterKnife.bind(this, rootView);

        setClickListeners();

        tabBigIcon.setImageResource(R.drawable.inbox_icon_selected);

        Toolbar appBar = rootView.findViewById(R.id.topToolbar);
        appBar.setBackgroundColor(getResources().getColor(R.color.board_empty));
        appBar.setElevation(0);
        AppBarLayout appBarLayout = rootView.findViewById(R.id.appBarLayout);
        appBarLayout.setElevation(0);

        linearlayoutBackground.setBackgroundColor(getResources().getColor(R.color.board_empty));
        inboxMessagesEmptyTitleTextview.setTextColor(getResources().getColor(R.color.layer1_text));
        inboxMessagesEmptySubtitleTextview.setTextColor(getResources().getColor(R.color.layer1_text));
        inboxMessagesEmptyImageview.setImageResource(R.drawable.ic_inbox_empty);
        inboxEmptyLinearLayout.setBackgroundColor(getResources().getColor(R.color.board_empty));
        inboxEmptyTitleTextview.setTextColor(getResources().getColor(R.color.layer1_text));
        inboxEmptySubtitleTextview.setTextColor(getResources().getColor(R.color.layer1_text));
        conversationTitleTextview.setTextColor(getResources().getColor(R.color.brand_accent));
        inboxTitleTextview.setTextColor(getResources().getColor(R.color.brand_accent));

        inboxRecycleview.setItemAnimator(null);
        pastConversationRecycleView.setItemAnimator(null);
        pastConversationRecycleView.setHasFixedSize(true);
        pastConversationRecycleView.setItemViewCacheSize(20);
        pastConversationRecycleView.setDrawingCacheEnabled(true);
        pastConversationRecycleView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        AppConfig appConfig = AppUtils.getAppConfig(requireContext());
        // Read through the double negation: the button is hidden only if the config, its extras
        // and the entry all exist and the entry equals 1.
        if (!(appConfig == null || appConfig.getExtras() == null || appConfig.getExtras().get("shouldAddFavoritesTab") == null || (Integer) appConfig.getExtras().get("shouldAddFavoritesTab") != 1)) {
            buttonOpenFavs.setVisibility(View.GONE);
        }
        return rootView;
    }

    /**
     * Destroys the ad view and unregisters both receivers. Exceptions from unregistering are
     * swallowed so the teardown continues.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (admostView != null) {
            admostView.destroy();
        }
        try {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(unseenMessageReceiver);
        } catch (Exception e) {
        }
        try {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(unseenLikeReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * When the fragment resumes while marked visible, this re-runs the show path of
     * setUserVisibleHint. It then resets the search UI and shows the favorites button when the
     * config entry equals 0.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
        AppUtils.logDebug("InboxFragment", "onResume");
        // Any half-typed search is discarded on each resume.
        editTextSearchUser.getText().clear();
        constraintLayoutSearchUser.setVisibility(View.GONE);
        tabBigIcon.setVisibility(View.VISIBLE);
        imageViewSearchUser.setVisibility(View.VISIBLE);
        AppConfig appConfig = AppUtils.getAppConfig(requireContext());
        if (!(appConfig == null || appConfig.getExtras() == null || appConfig.getExtras().get("shouldAddFavoritesTab") == null || (Integer) appConfig.getExtras().get("shouldAddFavoritesTab") != 0)) {
            buttonOpenFavs.setVisibility(View.VISIBLE);
        }
        updateLikeBadge();
    }

    /**
     * The timer is stopped here so its UI-thread callbacks don't run while the fragment is
     * stopped; setUserVisibleHint(true) restarts it.
     */
    @Override
    public void onStop() {
        super.onStop();
        stopAdapterRefreshTimer();
        AppUtils.logDebug("InboxFragment", "onStop");
    }

    /**
     * Drives what happens when the fragment is shown or hidden; the show path also runs before the
     * first loadData, even when the fragment is hidden. Showing prunes users and conversations
     * removed elsewhere and updates the empty states. It registers the like receiver at once, and
     * the message receiver one second later together with an inbox refresh. It reloads if
     * AppUtils.needsRefresh is set. Hiding caches the first rows and unregisters both receivers.
     * The refresh timer follows visibility.
     */
    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        if (isVisible || !dataLoaded) {
            // Pruning and refreshing wait for likeCursor, which is set only after an inbox fetch
            // succeeds.
            if (inboxAdapter != null && likeCursor != null) {
                HashSet<String> removed = AppUtils.getRemovedUserIds();
                if (removed != null) {
                    inboxAdapter.removeUsers(new ArrayList(removed));
                }
                // When pruning empties the inbox, its empty message shows. The full-screen empty
                // state also needs the past list to be empty.
                if (inboxAdapter.getItemsSize() == 0) {
                    inboxLinearlayout.setVisibility(View.GONE);
                    inboxMessagesEmptyLinearlayout.setVisibility(View.VISIBLE);
                    if (pastConversationAdapter.getConversationCount() == 0) {
                        inboxEmptyLinearLayout.setVisibility(View.VISIBLE);
                    }
                }
                // After one second, registers the message receiver and refreshes the first inbox
                // page.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            LocalBroadcastManager.getInstance(getContext()).registerReceiver(unseenMessageReceiver, new IntentFilter("UNSEEN_MESSAGE_EVENT_NAME"));
                        } catch (Exception e) {
                        }
                        refreshInbox();
                    }
                }, 1000);
            }
            if (pastConversationAdapter != null) {
                HashSet<String> removed = AppUtils.getRemovedConversationIds();
                if (removed != null) {
                    pastConversationAdapter.removeConversations(new ArrayList(removed));
                }
                // An empty past list shows the full empty state if the inbox is also empty;
                // otherwise only the history strip is hidden.
                if (pastConversationAdapter.getConversationCount() == 0) {
                    if (inboxAdapter.getItemsSize() == 0) {
                        inboxEmptyLinearLayout.setVisibility(View.VISIBLE);
                    } else {
                        conversationHistoryContainerLinearlayout.setVisibility(View.GONE);
                    }
                }
            }
            // Failures to register or unregister receivers are swallowed in both the show and hide
            // paths.
            try {
                LocalBroadcastManager.getInstance(getContext()).registerReceiver(unseenLikeReceiver, new IntentFilter("UNSEEN_LIKE_EVENT_NAME"));
            } catch (Exception e) {
            }
            updateLikeBadge();
            // The flag is cleared before reloading, so one request to refresh triggers a single
            // loadData. The bound swipeRefreshLayout is used as a sign that the views exist.
            if (AppUtils.needsRefresh && swipeRefreshLayout != null) {
                AppUtils.needsRefresh = false;
                loadData();
            }
        } else {
            saveRecentItems();
            try {
                LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(unseenMessageReceiver);
            } catch (Exception e) {
            }
            try {
                LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(unseenLikeReceiver);
            } catch (Exception e) {
            }
        }
        // The timer starts 300 ms after showing, and only if no timer runs and an inbox adapter
        // exists; hiding stops it.
        if (isVisible) {
            if (adapterRefreshTimer == null && inboxAdapter != null) {
                delayedHandler = new Handler();
                delayedHandler.postDelayed(adapterRefreshRunnable, 300);
            }
        } else {
            stopAdapterRefreshTimer();
        }
    }

    /**
     * Closes the search box, restores the header icons, and shows the favorites button unless the
     * config entry equals 1; a missing config or entry counts as not 1.
     */
    void hideSearchBar() {
        if (inputMethodManager != null) {
            inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
        }
        editTextSearchUser.getText().clear();
        constraintLayoutSearchUser.setVisibility(View.GONE);
        tabBigIcon.setVisibility(View.VISIBLE);
        imageViewSearchUser.setVisibility(View.VISIBLE);
        AppConfig appConfig = AppUtils.getAppConfig(requireContext());
        if (appConfig == null || appConfig.getExtras() == null || appConfig.getExtras().get("shouldAddFavoritesTab") == null || (Integer) appConfig.getExtras().get("shouldAddFavoritesTab") != 1) {
            buttonOpenFavs.setVisibility(View.VISIBLE);
        }
        updateLikeBadge();
    }

    /**
     * Adapter for the horizontal past-conversation strip. Adapter positions are: an optional
     * rewarded-ad card at 0 when rewarded ads are enabled, then one row per conversation, then an
     * optional footer spacer. Example: 3 conversations with rewarded ads on and the footer visible
     * give 5 items, of types 4, 2, 2, 2 and 3.
     */
    public class PastConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<Conversation> conversations;
        private Context context;
        private RecyclerView recyclerView;
        private boolean footerVisible;
        /**
         * Set from the like count by PastConversationsPageListener. It drives the likes card's
         * number and its avatar choice.
         */
        private int unseenLikeCount = -1;
        /**
         * Two-thread pool used only to search a snapshot of the list in notifyOnlineStatus.
         */
        final ExecutorService executor = Executors.newFixedThreadPool(2);

        public PastConversationAdapter(ArrayList<Conversation> previousConversations, Context context) {
            new Date(System.currentTimeMillis() + 86400L);
            this.conversations = previousConversations;
            this.context = context;
        }

        private int getConversationCount() {
            if (this.conversations != null) {
                return this.conversations.size();
            }
            return 0;
        }

        /**
         * Returns 0, so positions shift only by the header count.
         */
        private int getLeadingCount() {
            return 0;
        }

        /**
         * 1 when the rewarded-ad card takes position 0, else 0; used to convert between adapter
         * positions and list indexes.
         */
        private int getHeaderCount() {
            if (AppUtils.isRewardedAdEnabled(this.context)) {
                return 1;
            }
            return 0;
        }

        /**
         * Position 0 is the rewarded-ad card (type 4) when rewarded ads are enabled. Every other
         * non-footer position is a conversation row (type 2).
         */
        private int getRowType(int position) {
            if (position != 0 || !AppUtils.isRewardedAdEnabled(this.context)) {
                return 2;
            }
            return 4;
        }

        public void setUnseenLikeCount(int count) {
            unseenLikeCount = count;
        }

        public void attachRecyclerView(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        /**
         * Converts a list index to an adapter position by adding the header offset: index 2 with
         * rewarded ads on becomes position 3. -1 means not found and is ignored.
         */
        private void updateOnlineStatus(Integer position) {
            if (recyclerView == null) {
                return;
            }
            if (position == -1) {
                return;
            }
            int realPosition = position + getLeadingCount() + getHeaderCount();
            AppUtils.logDebug("InboxFragment", "PastConversationAdapter updateOnlineStatus found item. Position: " + position + " Real position:" + realPosition);
            notifyItemChanged(realPosition);
        }

        /**
         * Adds the footer row. The view pool is cleared right away and the full redraw is posted
         * to the list's message queue. Without an attached RecyclerView only the flag changes.
         */
        public void showFooter() {
            this.footerVisible = true;
            if (recyclerView != null) {
                recyclerView.getRecycledViewPool().clear();
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                });
            }
        }

        /**
         * Hides the footer and redraws. footerVisible changes only when the posted runnable runs,
         * so item counts include the footer until then. Without an attached RecyclerView nothing
         * happens, and the flag stays set.
         */
        public void refreshAdapter() {
            if (recyclerView != null) {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.getRecycledViewPool().clear();
                        notifyDataSetChanged();
                        footerVisible = false;
                    }
                });
            }
        }

        /**
         * Drops conversations whose other-user id matches one of the given ids, case-insensitively
         * and only the first match per id. The list is replaced by a filtered copy, and only when
         * a RecyclerView is attached. The redraw is skipped while the footer shows.
         */
        public void removeConversations(ArrayList<String> uuids) {
            if (uuids == null || uuids.size() == 0) {
                return;
            }
            ArrayList<Conversation> conversationsToRemove = new ArrayList<>();
            for (String uuid : uuids) {
                for (Conversation conversation : conversations) {
                    if (uuid.equalsIgnoreCase(conversation.getOtherUserUuid())) {
                        conversationsToRemove.add(conversation);
                        break;
                    }
                }
            }
            if (recyclerView != null) {
                if (conversationsToRemove.size() > 0) {
                    ArrayList<Conversation> newConversations = new ArrayList<>(conversations);
                    newConversations.removeAll(conversationsToRemove);
                    conversations = newConversations;
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!footerVisible) {
                                recyclerView.getRecycledViewPool().clear();
                                notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        }

        /**
         * Conversations plus header plus footer. Example: 0 conversations with rewarded ads off
         * and the footer showing give 1 item, the spacer alone.
         */
        public int getItemCount() {
            int result = getConversationCount() + getLeadingCount() + getHeaderCount();
            if (footerVisible) {
                result++;
            }
            return result;
        }

        /**
         * Footer type 3 applies only at the position just past the last conversation while the
         * footer shows; all other positions go to getRowType.
         */
        public int getItemViewType(int position) {
            if (position != getConversationCount() + getLeadingCount() + getHeaderCount() || !footerVisible) {
                return getRowType(position);
            }
            return 3;
        }

        /**
         * Finds the row of the user whose status changed and redraws just that row. The id is
         * compared with each row's user uuid. The search runs on the executor over a copy of the
         * list, but the caller blocks in get until it finishes. The redraw is posted to the
         * RecyclerView. Interrupts and task errors are only printed.
         */
        public synchronized void notifyOnlineStatus(String conversationId) {
            if (conversations == null) {
                return;
            }
            if (context == null) {
                return;
            }
            if (recyclerView == null) {
                return;
            }
            Future<Integer> result = executor.submit(new FindConversationPositionTask(conversationId, conversations));
            try {
                Integer position = result.get();
                this.recyclerView.post(() -> updateOnlineStatus(position));
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
            }
        }

        /**
         * Linear search for the first conversation whose user uuid equals the id, with an exact
         * case-sensitive match; it returns -1 when none match. The constructor copies the list on
         * the caller's thread, so later replacements of the adapter's list don't affect the
         * search.
         */
        public class FindConversationPositionTask implements Callable<Integer> {
            private final ArrayList<Conversation> conversations;
            private final String uuid;

            public FindConversationPositionTask(String uuid, ArrayList<Conversation> conversations) {
                this.uuid = uuid;
                this.conversations = new ArrayList<>(conversations);
            }

            public Integer call() {
                if (conversations == null) {
                    return -1;
                }
                for (int i = 0; i < conversations.size(); i++) {
                    if (conversations.get(i) != null && conversations.get(i).getUser() != null && conversations.get(i).getUser().getUuid().equals(uuid)) {
                        return i;
                    }
                }
                return -1;
            }
        }

        /**
         * Maps view types 1 to 4 to their layouts; any other type returns null.
         */
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 1) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_like_redesign, parent, false);
                return new LikesHeaderViewHolder(view);
            } else if (viewType == 2) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_recent_conversationn, parent, false);
                return new ConversationViewHolder(view);
            } else if (viewType == 3) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_recent_spacer, parent, false);
                return new SpacerViewHolder(view);
            } else if (viewType != 4) {
                return null;
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_recent_ad, parent, false);
                return new RewardedAdViewHolder(view);
            }
        }

        /**
         * Appends a page by building a new list, so the field points to a fresh list after each
         * page.
         */
        public void appendConversations(ArrayList<Conversation> moreConversations) {
            if (this.conversations == null) {
                this.conversations = new ArrayList<>();
            }
            ArrayList<Conversation> updatedConversations = new ArrayList<>(this.conversations);
            updatedConversations.addAll(moreConversations);
            this.conversations = updatedConversations;
        }

        /**
         * Holds the likes card: background avatar, count text, heart icon and the clickable card.
         */
        public class LikesHeaderViewHolder extends RecyclerView.ViewHolder {
            public ImageView backgroundImage;
            public TextView countText;
            public ImageView heartIcon;
            public CardView likesCard;

            public LikesHeaderViewHolder(View itemView) {
                super(itemView);
                this.likesCard = itemView.findViewById(R.id.cardHolder);
                this.countText = itemView.findViewById(R.id.textViewCount);
                this.heartIcon = (ImageView) itemView.findViewById(R.id.imageViewIcon);
                this.backgroundImage = (ImageView) itemView.findViewById(R.id.imageViewBackground);
            }
        }

        public class SpacerViewHolder extends RecyclerView.ViewHolder {
            public SpacerViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * Caches the row views that onBindViewHolder fills: avatar, name, age, distance, online
         * badge, the more button and the clickable card.
         */
        public class ConversationViewHolder extends RecyclerView.ViewHolder {
            public ImageView avatarImage;
            public TextView ageText;
            public ImageView badgeIcon;
            public CardView itemCard;
            public AppCompatImageButton moreButton;
            public TextView nameText;
            public LinearLayout distanceContainer;
            public TextView distanceText;

            public ConversationViewHolder(View itemView) {
                super(itemView);
                itemCard = itemView.findViewById(R.id.cardHolder);
                avatarImage = itemView.findViewById(R.id.imageView_avatar);
                moreButton = itemView.findViewById(R.id.imageButtonMore);
                nameText = itemView.findViewById(R.id.textViewName);
                ageText = itemView.findViewById(R.id.textViewAge);
                TextView statusText = itemView.findViewById(R.id.textViewStatus);
                TextView hobbiesText = itemView.findViewById(R.id.textViewHobbies);
                TextView locationText = itemView.findViewById(R.id.textViewLocation);
                ImageView verifiedIcon = itemView.findViewById(R.id.imageViewVerified);
                LinearLayout detailsContainer = itemView.findViewById(R.id.linearlayoutDetails);
                distanceContainer = itemView.findViewById(R.id.linearlayout_distance);
                distanceText = itemView.findViewById(R.id.textview_distance);
                badgeIcon = itemView.findViewById(R.id.imageViewOnlineBadge);
            }
        }

        public class RewardedAdViewHolder extends RecyclerView.ViewHolder {

            public CardView rewardCard;

            public RewardedAdViewHolder(View itemView) {
                super(itemView);
                this.rewardCard = itemView.findViewById(R.id.cardHolder);
                TextView textViewTitleTop = itemView.findViewById(R.id.textViewCount);
                ImageView imageViewIconLeft = (ImageView) itemView.findViewById(R.id.imageViewIcon);
                ImageView imageViewIconRight = (ImageView) itemView.findViewById(R.id.imageViewBackground);
            }
        }

        /**
         * Binds by holder class: the likes card, a conversation row, or the rewarded-ad card.
         * Spacer rows need no binding.
         */
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof LikesHeaderViewHolder) {
                final LikesHeaderViewHolder likesHolder = (LikesHeaderViewHolder) holder;
                likesHolder.countText.setVisibility(View.GONE);
                likesHolder.heartIcon.setVisibility(View.GONE);
                String staticImagePath = null;
                // The likes card picks a background avatar from the config's placeholders, using
                // the 'female' list when the profile gender is 1 and 'male' otherwise. Example:
                // with threshold 3, 5 unseen likes pick a fresh random avatar on every bind. With
                // 2 unseen likes the cached URL is reused, and one is picked only when none is
                // cached. The choice is stored, possibly as null.
                int messageThreshold = AppPreferences.getInstance(context).getLikeThreshold();

                if (unseenLikeCount > messageThreshold) {
                    AppConfig appConfig = AppUtils.getAppConfig(context);
                    if (appConfig != null && appConfig.getAvatarPlaceholders() != null) {
                        UserProfile userProfile = AppUtils.getUserProfile(context);
                        if (userProfile != null) {
                            ArrayList<String> avatarList = (ArrayList) appConfig.getAvatarPlaceholders().get(userProfile.getGender() != 1 ? "male" : "female");
                            if (avatarList != null && avatarList.size() > 0) {
                                Random rand = new Random();
                                staticImagePath = avatarList.get(rand.nextInt(avatarList.size()));
                            }
                        }
                    }
                    AppPreferences.getInstance(context).setCachedAvatarUrl(staticImagePath);
                } else {
                    staticImagePath = AppPreferences.getInstance(context).getCachedAvatarUrl();
                    if (staticImagePath == null) {
                        AppConfig appConfig = AppUtils.getAppConfig(context);
                        if (appConfig != null && appConfig.getAvatarPlaceholders() != null) {
                            UserProfile userProfile = AppUtils.getUserProfile(context);
                            if (userProfile != null) {
                                ArrayList<String> avatarList = (ArrayList) appConfig.getAvatarPlaceholders().get(userProfile.getGender() != 1 ? "male" : "female");
                                if (avatarList != null && avatarList.size() > 0) {
                                    Random rand = new Random();
                                    staticImagePath = avatarList.get(rand.nextInt(avatarList.size()));
                                }
                            }
                        }
                        AppPreferences.getInstance(context).setCachedAvatarUrl(staticImagePath);
                    }
                }

                if (staticImagePath != null) {
                    Glide.with(context).load(Uri.parse(staticImagePath)).into(likesHolder.backgroundImage);
                }

                // The count is saved on every bind of the card. The number and the heart show only
                // for a positive count.
                AppPreferences.getInstance(context).setSavedUnseenLikes(unseenLikeCount);

                if (unseenLikeCount > 0) {
                    likesHolder.countText.setText(String.valueOf(unseenLikeCount));
                    likesHolder.heartIcon.setVisibility(View.VISIBLE);
                    likesHolder.countText.setVisibility(View.VISIBLE);
                }
                likesHolder.likesCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PastConversationsUsersLikedActivity.class);
                        intent.putExtra("unseenLikeCount", unseenLikeCount);
                        context.startActivity(intent);
                    }
                });
            } else if (holder instanceof ConversationViewHolder) {
                // Subtracts the header offset to get the list index: position 1 with rewarded ads
                // on reads conversations[0].
                final Conversation conversation = conversations.get(position - getLeadingCount() - getHeaderCount());
                final ConversationViewHolder conversationHolder = (ConversationViewHolder) holder;
                conversationHolder.avatarImage.setVisibility(View.GONE);
                conversationHolder.ageText.setVisibility(View.GONE);
                if (!AppUtils.isEmpty(conversation.getUser().getPictureUrl())) {
                    Glide.with(context).load(Uri.parse(conversation.getUser().getPictureUrl())).into(conversationHolder.avatarImage);
                    conversationHolder.avatarImage.setVisibility(View.VISIBLE);
                }
                // Age 0 means no age is shown: the name appears without the age text.
                boolean hasAge = (conversation.getUser().getAge() == 0) == false;
                if (conversation.getUser().getName() != null && hasAge) {
                    conversationHolder.nameText.setText(conversation.getUser().getName());
                    conversationHolder.ageText.setText(String.format(InboxFragment.this.getString(R.string.age_comma), new Object[]{Integer.valueOf(conversation.getUser().getAge())}));
                    conversationHolder.ageText.setVisibility(View.VISIBLE);
                } else if (conversation.getUser().getName() != null) {
                    conversationHolder.nameText.setText(conversation.getUser().getName());
                }

                // A distance of -1 hides the distance line. Otherwise it is grouped with the
                // default locale's separator, for example 12345 shown as 12,345 in an English
                // locale.
                if (conversation.getUser() == null || conversation.getUser().getDistance() == -1) {
                    conversationHolder.distanceContainer.setVisibility(View.GONE);
                } else {
                    NumberFormat formatter = new DecimalFormat("#,###,###", new DecimalFormatSymbols(Locale.getDefault()));
                    String yourFormattedString = formatter.format(conversation.getUser().getDistance());
                    conversationHolder.distanceText.setText(yourFormattedString);
                    conversationHolder.distanceContainer.setVisibility(View.VISIBLE);
                }

                // Requests a status fetch when the conversation reports its status as stale. Any
                // status already in OnlineStatusManager's map is copied onto the conversation, so
                // a later bind shows fetched results.
                if (conversation.needsStatusRefresh()) {
                    OnlineStatusManager.getInstance().fetchStatus(context, conversation.getUser().getUuid());
                }
                if (OnlineStatusManager.getInstance().getStatusMap().containsKey(conversation.getUser().getUuid())) {
                    conversation.setOnlineStatus((OnlineStatus) OnlineStatusManager.getInstance().getStatusMap().get(conversation.getUser().getUuid()));
                }
                // Badge windows come from config seconds converted to milliseconds. A row is
                // online when last active within the online window: active 120 s ago with a 300 s
                // window (300000 ms) counts as online. Failing that, it is recent when last seen
                // within the recent window. Otherwise the badge is hidden.
                if (conversation.getOnlineStatus() != null) {
                    AppConfig appConfig = AppUtils.getAppConfig(context);
                    if (!(appConfig == null || appConfig.getBadgeTiming() == null)) {
                        Integer recentBadgeWindowTime = appConfig.getBadgeTiming().getRecentWindowSeconds();
                        Integer onlineBadgeWindowTime = appConfig.getBadgeTiming().getOnlineWindowSeconds();

                        Integer recentBadgeWindowTimeMilis = recentBadgeWindowTime * 1000;
                        Integer onlineBadgeWindowTimeMilis = onlineBadgeWindowTime * 1000;

                        if (conversation.getOnlineStatus().lastActive != null && new Date().getTime() - conversation.getOnlineStatus().lastActive.toDate().getTime() < onlineBadgeWindowTimeMilis) {
                            conversationHolder.badgeIcon.setImageResource(R.drawable.ic_badge_online);
                            conversationHolder.badgeIcon.setVisibility(View.VISIBLE);
                        } else if (conversation.getOnlineStatus().lastSeen != null && conversation.getOnlineStatus().lastSeen.toDate().getTime() > new Date().getTime() - recentBadgeWindowTimeMilis) {
                            conversationHolder.badgeIcon.setImageResource(R.drawable.ic_badge_recent);
                            conversationHolder.badgeIcon.setVisibility(View.VISIBLE);
                        } else {
                            conversationHolder.badgeIcon.setVisibility(View.GONE);
                        }
                    }
                } else {
                    conversationHolder.badgeIcon.setVisibility(View.GONE);
                }

                // The more button offers delete (0), report (1) and cancel (2, which does
                // nothing).
                conversationHolder.moreButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        if (context == null) {
                            return;
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(PastConversationAdapter.this.context);
                        builder.setTitle(R.string.choose_action).setItems(new String[]{context.getString(R.string.delete), context.getString(R.string.report), context.getString(R.string.cancel)}, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 0) {
                                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(PastConversationAdapter.this.context);
                                    dialogBuilder.setTitle(R.string.delete_user);
                                    dialogBuilder.setMessage(R.string.delete_user_description);
                                    dialogBuilder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            AppUtils.showLoading(context);
                                            // Deletes on the server by the other user's uuid. On
                                            // success the row is removed from a copy of the list,
                                            // the same user is removed from the inbox adapter, the
                                            // cached conversation is dropped, and the empty states
                                            // are updated.
                                            ApiClient.getInstance(context).deleteConversation(conversation.getOtherUserUuid(), new ApiClient.ActionCallback() {

                                                @Override
                                                public void onError(ApiResponse response) {
                                                    // The adapter's context is cast to Activity so
                                                    // callbacks arriving after it is destroyed are
                                                    // dropped.
                                                    if (context == null || ((Activity) context).isDestroyed()) {
                                                        return;
                                                    }

                                                    try {
                                                        HashMap<String, Object> hashMap = new HashMap<>();
                                                        hashMap.put("desc", response.getMessage());
                                                        Analytics.getInstance().logEvent(34, hashMap);
                                                    } catch (Exception e) {
                                                    }

                                                    AppUtils.hideLoading();
                                                    AppUtils.showToast(context, R.string.unknown_error_message, Toast.LENGTH_SHORT);
                                                }


                                                @Override
                                                public void onSuccess() {
                                                    if (context == null || ((Activity) context).isDestroyed()) {
                                                        return;
                                                    }
                                                    AppUtils.hideLoading();
                                                    // remove from local list
                                                    ArrayList<Conversation> newConversations = new ArrayList<>(conversations);
                                                    newConversations.remove(conversation);
                                                    conversations = newConversations;
                                                    // The redraw and the inbox removal happen only when
                                                    // a RecyclerView is attached and an inbox adapter
                                                    // exists; the list itself was already replaced
                                                    // above.
                                                    if (recyclerView != null){
                                                        if (inboxAdapter != null) {
                                                            recyclerView.post(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    if (!footerVisible) {
                                                                        recyclerView.getRecycledViewPool().clear();
                                                                        PastConversationAdapter.this.notifyDataSetChanged();
                                                                    }
                                                                }
                                                            });
                                                            inboxAdapter.removeUsers(new ArrayList<String>() {{
                                                                add(conversation.getOtherUserUuid());
                                                            }});
                                                        }
                                                    }
                                                    if (!AppUtils.isEmpty(conversation.getConversationId())) {
                                                        CacheStore.getInstance(context).removeConversation(conversation.getConversationId());
                                                    }
                                                    // With no past conversations left, the full empty
                                                    // state shows if the inbox is also empty; otherwise
                                                    // only the history strip is hidden.
                                                    if (conversations == null || conversations.size() == 0) {
                                                        if (inboxAdapter.getItemsSize() == 0) {
                                                            inboxEmptyLinearLayout.setVisibility(View.VISIBLE);
                                                        } else {
                                                            conversationHistoryContainerLinearlayout.setVisibility(View.GONE);
                                                        }
                                                    }
                                                }
                                            });
                                        }
                                    });
                                    dialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                        }
                                    });
                                    dialogBuilder.create().show();
                                } else if (which == 1) {
                                    // Any earlier report sheet under the same tag is removed
                                    // before a new one is shown, so only one is added.
                                    FragmentManager fragmentManager = ((AppCompatActivity) PastConversationAdapter.this.context).getSupportFragmentManager();
                                    Fragment previousBottomSheet = fragmentManager.findFragmentByTag("reportBottomSheetFragment");
                                    if (previousBottomSheet != null) {
                                        fragmentManager.beginTransaction().remove(previousBottomSheet).commit();
                                    }
                                    final ReportBottomSheetSupportFragment fragment = new ReportBottomSheetSupportFragment();
                                    fragment.setReportReasonListener(new ReportBottomSheetSupportFragment.ReportReasonListener() {
                                        @Override
                                        public void onReasonSelected(int reason) {
                                            if (fragment != null) {
                                                fragment.dismissAllowingStateLoss();
                                            }
                                            AppUtils.showLoading(context);
                                            // Attaches the user's cached photo to the report when
                                            // a cached file exists and decodes. Otherwise
                                            // reportUser gets a null bitmap.
                                            String cachedImageAbsolutePath = AppUtils.getCachedImagePath(context, conversation.getUser().getUuid());
                                            Bitmap photoBitmap = null;
                                            File cachedImageFile = null;
                                            if (!AppUtils.isEmpty(cachedImageAbsolutePath)) {
                                                cachedImageFile = new File(cachedImageAbsolutePath);
                                                if (cachedImageFile.exists()) {
                                                    photoBitmap = BitmapFactory.decodeFile(cachedImageFile.getAbsolutePath());
                                                }
                                            }
                                            File finalCachedImageFile = cachedImageFile;
                                            Bitmap finalPhotoBitmap = photoBitmap;
                                            ApiClient.getInstance(context).reportUser(conversation.getUser(), reason, finalPhotoBitmap, new ApiClient.ActionCallback() {

                                                @Override
                                                public void onError(ApiResponse response) {
                                                    if (context == null || ((Activity) context).isDestroyed()) {
                                                        return;
                                                    }
                                                    AppUtils.hideLoading();
                                                    AppUtils.showToast(context, R.string.unknown_error_message, Toast.LENGTH_SHORT);
                                                }


                                                @Override
                                                public void onSuccess() {
                                                    if (context == null || ((Activity) context).isDestroyed()) {
                                                        return;
                                                    }
                                                    AppUtils.hideLoading();
                                                    AppUtils.showToast(context, R.string.report_submitted, Toast.LENGTH_SHORT);
                                                    ArrayList<Conversation> newConversations = new ArrayList<>(conversations);
                                                    newConversations.remove(conversation);
                                                    conversations = newConversations;
                                                    if (recyclerView != null){
                                                        if (inboxAdapter != null) {
                                                            recyclerView.post(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    if (!footerVisible) {
                                                                        recyclerView.getRecycledViewPool().clear();
                                                                        PastConversationAdapter.this.notifyDataSetChanged();
                                                                    }
                                                                }
                                                            });
                                                            inboxAdapter.removeUsers(new ArrayList<String>() {{
                                                                add(conversation.getOtherUserUuid());
                                                            }});
                                                        }
                                                    }
                                                    if (!AppUtils.isEmpty(conversation.getConversationId())) {
                                                        CacheStore.getInstance(context).removeConversation(conversation.getConversationId());
                                                    }
                                                    if (conversations == null || conversations.size() == 0) {
                                                        if (inboxAdapter.getItemsSize() == 0) {
                                                            inboxEmptyLinearLayout.setVisibility(View.VISIBLE);
                                                        } else {
                                                            conversationHistoryContainerLinearlayout.setVisibility(View.GONE);
                                                        }
                                                    }
                                                    // After a successful report, the cached photo's path
                                                    // is passed to the media scanner.
                                                    if (finalCachedImageFile != null) {
                                                        AppUtils.notifyMediaScanner(context, finalCachedImageFile.getAbsolutePath());
                                                    }
                                                }
                                            });
                                        }
                                    });
                                    fragment.setCancelable(true);
                                    fragment.show(fragmentManager, "reportBottomSheetFragment");
                                }
                            }
                        });
                        builder.show();
                    }
                });

                // Tapping a row opens MessageActivity with the user's uuid, name, picture,
                // conversation id and last-online time.
                conversationHolder.itemCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(PastConversationAdapter.this.context, MessageActivity.class);
                        intent.putExtra("uuid", conversation.getUser().getUuid());
                        intent.putExtra("user_name", conversation.getUser().getName());
                        intent.putExtra("picture_url", conversation.getUser().getPictureUrl());
                        intent.putExtra("conversation_id", conversation.getConversationId());
                        intent.putExtra("last_online", conversation.getLastOnline() != null ? conversation.getLastOnline().getTime() : null);
                        context.startActivity(intent);
                    }
                });
            } else if (holder instanceof RewardedAdViewHolder) {
                // Tapping the card launches ShowRewardedAdActivity for a result with
                // rewardedAdRequestCode when rewarded ads are still enabled; otherwise it shows a
                // toast.
                final RewardedAdViewHolder rewardHolder = (RewardedAdViewHolder) holder;
                AppConfig appConfig = AppUtils.getAppConfig(InboxFragment.this.getActivity());
                if (!(appConfig == null || appConfig.getAdSettings() == null || appConfig.getAdSettings().adConfig == null)) {
                    AdConfig adConfig = appConfig.getAdSettings().adConfig;
                }
                rewardHolder.rewardCard.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        if (AppUtils.isRewardedAdEnabled(context)) {
                            Intent intent = new Intent(context, ShowRewardedAdActivity.class);
                            InboxFragment.this.startActivityForResult(intent, InboxFragment.rewardedAdRequestCode);
                        } else {
                            AppUtils.showToast(context, InboxFragment.this.getString(R.string.rewarded_ad_disabled), Toast.LENGTH_LONG);
                        }
                    }
                });
            }
        }
    }

    /**
     * Adapter for the vertical inbox list. Rows are conversations, with an optional ad row whose
     * uuid is ad_item at index 0 and an optional footer spacer at the end. When the list is empty,
     * every position uses the spacer type.
     */
    public class InboxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context context;
        private RecyclerView recyclerView;
        ArrayList<Conversation2> items;
        final ExecutorService executor = Executors.newFixedThreadPool(1);
        private boolean footerVisible;
        /**
         * Set to true by the three-argument constructor, which ignores its Boolean value. A
         * placeholder adapter gets no ad row, and loadAd's onReady replaces it.
         */
        public boolean placeholderMode;


        /**
         * When ads are enabled in the config, this either starts loading the ad (first time) or,
         * if the ad is already loaded, inserts the ad_item row into the given list. The caller's
         * list therefore gains an element.
         */
        public InboxAdapter(ArrayList<Conversation2> itemList, Context context) {
            this.items = itemList;
            this.context = context;
            boolean doShowAds = false;
            AppConfig appConfig = AppUtils.getAppConfig(getActivity());
            if (appConfig != null && appConfig.getAdSettings() != null && appConfig.getAdSettings().adsEnabled) {
                doShowAds = true;
            }
            if (doShowAds) {
                if (admostView == null) {
                    loadAd();
                } else if (admostView.isAdLoaded()) {
                    itemList.add(0, new Conversation2("ad_item", null, null, false, null));
                }
            }
        }

        public InboxAdapter(ArrayList<Conversation2> itemList, Context context, Boolean holdermode) {
            this.items = itemList;
            this.context = context;
            this.placeholderMode = true;
        }

        private int getItemsSize() {
            if (this.items != null) {
                return this.items.size();
            }
            return 0;
        }

        public ArrayList<Conversation2> getItems() {
            return this.items;
        }

        /**
         * Positions come from the full list, including the ad row, so they are used as adapter
         * positions with no offset.
         */
        private void updateOnlineStatus(Integer position) {
            if (recyclerView == null) {
                return;
            }
            if (position == -1) {
                return;
            }
            AppUtils.logDebug("InboxFragment", "updateOnlineStatus found item. Position: " + position);
            notifyItemChanged(position);
        }

        /**
         * Marks the footer visible and posts a redraw with a cleared view pool; with no
         * RecyclerView attached only the flag changes.
         */
        public void showFooter() {
            this.footerVisible = true;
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
         * Clears the footer flag at once, unlike PastConversationAdapter.refreshAdapter, and posts
         * a full redraw.
         */
        public void refreshList() {
            this.footerVisible = false;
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
         * Removes rows by uuid, case-insensitively and only the first match per uuid, editing the
         * list in place. Nothing is removed unless a RecyclerView is attached and the footer is
         * hidden.
         */
        public void removeUsers(ArrayList<String> uuids) {
            if (uuids == null || uuids.size() == 0) {
                return;
            }
            ArrayList<Conversation2> conversationsToRemove = new ArrayList<>();
            for (String uuid : uuids) {
                for (Conversation2 conversation : items) {
                    if (uuid.equalsIgnoreCase(conversation.getUuid())) {
                        conversationsToRemove.add(conversation);
                        break;
                    }
                }
            }
            if (recyclerView != null) {
                if (conversationsToRemove.size() > 0) {
                    if (!footerVisible) {
                        items.removeAll(conversationsToRemove);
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

        /**
         * Merges a page. Rows whose uuid already exists move to the top, after the ad row, in page
         * order; the rest are appended. Example: [ad, A, B, C] merged with [B2, D] gives [ad, B2,
         * A, C, D]. The page list passed in is modified.
         */
        public void mergeUpdatedItems(ArrayList<Conversation2> updatedItems) {
            if (items == null) {
                items = new ArrayList<>();
            }
            ArrayList<Conversation2> itemsToRemove = new ArrayList<>();
            ArrayList<Conversation2> itemsToMove = new ArrayList<>();
            for (Conversation2 updatedItem : updatedItems) {
                for (Conversation2 existingItem : items) {
                    if (updatedItem.getUuid().equalsIgnoreCase(existingItem.getUuid())) {
                        itemsToRemove.add(existingItem);
                        itemsToMove.add(updatedItem);
                        break;
                    }
                }
            }
            items.removeAll(itemsToRemove);
            boolean adsOn = false;
            if (items.size() > 0 && items.get(0) != null && items.get(0).getUuid().equals("ad_item")) {
                adsOn = true;
            }
            items.addAll(adsOn ? 1 : 0, itemsToMove);
            updatedItems.removeAll(itemsToMove);
            items.addAll(updatedItems);
        }

        /**
         * Puts the whole refreshed page at the top, after the ad row, dropping older copies of the
         * same uuids. Rows not in the page stay below in their old order. Example: [ad, A, B] with
         * [B2, C] gives [ad, B2, C, A].
         */
        public void replaceItems(ArrayList<Conversation2> newItems) {
            if (items == null) {
                items = new ArrayList<>();
            }
            ArrayList<Conversation2> itemsToRemove = new ArrayList<>();
            for (Conversation2 newItem : newItems) {
                for (Conversation2 existingItem : items) {
                    if (newItem.getUuid().equalsIgnoreCase(existingItem.getUuid())) {
                        itemsToRemove.add(existingItem);
                        break;
                    }
                }
            }
            items.removeAll(itemsToRemove);

            boolean adsOn = false;
            if (items.size() > 0 && items.get(0) != null && items.get(0).getUuid().equals("ad_item")) {
                adsOn = true;
            }
            items.addAll(adsOn ? 1 : 0, newItems);
        }

        public void attachRecyclerView(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        public int getItemCount() {
            int result = getItemsSize();
            if (this.footerVisible) {
                return result + 1;
            }
            return result;
        }

        /**
         * For an empty list, every position is a spacer (3). Otherwise the position past the last
         * row is the footer spacer, the ad_item row is type 4, and the rest are conversation rows
         * (0).
         */
        public int getItemViewType(int position) {
            if (getItemsSize() == 0) {
                return 3;
            }
            if (position == getItemsSize() && this.footerVisible) {
                return 3;
            }
            if (items == null || !items.get(position).getUuid().equals("ad_item")) {
                return 0;
            }
            return 4;
        }

        /**
         * Same blocking lookup as in PastConversationAdapter, but over the inbox rows and on a
         * single-thread executor.
         */
        public synchronized void notifyOnlineStatus(String uuid) {
            if (items == null) {
                return;
            }
            if (context == null) {
                return;
            }
            if (recyclerView == null) {
                return;
            }
            Future<Integer> result = executor.submit(new FindItemPositionTask(uuid, items));
            try {
                Integer position = result.get();
                this.recyclerView.post(() -> updateOnlineStatus(position));
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
            }
        }

        public class FindItemPositionTask implements Callable<Integer> {
            private final ArrayList<Conversation2> items;
            private final String uuid;

            public FindItemPositionTask(String uuid, ArrayList<Conversation2> items) {
                this.uuid = uuid;
                this.items = new ArrayList<>(items);
            }

            public Integer call() {
                if (this.items != null) {
                    for (int i = 0; i < this.items.size(); i++) {
                        if (this.items.get(i) != null && this.items.get(i).getUser() != null && this.items.get(i).getUser().getUuid().equals(this.uuid)) {
                            return i;
                        }
                    }
                }
                return -1;
            }
        }

        /**
         * Type 3 inflates the spacer, type 4 the ad container, and any other type a conversation
         * row.
         */
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 3) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_inbox_spacer, parent, false);
                return new EmptyViewHolder(view);
            } else if (viewType == 4) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_first_ad, parent, false);
                return new AdViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_inbox_redesign, parent, false);
                return new InboxItemViewHolder(view);
            }
        }


        public class EmptyViewHolder extends RecyclerView.ViewHolder {
            public EmptyViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * Holds the container that receives the single shared ad view.
         */
        public class AdViewHolder extends RecyclerView.ViewHolder {

            public ViewGroup adContainer;

            public AdViewHolder(View itemView) {
                super(itemView);
                adContainer = (ViewGroup) itemView.findViewById(R.id.ad_container);
            }
        }

        /**
         * Caches the row views used in binding: avatar, name, last message, online icon,
         * separator, and the badge card with its icon.
         */
        public class InboxItemViewHolder extends RecyclerView.ViewHolder {
            public ImageView avatarImage;
            public ConstraintLayout itemContainer;
            public CardView newBadge;
            public TextView lastMessageText;
            public TextView nameText;
            public ImageView onlineIcon;
            public View separator;
            public ImageView badgeIcon;


            public InboxItemViewHolder(View itemView) {
                super(itemView);

                this.itemContainer = (ConstraintLayout) itemView.findViewById(R.id.constraintRoot);
                CardView thumbnailHolder = itemView.findViewById(R.id.thumbnailHolder);
                this.avatarImage = (ImageView) itemView.findViewById(R.id.imageView_avatar);
                this.nameText = (TextView) itemView.findViewById(R.id.textViewName);
                this.nameText.setTextColor(InboxFragment.this.getResources().getColor(R.color.layer1_text));
                this.lastMessageText = itemView.findViewById(R.id.textViewLastMsg);
                this.lastMessageText.setTextColor(InboxFragment.this.getResources().getColor(R.color.layer1_text));
                TextView timeText = itemView.findViewById(R.id.textViewTime);
                this.separator = itemView.findViewById(R.id.separator2);
                CardView verifiedCard = itemView.findViewById(R.id.verifiedCard);
                this.newBadge = itemView.findViewById(R.id.newBadgeCard);
                this.badgeIcon = itemView.findViewById(R.id.imageViewOnlineBadgeInbox);
                this.onlineIcon = (ImageView) itemView.findViewById(R.id.imageViewOnline);
            }
        }

        /**
         * Conversation rows load the avatar, name and last message, and compute the online badge
         * as in the past list, but they show or hide the newBadge card instead of the icon itself.
         * Ad rows move the single shared ad view into this holder.
         */
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof InboxItemViewHolder) {
                final Conversation2 conversation = this.items.get(position);
                InboxItemViewHolder itemHolder = (InboxItemViewHolder) holder;
                Glide.with(context).load(conversation.getUser().getPictureUrl()).into(itemHolder.avatarImage);
                itemHolder.nameText.setText(conversation.getUser().getName());
                itemHolder.lastMessageText.setText(conversation.getLastMessage());
                itemHolder.onlineIcon.setVisibility(conversation.getUser().isOnline() ? View.VISIBLE : View.GONE);

                if (conversation.needsStatusRefresh()) {
                    OnlineStatusManager.getInstance().fetchStatus(context, conversation.getUser().getUuid());
                }
                if (OnlineStatusManager.getInstance().getStatusMap().containsKey(conversation.getUser().getUuid())) {
                    conversation.setOnlineStatus((OnlineStatus) OnlineStatusManager.getInstance().getStatusMap().get(conversation.getUser().getUuid()));
                }
                if (conversation.getOnlineStatus() != null) {
                    AppConfig appConfig = AppUtils.getAppConfig(context);
                    if (!(appConfig == null || appConfig.getBadgeTiming() == null)) {
                        Integer recentBadgeWindowTime = appConfig.getBadgeTiming().getRecentWindowSeconds();
                        Integer onlineBadgeWindowTime = appConfig.getBadgeTiming().getOnlineWindowSeconds();

                        Integer recentBadgeWindowTimeMilis = recentBadgeWindowTime * 1000;
                        Integer onlineBadgeWindowTimeMilis = onlineBadgeWindowTime * 1000;

                        // Same windows as in the past list: online is checked first, then recent.
                        if (conversation.getOnlineStatus().lastActive != null && new Date().getTime() - conversation.getOnlineStatus().lastActive.toDate().getTime() < onlineBadgeWindowTimeMilis) {
                            itemHolder.badgeIcon.setImageResource(R.drawable.ic_badge_online);
                            itemHolder.newBadge.setVisibility(View.VISIBLE);
                        } else if (conversation.getOnlineStatus().lastSeen != null && conversation.getOnlineStatus().lastSeen.toDate().getTime() > new Date().getTime() - recentBadgeWindowTimeMilis) {
                            itemHolder.badgeIcon.setImageResource(R.drawable.ic_badge_recent);
                            itemHolder.newBadge.setVisibility(View.VISIBLE);
                        } else {
                            itemHolder.newBadge.setVisibility(View.GONE);
                        }
                    }
                } else {
                    itemHolder.newBadge.setVisibility(View.GONE);
                }

                // The separator is hidden under the row the data marks as the last item.
                itemHolder.separator.setVisibility(conversation.isLastItem() ? View.GONE : View.VISIBLE);

                itemHolder.itemContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, MessageActivity.class);
                        intent.putExtra("uuid", conversation.getUser().getUuid());
                        intent.putExtra("user_name", conversation.getUser().getName());
                        intent.putExtra("picture_url", conversation.getUser().getPictureUrl());
                        intent.putExtra("conversation_id", conversation.getConversationId());
                        intent.putExtra("last_online", conversation.getLastOnline() != null ? conversation.getLastOnline().getTime() : null);
                        // Marks the row as seen and redraws the list before the chat opens.
                        conversation.setSeen(true);
                        notifyDataSetChanged();
                        context.startActivity(intent);
                    }
                });
            } else if ((holder instanceof AdViewHolder) && admostView != null) {
                final AdViewHolder adHolder = (AdViewHolder) holder;
                // A view can have only one parent, so the shared ad view is detached from any
                // previous holder before it is added here. If it is already this holder's first
                // child, nothing changes.
                if (adHolder.adContainer.getChildAt(0) == admostView.getView()) {
                    AppUtils.logDebug("Admost Inbox", "Holder already has the view no need to change it");
                } else {
                    AppUtils.logDebug("Admost Inbox", "Just reusing holder, changing content");
                    adHolder.adContainer.removeAllViews();
                    if (admostView.getView() != null && (admostView.getView().getParent() != null)) {
                        ((ViewGroup) admostView.getView().getParent()).removeView(admostView.getView());
                    }
                    adHolder.adContainer.addView(admostView.getView());
                    ((RelativeLayout.LayoutParams) admostView.getView().getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
                }
            }
        }
    }

}
