/*
 * Declares the typed views and the model variable for the verification-required dialog layout,
 * with inflate and bind entry points for it. Each overload ends in ViewDataBinding with
 * R.layout.fragment_verification_required. The overloads without a component argument supply
 * DataBindingUtil's default component. The subclass receives the five views through the
 * constructor and implements setModel, while getModel returns whatever was last stored, possibly
 * null.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.ui.dialog.verification.required.VerificationRequiredViewModel;

public abstract class FragmentVerificationRequiredBinding extends ViewDataBinding {
  @NonNull
  public final WhoButton buttonVerify;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final AppCompatImageView imageViewIcon;

  @NonNull
  public final WhoTextView textViewDescription;

  @NonNull
  public final WhoTextView textViewTitle;

  /**
   * Bindable so its replacement can be announced; the subclass reads it both when binding the
   * state and when the verify button is clicked.
   */
  @Bindable
  protected VerificationRequiredViewModel mModel;

  protected FragmentVerificationRequiredBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WhoButton buttonVerify, AppCompatImageButton closeButton,
      AppCompatImageView imageViewIcon, WhoTextView textViewDescription,
      WhoTextView textViewTitle) {
    // The subclass passes one local field here so it can observe a single state flow.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonVerify = buttonVerify;
    this.closeButton = closeButton;
    this.imageViewIcon = imageViewIcon;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
  }

  public abstract void setModel(@Nullable VerificationRequiredViewModel model);

  @Nullable
  public VerificationRequiredViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentVerificationRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component makes this overload behave like the deprecated one with an
    // explicit component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVerificationRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVerificationRequiredBinding>inflateInternal(inflater, R.layout.fragment_verification_required, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVerificationRequiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVerificationRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view is not attached and has no parent layout
    // parameters.
    return ViewDataBinding.<FragmentVerificationRequiredBinding>inflateInternal(inflater, R.layout.fragment_verification_required, null, false, component);
  }

  public static FragmentVerificationRequiredBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVerificationRequiredBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches a binding to a view that already holds this layout instead of inflating a new one.
    return (FragmentVerificationRequiredBinding)bind(component, view, R.layout.fragment_verification_required);
  }
}
