/*
 * Exposes the flag image and the phone-code text of the view_country_phone_code layout as typed
 * fields, and creates instances either by inflating that layout or by binding a view already
 * inflated from it. The overloads without a component fetch DataBindingUtil's default component
 * and forward to the deprecated overloads. Those pass the layout id to ViewDataBinding, which
 * creates the concrete binding that fills both fields.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;

public abstract class ViewCountryPhoneCodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageCountryFlag;

  @NonNull
  public final WhoTextView textCountryPhoneCode;

  /**
   * Protected so that only the generated subclass builds it; the subclass passes in both views
   * after it has found them in the inflated layout.
   */
  protected ViewCountryPhoneCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageCountryFlag, WhoTextView textCountryPhoneCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageCountryFlag = imageCountryFlag;
    this.textCountryPhoneCode = textCountryPhoneCode;
  }

  @NonNull
  public static ViewCountryPhoneCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewCountryPhoneCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false gives views that are not added to any container, so
    // the caller must attach the returned root itself.
    return ViewDataBinding.<ViewCountryPhoneCodeBinding>inflateInternal(inflater, R.layout.view_country_phone_code, null, false, bindingComponent);
  }

  @NonNull
  public static ViewCountryPhoneCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewCountryPhoneCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ViewCountryPhoneCodeBinding>inflateInternal(inflater, R.layout.view_country_phone_code, root, attachToRoot, bindingComponent);
  }

  public static ViewCountryPhoneCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCountryPhoneCodeBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ViewCountryPhoneCodeBinding)bind(bindingComponent, view, R.layout.view_country_phone_code);
  }
}
