/*
 * Holds final references to the five views of view_notification_permission_banner: two
 * AppCompatImageViews, a WhoButton and two WhoTextViews. It also offers static inflate and bind
 * factories. Each factory without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and forwards to a deprecated overload. That overload calls
 * ViewDataBinding.inflateInternal or bind with this layout's id and casts the result.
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
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;

/**
 * Declares no bindable variables, so callers drive the banner by setting text, images and
 * listeners on the public fields directly.
 */
public abstract class ViewNotificationPermissionBannerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageViewClose;

  @NonNull
  public final AppCompatImageView imageViewPermissionBell;

  /**
   * imageViewPermissionStatus is typed as WhoButton, so code using it must treat it as that widget
   * and not as an ImageView.
   */
  @NonNull
  public final WhoButton imageViewPermissionStatus;

  @NonNull
  public final WhoTextView textViewPermissionDescription;

  @NonNull
  public final WhoTextView textViewPermissionName;

  /**
   * The concrete subclass passes views pulled from its bindings array in this parameter order, so
   * reordering parameters needs the same change in that call.
   */
  protected ViewNotificationPermissionBannerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView imageViewClose,
      AppCompatImageView imageViewPermissionBell, WhoButton imageViewPermissionStatus,
      WhoTextView textViewPermissionDescription, WhoTextView textViewPermissionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewClose = imageViewClose;
    this.imageViewPermissionBell = imageViewPermissionBell;
    this.imageViewPermissionStatus = imageViewPermissionStatus;
    this.textViewPermissionDescription = textViewPermissionDescription;
    this.textViewPermissionName = textViewPermissionName;
  }

  /**
   * Inflates with no parent and attachToRoot false.
   */
  @NonNull
  public static ViewNotificationPermissionBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout params; attachToRoot true adds the banner to root at once.
   */
  @NonNull
  public static ViewNotificationPermissionBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewNotificationPermissionBannerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ViewNotificationPermissionBannerBinding>inflateInternal(inflater, R.layout.view_notification_permission_banner, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewNotificationPermissionBannerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewNotificationPermissionBannerBinding>inflateInternal(inflater, R.layout.view_notification_permission_banner, null, false, component);
  }

  /**
   * The view must be the root of view_notification_permission_banner.
   */
  public static ViewNotificationPermissionBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewNotificationPermissionBannerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the base type returned by ViewDataBinding.bind.
    return (ViewNotificationPermissionBannerBinding)bind(component, view, R.layout.view_notification_permission_banner);
  }
}
