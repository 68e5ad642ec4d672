/*
 * Gives typed access to three shapeable image views of the view_circular_profile_picture layout,
 * an online-status marker, a popular-user badge and the profile picture, and offers bind and
 * inflate to obtain a binding. The overloads without a component use DataBindingUtil's default one
 * and forward to deprecated overloads. Those overloads call the library's bind or inflateInternal
 * with this layout id and cast the result to this type. The constructor only stores the three
 * views; locating them belongs to the concrete subclass.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.lordavex.who.R;

public abstract class ViewCircularProfilePictureBinding extends ViewDataBinding {
  /**
   * Online-status image; the concrete subclass fills it from binding slot 2.
   */
  @NonNull
  public final ShapeableImageView imageViewOnlineStatus;

  /**
   * Popular-user badge image, from binding slot 1.
   */
  @NonNull
  public final ShapeableImageView imageViewPopularUserBadge;

  /**
   * Profile picture image, from binding slot 0.
   */
  @NonNull
  public final ShapeableImageView imageViewProfilePicture;

  protected ViewCircularProfilePictureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeableImageView imageViewOnlineStatus,
      ShapeableImageView imageViewPopularUserBadge, ShapeableImageView imageViewProfilePicture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewOnlineStatus = imageViewOnlineStatus;
    this.imageViewPopularUserBadge = imageViewPopularUserBadge;
    this.imageViewProfilePicture = imageViewProfilePicture;
  }

  /**
   * Uses the default component; the view should come from an inflated
   * view_circular_profile_picture layout.
   */
  public static ViewCircularProfilePictureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewCircularProfilePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; the inflated views join root only when root is non-null
    // and attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCircularProfilePictureBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing view tree; the cast depends on the library building the matching subclass
    // for this layout.
    return (ViewCircularProfilePictureBinding)bind(component, view, R.layout.view_circular_profile_picture);
  }

  @Deprecated
  @NonNull
  public static ViewCircularProfilePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and with attachToRoot true it also receives the inflated
    // views.
    return (ViewCircularProfilePictureBinding)inflateInternal(inflater, R.layout.view_circular_profile_picture, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCircularProfilePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewCircularProfilePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned views are detached.
    return (ViewCircularProfilePictureBinding)inflateInternal(inflater, R.layout.view_circular_profile_picture, null, false, component);
  }
}
