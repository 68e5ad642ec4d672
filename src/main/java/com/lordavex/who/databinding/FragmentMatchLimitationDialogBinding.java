/*
 * Declares the typed binding for the match limitation dialog. The cancel image, countdown timer,
 * timer icon and warning text are public final fields, and a bindable MatchLimitationViewModel is
 * held for the subclass. Static inflate and bind factories build the concrete binding over the
 * fragment_match_limitation_dialog layout. After inflating, callers set the model so that the
 * subclass can bind the warning text and the cancel click to it.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.customviews.countdown.CountdownTimerView;
import com.lordavex.who.ui.dialog.matchlimitation.MatchLimitationViewModel;

public abstract class FragmentMatchLimitationDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView cancelBtn;

  @NonNull
  public final CountdownTimerView countdownTimer;

  @NonNull
  public final AppCompatImageView ivTimer;

  @NonNull
  public final WhoTextView warningTextView;

  /**
   * Set only through the subclass's setModel. It stays null until then, in which case a null
   * warning message is bound and cancel clicks do nothing.
   */
  @Bindable
  protected MatchLimitationViewModel mModel;

  /**
   * _localFieldCount is the number of fields the subclass observes. The views come already cast
   * from its mapped array.
   */
  protected FragmentMatchLimitationDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView cancelBtn, CountdownTimerView countdownTimer,
      AppCompatImageView ivTimer, WhoTextView warningTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.countdownTimer = countdownTimer;
    this.ivTimer = ivTimer;
    this.warningTextView = warningTextView;
  }

  public abstract void setModel(@Nullable MatchLimitationViewModel model);

  @Nullable
  public MatchLimitationViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentMatchLimitationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates with no parent, without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMatchLimitationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMatchLimitationDialogBinding>inflateInternal(inflater, R.layout.fragment_match_limitation_dialog, null, false, component);
  }

  @NonNull
  public static FragmentMatchLimitationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Non-deprecated way to inflate into a parent; it forwards the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMatchLimitationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and a root is given, the inflated layout is added to that root
    // during inflation.
    return ViewDataBinding.<FragmentMatchLimitationDialogBinding>inflateInternal(inflater, R.layout.fragment_match_limitation_dialog, root, attachToRoot, component);
  }

  public static FragmentMatchLimitationDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMatchLimitationDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base bind result, so the view is expected to be the root of the match limitation
    // layout.
    return (FragmentMatchLimitationDialogBinding)bind(component, view, R.layout.fragment_match_limitation_dialog);
  }
}
