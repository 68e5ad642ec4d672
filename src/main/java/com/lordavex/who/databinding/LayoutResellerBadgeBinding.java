/*
 * Declares the typed view holder for the reseller badge layout. It exposes the badge text view and
 * an item model that a concrete subclass fills in through setItem. Every static inflate overload
 * ends in inflateInternal with the badge layout id, and uses the default binding component when
 * none is passed. bind wraps a view that already holds this layout.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.model.UserBadgeUiModel;

public abstract class LayoutResellerBadgeBinding extends ViewDataBinding {
  @NonNull
  public final WhoTextView resellerTextview;

  /**
   * getItem reads this field. The shown subclass writes it only in setItem, so it stays null until
   * the first call.
   */
  @Bindable
  protected UserBadgeUiModel mItem;

  protected LayoutResellerBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WhoTextView resellerTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resellerTextview = resellerTextview;
  }

  /**
   * Implementations store the model and schedule a rebind, and null is allowed.
   */
  public abstract void setItem(@Nullable UserBadgeUiModel item);

  @Nullable
  public UserBadgeUiModel getItem() {
    return mItem;
  }

  public static LayoutResellerBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutResellerBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutResellerBadgeBinding>inflateInternal(inflater, R.layout.layout_reseller_badge, root, attachToRoot, component);
  }

  public static LayoutResellerBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the inflated view comes back unattached.
   */
  public static LayoutResellerBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutResellerBadgeBinding>inflateInternal(inflater, R.layout.layout_reseller_badge, null, false, component);
  }

  public static LayoutResellerBadgeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutResellerBadgeBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutResellerBadgeBinding)bind(component, view, R.layout.layout_reseller_badge);
  }
}
