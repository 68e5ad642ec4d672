/*
 * Gives typed access to the views of the live-stream viewer row layout, including two nested badge
 * bindings. It also offers static factories that either inflate that layout or wrap a view already
 * inflated from it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.item_live_stream_viewer, and both bind overloads end in ViewDataBinding.bind, so the
 * data binding library creates the concrete instance.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;

public abstract class ItemLiveStreamViewerBinding extends ViewDataBinding {
  @NonNull
  public final LayoutAgencyBadgeBinding agencyBadge;

  @NonNull
  public final ConstraintLayout constraintLayoutViewerItem;

  @NonNull
  public final ImageView ivFavoriteViewer;

  @NonNull
  public final ImageView ivProfilePicture;

  @NonNull
  public final AppCompatImageView ivViewerVip;

  @NonNull
  public final LayoutResellerBadgeBinding resellerBadge;

  @NonNull
  public final AppCompatImageView supporterBadgeIv;

  @NonNull
  public final WhoTextView tvViewerName;

  /**
   * Only stores the references it is given. _localFieldCount tells the base class how many
   * observable fields to track; the subclass passes 2, one for each badge binding.
   */
  protected ItemLiveStreamViewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutAgencyBadgeBinding agencyBadge, ConstraintLayout constraintLayoutViewerItem,
      ImageView ivFavoriteViewer, ImageView ivProfilePicture, AppCompatImageView ivViewerVip,
      LayoutResellerBadgeBinding resellerBadge, AppCompatImageView supporterBadgeIv,
      WhoTextView tvViewerName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agencyBadge = agencyBadge;
    this.constraintLayoutViewerItem = constraintLayoutViewerItem;
    this.ivFavoriteViewer = ivFavoriteViewer;
    this.ivProfilePicture = ivProfilePicture;
    this.ivViewerVip = ivViewerVip;
    this.resellerBadge = resellerBadge;
    this.supporterBadgeIv = supporterBadgeIv;
    this.tvViewerName = tvViewerName;
  }

  @NonNull
  public static ItemLiveStreamViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Fetches the default component and goes through the two-argument overload, which inflates
    // with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLiveStreamViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload but with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveStreamViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the row layout and returns the binding created for it; when
    // attachToRoot is false, root only supplies layout params.
    return ViewDataBinding.<ItemLiveStreamViewerBinding>inflateInternal(inflater, R.layout.item_live_stream_viewer, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemLiveStreamViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLiveStreamViewerBinding>inflateInternal(inflater, R.layout.item_live_stream_viewer, null, false, component);
  }

  public static ItemLiveStreamViewerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLiveStreamViewerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a general ViewDataBinding looked up by this
    // layout id.
    return (ItemLiveStreamViewerBinding)bind(component, view, R.layout.item_live_stream_viewer);
  }
}
