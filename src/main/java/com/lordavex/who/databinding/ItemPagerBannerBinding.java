/*
 * Gives typed access to the single image view of the item_pager_banner layout. A binding is made
 * either by inflating that layout or by binding an existing view. Overloads without a component
 * argument supply DataBindingUtil's default component and delegate to the deprecated overloads,
 * which call ViewDataBinding's inflateInternal or bind with R.layout.item_pager_banner.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;

public abstract class ItemPagerBannerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageViewBanner;

  /**
   * The concrete subclass supplies the image view after it finds it in the inflated hierarchy.
   */
  protected ItemPagerBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageViewBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewBanner = imageViewBanner;
  }

  public static ItemPagerBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPagerBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPagerBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPagerBannerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPagerBannerBinding)bind(component, view, R.layout.item_pager_banner);
  }

  @Deprecated
  @NonNull
  public static ItemPagerBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemPagerBannerBinding)inflateInternal(inflater, R.layout.item_pager_banner, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemPagerBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Works like the four-argument overload with a null parent and attachToRoot false, so the
    // returned root is not attached to anything.
    return (ItemPagerBannerBinding)inflateInternal(inflater, R.layout.item_pager_banner, null, false, component);
  }
}
