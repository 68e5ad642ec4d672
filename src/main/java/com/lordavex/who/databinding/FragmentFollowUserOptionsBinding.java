/*
 * Gives typed access to the one RecyclerView in the fragment_follow_user_options layout, either by
 * inflating that layout or by binding a view already inflated from it. Every inflate overload ends
 * in ViewDataBinding.inflateInternal and every bind overload ends in ViewDataBinding.bind, both
 * with this layout id. The overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.fragment_follow_user_options, the bottom sheet listing the options for a
 * followed user.
 */
public abstract class FragmentFollowUserOptionsBinding extends ViewDataBinding {
  /**
   * The constructor sets this once from the view the subclass found in the inflated tree, and the
   * field is final, so it cannot be swapped after binding.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvFollowUserOptions;

  protected FragmentFollowUserOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rvFollowUserOptions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvFollowUserOptions = rvFollowUserOptions;
  }

  @NonNull
  public static FragmentFollowUserOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFollowUserOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFollowUserOptionsBinding>inflateInternal(inflater, R.layout.fragment_follow_user_options, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFollowUserOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFollowUserOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and attachToRoot false, the layout's root comes back detached, and its
    // layout_ attributes have no parent to be resolved against.
    return ViewDataBinding.<FragmentFollowUserOptionsBinding>inflateInternal(inflater, R.layout.fragment_follow_user_options, null, false, component);
  }

  public static FragmentFollowUserOptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFollowUserOptionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from this layout, and the result is cast to
    // this type.
    return (FragmentFollowUserOptionsBinding)bind(component, view, R.layout.fragment_follow_user_options);
  }
}
