/*
 * Gives typed, non-null access to the eight views of the listitem_profile_photo layout: a card
 * around a profile image, a status row with an icon and text, and a progress bar with a percent
 * label and an overlay view. The static inflate methods build a new view tree through
 * ViewDataBinding.inflateInternal, while bind wraps a tree that already exists. Both paths return
 * a concrete subclass, which fills the final fields through the protected constructor. The
 * overloads without a component supply DataBindingUtil.getDefaultComponent().
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;

@SuppressWarnings("unchecked")
public abstract class ListitemProfilePhotoBinding extends ViewDataBinding {
  @NonNull
  public final CardView containerView;

  @NonNull
  public final AppCompatImageView imageviewStatus;

  @NonNull
  public final LinearLayout linearlayoutStatus;

  @NonNull
  public final AppCompatImageView profilePictureImageview;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View progressBlackOverlayView;

  @NonNull
  public final WhoTextView textviewPercent;

  @NonNull
  public final WhoTextView textviewStatus;

  protected ListitemProfilePhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView containerView, AppCompatImageView imageviewStatus, LinearLayout linearlayoutStatus,
      AppCompatImageView profilePictureImageview, ProgressBar progressBar,
      View progressBlackOverlayView, WhoTextView textviewPercent, WhoTextView textviewStatus) {
    // The base class needs the component, the root and the count of observed fields before
    // anything else. The eight views are then stored once and never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.containerView = containerView;
    this.imageviewStatus = imageviewStatus;
    this.linearlayoutStatus = linearlayoutStatus;
    this.profilePictureImageview = profilePictureImageview;
    this.progressBar = progressBar;
    this.progressBlackOverlayView = progressBlackOverlayView;
    this.textviewPercent = textviewPercent;
    this.textviewStatus = textviewStatus;
  }

  @NonNull
  public static ListitemProfilePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so the result matches the deprecated overload called
    // with that same component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListitemProfilePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters for the item's root view.
    // When it is true, the new tree is added to root straight away.
    return ViewDataBinding.<ListitemProfilePhotoBinding>inflateInternal(inflater, R.layout.listitem_profile_photo, root, attachToRoot, component);
  }

  @NonNull
  public static ListitemProfilePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListitemProfilePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so layout parameters declared on the item's root are not resolved
    // against a container until the view is added somewhere.
    return ViewDataBinding.<ListitemProfilePhotoBinding>inflateInternal(inflater, R.layout.listitem_profile_photo, null, false, component);
  }

  public static ListitemProfilePhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemProfilePhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the library returning the binding registered for the layout id given
    // here, so view should be the root of a listitem_profile_photo tree.
    return (ListitemProfilePhotoBinding)bind(component, view, R.layout.listitem_profile_photo);
  }
}
