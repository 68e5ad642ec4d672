/*
 * Declares the typed view holder for the unlimited-messages row: the layoutNewFeature view plus a
 * nullable textColor value. Static factories either inflate
 * R.layout.layout_vip_new_unlimited_message or wrap a view that is already inflated. Each factory
 * without a component passes DataBindingUtil.getDefaultComponent() to its deprecated twin, and
 * that twin hands the layout id to the ViewDataBinding helpers. A concrete subclass supplies
 * setTextColor.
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

/**
 * Binding for R.layout.layout_vip_new_unlimited_message, the unlimited-messages privilege row; its
 * "new" badge is the one view the screens reach.
 */
public abstract class LayoutVipNewUnlimitedMessageBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View layoutNewFeature;

  @Bindable
  protected Integer mTextColor;

  /**
   * _localFieldCount is the number of observed local fields; the subclass passes 0 because nothing
   * in this row is watched.
   */
  protected LayoutVipNewUnlimitedMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View layoutNewFeature) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutNewFeature = layoutNewFeature;
  }

  public abstract void setTextColor(@Nullable Integer textColor);

  @Nullable
  public Integer getTextColor() {
    return mTextColor;
  }

  @NonNull
  public static LayoutVipNewUnlimitedMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVipNewUnlimitedMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the new view is returned
    // unattached.
    return ViewDataBinding.<LayoutVipNewUnlimitedMessageBinding>inflateInternal(inflater, R.layout.layout_vip_new_unlimited_message, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutVipNewUnlimitedMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVipNewUnlimitedMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent, so layout params declared on the layout's root are not applied until
    // the view is added to a parent.
    return ViewDataBinding.<LayoutVipNewUnlimitedMessageBinding>inflateInternal(inflater, R.layout.layout_vip_new_unlimited_message, null, false, component);
  }

  public static LayoutVipNewUnlimitedMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutVipNewUnlimitedMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated layout_vip_new_unlimited_message for this cast to hold.
    return (LayoutVipNewUnlimitedMessageBinding)bind(component, view, R.layout.layout_vip_new_unlimited_message);
  }
}
