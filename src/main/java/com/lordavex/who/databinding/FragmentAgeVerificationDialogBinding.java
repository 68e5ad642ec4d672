/*
 * Exposes the enter button of fragment_age_verification_dialog and a bindable
 * AgeVerificationViewModel that the layout's click handling calls into. The model lives in mModel,
 * set through the abstract setModel and read by getModel. FragmentAgeVerificationDialogBindingImpl
 * reads it again when the button is clicked. The inflate and bind overloads that take no component
 * use DataBindingUtil's default component and forward to the deprecated overloads, which pass the
 * layout id to ViewDataBinding.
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
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.ui.dialog.verification.age.AgeVerificationViewModel;

public abstract class FragmentAgeVerificationDialogBinding extends ViewDataBinding {
  @NonNull
  public final WhoButton buttonEnter;

  /**
   * Null until setModel is called; while it is null, a button click has no effect in
   * FragmentAgeVerificationDialogBindingImpl.
   */
  @Bindable
  protected AgeVerificationViewModel mModel;

  protected FragmentAgeVerificationDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WhoButton buttonEnter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonEnter = buttonEnter;
  }

  /**
   * FragmentAgeVerificationDialogBindingImpl stores the model, sets its dirty bit, notifies
   * property id 17 and requests a rebind.
   */
  public abstract void setModel(@Nullable AgeVerificationViewModel model);

  @Nullable
  public AgeVerificationViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentAgeVerificationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; the inflated view joins root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAgeVerificationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so the caller must add the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAgeVerificationDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAgeVerificationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAgeVerificationDialogBinding>inflateInternal(inflater, R.layout.fragment_age_verification_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAgeVerificationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAgeVerificationDialogBinding>inflateInternal(inflater, R.layout.fragment_age_verification_dialog, null, false, component);
  }

  @Deprecated
  public static FragmentAgeVerificationDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of fragment_age_verification_dialog.
    return (FragmentAgeVerificationDialogBinding)bind(component, view, R.layout.fragment_age_verification_dialog);
  }
}
