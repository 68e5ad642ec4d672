/*
 * Binds the listitem_inbox_native_ad layout, which presents one native advertisement. It has an
 * app icon inside a card, a headline inside its own container, body text, an attribution label and
 * a call-to-action button, all under a NativeAdView from the Google Mobile Ads SDK. The fields
 * only hold references, so filling them and registering them with the ad view happens wherever the
 * binding is used. Inflation and binding go through ViewDataBinding with
 * R.layout.listitem_inbox_native_ad, and the short overloads use the default component.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;

public abstract class ListitemInboxNativeAdBinding extends ViewDataBinding {
  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final WhoTextView adAttribution;

  @NonNull
  public final WhoTextView adBody;

  /**
   * The call-to-action is a WhoButton, so its text and enabled state are set through that class,
   * with no cast needed.
   */
  @NonNull
  public final WhoButton adCallToAction;

  @NonNull
  public final WhoTextView adHeadline;

  @NonNull
  public final LinearLayout adLinearLayout;

  @NonNull
  public final LinearLayout headlineContainer;

  @NonNull
  public final CardView imgAdvertiserIconCardview;

  /**
   * This is the Google Mobile Ads container. The SDK tracks clicks and impressions only on asset
   * views registered with it, such as the icon, headline, body and call-to-action fields here.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  /**
   * The parameters are in alphabetical order of field name, from adAppIcon to nativeAdView, not in
   * layout order. Positional callers must match it.
   */
  protected ListitemInboxNativeAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView adAppIcon, WhoTextView adAttribution, WhoTextView adBody, WhoButton adCallToAction,
      WhoTextView adHeadline, LinearLayout adLinearLayout, LinearLayout headlineContainer,
      CardView imgAdvertiserIconCardview, NativeAdView nativeAdView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adAppIcon = adAppIcon;
    this.adAttribution = adAttribution;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adLinearLayout = adLinearLayout;
    this.headlineContainer = headlineContainer;
    this.imgAdvertiserIconCardview = imgAdvertiserIconCardview;
    this.nativeAdView = nativeAdView;
  }

  @NonNull
  public static ListitemInboxNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListitemInboxNativeAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemInboxNativeAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the ad row is added to root at once. Inside a list, pass false so
    // the list controls when the row is attached.
    return ViewDataBinding.<ListitemInboxNativeAdBinding>inflateInternal(inflater, R.layout.listitem_inbox_native_ad, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ListitemInboxNativeAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ListitemInboxNativeAdBinding>inflateInternal(inflater, R.layout.listitem_inbox_native_ad, null, false, component);
  }

  public static ListitemInboxNativeAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemInboxNativeAdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from listitem_inbox_native_ad.
    return (ListitemInboxNativeAdBinding)bind(component, view, R.layout.listitem_inbox_native_ad);
  }
}
