/*
 * Typed view holder for the supervised-call safety-mode warning: an animation view, a background
 * view, an accept button and two text views. Instances come from inflating
 * R.layout.layout_supervised_call_warning_safety_mode or from binding an existing view, and the
 * short overloads add the default component. The implementation in this package builds it from an
 * array of root views and gives the first one to the base class as the root. Because of this, the
 * layout's views can sit at its top level side by side.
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
import com.lordavex.who.customviews.SupervisedCallAnimationView;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;

public abstract class LayoutSupervisedCallWarningSafetyModeBinding extends ViewDataBinding {
  @NonNull
  public final SupervisedCallAnimationView animationSupervisedCall;

  @NonNull
  public final View backgroundSafetyModeWarning;

  @NonNull
  public final WhoButton buttonAccept;

  @NonNull
  public final WhoTextView textSupervisedCall;

  @NonNull
  public final WhoTextView textViewSafetyStatus;

  /**
   * Fields are assigned in argument order. The implementation passes views in a different order
   * from its bindings array, so this parameter list alone decides which view lands in which field.
   */
  protected LayoutSupervisedCallWarningSafetyModeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SupervisedCallAnimationView animationSupervisedCall,
      View backgroundSafetyModeWarning, WhoButton buttonAccept,
      WhoTextView textSupervisedCall, WhoTextView textViewSafetyStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationSupervisedCall = animationSupervisedCall;
    this.backgroundSafetyModeWarning = backgroundSafetyModeWarning;
    this.buttonAccept = buttonAccept;
    this.textSupervisedCall = textSupervisedCall;
    this.textViewSafetyStatus = textViewSafetyStatus;
  }

  @NonNull
  public static LayoutSupervisedCallWarningSafetyModeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only contributes layout parameters and the views are returned
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSupervisedCallWarningSafetyModeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutSupervisedCallWarningSafetyModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSupervisedCallWarningSafetyModeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The cast relies on this layout id belonging to this binding type; any other id fails with a
    // ClassCastException.
    return (LayoutSupervisedCallWarningSafetyModeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_supervised_call_warning_safety_mode, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutSupervisedCallWarningSafetyModeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the views are inflated detached and without layout parameters from a
    // container.
    return (LayoutSupervisedCallWarningSafetyModeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_supervised_call_warning_safety_mode, null, false, component);
  }

  @Deprecated
  public static LayoutSupervisedCallWarningSafetyModeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds views already inflated from this layout instead of inflating them again.
    return (LayoutSupervisedCallWarningSafetyModeBinding)bind(component, view, R.layout.layout_supervised_call_warning_safety_mode);
  }
}
