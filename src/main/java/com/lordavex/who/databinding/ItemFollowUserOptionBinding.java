/*
 * Gives typed access to the title text view of one follow-user option row, and the static ways to
 * get it: the inflate overloads create the row from the layout, and bind wraps an existing row.
 * Each overload without a component passes DataBindingUtil.getDefaultComponent() to the one that
 * takes it. As a result, every path reaches the same library call with the same layout id.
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
 * Binding for R.layout.item_follow_user_option, one row of the followed-user options sheet.
 */
public abstract class ItemFollowUserOptionBinding extends ViewDataBinding {
  @NonNull
  public final com.lordavex.who.customviews.WhoTextView tvOptionTitle;

  /**
   * The subclass passes the title view it found. The reference is final and fixed for the life of
   * the binding.
   */
  protected ItemFollowUserOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.lordavex.who.customviews.WhoTextView tvOptionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvOptionTitle = tvOptionTitle;
  }

  @NonNull
  public static ItemFollowUserOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards the default component, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFollowUserOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only lends layout params, and the caller adds the row
    // itself.
    return ViewDataBinding.<ItemFollowUserOptionBinding>inflateInternal(inflater, R.layout.item_follow_user_option, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFollowUserOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the parent-less inflate with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFollowUserOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attach, the row has no parent layout params until it is placed.
    return ViewDataBinding.<ItemFollowUserOptionBinding>inflateInternal(inflater, R.layout.item_follow_user_option, null, false, component);
  }

  /**
   * Wraps a row that is already inflated instead of creating a new one.
   */
  public static ItemFollowUserOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFollowUserOptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class in the library, and the cast narrows the returned
    // ViewDataBinding to this row binding.
    return (ItemFollowUserOptionBinding)bind(component, view, R.layout.item_follow_user_option);
  }
}
