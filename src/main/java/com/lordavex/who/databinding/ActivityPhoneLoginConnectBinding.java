/*
 * Binds the activity_phone_login_connect layout to a PhoneLoginConnectViewModel and exposes the
 * layout's fragment host view as a field. Every static factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_phone_login_connect, and the
 * overloads without a component pass DataBindingUtil's default one. The concrete subclass supplies
 * setModel, and getModel reads back the protected field that setter fills. Instances come from
 * these factories because the constructor is protected.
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
import androidx.fragment.app.FragmentContainerView;

import com.lordavex.who.R;
import com.lordavex.who.ui.login.phone.PhoneLoginConnectViewModel;

/**
 * Abstract so that the concrete subclass can own the dirty-flag and rebinding logic, while callers
 * type against this class.
 */
public abstract class ActivityPhoneLoginConnectBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentNavHost;

  @Bindable
  protected PhoneLoginConnectViewModel mModel;

  protected ActivityPhoneLoginConnectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentNavHost) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned once and final, so the same view instance is returned for the binding's whole life.
    this.fragmentNavHost = fragmentNavHost;
  }

  /**
   * Implementations decide whether storing a model also schedules a rebind.
   */
  public abstract void setModel(@Nullable PhoneLoginConnectViewModel model);

  @Nullable
  public PhoneLoginConnectViewModel getModel() {
    // Null until setModel has been called, or after it is called with null.
    return mModel;
  }

  @NonNull
  public static ActivityPhoneLoginConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, so both paths share one inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPhoneLoginConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhoneLoginConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPhoneLoginConnectBinding>inflateInternal(inflater, R.layout.activity_phone_login_connect, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPhoneLoginConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means LayoutInflater creates no parent layout params for
    // the inflated root, and the caller must attach the view itself.
    return ViewDataBinding.<ActivityPhoneLoginConnectBinding>inflateInternal(inflater, R.layout.activity_phone_login_connect, null, false, component);
  }

  public static ActivityPhoneLoginConnectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhoneLoginConnectBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityPhoneLoginConnectBinding)bind(component, view, R.layout.activity_phone_login_connect);
  }
}
