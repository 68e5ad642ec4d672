/*
 * Assigns the inbox screen's views on an InboxActivity instance: two RecyclerViews, their matching
 * empty-state layouts, a container layout, a NestedScrollView and a SwipeRefreshLayout, going by
 * the field names. Each is found by id under the given root view and cast to its field's type.
 */
package com.galderio.meet.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.R;

public class InboxActivity_ViewBinding implements Unbinder {
  /**
   * Any missing id or mismatched view type throws during binding and names the field; the scroll
   * view id comes from the imported R class rather than a raw number.
   */
  @UiThread
  public InboxActivity_ViewBinding(InboxActivity target, View source) {
    target.pastConversationRecycleView = Utils.findRequiredViewAsType(source, 2131362854, "field 'pastConversationRecycleView'", RecyclerView.class);
    target.inboxEmptyLinearLayout = Utils.findRequiredViewAsType(source, 2131362551, "field 'inboxEmptyLinearLayout'", LinearLayout.class);
    target.inboxLinearlayout = Utils.findRequiredViewAsType(source, 2131362554, "field 'inboxLinearlayout'", LinearLayout.class);
    target.inboxRecycleview = Utils.findRequiredViewAsType(source, 2131362559, "field 'inboxRecycleview'", RecyclerView.class);
    target.inboxMessagesEmptyLinearlayout = Utils.findRequiredViewAsType(source, 2131362556, "field 'inboxMessagesEmptyLinearlayout'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, 2131363103, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
  }
}
