/*
 * Gives typed access to the two image views of the view_special_gift_vip_profile_image layout, a
 * ShapeableImageView for the profile picture and an AppCompatImageView named as its VIP ring.
 * Every static factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this
 * layout's id, and the data binding library hands back the concrete subclass, whose constructor
 * fills both final fields. The short overloads pass DataBindingUtil.getDefaultComponent() as the
 * component, so callers only choose between inflating a new view tree and wrapping one that
 * already exists.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.lordavex.who.R;

public abstract class ViewSpecialGiftVipProfileImageBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView profileImageView;

  @NonNull
  public final AppCompatImageView vipRingImageView;

  /**
   * The subclass passes in the views it found in the inflated tree, and they are stored unchanged;
   * _localFieldCount tells the base class how many observable fields it must track.
   */
  protected ViewSpecialGiftVipProfileImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeableImageView profileImageView, AppCompatImageView vipRingImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileImageView = profileImageView;
    this.vipRingImageView = vipRingImageView;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the new view is not added to it;
   * with true, it is added to root right away.
   */
  @NonNull
  public static ViewSpecialGiftVipProfileImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the layout_* attributes on the XML root are not applied until the
   * caller adds the view to a container.
   */
  @NonNull
  public static ViewSpecialGiftVipProfileImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewSpecialGiftVipProfileImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewSpecialGiftVipProfileImageBinding>inflateInternal(inflater, R.layout.view_special_gift_vip_profile_image, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewSpecialGiftVipProfileImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewSpecialGiftVipProfileImageBinding>inflateInternal(inflater, R.layout.view_special_gift_vip_profile_image, null, false, component);
  }

  /**
   * Wraps a view of this layout that is already inflated instead of creating a new tree; the cast
   * relies on the layout id matching.
   */
  public static ViewSpecialGiftVipProfileImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSpecialGiftVipProfileImageBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewSpecialGiftVipProfileImageBinding)bind(component, view, R.layout.view_special_gift_vip_profile_image);
  }
}
