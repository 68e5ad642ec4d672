/*
 * Abstract data-binding base for the game center promotion layout: it holds the two child views
 * and the bindable model, and leaves setModel to the generated subclass. Every inflate and bind
 * overload ends in a ViewDataBinding library call keyed by
 * R.layout.activity_game_center_promotion. The non-deprecated overloads first fill in
 * DataBindingUtil's default component. Callers get a binding through these statics, since the
 * constructor is protected.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;

/**
 * Binding for R.layout.activity_game_center_promotion, the full-screen game center
 * promotion: a close button and the button that tries the game center.
 */
public abstract class ActivityGameCenterPromotionBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView closeImageView;

  @NonNull
  public final com.lordavex.who.customviews.WhoButton tryButton;

  /**
   * Read by getModel; the subclass's setModel is what assigns it.
   */
  @Bindable
  protected com.lordavex.who.activities.gamecenter.promotion.GameCenterPromotionViewModel mModel;

  protected ActivityGameCenterPromotionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView closeImageView,
      com.lordavex.who.customviews.WhoButton tryButton) {
    // _localFieldCount is the number of observable fields the subclass watches; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeImageView = closeImageView;
    this.tryButton = tryButton;
  }

  /**
   * Implemented by the subclass, which stores the value in mModel.
   */
  public abstract void setModel(@Nullable com.lordavex.who.activities.gamecenter.promotion.GameCenterPromotionViewModel model);

  @Nullable
  public com.lordavex.who.activities.gamecenter.promotion.GameCenterPromotionViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityGameCenterPromotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGameCenterPromotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal adds the inflated tree to root when attachToRoot is true and returns the
    // binding of the layout's root view.
    return ViewDataBinding.<ActivityGameCenterPromotionBinding>inflateInternal(inflater, R.layout.activity_game_center_promotion, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGameCenterPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGameCenterPromotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false means the root is created detached and without layout params from a
    // container.
    return ViewDataBinding.<ActivityGameCenterPromotionBinding>inflateInternal(inflater, R.layout.activity_game_center_promotion, null, false, component);
  }

  public static ActivityGameCenterPromotionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGameCenterPromotionBinding bind(@NonNull View view, @Nullable Object component) {
    // The library bind returns a plain ViewDataBinding, hence the cast; the layout id tells it
    // which binding to build for the view.
    return (ActivityGameCenterPromotionBinding)bind(component, view, R.layout.activity_game_center_promotion);
  }
}
