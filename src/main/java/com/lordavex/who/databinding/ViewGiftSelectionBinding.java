/*
 * Exposes the tab indicator and the ViewPager2 of the view_gift_selection layout as typed fields,
 * and creates instances by inflating that layout or by binding a view already inflated from it.
 * The overloads without a component fetch DataBindingUtil's default component and forward to the
 * deprecated overloads, which pass the layout id to ViewDataBinding.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lordavex.who.R;

public abstract class ViewGiftSelectionBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout indicatorGiftViewpager;

  @NonNull
  public final ViewPager2 viewPagerGift;

  /**
   * Both view fields are final and set only here, so a binding always points at the views that
   * were found when it was created.
   */
  protected ViewGiftSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout indicatorGiftViewpager, ViewPager2 viewPagerGift) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicatorGiftViewpager = indicatorGiftViewpager;
    this.viewPagerGift = viewPagerGift;
  }

  @NonNull
  public static ViewGiftSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewGiftSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ViewGiftSelectionBinding>inflateInternal(inflater, R.layout.view_gift_selection, null, false, bindingComponent);
  }

  @NonNull
  public static ViewGiftSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewGiftSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Per LayoutInflater, the inflated views are added to root only when attachToRoot is true;
    // otherwise root only supplies layout parameters.
    return ViewDataBinding.<ViewGiftSelectionBinding>inflateInternal(inflater, R.layout.view_gift_selection, root, attachToRoot, bindingComponent);
  }

  public static ViewGiftSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewGiftSelectionBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id tells the binding library which generated binding to create for the view.
    return (ViewGiftSelectionBinding)bind(bindingComponent, view, R.layout.view_gift_selection);
  }
}
