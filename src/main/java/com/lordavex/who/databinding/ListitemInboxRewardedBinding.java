/*
 * Binds listitem_inbox_rewarded, a row with a main container, a profile picture container, a
 * title, a subtitle and a verified image. The fields only reference these views, so text and
 * images are set on them directly wherever the binding is used. Inflation and binding go through
 * ViewDataBinding with R.layout.listitem_inbox_rewarded. The short overloads supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;

public abstract class ListitemInboxRewardedBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout mainContent;

  /**
   * This is a FrameLayout container rather than an image view, so picture content is placed inside
   * it.
   */
  @NonNull
  public final FrameLayout profilePictureContainer;

  /**
   * Title and subtitle are WhoTextViews, so their custom methods are callable without casts.
   */
  @NonNull
  public final WhoTextView subtitle;

  @NonNull
  public final WhoTextView title;

  @NonNull
  public final AppCompatImageView verifiedImageview;

  /**
   * The parameters follow alphabetical field order, from mainContent to verifiedImageview.
   * Positional callers must keep that order.
   */
  protected ListitemInboxRewardedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout mainContent, FrameLayout profilePictureContainer, WhoTextView subtitle, WhoTextView title,
      AppCompatImageView verifiedImageview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainContent = mainContent;
    this.profilePictureContainer = profilePictureContainer;
    this.subtitle = subtitle;
    this.title = title;
    this.verifiedImageview = verifiedImageview;
  }

  @NonNull
  public static ListitemInboxRewardedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListitemInboxRewardedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemInboxRewardedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload reaches this call. A null component means no custom binding adapters
    // are used.
    return ViewDataBinding.<ListitemInboxRewardedBinding>inflateInternal(inflater, R.layout.listitem_inbox_rewarded, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ListitemInboxRewardedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ListitemInboxRewardedBinding>inflateInternal(inflater, R.layout.listitem_inbox_rewarded, null, false, component);
  }

  public static ListitemInboxRewardedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemInboxRewardedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views that came from listitem_inbox_rewarded.
    return (ListitemInboxRewardedBinding)bind(component, view, R.layout.listitem_inbox_rewarded);
  }
}
