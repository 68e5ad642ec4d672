/*
 * Binds listitem_inbox_native_ad_container, a row made of a RelativeLayout slot for ad content and
 * a text label that marks it as an ad. ListitemInboxNativeAdContainerBindingImpl fills these two
 * fields: the root becomes adContainer and the view with id text_view_ad_indicator becomes
 * textViewAdIndicator. The factories inflate the layout or wrap an existing view through
 * ViewDataBinding. When no component is given, they use DataBindingUtil.getDefaultComponent().
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;

public abstract class ListitemInboxNativeAdContainerBinding extends ViewDataBinding {
  /**
   * This is the layout's root view. Ad views added to it become part of the row that getRoot()
   * returns.
   */
  @NonNull
  public final RelativeLayout adContainer;

  /**
   * This is a WhoTextView, so the label's text and styling are changed through that custom class.
   */
  @NonNull
  public final WhoTextView textViewAdIndicator;

  /**
   * Both views come in already resolved. The local field count passes straight to ViewDataBinding.
   */
  protected ListitemInboxNativeAdContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout adContainer, WhoTextView textViewAdIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.textViewAdIndicator = textViewAdIndicator;
  }

  @NonNull
  public static ListitemInboxNativeAdContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListitemInboxNativeAdContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemInboxNativeAdContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here with R.layout.listitem_inbox_native_ad_container. Passing a
    // non-null root with attachToRoot false still gives the root layout params from that parent.
    return ViewDataBinding.<ListitemInboxNativeAdContainerBinding>inflateInternal(inflater, R.layout.listitem_inbox_native_ad_container, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ListitemInboxNativeAdContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach give a detached container with no parent layout params.
    return ViewDataBinding.<ListitemInboxNativeAdContainerBinding>inflateInternal(inflater, R.layout.listitem_inbox_native_ad_container, null, false, component);
  }

  public static ListitemInboxNativeAdContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemInboxNativeAdContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of listitem_inbox_native_ad_container.
    return (ListitemInboxNativeAdContainerBinding)bind(component, view, R.layout.listitem_inbox_native_ad_container);
  }
}
