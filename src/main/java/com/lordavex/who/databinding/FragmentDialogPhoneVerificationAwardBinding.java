/*
 * Declares the typed binding for the phone verification award dialog layout. It holds the seven
 * views a concrete subclass passes in and exposes the bindable PhoneVerificationAwardViewModel.
 * Its static inflate and bind factories create or attach a binding for
 * R.layout.fragment_dialog_phone_verification_award.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.ui.dialog.verification.phoneverificationaward.PhoneVerificationAwardViewModel;

public abstract class FragmentDialogPhoneVerificationAwardBinding extends ViewDataBinding {
  @NonNull
  public final WhoButton buttonContinue;

  @NonNull
  public final ConstraintLayout cardBackground;

  @NonNull
  public final AppCompatImageView closeImageView;

  @NonNull
  public final AppCompatImageView ivGrandPrice;

  @NonNull
  public final WhoTextView tvAwardAmount;

  @NonNull
  public final WhoTextView tvBody;

  @NonNull
  public final WhoTextView tvHeader;

  /**
   * Subclasses assign this in setModel, and getModel returns it as is, so it is null until a model
   * is set.
   */
  @Bindable
  protected PhoneVerificationAwardViewModel mModel;

  /**
   * Subclasses pass in the views they located in the layout, and each is stored once in a final
   * field.
   */
  protected FragmentDialogPhoneVerificationAwardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WhoButton buttonContinue, ConstraintLayout cardBackground,
      AppCompatImageView closeImageView, AppCompatImageView ivGrandPrice, WhoTextView tvAwardAmount,
      WhoTextView tvBody, WhoTextView tvHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContinue = buttonContinue;
    this.cardBackground = cardBackground;
    this.closeImageView = closeImageView;
    this.ivGrandPrice = ivGrandPrice;
    this.tvAwardAmount = tvAwardAmount;
    this.tvBody = tvBody;
    this.tvHeader = tvHeader;
  }

  @Nullable
  public PhoneVerificationAwardViewModel getModel() {
    return mModel;
  }

  /**
   * Left to the concrete binding, which decides how a new model is applied to the views.
   */
  public abstract void setModel(@Nullable PhoneVerificationAwardViewModel model);

  /**
   * Uses the default binding component. When attachToRoot is true, the inflated view is added to
   * root.
   */
  @NonNull
  public static FragmentDialogPhoneVerificationAwardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads that take a component do the actual inflating; the others forward to
   * them.
   */
  @Deprecated
  @NonNull
  public static FragmentDialogPhoneVerificationAwardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDialogPhoneVerificationAwardBinding>inflateInternal(inflater, R.layout.fragment_dialog_phone_verification_award, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogPhoneVerificationAwardBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDialogPhoneVerificationAwardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root's layout attributes have no
    // container to be resolved against.
    return ViewDataBinding.<FragmentDialogPhoneVerificationAwardBinding>inflateInternal(inflater, R.layout.fragment_dialog_phone_verification_award, null, false, component);
  }

  /**
   * Wraps a view that is already inflated, which must come from this layout.
   */
  public static FragmentDialogPhoneVerificationAwardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogPhoneVerificationAwardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind finds or creates the binding for the view and layout id, and the cast
    // assumes it is of this type.
    return (FragmentDialogPhoneVerificationAwardBinding)bind(component, view, R.layout.fragment_dialog_phone_verification_award);
  }
}
