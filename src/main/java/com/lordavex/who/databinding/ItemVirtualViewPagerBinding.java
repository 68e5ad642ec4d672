/*
 * Gives typed access to the item_virtual_view_pager layout, whose only bound view is its
 * FrameLayout root. The inflate overloads end in ViewDataBinding.inflateInternal with that layout
 * id, and the bind overloads end in ViewDataBinding.bind. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;

public abstract class ItemVirtualViewPagerBinding extends ViewDataBinding {
  /**
   * The subclass passes bindings[0], so this is the root view itself, the same view that the
   * binding's root refers to.
   */
  @NonNull
  public final FrameLayout frameLayoutVirtualPager;

  protected ItemVirtualViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayoutVirtualPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayoutVirtualPager = frameLayoutVirtualPager;
  }

  /**
   * A non-null parent lets the FrameLayout take layout params from XML; attachToRoot true also
   * adds it to that parent.
   */
  @NonNull
  public static ItemVirtualViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the root's layout_ attributes are not
   * applied.
   */
  @NonNull
  public static ItemVirtualViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVirtualViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVirtualViewPagerBinding>inflateInternal(inflater, R.layout.item_virtual_view_pager, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ItemVirtualViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVirtualViewPagerBinding>inflateInternal(inflater, R.layout.item_virtual_view_pager, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an inflated item_virtual_view_pager layout, because the lookup
   * uses that layout id before the cast.
   */
  public static ItemVirtualViewPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVirtualViewPagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemVirtualViewPagerBinding) bind(component, view, R.layout.item_virtual_view_pager);
  }
}
