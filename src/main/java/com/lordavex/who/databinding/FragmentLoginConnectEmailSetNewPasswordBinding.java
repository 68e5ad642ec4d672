/*
 * Holds the views of the set-new-password layout and the EmailLoginConnectViewModel slot that
 * binds them. It also gives static factories that inflate the layout or bind a view already
 * inflated from it. A subclass supplies setModel and the work of updating the views. The factories
 * all go through ViewDataBinding with R.layout.fragment_login_connect_email_set_new_password. The
 * overloads without a component use DataBindingUtil's default component.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.CustomLoginEditText;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.ui.login.email.EmailLoginConnectViewModel;

public abstract class FragmentLoginConnectEmailSetNewPasswordBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final WhoButton buttonContinue;

  @NonNull
  public final CustomLoginEditText inputPassword;

  @NonNull
  public final CustomLoginEditText inputPasswordRepeat;

  @NonNull
  public final WhoTextView textDescription;

  @NonNull
  public final WhoTextView textError;

  @NonNull
  public final WhoTextView textTitle;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected EmailLoginConnectViewModel mModel;

  /**
   * The subclass finds the views first and passes them in; _localFieldCount tells the base class
   * how many observable slots to reserve.
   */
  protected FragmentLoginConnectEmailSetNewPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton buttonBack, WhoButton buttonContinue,
      CustomLoginEditText inputPassword, CustomLoginEditText inputPasswordRepeat,
      WhoTextView textDescription, WhoTextView textError, WhoTextView textTitle,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBack = buttonBack;
    this.buttonContinue = buttonContinue;
    this.inputPassword = inputPassword;
    this.inputPasswordRepeat = inputPasswordRepeat;
    this.textDescription = textDescription;
    this.textError = textError;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
  }

  public abstract void setModel(@Nullable EmailLoginConnectViewModel model);

  @Nullable
  public EmailLoginConnectViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentLoginConnectEmailSetNewPasswordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument inflate, but uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoginConnectEmailSetNewPasswordBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginConnectEmailSetNewPasswordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attach, so the root view is returned detached and gets no
    // layout params from a parent.
    return ViewDataBinding.<FragmentLoginConnectEmailSetNewPasswordBinding>inflateInternal(inflater, R.layout.fragment_login_connect_email_set_new_password, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentLoginConnectEmailSetNewPasswordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Lets the caller choose the parent and whether to attach; when attachToRoot is false the root
    // is still measured against the parent's layout params.
    return ViewDataBinding.<FragmentLoginConnectEmailSetNewPasswordBinding>inflateInternal(inflater, R.layout.fragment_login_connect_email_set_new_password, root, attachToRoot, component);
  }

  public static FragmentLoginConnectEmailSetNewPasswordBinding bind(@NonNull View view) {
    // Binds a view that is already inflated instead of inflating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginConnectEmailSetNewPasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks up the binding for this layout id; the cast assumes the view came from
    // this layout.
    return (FragmentLoginConnectEmailSetNewPasswordBinding)bind(component, view, R.layout.fragment_login_connect_email_set_new_password);
  }
}
