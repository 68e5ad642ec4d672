/*
 * Provides typed handles on the countdown timer layout's three CountdownDigitGroupView children,
 * one each for hours, minutes and seconds. A caller gets an instance by inflating
 * view_countdown_timer or by binding to a view already inflated from it. Each overload without a
 * component passes the default binding component to its counterpart. So all inflation funnels into
 * inflateInternal and all binding into the base bind.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.countdown.CountdownDigitGroupView;

public abstract class ViewCountdownTimerBinding extends ViewDataBinding {
  @NonNull
  public final CountdownDigitGroupView countdownDigitGroupHours;

  @NonNull
  public final CountdownDigitGroupView countdownDigitGroupMinutes;

  @NonNull
  public final CountdownDigitGroupView countdownDigitGroupSeconds;

  /**
   * Receives the three group views already located by the subclass and stores them. The root view
   * and observed-field count go to the base.
   */
  protected ViewCountdownTimerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CountdownDigitGroupView countdownDigitGroupHours,
      CountdownDigitGroupView countdownDigitGroupMinutes,
      CountdownDigitGroupView countdownDigitGroupSeconds) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countdownDigitGroupHours = countdownDigitGroupHours;
    this.countdownDigitGroupMinutes = countdownDigitGroupMinutes;
    this.countdownDigitGroupSeconds = countdownDigitGroupSeconds;
  }

  @NonNull
  public static ViewCountdownTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCountdownTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true makes the inflated timer a child of root. False uses root only for layout
    // parameters.
    return ViewDataBinding.<ViewCountdownTimerBinding>inflateInternal(inflater, R.layout.view_countdown_timer, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCountdownTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCountdownTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and no attachment: the timer view is returned on its own.
    return ViewDataBinding.<ViewCountdownTimerBinding>inflateInternal(inflater, R.layout.view_countdown_timer, null, false, component);
  }

  /**
   * Attaches a binding to an existing timer view using the default component.
   */
  public static ViewCountdownTimerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCountdownTimerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewCountdownTimerBinding)bind(component, view, R.layout.view_countdown_timer);
  }
}
