/*
 * Gives typed access to the fragment_discover_livestream layout, whose one exposed view is a
 * DiscoverPopularUserListView. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * that layout id, and both bind overloads go through ViewDataBinding.bind. Callers therefore get
 * the same binding type whether they inflate a fresh view or wrap an existing one. Overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent().
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.ui.discover.list.DiscoverPopularUserListView;

public abstract class FragmentDiscoverLivestreamBinding extends ViewDataBinding {
  @NonNull
  public final DiscoverPopularUserListView discoverPopularUserList;

  protected FragmentDiscoverLivestreamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DiscoverPopularUserListView discoverPopularUserList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.discoverPopularUserList = discoverPopularUserList;
  }

  @NonNull
  public static FragmentDiscoverLivestreamBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached and any layout params that would
    // come from a parent are not applied. It delegates through the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDiscoverLivestreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDiscoverLivestreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDiscoverLivestreamBinding>inflateInternal(inflater, R.layout.fragment_discover_livestream, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentDiscoverLivestreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDiscoverLivestreamBinding>inflateInternal(inflater, R.layout.fragment_discover_livestream, null, false, component);
  }

  public static FragmentDiscoverLivestreamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDiscoverLivestreamBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that view is the root of an inflated fragment_discover_livestream layout.
    return (FragmentDiscoverLivestreamBinding)bind(component, view, R.layout.fragment_discover_livestream);
  }
}
