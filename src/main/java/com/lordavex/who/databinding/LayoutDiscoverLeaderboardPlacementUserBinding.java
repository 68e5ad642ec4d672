/*
 * Exposes the views of one leaderboard placement entry: the call button, the online, point,
 * verified and VIP icons, and the name and point labels. It also offers static factories that
 * inflate layout_discover_leaderboard_placement_user or bind to a view of that layout. Every
 * factory ends in ViewDataBinding.bind or inflateInternal and casts the result to this type. The
 * overloads without a component parameter fill in DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated overloads that take one.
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
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.customviews.callbutton.PrivateCallButton;

@SuppressWarnings("unused")
public abstract class LayoutDiscoverLeaderboardPlacementUserBinding extends ViewDataBinding {
  @NonNull
  public final PrivateCallButton buttonPrivateCall;

  @NonNull
  public final AppCompatImageView ivOnlineStatus;

  @NonNull
  public final AppCompatImageView ivPoint;

  @NonNull
  public final AppCompatImageView ivVerified;

  @NonNull
  public final AppCompatImageView ivVip;

  @NonNull
  public final WhoTextView tvName;

  @NonNull
  public final WhoTextView tvPoint;

  /**
   * The seven views arrive already resolved by the subclass, in the order call button, the four
   * image views, then the name and point labels. Each one is stored in a final field, so these
   * references never change for the life of the binding.
   */
  protected LayoutDiscoverLeaderboardPlacementUserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PrivateCallButton buttonPrivateCall,
      AppCompatImageView ivOnlineStatus, AppCompatImageView ivPoint,
      AppCompatImageView ivVerified, AppCompatImageView ivVip, WhoTextView tvName,
      WhoTextView tvPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonPrivateCall = buttonPrivateCall;
    this.ivOnlineStatus = ivOnlineStatus;
    this.ivPoint = ivPoint;
    this.ivVerified = ivVerified;
    this.ivVip = ivVip;
    this.tvName = tvName;
    this.tvPoint = tvPoint;
  }

  public static LayoutDiscoverLeaderboardPlacementUserBinding bind(@NonNull View view) {
    // Uses the default component, so this is the same as the deprecated bind with
    // DataBindingUtil.getDefaultComponent().
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDiscoverLeaderboardPlacementUserBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDiscoverLeaderboardPlacementUserBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only if the library maps this layout id to a subclass of this type, so the
    // view should be the root of layout_discover_leaderboard_placement_user.
    return (LayoutDiscoverLeaderboardPlacementUserBinding)bind(component, view, R.layout.layout_discover_leaderboard_placement_user);
  }

  @Deprecated
  @NonNull
  public static LayoutDiscoverLeaderboardPlacementUserBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // If attachToRoot is true, the entry is added to root. If it is false, root only provides
    // layout parameters for the inflated root.
    return (LayoutDiscoverLeaderboardPlacementUserBinding)inflateInternal(inflater, R.layout.layout_discover_leaderboard_placement_user, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDiscoverLeaderboardPlacementUserBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDiscoverLeaderboardPlacementUserBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the entry is returned detached, and the caller is
    // responsible for adding getRoot() to a list item or container.
    return (LayoutDiscoverLeaderboardPlacementUserBinding)inflateInternal(inflater, R.layout.layout_discover_leaderboard_placement_user, null, false, component);
  }
}
