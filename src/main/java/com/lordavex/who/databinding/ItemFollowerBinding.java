/*
 * Holds typed references to the views of the item_follower layout and offers static factories that
 * inflate that layout or wrap an existing view of it. Each factory without a component argument
 * passes DataBindingUtil.getDefaultComponent() to its deprecated twin. Those twins call the
 * ViewDataBinding helpers with R.layout.item_follower, and the resulting concrete binding fills
 * the final fields through the protected constructor. The two badge fields hold bindings of
 * included layouts, so their views are reached through those objects rather than directly.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;

public abstract class ItemFollowerBinding extends ViewDataBinding {
  /**
   * Binding of the included agency badge layout; its own views and pending work live in that
   * object.
   */
  @NonNull
  public final LayoutAgencyBadgeBinding agencyBadge;

  @NonNull
  public final ImageView ivFavoriteViewer;

  @NonNull
  public final ImageView ivProfilePicture;

  @NonNull
  public final ImageView ivVerified;

  @NonNull
  public final ImageView ivViewerVip;

  /**
   * Binding of the included reseller badge layout, kept and driven the same way as agencyBadge.
   */
  @NonNull
  public final LayoutResellerBadgeBinding resellerBadge;

  @NonNull
  public final WhoTextView tvViewerName;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve; the subclass
   * passes in the views it has already resolved from the layout.
   */
  protected ItemFollowerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutAgencyBadgeBinding agencyBadge, ImageView ivFavoriteViewer, ImageView ivProfilePicture,
      ImageView ivVerified, ImageView ivViewerVip, LayoutResellerBadgeBinding resellerBadge,
      WhoTextView tvViewerName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agencyBadge = agencyBadge;
    this.ivFavoriteViewer = ivFavoriteViewer;
    this.ivProfilePicture = ivProfilePicture;
    this.ivVerified = ivVerified;
    this.ivViewerVip = ivViewerVip;
    this.resellerBadge = resellerBadge;
    this.tvViewerName = tvViewerName;
  }

  /**
   * The view is expected to be the root of an inflated item_follower layout, since the layout id
   * passed on is fixed.
   */
  public static ItemFollowerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * As with LayoutInflater.inflate, root supplies layout params and attachToRoot decides whether
   * the new tree is added to it.
   */
  @NonNull
  public static ItemFollowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFollowerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFollowerBinding)bind(component, view, R.layout.item_follower);
  }

  @Deprecated
  @NonNull
  public static ItemFollowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemFollowerBinding)inflateInternal(inflater, R.layout.item_follower, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFollowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFollowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so no container layout params are applied
    // and the view stays detached.
    return (ItemFollowerBinding)inflateInternal(inflater, R.layout.item_follower, null, false, component);
  }
}
