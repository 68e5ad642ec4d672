/*
 * Holds typed references to the six views of the fragment_vip_upgrade_dialog layout and offers
 * static factories that create a binding for it or attach one to an existing view. Each
 * non-deprecated factory fills in DataBindingUtil's default component and calls its deprecated
 * overload. That overload passes the layout id to ViewDataBinding's bind or inflateInternal and
 * casts the result to this type. The view fields are final and set once by the constructor, which
 * a concrete subclass calls after it has located each view.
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

import com.airbnb.lottie.LottieAnimationView;
import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;

public abstract class FragmentVipUpgradeDialogBinding extends ViewDataBinding {
  @NonNull
  public final WhoButton upgradeDialogButton;

  @NonNull
  public final WhoTextView upgradeDialogHeader;

  @NonNull
  public final WhoTextView upgradeDialogInfo;

  @NonNull
  public final AppCompatImageView upgradeDialogProfilePicture;

  @NonNull
  public final LottieAnimationView upgradeDialogVipAnimation;

  @NonNull
  public final AppCompatImageView upgradeDialogVipBadge;

  /**
   * Receives views already located in the inflated hierarchy; _localFieldCount is the number of
   * observable fields the subclass tracks and goes straight to ViewDataBinding.
   */
  protected FragmentVipUpgradeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WhoButton upgradeDialogButton, WhoTextView upgradeDialogHeader, WhoTextView upgradeDialogInfo,
      AppCompatImageView upgradeDialogProfilePicture, LottieAnimationView upgradeDialogVipAnimation,
      AppCompatImageView upgradeDialogVipBadge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.upgradeDialogButton = upgradeDialogButton;
    this.upgradeDialogHeader = upgradeDialogHeader;
    this.upgradeDialogInfo = upgradeDialogInfo;
    this.upgradeDialogProfilePicture = upgradeDialogProfilePicture;
    this.upgradeDialogVipAnimation = upgradeDialogVipAnimation;
    this.upgradeDialogVipBadge = upgradeDialogVipBadge;
  }

  /**
   * Attaches to a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentVipUpgradeDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The root only supplies layout parameters unless attachToRoot is true, in which case the
   * inflated view is also added to it.
   */
  @NonNull
  public static FragmentVipUpgradeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument may be null; the result is cast to this type for the fixed layout id.
   */
  @Deprecated
  public static FragmentVipUpgradeDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentVipUpgradeDialogBinding)bind(component, view, R.layout.fragment_vip_upgrade_dialog);
  }

  @Deprecated
  @NonNull
  public static FragmentVipUpgradeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentVipUpgradeDialogBinding)inflateInternal(inflater, R.layout.fragment_vip_upgrade_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, the same as passing null and false to the
   * three-argument overload.
   */
  @NonNull
  public static FragmentVipUpgradeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVipUpgradeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentVipUpgradeDialogBinding)inflateInternal(inflater, R.layout.fragment_vip_upgrade_dialog, null, false, component);
  }
}
