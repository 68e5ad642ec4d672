/*
 * Abstract typed view holder for the popular-users tab layout, exposing the user list view and a
 * bindable model slot. Each static inflate and bind helper resolves to the library's
 * inflateInternal or bind with the fragment_popular_users_tab layout. The default binding
 * component is used unless one is passed. Subclasses supply setModel and the actual binding work.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.ui.discover.list.DiscoverPopularUserListView;
import com.lordavex.who.ui.main.discover.DiscoverListViewModel;

public abstract class FragmentPopularUsersTabBinding extends ViewDataBinding {
  @NonNull
  public final DiscoverPopularUserListView discoverPopularUserList;

  @Bindable
  protected DiscoverListViewModel mModel;

  protected FragmentPopularUsersTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DiscoverPopularUserListView discoverPopularUserList) {
    // _localFieldCount tells the base class how many observable fields to track for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.discoverPopularUserList = discoverPopularUserList;
  }

  public abstract void setModel(@Nullable DiscoverListViewModel model);

  @Nullable
  public DiscoverListViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentPopularUsersTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the inflated view takes root's layout params but is not added to
    // root; the caller must add it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPopularUsersTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentPopularUsersTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPopularUsersTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPopularUsersTabBinding>inflateInternal(inflater, R.layout.fragment_popular_users_tab, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPopularUsersTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPopularUsersTabBinding>inflateInternal(inflater, R.layout.fragment_popular_users_tab, null, false, component);
  }

  @Deprecated
  public static FragmentPopularUsersTabBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding the library creates for this layout id on the given view; the cast holds
    // only if the view was inflated from fragment_popular_users_tab.
    return (FragmentPopularUsersTabBinding)bind(component, view, R.layout.fragment_popular_users_tab);
  }
}
