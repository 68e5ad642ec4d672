/*
 * Presents the pageradapter_premium_media_gifts layout through its one field, the
 * recyclerViewGifts list, and the static factories that create the binding. Inflate overloads
 * without a component fall back to DataBindingUtil's default component and finish in
 * ViewDataBinding.inflateInternal with this layout id. The bind overloads cover a view that is
 * already inflated.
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
 * Binding for R.layout.pageradapter_premium_media_gifts, one page of premium-media gifts.
 */
public abstract class PageradapterPremiumMediaGiftsBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerViewGifts;

  /**
   * The list view is stored once; _localFieldCount is handed to ViewDataBinding unchanged.
   */
  protected PageradapterPremiumMediaGiftsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerViewGifts) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewGifts = recyclerViewGifts;
  }

  @NonNull
  public static PageradapterPremiumMediaGiftsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PageradapterPremiumMediaGiftsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the page is added to root; with false, a non-null root still supplies
    // layout parameters.
    return ViewDataBinding.<PageradapterPremiumMediaGiftsBinding>inflateInternal(inflater, R.layout.pageradapter_premium_media_gifts, root, attachToRoot, component);
  }

  @NonNull
  public static PageradapterPremiumMediaGiftsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PageradapterPremiumMediaGiftsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Parentless inflation: no attachment and no layout parameters from a container.
    return ViewDataBinding.<PageradapterPremiumMediaGiftsBinding>inflateInternal(inflater, R.layout.pageradapter_premium_media_gifts, null, false, component);
  }

  public static PageradapterPremiumMediaGiftsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PageradapterPremiumMediaGiftsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the lookup creates for the view.
    return (PageradapterPremiumMediaGiftsBinding)bind(component, view, R.layout.pageradapter_premium_media_gifts);
  }
}
