/*
 * Gives typed access to the thirteen views of the custom_layout_native_ad layout, among them the
 * Google Mobile Ads NativeAdView and MediaView classes used to show a native ad's assets. It
 * declares no bindable variables, so filling the views is left to calling code, which reaches them
 * through the public final fields. Instances are created by inflate from the layout, or by bind on
 * a view already inflated from it. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;

public abstract class CustomLayoutNativeAdBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView adAttributionBadge;

  @NonNull
  public final ConstraintLayout fbNativeAdContainer;

  @NonNull
  public final FrameLayout framelayoutNativeAdMedia;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final WhoTextView nativeAdBody;

  @NonNull
  public final WhoButton nativeAdCallToAction;

  @NonNull
  public final ImageView nativeAdIcon;

  @NonNull
  public final ImageView nativeAdMedia;

  @NonNull
  public final MediaView nativeAdMediaView;

  @NonNull
  public final LinearLayout nativeAdSocialContextContainer;

  @NonNull
  public final WhoTextView nativeAdSponsoredLabel;

  @NonNull
  public final WhoTextView nativeAdTitle;

  /**
   * Container class from the Google Mobile Ads SDK; that SDK expects the asset views and the ad
   * itself to be registered on it.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  /**
   * Each argument is stored once in a final field with no checks, so whoever calls this must pass
   * the located views in exactly this parameter order.
   */
  protected CustomLayoutNativeAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView adAttributionBadge, ConstraintLayout fbNativeAdContainer,
      FrameLayout framelayoutNativeAdMedia, LinearLayout llHeader, WhoTextView nativeAdBody,
      WhoButton nativeAdCallToAction, ImageView nativeAdIcon, ImageView nativeAdMedia,
      MediaView nativeAdMediaView, LinearLayout nativeAdSocialContextContainer,
      WhoTextView nativeAdSponsoredLabel, WhoTextView nativeAdTitle, NativeAdView nativeAdView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adAttributionBadge = adAttributionBadge;
    this.fbNativeAdContainer = fbNativeAdContainer;
    this.framelayoutNativeAdMedia = framelayoutNativeAdMedia;
    this.llHeader = llHeader;
    this.nativeAdBody = nativeAdBody;
    this.nativeAdCallToAction = nativeAdCallToAction;
    this.nativeAdIcon = nativeAdIcon;
    this.nativeAdMedia = nativeAdMedia;
    this.nativeAdMediaView = nativeAdMediaView;
    this.nativeAdSocialContextContainer = nativeAdSocialContextContainer;
    this.nativeAdSponsoredLabel = nativeAdSponsoredLabel;
    this.nativeAdTitle = nativeAdTitle;
    this.nativeAdView = nativeAdView;
  }

  @NonNull
  public static CustomLayoutNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. When root is non-null it supplies the layout params,
    // and the tree is added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CustomLayoutNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout params from a container until it is
    // added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static CustomLayoutNativeAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomLayoutNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.custom_layout_native_ad and returns the binding tied to
    // it; the type argument only fixes the static return type.
    return ViewDataBinding.<CustomLayoutNativeAdBinding>inflateInternal(inflater, R.layout.custom_layout_native_ad, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CustomLayoutNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CustomLayoutNativeAdBinding>inflateInternal(inflater, R.layout.custom_layout_native_ad, null, false, component);
  }

  @Deprecated
  public static CustomLayoutNativeAdBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding looked up for this layout id; passing a view from another layout makes the
    // cast fail.
    return (CustomLayoutNativeAdBinding)bind(component, view, R.layout.custom_layout_native_ad);
  }
}
