/*
 * Connects a PopularUsersTabFragment to the list view of fragment_popular_users_tab, and later
 * releases it. unbind sets the field back to null once; a second unbind throws.
 */
package com.lordavex.who.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordavex.who.R;
import com.lordavex.who.ui.discover.list.DiscoverPopularUserListView;

public class PopularUsersTabFragment_ViewBinding implements Unbinder {
  private PopularUsersTabFragment target;

  @UiThread
  public PopularUsersTabFragment_ViewBinding(PopularUsersTabFragment target, View source) {
    this.target = target;

    target.discoverPopularUserList = Utils.findRequiredViewAsType(source, R.id.discover_popular_user_list, "field 'discoverPopularUserList'", DiscoverPopularUserListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopularUsersTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.discoverPopularUserList = null;
  }
}
