/*
 * Holds the page indicator and the wrap-content view pager of the view_banner layout and offers
 * bind and inflate to obtain a binding. Overloads without a component use DataBindingUtil's
 * default one and forward to deprecated overloads. Those overloads call the library's bind or
 * inflateInternal with this layout id and cast the result to this type. Both views are stored as
 * given; nothing in these classes ties the indicator to the pager.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rd.PageIndicatorView;
import com.lordavex.who.R;
import com.lordavex.who.customviews.WrapContentHeightViewPager;

public abstract class ViewBannerBinding extends ViewDataBinding {
  /**
   * Page indicator; the concrete subclass supplies it from binding slot 1.
   */
  @NonNull
  public final PageIndicatorView pageIndicatorBanner;

  /**
   * Pager; the concrete subclass supplies it from binding slot 0.
   */
  @NonNull
  public final WrapContentHeightViewPager viewPagerBanner;

  protected ViewBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PageIndicatorView pageIndicatorBanner, WrapContentHeightViewPager viewPagerBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageIndicatorBanner = pageIndicatorBanner;
    this.viewPagerBanner = viewPagerBanner;
  }

  /**
   * Uses the default component; the view should come from an inflated view_banner layout.
   */
  public static ViewBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view tree instead of inflating a new one.
    return (ViewBannerBinding)bind(component, view, R.layout.view_banner);
  }

  @Deprecated
  @NonNull
  public static ViewBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned views stay
    // detached.
    return (ViewBannerBinding)inflateInternal(inflater, R.layout.view_banner, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the caller must place the returned views itself.
    return (ViewBannerBinding)inflateInternal(inflater, R.layout.view_banner, null, false, component);
  }
}
