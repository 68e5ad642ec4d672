/*
 * Wraps the item_rounded_tab_item layout so that callers reach its title view as a typed field
 * instead of looking it up by id. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with that layout id. Both bind overloads end in ViewDataBinding.bind. The shorter overloads fill
 * in DataBindingUtil.getDefaultComponent() and delegate to the longer ones.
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
import com.lordavex.who.customviews.WhoTextView;

public abstract class ItemRoundedTabItemBinding extends ViewDataBinding {
  /**
   * Assigned once by the constructor, from the view that the subclass maps to the titleTextView
   * id.
   */
  @NonNull
  public final WhoTextView titleTextView;

  protected ItemRoundedTabItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WhoTextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTextView = titleTextView;
  }

  /**
   * A non-null parent lets the inflater apply the root's XML layout params; attachToRoot true also
   * adds the new view to that parent.
   */
  @NonNull
  public static ItemRoundedTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRoundedTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRoundedTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRoundedTabItemBinding>inflateInternal(inflater, R.layout.item_rounded_tab_item, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ItemRoundedTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRoundedTabItemBinding>inflateInternal(inflater, R.layout.item_rounded_tab_item, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an inflated item_rounded_tab_item layout, because the lookup uses
   * that layout id and the result is cast to this type.
   */
  public static ItemRoundedTabItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRoundedTabItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRoundedTabItemBinding) bind(component, view, R.layout.item_rounded_tab_item);
  }
}
