/*
 * Fills the twenty-five view fields of an InboxFragment from a given source view, using one
 * Utils.d call per field. Each call receives the field's layout id, a text naming the field and
 * the view class it expects. The fields cover a user search box, two recycler lists, empty-state
 * texts and images, titles, a scroll view, a refresh layout and a row of like and favourite
 * controls. All assignments run once, in the constructor, which is marked to run on the UI thread.
 */
package com.galderio.meet.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galderio.meet.R;
import com.galderio.meet.customviews.ChatEditText;

public class InboxFragment_ViewBinding implements Unbinder {

    @UiThread
    public InboxFragment_ViewBinding(InboxFragment target, View source) {
        // The search cancel image, search container, search icon and ChatEditText box are all
        // bound from the same source view as the lists.
        target.imageViewCancelSearch = Utils.d(source, R.id.imageview_cancel_search, "field 'imageViewCancelSearch'", ImageView.class);
        // Two separate RecyclerView fields are filled, one for past conversations and one for the
        // inbox, each from its own id.
        target.pastConversationRecycleView = Utils.d(source, R.id.past_conversation_recycleview, "field 'pastConversationRecycleView'", RecyclerView.class);
        // Each empty-state group is bound as a container plus its texts, so the fragment can
        // toggle the container and fill the texts independently.
        target.inboxEmptyLinearLayout = Utils.d(source, R.id.inbox_empty_linearlayout, "field 'inboxEmptyLinearLayout'", LinearLayout.class);
        target.inboxEmptyTitleTextview = Utils.d(source, R.id.inbox_empty_title_textview, "field 'inboxEmptyTitleTextview'", TextView.class);
        target.inboxEmptySubtitleTextview = Utils.d(source, R.id.inbox_empty_subtitle_textview, "field 'inboxEmptySubtitleTextview'", TextView.class);
        target.inboxLinearlayout = Utils.d(source, R.id.inbox_linearlayout, "field 'inboxLinearlayout'", LinearLayout.class);
        target.inboxRecycleview = Utils.d(source, R.id.inbox_recycleview, "field 'inboxRecycleview'", RecyclerView.class);
        // The messages empty state has an image in addition to its title and subtitle, unlike the
        // inbox empty state above.
        target.inboxMessagesEmptyLinearlayout = Utils.d(source, R.id.inbox_messages_empty_linearlayout, "field 'inboxMessagesEmptyLinearlayout'", LinearLayout.class);
        target.inboxMessagesEmptyTitleTextview = Utils.d(source, R.id.inbox_messages_empty_title_textview, "field 'inboxMessagesEmptyTitleTextview'", TextView.class);
        target.inboxMessagesEmptySubtitleTextview = Utils.d(source, R.id.inbox_messages_empty_subtitle_textview, "field 'inboxMessagesEmptySubtitleTextview'", TextView.class);
        target.inboxMessagesEmptyImageview = Utils.d(source, R.id.inbox_messages_empty_imageview, "field 'inboxMessagesEmptyImageview'", ImageView.class);
        target.conversationTitleTextview = Utils.d(source, R.id.conversation_title_textview, "field 'conversationTitleTextview'", TextView.class);
        target.inboxTitleTextview = Utils.d(source, R.id.inbox_title_textview, "field 'inboxTitleTextview'", TextView.class);
        // Unlike every other id here, this one is taken from com.facebook.R, so the layout's
        // scroll view must use the id name declared in that class.
        target.scrollView = Utils.d(source, com.facebook.R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        // A SwipeRefreshLayout field is bound here, alongside the NestedScrollView above.
        target.swipeRefreshLayout = Utils.d(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.tabBigIcon = Utils.d(source, R.id.tab_big_icon, "field 'tabBigIcon'", ImageView.class);
        target.linearlayoutBackground = Utils.d(source, R.id.linearlayout_background, "field 'linearlayoutBackground'", LinearLayout.class);
        target.conversationHistoryContainerLinearlayout = Utils.d(source, R.id.conversation_history_container_linearlayout, "field 'conversationHistoryContainerLinearlayout'", LinearLayout.class);
        target.constraintLayoutSearchUser = Utils.d(source, R.id.constraintLayout_search_user, "field 'constraintLayoutSearchUser'", ConstraintLayout.class);
        target.imageViewSearchUser = Utils.d(source, R.id.imageview_search_user, "field 'imageViewSearchUser'", ImageView.class);
        // The app's own ChatEditText class is passed as the expected type for the search field,
        // not a plain EditText.
        target.editTextSearchUser = Utils.d(source, R.id.edittext_search_user, "field 'editTextSearchUser'", ChatEditText.class);
        // The like container, the likers and favourites image buttons and the liked-count text are
        // bound separately, each by its own id.
        target.likeContainer = Utils.d(source, R.id.like_container, "field 'likeContainer'", FrameLayout.class);
        target.buttonOpenLikers = Utils.d(source, R.id.button_open_likers, "field 'buttonOpenLikers'", ImageButton.class);
        target.textViewLikedCount = Utils.d(source, R.id.textview_liked_count, "field 'textViewLikedCount'", TextView.class);
        target.buttonOpenFavs = Utils.d(source, R.id.button_open_favs, "field 'buttonOpenFavs'", ImageButton.class);
    }

    /**
     * The body is empty, so all twenty-five fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
