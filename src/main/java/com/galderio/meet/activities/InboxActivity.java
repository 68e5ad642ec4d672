/*
 * Shows a chat screen with two lists: a horizontal row of past conversations, which can start with
 * a card counting unseen likes, and a vertical inbox of conversations inside a NestedScrollView.
 * Cached pages fill both lists as soon as the screen is created; network responses then replace
 * them, and string cursors drive paging. pastCursor and inboxOlderCursor fetch older pages as the
 * user scrolls, while inboxNewerCursor fetches newer inbox items when a local broadcast arrives or
 * the screen resumes. The past-conversation request runs only after the like count returns, and
 * swipe-to-refresh stays disabled until one of those responses arrives. Both adapters are inner
 * classes that reach back into the activity's views and each other, and a back press writes
 * trimmed copies of both lists to the cache.
 */
package com.galderio.meet.activities;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.facebook.R;
import com.galderio.meet.api.ApiClient;
import com.galderio.meet.api.ApiResponse;
import com.galderio.meet.api.AppConfig;
import com.galderio.meet.api.Conversation;
import com.galderio.meet.api.Conversation2;
import com.galderio.meet.api.UserProfile;
import com.galderio.meet.fragments.ReportBottomSheetFragment;
import com.galderio.meet.utilities.AppPreferences;
import com.galderio.meet.utilities.AppUtils;
import com.galderio.meet.utilities.Analytics;
import com.galderio.meet.utilities.CacheStore;
import com.galderio.meet.utilities.EndlessScrollListener;
import com.galderio.meet.utilities.LoadMoreScrollListener;
import com.galderio.meet.utilities.MessageCountProvider;
import com.galderio.meet.utilities.SpacingItemDecoration;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Random;

public class InboxActivity extends Activity
{
    /**
     * Bound by ButterKnife.bind in onCreate, so these fields are null for anything that runs
     * before that call.
     */
    @BindView(R.id.pastConversationRecycleView)        RecyclerView       pastConversationRecycleView;
    @BindView(R.id.inboxRecycleview)                   RecyclerView       inboxRecycleview;
    @BindView(R.id.inboxEmptyLinearLayout)             LinearLayout       inboxEmptyLinearLayout;
    @BindView(R.id.inboxLinearlayout)                  LinearLayout       inboxLinearlayout;
    @BindView(R.id.scrollView)                         NestedScrollView   scrollView;
    @BindView(R.id.inboxMessagesEmptyLinearlayout)     LinearLayout       inboxMessagesEmptyLinearlayout;
    @BindView(R.id.swipeRefreshLayout)                 SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Both scroll listeners are rebuilt on every initData call, including each swipe-to-refresh,
     * and the response callbacks always use the current instances.
     */
    private EndlessScrollListener       pastScrollListener;
    private LoadMoreScrollListener      inboxScrollListener;
    private PastConversationAdapter     pastAdapter;
    private ConversationAdapter         inboxAdapter;

    /**
     * Null before the first page is requested. Once a page has been loaded, null means the server
     * sent no further cursor, so onLoadMore stops asking for more.
     */
    private String                      pastCursor;
    /**
     * Set from the first inbox page and from each older page. Null stops the inbox scroll listener
     * from loading more.
     */
    private String                      inboxOlderCursor = null;
    /**
     * Set only by inbox responses. While it is null, both the unseen-message broadcast and the
     * onResume refresh skip fetching newer inbox items.
     */
    private String                      inboxNewerCursor = null;
    /**
     * Stays true unless setupRecyclerViews found cached past conversations. It decides whether the
     * blocking progress dialog wraps the first past-conversation request.
     */
    private boolean                     showProgress     = true;
    /**
     * Holds the delayed run that onResume posts, so that onStop can cancel it with
     * removeCallbacksAndMessages(null).
     */
    private final Handler               resumeHandler    = new Handler();

    /**
     * Registered in onResume only after the 1 s delay, and unregistered in onStop. On each
     * unseen-message event it clears the message counter and pulls conversations newer than
     * inboxNewerCursor.
     */
    private BroadcastReceiver unseenMessageReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (isDestroyed())
                return;
            // With no newer cursor there is no reference point for an incremental fetch, so the
            // event is ignored until the first inbox page has loaded.
            if (inboxNewerCursor == null)
                return;
            // The counter is cleared before the fetch, because the fetch is about to surface the
            // messages it was counting.
            MessageCountProvider.getInstance(InboxActivity.this).reset();

            // Locks on the receiver instance itself.
            synchronized (this)
            {
                fetchInbox();
            }
        }
    };

    /**
     * Registered in onResume and unregistered in onStop. It reads the current unseen-like count
     * from MessageCountProvider and pushes it into the past-conversation header.
     */
    private BroadcastReceiver unseenLikeReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (isDestroyed())
                return;

            int unseenCount = MessageCountProvider.getInstance(InboxActivity.this).getUnseenLikeCount();

            synchronized (this)
            {
                updateUnseenLikes(unseenCount);
            }
        }
    };


    /**
     * Asks only for conversations newer than inboxNewerCursor, passing no older cursor. On success
     * it moves the newer cursor forward and puts the returned items at the top of the inbox.
     * inboxOlderCursor is left unchanged, so scrolling still continues from where it was.
     */
    private void fetchInbox()
    {
        ApiClient.getInstance(this).getInboxConversations(null, inboxNewerCursor, new ApiClient.InboxCallback()
        {
            @Override
            public void onError(ApiResponse error)
            {
                // A null error returns at once: nothing is logged and no toast is shown.
                if (error == null)
                    return;
                if (isDestroyed())
                    return;

                // Any exception thrown while logging is swallowed, so the toast below still
                // appears.
                try
                {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("desc", error.getDescription());
                    Analytics.getInstance().logEvent(33, params);
                }
                catch (Exception e)
                {
                }

                // Server errors with no description are logged but not shown to the user.
                if (error.getDescription() == null || error.getDescription().isEmpty())
                    return;
                AppUtils.showToast(InboxActivity.this, error.getDescription(), 1);
            }

            @Override
            public void onSuccess(Conversation2[] conversation2s, String olderCursor, String newerCursor)
            {
                if (isDestroyed())
                    return;

                // The cursor is stored before showInboxMessages runs, so an empty result still
                // moves the reference point forward.
                inboxNewerCursor = newerCursor;
                showInboxMessages(conversation2s);
            }
        });
    }

    /**
     * Does nothing when there is no adapter or when the array is null or empty, so an empty
     * incremental fetch leaves the list and the empty-state views as they were.
     */
    private void showInboxMessages(Conversation2[] conversation2s)
    {
        if (inboxAdapter != null && conversation2s != null && conversation2s.length > 0)
        {
            // prependMessages drops existing items with the same user id (ignoring case) and puts
            // the whole received list on top. For example, [A, B, C] plus received [B', D] becomes
            // [B', D, A, C].
            inboxAdapter.prependMessages(new ArrayList<>(Arrays.asList(conversation2s)));
            inboxAdapter.hideLoadingFooter();
            // Clears the listener's loading flag so that a later scroll can ask for an older page
            // again.
            inboxScrollListener.setLoading(false);

            if (inboxRecycleview != null)
            {
                // The refresh is posted to the RecyclerView's queue, so it runs after the current
                // work on the UI thread has finished.
                inboxRecycleview.post(new Runnable() {
                    @Override
                    public void run()
                    {
                        inboxAdapter.notifyDataSetChanged();
                    }
                });
            }
            
            // A non-empty update always reveals the list, even if an earlier empty response had
            // switched to the empty state.
            inboxLinearlayout.setVisibility(View.VISIBLE);
            inboxMessagesEmptyLinearlayout.setVisibility(View.GONE);
        }
    }

    /**
     * Must run before initData, which casts these layout managers and attaches listeners to them.
     * The first block sets up the horizontal past-conversation row and the second the vertical
     * inbox; each shows cached data at once, or an empty adapter with a loading placeholder.
     */
    private void setupRecyclerViews()
    {
        {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            pastConversationRecycleView.setLayoutManager(layoutManager);
            pastConversationRecycleView.setNestedScrollingEnabled(false);

            ArrayList<Conversation> cached = CacheStore.getInstance(this).getPastConversations();
            if (cached != null && cached.size() > 0)
            {
                // With cached items on screen, initData skips the blocking progress dialog and
                // only refreshes in the background.
                showProgress = false;
                inboxEmptyLinearLayout.setVisibility(View.GONE);
                pastAdapter  = new PastConversationAdapter(cached, this);
                pastConversationRecycleView.setAdapter(pastAdapter);
            }
            else
            {
                // setRecyclerView has not been called yet, so showLoadingFooter only sets the
                // flag. The placeholder cell appears because getItemCount counts it once
                // setAdapter runs.
                pastAdapter  = new PastConversationAdapter(new ArrayList<>(), this);
                pastAdapter.showLoadingFooter();
                pastConversationRecycleView.setAdapter(pastAdapter);
            }

        }

        {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            inboxRecycleview.setLayoutManager(layoutManager);
            inboxRecycleview.setNestedScrollingEnabled(false);

            // The inbox list uses the same cache-first approach. These cached adapters get no
            // RecyclerView reference, so their removeByIds and footer calls change no rows until a
            // fresh adapter replaces them.
            ArrayList<Conversation2> cached = CacheStore.getInstance(this).getInboxConversations();
            if (cached != null && cached.size() > 0)
            {
                inboxMessagesEmptyLinearlayout.setVisibility(View.GONE);
                inboxAdapter  = new ConversationAdapter(cached, this);
                inboxRecycleview.setAdapter(inboxAdapter);
            }
            else
            {
                // An empty ConversationAdapter that is loading reports one item of view type 3, so
                // the list shows a single placeholder cell.
                inboxAdapter  = new ConversationAdapter(new ArrayList<>(), this);
                inboxAdapter.showLoadingFooter();
                inboxRecycleview.setAdapter(inboxAdapter);
            }
        }
    }

    /**
     * Runs from onCreate and again on every swipe-to-refresh. It resets all three cursors,
     * requests the like count, then the first past page, and requests the first inbox page at the
     * same time. It also rebuilds both scroll listeners and adds the spacing decorations only
     * once.
     */
    private void initData()
    {
        pastCursor       = null;
        inboxOlderCursor = null;
        inboxNewerCursor = null;

        // Refresh stays off until a first response arrives, so that a pull cannot start a second
        // initData while the first is still in flight.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, 2131099788));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh()
            {
                // A refresh simply repeats the whole initial load. The lists are replaced only
                // when the new pages are non-empty.
                initData();
            }
        });

        // The cast depends on setupRecyclerViews having installed a LinearLayoutManager on this
        // view.
        LinearLayoutManager pastLayoutManager = (LinearLayoutManager) pastConversationRecycleView.getLayoutManager();
        // Loads the next older page of past conversations when the user scrolls near the end of
        // the horizontal row. It stays inactive until the first past page's onSuccess attaches it
        // to the RecyclerView.
        pastScrollListener = new EndlessScrollListener(pastLayoutManager)
        {
            @Override
            public void onLoadMore()
            {
                // PAST ROW - Don't load more if no cursor
                if (pastCursor == null)
                    return;

                // PAST ROW - Don't load more if adapter is not ready
                if (pastAdapter == null)
                    return;

                // The placeholder is shown before the request, and both outcomes hide it again.
                pastAdapter.showLoadingFooter();

                // PAST ROW
                ApiClient.getInstance(InboxActivity.this).getPastConversations(pastCursor, new ApiClient.ConversationPageListener()
                {
                    @Override
                    public void onError(ApiResponse error)
                    {
                        if (isDestroyed())
                            return;
                        pastAdapter.hideLoadingFooter();
                        pastScrollListener.setLoading(false);
                        if (error == null)
                            return;
                        
                        try
                        {
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("desc", error.getDescription());
                            Analytics.getInstance().logEvent(32, params);
                        }
                        catch (Exception e)
                        {
                        }

                        if (error.getDescription() == null || error.getDescription().isEmpty())
                            return;
                        AppUtils.showToast(InboxActivity.this, error.getDescription(), 1);
                    }

                    @Override
                    public void onSuccess(Conversation[] result, String cursor)
                    {
                        if (isDestroyed())
                            return;

                        // A null cursor here marks the last page and stops any further onLoadMore
                        // calls.
                        pastCursor = cursor;
                        prependPastConversations(result);
                    }
                });
            }
        };
        // Asks the listener to start loading when 5 or fewer items remain beyond the visible ones.
        pastScrollListener.setVisibleThreshold(5);
        
        // The past-conversation request is chained inside this callback, so a failed like-count
        // request leaves the past row showing only cached data, or its loading placeholder.
        ApiClient.getInstance(this).fetchLikeCount(new ApiClient.LikeCountListener()
        {
            @Override
            public void onError(ApiResponse error)
            {
                if (isDestroyed())
                    return;

                try
                {
                    // A null error is still logged, with null parameters instead of a description.
                    HashMap<String, Object> params = null;
                    if (error != null)
                    {
                        params = new HashMap<>();
                        params.put("desc", error.getDescription());
                    }
                    Analytics.getInstance().logEvent(31, params);
                }
                catch (Exception e)
                {
                }

                // The only response on this path, so it re-enables refresh and stops the spinner
                // that a pull may have started.
                swipeRefreshLayout.setEnabled(true);
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onLikeCount(int count)
            {
                MessageCountProvider.getInstance(InboxActivity.this).getUnseenLikeCount();
                if (isDestroyed())
                    return;
                // Blocking progress is shown only when there was no cached row to look at.
                if (showProgress)
                    AppUtils.showProgressDialog(InboxActivity.this);

                // pastCursor was reset to null at the start of initData, so this asks for the
                // first page.
                ApiClient.getInstance(InboxActivity.this).getPastConversations(pastCursor, new ApiClient.ConversationPageListener()
                {
                    @Override
                    public void onError(ApiResponse error)
                    {
                        if (isDestroyed())
                            return;

                        if (showProgress)
                            AppUtils.hideProgressDialog();

                        // True when there is no adapter, or it holds no conversations.
                        if (pastAdapter == null || pastAdapter.getDataCount() == 0)
                        {
                            // Cached items stay on screen after a failure; the empty view appears
                            // only when there is nothing to show.
                            inboxEmptyLinearLayout.setVisibility(View.VISIBLE);
                        }

                        swipeRefreshLayout.setEnabled(true);
                        swipeRefreshLayout.setRefreshing(false);

                        if (error == null)
                            return;

                        try
                        {
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("desc", error.getDescription());
                            Analytics.getInstance().logEvent(32, params);
                        }
                        catch (Exception e)
                        {
                        }

                        if (error.getDescription() == null || error.getDescription().isEmpty())
                            return;
                        AppUtils.showToast(InboxActivity.this, error.getDescription(), 1);
                    }

                    @Override
                    public void onSuccess(Conversation[] result, String cursor)
                    {
                        // The cursor is stored before the destroyed check, so it is updated even
                        // when the rest of the callback is skipped.
                        pastCursor = cursor;

                        if (isDestroyed())
                            return;
                        
                        if (showProgress)
                            AppUtils.hideProgressDialog();

                        if (result != null && result.length > 0)
                        {
                            // The cached or earlier adapter is replaced instead of merged. A
                            // refresh therefore discards pages that were loaded before it.
                            pastAdapter = new PastConversationAdapter(new ArrayList<>(Arrays.asList(result)), InboxActivity.this);
                            pastAdapter.setRecyclerView(pastConversationRecycleView);
                            // Passing the like count turns on the header card at position 0,
                            // unless the count is -1.
                            pastAdapter.setUnseenCount(count);

                            pastScrollListener.setLoading(false);
                            // Clearing first keeps repeated refreshes from stacking several copies
                            // of the listener on the row.
                            pastConversationRecycleView.clearOnScrollListeners();
                            pastConversationRecycleView.addOnScrollListener(pastScrollListener);
                            pastConversationRecycleView.setAdapter(pastAdapter);

                            inboxEmptyLinearLayout.setVisibility(View.GONE);
                        }
                        else
                        {
                            // An empty first page shows the empty view but keeps whatever adapter
                            // is already set, such as cached items.
                            inboxEmptyLinearLayout.setVisibility(View.VISIBLE);
                        }
                        
                        swipeRefreshLayout.setEnabled(true);
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
            }
        });

        // initData runs again on every refresh, and this check keeps the spacing from being added
        // more than once.
        if (pastConversationRecycleView.getItemDecorationCount() == 0)
        {
            SpacingItemDecoration spacingDecoration = new SpacingItemDecoration((int) AppUtils.dpToPx(8.0F, this), 0, false, getResources().getInteger(2131427349) == 0);
            pastConversationRecycleView.addItemDecoration(spacingDecoration);
        }

        // Pages the inbox towards older conversations. It is attached to the RecyclerView and also
        // set as the outer NestedScrollView's scroll-change listener, because the list sits inside
        // that scroll view with nested scrolling turned off.
        inboxScrollListener = new LoadMoreScrollListener()
        {
            @Override
            public void onLoadMore()
            {
                // INBOX ROW - Don't load more if no cursor
                if (inboxOlderCursor == null)
                    return;

                // INBOX ROW - Don't load more if adapter is not ready
                if (inboxAdapter == null)
                    return;

                inboxAdapter.showLoadingFooter();

                // INBOX CONVERSATION ROW
                ApiClient.getInstance(InboxActivity.this).getInboxConversations(inboxOlderCursor, null, new ApiClient.InboxCallback()
                {
                    @Override
                    public void onError(ApiResponse error)
                    {
                        if (isDestroyed())
                            return;
                        // On failure the placeholder is hidden and loading is cleared, so the next
                        // scroll can retry with the same cursor.
                        inboxAdapter.hideLoadingFooter();
                        inboxScrollListener.setLoading(false);
                        if (error == null)
                            return;
                        
                        try
                        {
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("desc", error.getDescription());
                            Analytics.getInstance().logEvent(30, params);
                        }
                        catch (Exception e)
                        {
                        }
                        
                        if (error.getDescription() == null || error.getDescription().isEmpty())
                            return;
                        AppUtils.showToast(InboxActivity.this, error.getDescription(), 1);
                    }
                    
                    @Override
                    public void onSuccess(Conversation2[] result, String olderCursor, String newerCursor)
                    {
                        if (isDestroyed())
                            return;
                        
                        // The older cursor moves forward. A null value ends inbox paging.
                        inboxOlderCursor = olderCursor;
                        prependInboxMessages(result);
                    }
                });
            }
        };
        // Loading starts when 8 or fewer items remain below the visible ones.
        inboxScrollListener.setVisibleThreshold(8);
        
        // Passing neither cursor asks for the newest inbox page. Its response sets both inbox
        // cursors.
        ApiClient.getInstance(this).getInboxConversations(null, null, new ApiClient.InboxCallback()
        {
            @Override
            public void onError(ApiResponse error)
            {
                // A null error returns at once: the cached list and any placeholder stay as they
                // are.
                if (error == null)
                    return;
                if (isDestroyed())
                    return;
                
                try
                {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("desc", error.getDescription());
                    Analytics.getInstance().logEvent(30, params);
                }
                catch (Exception e)
                {
                }
                
                if (error.getDescription() != null && !error.getDescription().isEmpty())
                    AppUtils.showToast(InboxActivity.this, error.getDescription(), 1);

                // The empty state is shown only when there is no adapter or its list is null. An
                // empty but non-null cached list keeps its current views.
                if ((inboxAdapter != null && inboxAdapter.items == null) || inboxAdapter == null)
                {
                    inboxLinearlayout.setVisibility(View.GONE);
                    inboxMessagesEmptyLinearlayout.setVisibility(View.VISIBLE);
                }
            }
            
            @Override
            public void onSuccess(Conversation2[] result, String olderCursor, String newerCursor)
            {
                // A fresh first page counts as having seen the pending messages, so the counter is
                // cleared even if the activity was destroyed.
                MessageCountProvider.getInstance(InboxActivity.this).reset();

                // Both cursors are stored before the destroyed check. inboxNewerCursor becoming
                // non-null is what enables the broadcast and onResume fetches.
                inboxOlderCursor = olderCursor;
                inboxNewerCursor = newerCursor;

                if (isDestroyed())
                    return;

                if (result != null && result.length > 0)
                {
                    // Replaces any cached adapter with a new one built from the response, and
                    // gives it the RecyclerView it needs for posted refreshes and removals.
                    inboxAdapter = new ConversationAdapter(new ArrayList<>(Arrays.asList(result)), InboxActivity.this);
                    inboxAdapter.setRecyclerView(inboxRecycleview);
                    inboxScrollListener.setLoading(false);
                    // The listener is attached to both views because scrolling happens in the
                    // outer NestedScrollView, not in the RecyclerView.
                    NestedScrollView nestedScrollView = (NestedScrollView) findViewById(R.id.scrollView);
                    inboxScrollListener.attach((RecyclerView) inboxRecycleview);
                    nestedScrollView.setOnScrollChangeListener(inboxScrollListener);
                    inboxRecycleview.setAdapter(inboxAdapter);

                    inboxLinearlayout.setVisibility(View.VISIBLE);
                    inboxMessagesEmptyLinearlayout.setVisibility(View.GONE);


                }
                else
                {
                    // An empty first page always switches to the empty state, even if cached
                    // conversations were showing.
                    inboxLinearlayout.setVisibility(View.GONE);
                    inboxMessagesEmptyLinearlayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Added once, like the past row's spacing. Only the second argument differs between the
        // two rows.
        if (inboxRecycleview.getItemDecorationCount() == 0)
        {
            SpacingItemDecoration spacingDecoration = new SpacingItemDecoration((int) AppUtils.dpToPx(8.0F, this), 1, false, getResources().getInteger(2131427349) == 0);
            inboxRecycleview.addItemDecoration(spacingDecoration);
        }
    }

    /**
     * Pushes a new count into the past-row header and redraws the row. A value of -1 removes the
     * header, because getUnseenHeaderCount then returns 0.
     */
    private void updateUnseenLikes(int unseenCount)
    {
        // A count of -2 leaves the header exactly as it is.
        if (unseenCount == -2)
            return;

        if (pastAdapter != null)
        {
            pastAdapter.setUnseenCount(unseenCount);

            if (pastConversationRecycleView != null)
            {
                // The redraw is posted to the RecyclerView's queue, like the other adapter
                // refreshes.
                pastConversationRecycleView.post(new Runnable() {
                    @Override
                    public void run()
                    {
                        pastAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Handles an older inbox page by merging it through mergeNewMessages, which appends new users
     * at the bottom. An empty page hides the placeholder but does not clear the scroll listener's
     * loading flag.
     */
    private void prependInboxMessages(Conversation2[] result)
    {
        if (inboxAdapter == null)
            return;

        if (result != null && result.length > 0)
        {
            inboxAdapter.mergeNewMessages(new ArrayList<>(Arrays.asList(result)));
            inboxAdapter.hideLoadingFooter();
            inboxScrollListener.setLoading(false);
        }
        else
        {
            // The loading flag stays set here, unlike the non-empty branch above.
            inboxAdapter.hideLoadingFooter();
        }
    }

    /**
     * Adds an older page of past conversations to the end of the row. As with the inbox, an empty
     * page hides the placeholder without clearing the listener's loading flag.
     */
    private void prependPastConversations(Conversation[] result)
    {
        if (pastAdapter == null)
            return;

        if (result != null && result.length > 0)
        {
            // appendItems adds the page without checking for duplicates.
            pastAdapter.appendItems(new ArrayList<>(Arrays.asList(result)));
            pastAdapter.hideLoadingFooter();
            pastScrollListener.setLoading(false);
        }
        else
        {
            pastAdapter.hideLoadingFooter();
        }
    }

    /**
     * Writes at most the first 10 past conversations and the first 20 inbox conversations to
     * CacheStore, for setupRecyclerViews to show next time. An adapter with a null list saves an
     * empty list, which clears that cache.
     */
    private void saveConversationsCache()
    {
        if (pastAdapter != null)
        {
            ArrayList<Conversation> saveCache = new ArrayList<>();

            if (pastAdapter.items != null)
            {
                // For example, 25 items save items 0–9, and 7 items save all 7.
                if (pastAdapter.items.size() >= 10)
                    saveCache.addAll(pastAdapter.items.subList(0, 10));
                else
                    saveCache.addAll(pastAdapter.items);
            }
            // Saved even when empty, replacing whatever was cached before.
            CacheStore.getInstance(this).savePastConversations(saveCache);
        }

        if (inboxAdapter != null)
        {
            ArrayList<Conversation2> saveCache = new ArrayList<>();

            if (inboxAdapter.items != null)
            {
                // The same trimming as above, with a limit of 20.
                if (inboxAdapter.items.size() >= 20)
                    saveCache.addAll(inboxAdapter.items.subList(0, 20));
                else
                    saveCache.addAll(inboxAdapter.items);
            }
            CacheStore.getInstance(this).saveInboxConversations(saveCache);
        }
    }


    // -------------------------------
    // Override Methods
    // -------------------------------

    @Override
    public void onBackPressed()
    {
        // The cache is written only on a back press, before super finishes the activity. Other
        // ways of leaving the screen write nothing.
        saveConversationsCache();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Drops the translucent status bar and lets the window draw the bar's background, so the
        // colour set next is shown.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, 2131099720));

        setContentView(2131558439);
        ButterKnife.bind(this);

        // Order matters: ButterKnife.bind fills the view fields, setupRecyclerViews installs the
        // layout managers and cached adapters, and then initData starts the network requests.
        setupRecyclerViews();
        initData();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // inboxNewerCursor is set only by an inbox response. The first resume right after
        // onCreate, before that response arrives, skips this block, so the message receiver is not
        // registered until a later resume.
        if (inboxAdapter != null && inboxNewerCursor != null)
        {
            // Conversations removed elsewhere in the app are dropped from the list when the user
            // returns to this screen.
            HashSet<String> inactiveConversations = AppUtils.getRemovedInboxIds();
            if (inactiveConversations != null)
                inboxAdapter.removeByIds(new ArrayList<>(inactiveConversations));

            // Switches to the empty state when those removals leave the inbox with no items.
            if (inboxAdapter.getDataCount() == 0)
            {
                inboxLinearlayout.setVisibility(View.GONE);
                inboxMessagesEmptyLinearlayout.setVisibility(View.VISIBLE);
            }

            // Registration and the incremental fetch are delayed by 1 s. If the screen stops
            // within that second, onStop cancels the pending run.
            resumeHandler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        // Any exception during registration is swallowed so that the inbox fetch
                        // below still runs.
                        LocalBroadcastManager.getInstance(InboxActivity.this).registerReceiver(unseenMessageReceiver, new IntentFilter("UNSEEN_MESSAGE_EVENT_NAME"));
                    }
                    catch (Exception e)
                    {
                    }

                    fetchInbox();
                }
            }, 1000);
        }

        // Mirrors the inbox branch for the past row. It also re-reads the unseen-like count,
        // because the receiver was unregistered while the screen was stopped.
        if (pastAdapter != null)
        {
            HashSet<String> inactiveConversations = AppUtils.getRemovedPastIds();
            if (inactiveConversations != null)
                pastAdapter.removeByIds(new ArrayList<>(inactiveConversations));

            if (pastAdapter.getDataCount() == 0)
                inboxEmptyLinearLayout.setVisibility(View.VISIBLE);

            // Goes through updateUnseenLikes, so -2 leaves the header as it is and -1 removes it.
            int unseenCount = MessageCountProvider.getInstance(this).getUnseenLikeCount();
            updateUnseenLikes(unseenCount);
        }

        try
        {
            // Registered on every resume and paired with the unregister in onStop.
            LocalBroadcastManager.getInstance(this).registerReceiver(unseenLikeReceiver, new IntentFilter("UNSEEN_LIKE_EVENT_NAME"));
        }
        catch (Exception e)
        {
        }
    }

    @Override
    protected void onStop()
    {
        // Cancels the delayed registration and fetch if the screen stops within a second of
        // resuming.
        resumeHandler.removeCallbacksAndMessages(null);
        try
        {
            // Exceptions are swallowed, as when registering, so a failure here does not stop the
            // second unregister or super.onStop.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(unseenMessageReceiver);
        }
        catch (Exception e)
        {
        }

        try
        {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(unseenLikeReceiver);
        }
        catch (Exception e)
        {
        }

        // super.onStop is called last, after all receivers and pending work have been cleaned up.
        super.onStop();
    }

    // -------------------------------
    // Adapter Classes
    // -------------------------------

    public class PastConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        /**
         * The list is shared with the activity: saveConversationsCache reads it, and the delete
         * and report callbacks remove from it.
         */
        private ArrayList<Conversation> items;

        private Context context;
        private boolean loadingMore;
        private RecyclerView recyclerView;
        /**
         * -1 means no header card. Any other value adds a header at position 0 and moves every
         * conversation one position down.
         */
        private int unseenCount = -1;

        public PastConversationAdapter(ArrayList<Conversation> items, Context context)
        {
            Date expiredAt = new Date(System.currentTimeMillis() + 86400L);
            this.items = items;
            this.context = context;
        }

        /**
         * Returns 1 when the header is present and 0 otherwise. Every position calculation in this
         * adapter adds or subtracts it.
         */
        private int getUnseenHeaderCount()
        {
            return unseenCount == -1 ? 0 : 1;
        }

        private int getDataCount()
        {
            if (items != null)
                return items.size();
            else
                return 0;
        }

        /**
         * Type 1 is the like header and type 2 a conversation card. The loading placeholder, type
         * 3, is checked first in getItemViewType.
         */
        private int getPastViewType(int position)
        {
            if (position == 0 && unseenCount != -1)
                return 1;
            else
                return 2;
        }

        public void setUnseenCount(int unseenCount)
        {
            this.unseenCount = unseenCount;
        }

        public void setRecyclerView(RecyclerView recyclerView)
        {
            this.recyclerView = recyclerView;
        }

        /**
         * Sets the flag at once but posts the insert notification. Without a RecyclerView only the
         * flag changes, and the placeholder appears at the next full refresh.
         */
        public void showLoadingFooter()
        {
            loadingMore = true;
            if (recyclerView != null)
            {
                // The placeholder's position equals the number of rows before it, for example 4
                // conversations plus a header puts it at index 5.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run()
                    {
                        // Uses the data count plus the header offset as the footer position.
                        notifyItemInserted(getDataCount() + getUnseenHeaderCount());
                    }
                });
            }
        }

        @Override
        public int getItemCount()
        {
            // For example, 4 conversations with a header and a loading placeholder give 4 + 1 + 1
            // = 6 rows. Without a header and not loading, the count is 4.
            return (loadingMore ? getDataCount() + 1 : getDataCount()) + getUnseenHeaderCount();
        }

        @Override
        public int getItemViewType(int position)
        {
            // loading cell
            if (position == getDataCount() + getUnseenHeaderCount() && loadingMore)
                return 3;

            // Positions that are not the placeholder fall through to header or conversation,
            // depending on position 0 and unseenCount.
            return getPastViewType(position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            // Each view type has its own layout, and each holder class is matched by instanceof in
            // onBindViewHolder. The placeholder holder gets no binding.
            if (viewType == 1)
            {
                View view = LayoutInflater.from(parent.getContext()).inflate(2131558611, parent, false);
                return new LikeViewHolder(view);
            }
            else if (viewType == 2)
            {
                View view = LayoutInflater.from(parent.getContext()).inflate(2131558614, parent, false);
                return new PastConversationViewHolder(view);
            }
            else if (viewType == 3)
            {
                View view = LayoutInflater.from(parent.getContext()).inflate(2131558612, parent, false);
                return new PlaceholderViewHolder(view);
            }

            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int i)
        {
            // The header card chooses an avatar, records the like count, shows a badge when there
            // are unseen likes, and opens the liked-users screen when tapped.
            if (holder instanceof LikeViewHolder)
            {
                final LikeViewHolder likeHolder = (LikeViewHolder) holder;

                // Badge and count are hidden first, so a recycled holder does not keep an old
                // badge when the count is 0.
                likeHolder.badgeIcon.setVisibility(View.GONE);
                likeHolder.countText.setVisibility(View.GONE);

                String avatarUrl = null;

                // A rise in the count above the stored value picks a new random avatar. For
                // example, stored 3 and unseen 5 pick a new one; on the next bind the stored value
                // is 5, so the saved avatar is reused.
                if (unseenCount > AppPreferences.getInstance(context).getStoredLikeCount())
                {
                    AppConfig config = AppUtils.getAppConfig(context);
                    if (config != null && config.getAvatarMap() != null)
                    {
                        UserProfile self = AppUtils.getCurrentUser(context);
                        if (self != null)
                        {
                            // A gender value of 1 selects the "female" list; any other value
                            // selects "male".
                            String avatarListKey = (self.getGender() == 1) ? "female" : "male";
                            ArrayList<String> avatarList = (ArrayList<String>) config.getAvatarMap().get(avatarListKey);
                            if (avatarList != null && avatarList.size() > 0)
                            {
                                // nextInt picks a uniform index in [0, size), so a list of 4 gives
                                // an index from 0 to 3.
                                avatarUrl = avatarList.get(new Random().nextInt(avatarList.size()));
                            }
                        }
                    }

                    // The chosen URL is saved even when it is null, so the next bind falls into
                    // the branch that tries to pick again.
                    AppPreferences.getInstance(context).setStoredAvatarUrl(avatarUrl);
                }
                else if ((avatarUrl = AppPreferences.getInstance(context).getStoredAvatarUrl()) == null)
                {
                    // No saved avatar exists yet, so one is picked and saved the same way as
                    // above.
                    AppConfig config = AppUtils.getAppConfig(context);
                    if (config != null && config.getAvatarMap() != null)
                    {
                        UserProfile self = AppUtils.getCurrentUser(context);
                        if (self != null)
                        {
                            String avatarListKey = (self.getGender() == 1) ? "female" : "male";
                            ArrayList<String> avatarList = (ArrayList<String>) config.getAvatarMap().get(avatarListKey);
                            if (avatarList != null && avatarList.size() > 0)
                            {
                                avatarUrl = avatarList.get(new Random().nextInt(avatarList.size()));
                            }
                        }
                    }

                    AppPreferences.getInstance(context).setStoredAvatarUrl(avatarUrl);
                }

                // With no avatar URL the image view keeps whatever a recycled holder last showed.
                if (avatarUrl != null)
                {
                    Glide.with(context).load(Uri.parse(avatarUrl)).into(likeHolder.avatar);
                }

                // Storing the current count makes the avatar change only when the count next rises
                // above this value.
                AppPreferences.getInstance(context).setStoredLikeCount(unseenCount);

                // A count of 0 keeps the badge hidden, as do negative counts other than -1.
                if (unseenCount > 0)
                {
                    likeHolder.countText.setText(String.valueOf(unseenCount));
                    likeHolder.badgeIcon.setVisibility(View.VISIBLE);
                    likeHolder.countText.setVisibility(View.VISIBLE);
                }

                likeHolder.container.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // The liked-users screen receives the count through the "unseenLikeCount"
                        // extra.
                        Intent intent = new Intent(context, PastConversationsUsersLikedActivity.class);
                        intent.putExtra("unseenLikeCount", unseenCount);
                        context.startActivity(intent);
                    }
                });
            }
            else if (holder instanceof PastConversationViewHolder)
            {
                // The header offset is subtracted to get the list index. With a header, position 1
                // maps to items[0]; without one, position 1 maps to items[1].
                final Conversation conversation = items.get(i - getUnseenHeaderCount());

                final PastConversationViewHolder pastConversationViewHolder = (PastConversationViewHolder) holder;

                // The avatar is hidden unless there is a picture URL, so a recycled holder does
                // not show the previous user's photo.
                pastConversationViewHolder.avatar.setVisibility(View.GONE);
                if (!AppUtils.isEmpty(conversation.getProfile().getPictureUrl()))
                {
                    Glide.with(context).load(Uri.parse(conversation.getProfile().getPictureUrl())).into(pastConversationViewHolder.avatar);
                    pastConversationViewHolder.avatar.setVisibility(View.VISIBLE);
                }

                // Both texts are cleared first because holders are recycled and the branches below
                // may set neither one.
                pastConversationViewHolder.nameText.setText("");
                pastConversationViewHolder.subtitleText.setText("");
                // A null name and an age of 0 both count as missing. Whichever parts are present
                // are shown, and the name line stays empty if it is missing.
                if (conversation.getProfile().getName() != null && conversation.getProfile().getAge() != 0)
                {
                    pastConversationViewHolder.nameText.setText(conversation.getProfile().getName());
                    pastConversationViewHolder.subtitleText.setText(String.format(getString(2131886907), conversation.getProfile().getAge()));
                }
                else if (conversation.getProfile().getName() != null)
                {
                    pastConversationViewHolder.nameText.setText(conversation.getProfile().getName());
                }
                else if (conversation.getProfile().getAge() != 0)
                {
                    pastConversationViewHolder.subtitleText.setText(String.format(getString(2131886907), conversation.getProfile().getAge()));
                }


                // A like count of -1 hides the whole likes area.
                if (conversation.getProfile() != null && conversation.getProfile().getLikeCount() != -1)
                {
                    // Groups digits with the default locale's separator, so 12345 shows as
                    // "12,345" in English and "12.345" in German.
                    DecimalFormat formatter = new DecimalFormat("#,###,###", new DecimalFormatSymbols(Locale.getDefault()));
                    String formattedLikes = formatter.format(conversation.getProfile().getLikeCount());
                    pastConversationViewHolder.likesText.setText(formattedLikes);
                    pastConversationViewHolder.likesContainer.setVisibility(View.VISIBLE);
                }
                else
                {
                    pastConversationViewHolder.likesContainer.setVisibility(View.GONE);
                }

                // The duration is divided by 60 with integer truncation, and a result of 0 is
                // raised to 1. For example, 45 gives 1 and 150 gives 2.
                int durationMinutes = (int) (conversation.getDuration() / 60L);
                durationMinutes = durationMinutes == 0 ? 1 : durationMinutes;

                // Chooses between two format strings depending on whether the minute count is
                // greater than 1, and passes the count to String.format.
                String textFormat = context.getResources().getString(durationMinutes > 1 ? 2131886563 : 2131886605);
                pastConversationViewHolder.durationText.setText(String.format(textFormat, durationMinutes));

                // The menu offers three items. Index 0 asks to confirm and then deletes, index 1
                // opens the report sheet, and index 2 closes the menu without doing anything.
                pastConversationViewHolder.menuButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if (context == null)
                            return;

                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle(2131886636)
                                .setItems(new String[] {context.getString(2131886302), context.getString(2131886721), context.getString(2131886219)}, new DialogInterface.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        if (which == 0)
                                        {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                            builder.setTitle(2131886903);
                                            builder.setMessage(2131886902);
                                            builder.setPositiveButton(2131886125, new DialogInterface.OnClickListener()
                                            {
                                                public void onClick(DialogInterface dialog, int id)
                                                {
                                                    AppUtils.showProgressDialog(context);

                                                    // Deletes by the conversation's user id. On success
                                                    // the same user is removed from both lists and the
                                                    // conversation is removed from the cache.
                                                    ApiClient.getInstance(context).deleteConversation(conversation.getUserId(), new ApiClient.ActionCallback()
                                                    {
                                                        @Override
                                                        public void onError(ApiResponse error)
                                                        {
                                                            if (context == null)
                                                                return;
                                                            // The adapter's context is the activity, so the cast
                                                            // lets callbacks that arrive after it is destroyed
                                                            // return early.
                                                            if (((Activity) context).isDestroyed())
                                                                return;
                                                            
                                                            // Exceptions while logging are swallowed, so the
                                                            // progress dialog is still hidden and the toast
                                                            // still appears.
                                                            try
                                                            {
                                                                HashMap<String, Object> params = new HashMap<>();
                                                                params.put("desc", error.getDescription());
                                                                Analytics.getInstance().logEvent(34, params);
                                                            }
                                                            catch (Exception e)
                                                            {
                                                            }

                                                            AppUtils.hideProgressDialog();

                                                            AppUtils.showToastRes(context, 2131886335, 0);
                                                        }

                                                        @Override
                                                        public void onSuccess()
                                                        {
                                                            if (context == null)
                                                                return;
                                                            if (((Activity) context).isDestroyed())
                                                                return;
                                                            
                                                            AppUtils.hideProgressDialog();

                                                            // Removes this exact conversation object from the
                                                            // row and redraws all rows.
                                                            items.remove(conversation);
                                                            notifyDataSetChanged();

                                                            if (recyclerView != null)
                                                            {
                                                                // The RecyclerView's context is this activity, which
                                                                // gives access to the inbox adapter so the user
                                                                // disappears from the inbox too.
                                                                InboxActivity inboxActivity = ((InboxActivity) recyclerView.getContext());
                                                                if (inboxActivity.inboxAdapter != null)
                                                                {
                                                                    inboxActivity.inboxAdapter.removeByIds(new ArrayList<String>()
                                                                    {{
                                                                        add(conversation.getUserId());
                                                                    }});
                                                                }
                                                            }

                                                            // Cache entries are removed by conversation id, and
                                                            // this step is skipped when the id is empty.
                                                            if (!AppUtils.isEmpty(conversation.getConversationId()))
                                                            {
                                                                CacheStore.getInstance(context).removeConversation(conversation.getConversationId());
                                                            }

                                                            // Deleting the last conversation switches the row to
                                                            // its empty view.
                                                            if (items == null || items.size() == 0)
                                                            {
                                                                inboxEmptyLinearLayout.setVisibility(View.VISIBLE);
                                                            }
                                                        }
                                                    });
                                                }
                                            });
                                            builder.setNegativeButton(2131886219, new DialogInterface.OnClickListener()
                                            {
                                                public void onClick(DialogInterface dialog, int id)
                                                {
                                                    // Do nothing
                                                }
                                            });
                                            builder.create().show();
                                        }
                                        else if (which == 1)
                                        {
                                            // Uses the platform FragmentManager, so the report
                                            // sheet is shown with getFragmentManager and not a
                                            // support manager.
                                            FragmentManager fragmentManager = ((Activity) context).getFragmentManager();
                                            // Any sheet still attached under the same tag is
                                            // removed first, so that only one report sheet is
                                            // shown at a time.
                                            Fragment reportFragment = fragmentManager.findFragmentByTag("reportBottomSheetFragment");
                                            if (reportFragment != null)
                                            {
                                                fragmentManager.beginTransaction().remove(reportFragment).commit();
                                            }

                                            // The listener captures this instance, so choosing a
                                            // reason dismisses exactly the sheet that was shown.
                                            final ReportBottomSheetFragment fragment = new ReportBottomSheetFragment();

                                            fragment.setReasonListener(new ReportBottomSheetFragment.ReasonListener()
                                            {
                                                @Override
                                                public void onReportReason(int reason)
                                                {
                                                    if (fragment != null)
                                                    {
                                                        // dismissAllowingStateLoss also closes the sheet if
                                                        // the activity's state has already been saved.
                                                        fragment.dismissAllowingStateLoss();
                                                    }

                                                    AppUtils.showProgressDialog(context);

                                                    // Sends the user's profile with the chosen reason
                                                    // and null for the third argument.
                                                    ApiClient.getInstance(context).reportUser(conversation.getProfile(), reason, null, new ApiClient.ActionCallback()
                                                    {
                                                        @Override
                                                        public void onError(ApiResponse error)
                                                        {
                                                            if (context == null)
                                                                return;
                                                            if (((Activity) context).isDestroyed())
                                                                return;
                                                            
                                                            AppUtils.hideProgressDialog();

                                                            AppUtils.showToastRes(context, 2131886335, 0);
                                                        }

                                                        @Override
                                                        public void onSuccess()
                                                        {
                                                            if (context == null)
                                                                return;
                                                            if (((Activity) context).isDestroyed())
                                                                return;
                                                            
                                                            AppUtils.hideProgressDialog();

                                                            AppUtils.showToastRes(context, 2131886708, 0);

                                                            // A successful report removes the user in the same
                                                            // way as a delete: from this row, from the inbox and
                                                            // from the cache.
                                                            items.remove(conversation);
                                                            notifyDataSetChanged();

                                                            if (recyclerView != null)
                                                            {
                                                                InboxActivity inboxActivity = ((InboxActivity) recyclerView.getContext());
                                                                if (inboxActivity.inboxAdapter != null)
                                                                {
                                                                    inboxActivity.inboxAdapter.removeByIds(new ArrayList<String>()
                                                                    {{
                                                                        add(conversation.getUserId());
                                                                    }});
                                                                }
                                                            }

                                                            if (!AppUtils.isEmpty(conversation.getConversationId()))
                                                            {
                                                                CacheStore.getInstance(context).removeConversation(conversation.getConversationId());
                                                            }

                                                            if (items == null || items.size() == 0)
                                                            {
                                                                inboxEmptyLinearLayout.setVisibility(View.VISIBLE);
                                                            }
                                                        }
                                                    });
                                                }
                                            });
                                            // The sheet can be dismissed by the user without
                                            // choosing a reason, in which case nothing is
                                            // reported.
                                            fragment.setCancelable(true);
                                            fragment.show(fragmentManager, "reportBottomSheetFragment");
                                        }
                                    }
                                });
                        builder.show();
                    }
                });

                // Tapping a card opens MessageActivity with the other user's id, name, picture and
                // conversation id.
                pastConversationViewHolder.container.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        Intent intent = new Intent(context, MessageActivity.class);
                        intent.putExtra("uuid", conversation.getProfile().getUuid());
                        intent.putExtra("user_name", conversation.getProfile().getName());
                        intent.putExtra("picture_url", conversation.getProfile().getPictureUrl());
                        intent.putExtra("conversation_id", conversation.getConversationId());
                        // Times are passed as millisecond Longs, or null when unknown.
                        intent.putExtra("last_online", conversation.getLastOnline() != null ? Long.valueOf(conversation.getLastOnline().getTime()) : null);
                        intent.putExtra("last_busy", conversation.getLastBusy() != null ? Long.valueOf(conversation.getLastBusy().getTime()) : null);
                        context.startActivity(intent);
                    }
                });
            }
        }

        /**
         * Adds the items to the end in the order received, and creates the list first if it is
         * null. The caller must refresh the view, which hideLoadingFooter does with a posted
         * notifyDataSetChanged.
         */
        public void appendItems(ArrayList<Conversation> itemsList)
        {
            if (items == null)
                items = new ArrayList<>();

            items.addAll(itemsList);
        }

        /**
         * Clears the flag at once and posts a full refresh, which removes the placeholder row.
         */
        public void hideLoadingFooter()
        {
            loadingMore = false;
            if (recyclerView != null)
            {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run()
                    {
                        notifyDataSetChanged();
                    }
                });
            }
        }

        /**
         * For each id, the first item whose user id matches (ignoring case) is collected, and all
         * collected items are then removed together. Without a RecyclerView, or with no matches,
         * the list is left unchanged.
         */
        public void removeByIds(ArrayList<String> profileIds)
        {
            if (profileIds == null || profileIds.size() == 0)
                return;

            ArrayList<Conversation> filteredItems = new ArrayList<>();

            // The loop runs once for each id and item, so 3 ids against 50 items make up to 150
            // comparisons.
            for (String profileId : profileIds)
            {
                for (Conversation item : items)
                {
                    if (profileId.equalsIgnoreCase(item.getUserId()))
                    {
                        filteredItems.add(item);
                        break;
                    }
                }
            }

            // Items are removed only when there is a RecyclerView to post the refresh to, so
            // adapters without one keep their items.
            if (recyclerView != null && filteredItems.size() > 0)
            {
                items.removeAll(filteredItems);
                recyclerView.post(new Runnable() {
                    @Override
                    public void run()
                    {
                        notifyDataSetChanged();
                    }
                });
            }
        }

        /**
         * Holds the views of one past-conversation card. The bind code reads only the public
         * fields.
         */
        public class PastConversationViewHolder extends RecyclerView.ViewHolder
        {
            public CardView   container;
            public ImageView  avatar;
            public TextView   nameText;
            public TextView   durationText;
            public TextView   subtitleText;
            public AppCompatImageButton menuButton;
            public LinearLayout likesContainer;
            public TextView     likesText;

            public PastConversationViewHolder(View itemView)
            {
                super(itemView);
                {
                    container  = itemView.findViewById(R.id.cardView);
                    avatar     = itemView.findViewById(R.id.avatarImageView);
                    menuButton = itemView.findViewById(R.id.menuButton);
                    nameText   = itemView.findViewById(R.id.nameTextView);

                    subtitleText           = itemView.findViewById(R.id.ageTextView);
                    TextView secondaryText = itemView.findViewById(2131362196);
                    durationText           = itemView.findViewById(R.id.durationTextView);
                    TextView statusText    = itemView.findViewById(R.id.expiryTextView);
                    ImageView expandIcon   = itemView.findViewById(R.id.expandImageView);
                    likesContainer         = itemView.findViewById(R.id.likesContainer);
                    likesText              = itemView.findViewById(R.id.likesTextView);
                    ImageView likesIcon    = itemView.findViewById(R.id.likesImageView);
                }
            }
        }

        /**
         * Holds the views of the like header card at position 0.
         */
        public class LikeViewHolder extends RecyclerView.ViewHolder
        {
            public ImageView avatar;
            public ImageView badgeIcon;
            public TextView countText;
            public CardView container;

            public LikeViewHolder(View itemView)
            {
                super(itemView);
                {
                    container    = itemView.findViewById(R.id.cardView);
                    countText    = itemView.findViewById(R.id.countTextView);
                    badgeIcon    = itemView.findViewById(R.id.badgeImageView);
                    avatar       = itemView.findViewById(2131362513);
                }
            }
        }

        /**
         * Used only for the loading placeholder, which needs no binding.
         */
        public class PlaceholderViewHolder extends RecyclerView.ViewHolder
        {
            public PlaceholderViewHolder(View itemView)
            {
                super(itemView);
            }
        }
    }

    /**
     * Backs the vertical inbox list. Items are conversations, with an optional placeholder at the
     * end while loading, and merges match users by id, ignoring case.
     */
    public class ConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        private ArrayList<Conversation2> items;
        private Context context;
        private boolean loadingMore;
        private RecyclerView recyclerView;

        /**
         * Stores the given list itself. Later merges and removals change this same list, which
         * saveConversationsCache also reads.
         */
        public ConversationAdapter(ArrayList<Conversation2> items, Context context)
        {
            this.items = items;
            this.context = context;
        }

        private int getDataCount()
        {
            if (items != null)
                return items.size();
            else
                return 0;
        }


        public void setRecyclerView(RecyclerView recyclerView)
        {
            this.recyclerView = recyclerView;
        }

        /**
         * Unlike the past adapter, this posts a full refresh instead of a single insert.
         */
        public void showLoadingFooter()
        {
            loadingMore = true;
            if (recyclerView != null)
            {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run()
                    {
                        notifyDataSetChanged();
                    }
                });
            }
        }

        @Override
        public int getItemCount()
        {
            // For example, 10 conversations while loading give 11 rows, the last being the
            // placeholder.
            return  loadingMore ? getDataCount() + 1 : getDataCount();
        }

        @Override
        public int getItemViewType(int position)
        {
            // An empty list makes every row type 3. That is the single loading placeholder, since
            // getItemCount is 1 only while loading.
            if (getDataCount() == 0)
                return 3;

            // loading cell
            if (position == getDataCount() && loadingMore)
                return 3;

            return 0;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int i)
        {
            // Placeholder holders get no binding, so only conversation rows are filled in.
            if (holder instanceof ConversationViewHolder)
            {
                final Conversation2 conversation = items.get(i);
                ConversationViewHolder conversationVh = (ConversationViewHolder) holder;

                // The picture URL is passed straight to Glide with no empty check, unlike the past
                // row.
                Glide.with(context).load(conversation.getProfile().getPictureUrl()).into(conversationVh.avatar);
                conversationVh.nameText.setText(conversation.getProfile().getName());
                conversationVh.messageText.setText(conversation.getLastMessage());
                // A verified status of 1 shows the badge; any other value hides it.
                conversationVh.badgeCard.setVisibility(conversation.getProfile().getVerifiedStatus() == 1 ? View.VISIBLE : View.GONE);
                // The unread marker shows while the conversation is not seen.
                conversationVh.statusView.setVisibility(conversation.isSeen() ? View.GONE : View.VISIBLE);
                conversationVh.container.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        Intent intent = new Intent(context, MessageActivity.class);
                        intent.putExtra("uuid", conversation.getProfile().getUuid());
                        intent.putExtra("user_name", conversation.getProfile().getName());
                        intent.putExtra("picture_url", conversation.getProfile().getPictureUrl());
                        intent.putExtra("conversation_id", conversation.getConversationId());
                        intent.putExtra("last_online", conversation.getLastOnline() != null ? Long.valueOf(conversation.getLastOnline().getTime()) : null);
                        // Marks the conversation as seen locally and redraws before opening it, so
                        // the marker is gone when the user comes back.
                        conversation.setSeen(true);
                        notifyDataSetChanged();
                        context.startActivity(intent);
                    }
                });
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            // Type 3 uses the placeholder layout. Every other type, which is always 0 here, uses
            // the conversation layout.
            if (viewType == 3)
            {
                View view = LayoutInflater.from(parent.getContext()).inflate(2131558595, parent, false);
                return new EmptyViewHolder(view);
            }

            View view = LayoutInflater.from(parent.getContext()).inflate(2131558596, parent, false);
            return new ConversationViewHolder(view);

        }

        /**
         * Merges an older page. Users already in the list are moved to the top with their received
         * data, and new users are added at the bottom. For example, [A, B, C] plus received [B',
         * D] becomes [B', A, C, D]. The list passed in is modified: the matched items are removed
         * from it.
         */
        public void mergeNewMessages(ArrayList<Conversation2> receivedItems)
        {
            if (items == null)
                items = new ArrayList<>();

            ArrayList<Conversation2> duplicateRemoveItems = new ArrayList<>();
            ArrayList<Conversation2> duplicateAddItems    = new ArrayList<>();

            // Each received item is compared with the existing items until its first match by user
            // id, ignoring case.
            for (Conversation2 new_each : receivedItems)
            {
                for (Conversation2 inbox_each : items)
                {
                    if (new_each.getUserId().equalsIgnoreCase(inbox_each.getUserId()))
                    {
                        duplicateRemoveItems.add(inbox_each);
                        duplicateAddItems.add(new_each);
                        break;
                    }
                }
            }

            // remove old dups
            items.removeAll(duplicateRemoveItems);
            // push on new messages
            items.addAll(0, duplicateAddItems);
            // prepare new ones
            receivedItems.removeAll(duplicateAddItems);
            // add new ones
            items.addAll(receivedItems);
        }

        /**
         * Handles newer items. The old entries of returning users are dropped, and all received
         * items go on top in the order received. The caller refreshes the view.
         */
        public void prependMessages(ArrayList<Conversation2> receivedItems)
        {
            if (items == null)
                items = new ArrayList<>();

            ArrayList<Conversation2> duplicateRemoveItems = new ArrayList<>();

            // Only existing items are collected for removal. The received list is inserted whole,
            // matches and new users alike.
            for (Conversation2 new_each : receivedItems)
            {
                for (Conversation2 inbox_each : items)
                {
                    if (new_each.getUserId().equalsIgnoreCase(inbox_each.getUserId()))
                    {
                        duplicateRemoveItems.add(inbox_each);
                        break;
                    }
                }
            }

            // remove old dups
            items.removeAll(duplicateRemoveItems);
            // add new ones
            items.addAll(0, receivedItems);
        }

        /**
         * Clears the flag at once and posts a full refresh, which drops the placeholder row.
         */
        public void hideLoadingFooter()
        {
            loadingMore = false;
            if (recyclerView != null)
            {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run()
                    {
                        notifyDataSetChanged();
                    }
                });
            }
        }

        /**
         * Works like the past adapter's removeByIds. Only the first match for each id is removed,
         * and nothing changes without a RecyclerView.
         */
        public void removeByIds(ArrayList<String> profileIds)
        {
            if (profileIds == null || profileIds.size() == 0)
                return;

            ArrayList<Conversation2> filteredItems = new ArrayList<>();

            for (String profileId : profileIds)
            {
                for (Conversation2 item : items)
                {
                    if (profileId.equalsIgnoreCase(item.getUserId()))
                    {
                        filteredItems.add(item);
                        break;
                    }
                }
            }

            if (recyclerView != null && filteredItems.size() > 0)
            {
                items.removeAll(filteredItems);
                recyclerView.post(new Runnable() {
                    @Override
                    public void run()
                    {
                        notifyDataSetChanged();
                    }
                });
            }
        }

        /**
         * Holds the views of one inbox row. The bind code fills only the public fields.
         */
        public class ConversationViewHolder extends RecyclerView.ViewHolder
        {
            public ConstraintLayout container;
            public ImageView avatar;
            public TextView nameText;
            public TextView messageText;
            public View statusView;
            public CardView badgeCard;

            public ConversationViewHolder(View itemView)
            {
                super(itemView);
                {
                    container = itemView.findViewById(2131362746);
                    CardView cardView = itemView.findViewById(2131362873);
                    avatar = itemView.findViewById(R.id.avatarImageView);
                    nameText = itemView.findViewById(R.id.nameTextView);
                    messageText = itemView.findViewById(R.id.itemTextView);

                    TextView likesText = itemView.findViewById(2131362909);
                    statusView = itemView.findViewById(R.id.statusView);
                    badgeCard = itemView.findViewById(2131362863);
                }
            }
        }

        /**
         * Placeholder cell shown while loading, including the single cell of an empty adapter that
         * is still loading.
         */
        public class EmptyViewHolder extends RecyclerView.ViewHolder
        {

            public EmptyViewHolder(View itemView)
            {
                super(itemView);

            }
        }
    }
}
