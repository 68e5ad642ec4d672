/*
 * Exposes the country-code and country-name text views of item_phone_number_country and provides
 * the static ways to get a binding for it. The non-deprecated overloads fill in DataBindingUtil's
 * default component and forward to the deprecated ones. Those inflate
 * R.layout.item_phone_number_country through inflateInternal, or bind an existing root view, and
 * then cast the result to this class.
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
import com.lordavex.who.customviews.WhoTextView;

public abstract class ItemPhoneNumberCountryBinding extends ViewDataBinding {
  @NonNull
  public final WhoTextView textPhoneNumberCode;

  @NonNull
  public final WhoTextView textPhoneNumberCountry;

  /**
   * The code view comes before the country view in this parameter list, so subclasses must pass
   * the two views in that order.
   */
  protected ItemPhoneNumberCountryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WhoTextView textPhoneNumberCode, WhoTextView textPhoneNumberCountry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textPhoneNumberCode = textPhoneNumberCode;
    this.textPhoneNumberCountry = textPhoneNumberCountry;
  }

  public static ItemPhoneNumberCountryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPhoneNumberCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated root is added to root. With false, root is used only to
    // build layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPhoneNumberCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPhoneNumberCountryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_phone_number_country hierarchy for the cast to this
    // type to succeed.
    return (ItemPhoneNumberCountryBinding)bind(component, view, R.layout.item_phone_number_country);
  }

  @Deprecated
  @NonNull
  public static ItemPhoneNumberCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemPhoneNumberCountryBinding)inflateInternal(inflater, R.layout.item_phone_number_country, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemPhoneNumberCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemPhoneNumberCountryBinding)inflateInternal(inflater, R.layout.item_phone_number_country, null, false, component);
  }
}
