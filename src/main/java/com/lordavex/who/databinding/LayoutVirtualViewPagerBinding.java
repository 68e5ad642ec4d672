/*
 * Declares the typed holder for R.layout.layout_virtual_view_pager, whose only exposed view is a
 * RecyclerView. Factories either inflate the layout, attached to a parent or not, or bind an
 * existing root. Each overload without a component supplies DataBindingUtil.getDefaultComponent()
 * to the deprecated form, which does the work through ViewDataBinding.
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
 * Binding for R.layout.layout_virtual_view_pager, the list inside VirtualViewPager.
 */
public abstract class LayoutVirtualViewPagerBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the slot that the subclass maps; it stays non-null for the
   * binding's life.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerViewVirtualPager;

  protected LayoutVirtualViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerViewVirtualPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewVirtualPager = recyclerViewVirtualPager;
  }

  @NonNull
  public static LayoutVirtualViewPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVirtualViewPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root before it is returned.
    return ViewDataBinding.<LayoutVirtualViewPagerBinding>inflateInternal(inflater, R.layout.layout_virtual_view_pager, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutVirtualViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVirtualViewPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so layout params declared on the layout's root are not applied until the
    // view is added to one.
    return ViewDataBinding.<LayoutVirtualViewPagerBinding>inflateInternal(inflater, R.layout.layout_virtual_view_pager, null, false, component);
  }

  public static LayoutVirtualViewPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutVirtualViewPagerBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of this layout for the cast to hold.
    return (LayoutVirtualViewPagerBinding)bind(component, view, R.layout.layout_virtual_view_pager);
  }
}
