/*
 * Exposes the two views of the add-profile-photo list item, a MaterialCardView container and an
 * image view, as public final fields. The static factories inflate listitem_profile_photo_add or
 * bind an existing view. Each plain overload forwards DataBindingUtil's default component to a
 * deprecated overload, which calls ViewDataBinding's bind or inflateInternal and casts the result
 * to this type.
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

import com.google.android.material.card.MaterialCardView;
import com.lordavex.who.R;

public abstract class ListitemProfilePhotoAddBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView containerView;

  @NonNull
  public final AppCompatImageView profilePictureImageview;

  /**
   * The subclass passes a local field count of 0 and the two views it found in the inflated tree.
   */
  protected ListitemProfilePhotoAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView containerView, AppCompatImageView profilePictureImageview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerView = containerView;
    this.profilePictureImageview = profilePictureImageview;
  }

  /**
   * Binds a view that was already inflated from listitem_profile_photo_add, using the default
   * component.
   */
  public static ListitemProfilePhotoAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only provides layout parameters and the returned root view stays
   * detached.
   */
  @NonNull
  public static ListitemProfilePhotoAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id decides which binding class is created, and the cast relies on that class being
   * this type.
   */
  @Deprecated
  public static ListitemProfilePhotoAddBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListitemProfilePhotoAddBinding)bind(component, view, R.layout.listitem_profile_photo_add);
  }

  @Deprecated
  @NonNull
  public static ListitemProfilePhotoAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ListitemProfilePhotoAddBinding)inflateInternal(inflater, R.layout.listitem_profile_photo_add, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, through the overload below.
   */
  @NonNull
  public static ListitemProfilePhotoAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null root plus false means the inflated view has no parent and keeps no parent-derived
   * layout parameters.
   */
  @Deprecated
  @NonNull
  public static ListitemProfilePhotoAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ListitemProfilePhotoAddBinding)inflateInternal(inflater, R.layout.listitem_profile_photo_add, null, false, component);
  }
}
