/*
 * Holds references to the thumbnail image, the video player image view and the container of
 * item_premium_media_display. It provides static factories that inflate that layout or bind an
 * existing root. Calls that leave out a component add DataBindingUtil's default component and
 * forward to the deprecated overloads. Those call ViewDataBinding's inflateInternal or bind with
 * R.layout.item_premium_media_display and cast the result.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;

public abstract class ItemPremiumMediaDisplayBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageViewMediaThumbnail;

  @NonNull
  public final AppCompatImageView imageViewVideoPlayer;

  @NonNull
  public final ConstraintLayout layoutContainer;

  /**
   * The arguments are stored as given. The subclass decides which located view fills each slot,
   * including the container.
   */
  protected ItemPremiumMediaDisplayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView imageViewMediaThumbnail,
      AppCompatImageView imageViewVideoPlayer, ConstraintLayout layoutContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewMediaThumbnail = imageViewMediaThumbnail;
    this.imageViewVideoPlayer = imageViewVideoPlayer;
    this.layoutContainer = layoutContainer;
  }

  public static ItemPremiumMediaDisplayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPremiumMediaDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new hierarchy is added to root. With false, it is returned
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPremiumMediaDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, which leaves the new root unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPremiumMediaDisplayBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPremiumMediaDisplayBinding)bind(component, view, R.layout.item_premium_media_display);
  }

  @Deprecated
  @NonNull
  public static ItemPremiumMediaDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemPremiumMediaDisplayBinding)inflateInternal(inflater, R.layout.item_premium_media_display, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemPremiumMediaDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false to inflateInternal.
    return (ItemPremiumMediaDisplayBinding)inflateInternal(inflater, R.layout.item_premium_media_display, null, false, component);
  }
}
