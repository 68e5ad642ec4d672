/*
 * Exposes the back button and header layout of fragment_account_settings, along with a bindable
 * AccountSettingsFragment that the layout's click handling calls into. The fragment is held in
 * mFragment, written by the abstract setFragment that a subclass implements, and read back through
 * getFragment. The inflate and bind overloads that take no component use DataBindingUtil's default
 * component. They forward to the deprecated overloads, which pass
 * R.layout.fragment_account_settings to ViewDataBinding.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.ui.accountsettings.AccountSettingsFragment;

public abstract class FragmentAccountSettingsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton btnAccountSettingsBack;

  @NonNull
  public final LinearLayoutCompat lytAccountSettingsHeader;

  /**
   * May be null until setFragment runs; FragmentAccountSettingsBindingImpl checks it when a click
   * arrives and skips the call while it is null.
   */
  @Bindable
  protected AccountSettingsFragment mFragment;

  protected FragmentAccountSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageButton btnAccountSettingsBack,
      LinearLayoutCompat lytAccountSettingsHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAccountSettingsBack = btnAccountSettingsBack;
    this.lytAccountSettingsHeader = lytAccountSettingsHeader;
  }

  /**
   * FragmentAccountSettingsBindingImpl stores the fragment, sets its dirty bit, notifies property
   * id 6 and requests a rebind.
   */
  public abstract void setFragment(@Nullable AccountSettingsFragment fragment);

  @Nullable
  public AccountSettingsFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentAccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; the inflated view joins root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAccountSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Forwards the layout id with the caller's root and attach choice; the result is typed to this
    // class.
    return ViewDataBinding.<FragmentAccountSettingsBinding>inflateInternal(inflater, R.layout.fragment_account_settings, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAccountSettingsBinding>inflateInternal(inflater, R.layout.fragment_account_settings, null, false, component);
  }

  @Deprecated
  public static FragmentAccountSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Assumes view is the root of a fragment_account_settings layout; the cast fails otherwise.
    return (FragmentAccountSettingsBinding)bind(component, view, R.layout.fragment_account_settings);
  }
}
