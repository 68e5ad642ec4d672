/*
 * Gives typed access to the single RecyclerView of a discover page and the static ways to get it:
 * the inflate overloads create the tree from the layout, and bind wraps a tree that already
 * exists. Each overload without a component passes DataBindingUtil.getDefaultComponent() to the
 * one that takes it. This means every path reaches the same library call with the same layout id.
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

/**
 * Binding for R.layout.item_discover_popular_user_list_page, one page of the discover pager: the
 * grid of users of one section.
 */
public abstract class ItemDiscoverPopularUserListPageBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView listUsers;

  /**
   * listUsers is set once here from the subclass's mapped views and is never reassigned.
   */
  protected ItemDiscoverPopularUserListPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView listUsers) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listUsers = listUsers;
  }

  @NonNull
  public static ItemDiscoverPopularUserListPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards the default component, which stays null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDiscoverPopularUserListPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only lends layout params, and the caller must add the
    // page view itself.
    return ViewDataBinding.<ItemDiscoverPopularUserListPageBinding>inflateInternal(inflater, R.layout.item_discover_popular_user_list_page, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDiscoverPopularUserListPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDiscoverPopularUserListPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the page view is created without parent layout params.
    return ViewDataBinding.<ItemDiscoverPopularUserListPageBinding>inflateInternal(inflater, R.layout.item_discover_popular_user_list_page, null, false, component);
  }

  public static ItemDiscoverPopularUserListPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDiscoverPopularUserListPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns a ViewDataBinding, so the result is cast to this page binding.
    return (ItemDiscoverPopularUserListPageBinding)bind(component, view, R.layout.item_discover_popular_user_list_page);
  }
}
