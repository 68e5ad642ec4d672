/*
 * Holds the eleven views of the phone-number entry layout and a PhoneLoginConnectViewModel slot
 * for binding them. It also gives static factories that inflate
 * R.layout.fragment_login_phone_enter_number or bind a view already inflated from it. A subclass
 * supplies setModel and decides which views the model drives; this class only stores the
 * references it is given. The overloads without a component use DataBindingUtil's default
 * component.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.CustomLoginEditText;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.ui.login.phone.PhoneLoginConnectViewModel;

public abstract class FragmentLoginPhoneEnterNumberBinding extends ViewDataBinding {
  @NonNull
  public final View background;

  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final WhoButton buttonContinue;

  @NonNull
  public final CustomLoginEditText inputPhoneNumber;

  @NonNull
  public final AppCompatImageView ivPhoneNumberVerificationReward;

  @NonNull
  public final ConstraintLayout phoneNumberVerificationRewardContainer;

  @NonNull
  public final WhoTextView textDescription;

  @NonNull
  public final WhoTextView textTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WhoTextView tvPhoneNumberVerificationRewardAmount;

  @NonNull
  public final WhoTextView tvPhoneNumberVerificationRewardDesc;

  @Bindable
  protected PhoneLoginConnectViewModel mModel;

  /**
   * The subclass passes in views it has already found in the inflated layout, and _localFieldCount
   * sets how many observable slots the base class keeps.
   */
  protected FragmentLoginPhoneEnterNumberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View background, ImageButton buttonClose, WhoButton buttonContinue,
      CustomLoginEditText inputPhoneNumber, AppCompatImageView ivPhoneNumberVerificationReward,
      ConstraintLayout phoneNumberVerificationRewardContainer, WhoTextView textDescription,
      WhoTextView textTitle, Toolbar toolbar, WhoTextView tvPhoneNumberVerificationRewardAmount,
      WhoTextView tvPhoneNumberVerificationRewardDesc) {
    // The base class is set up first, then each final view field is assigned once, so every
    // reference stays fixed for the binding's lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.buttonClose = buttonClose;
    this.buttonContinue = buttonContinue;
    this.inputPhoneNumber = inputPhoneNumber;
    this.ivPhoneNumberVerificationReward = ivPhoneNumberVerificationReward;
    this.phoneNumberVerificationRewardContainer = phoneNumberVerificationRewardContainer;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
    this.tvPhoneNumberVerificationRewardAmount = tvPhoneNumberVerificationRewardAmount;
    this.tvPhoneNumberVerificationRewardDesc = tvPhoneNumberVerificationRewardDesc;
  }

  /**
   * A subclass stores the model and schedules a rebind of the views that depend on it.
   */
  public abstract void setModel(@Nullable PhoneLoginConnectViewModel model);

  @Nullable
  public PhoneLoginConnectViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentLoginPhoneEnterNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument inflate, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoginPhoneEnterNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent and uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginPhoneEnterNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, the returned root is detached and gets no layout
    // params from a parent.
    return ViewDataBinding.<FragmentLoginPhoneEnterNumberBinding>inflateInternal(inflater, R.layout.fragment_login_phone_enter_number, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentLoginPhoneEnterNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Lets the caller choose the parent and whether the inflated root is attached to it.
    return ViewDataBinding.<FragmentLoginPhoneEnterNumberBinding>inflateInternal(inflater, R.layout.fragment_login_phone_enter_number, root, attachToRoot, component);
  }

  public static FragmentLoginPhoneEnterNumberBinding bind(@NonNull View view) {
    // Binds a view that is already inflated instead of inflating the layout again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginPhoneEnterNumberBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks up the binding for this layout id, and the cast assumes the view was
    // inflated from this layout.
    return (FragmentLoginPhoneEnterNumberBinding)bind(component, view, R.layout.fragment_login_phone_enter_number);
  }
}
