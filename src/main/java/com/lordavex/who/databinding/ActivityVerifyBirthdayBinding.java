/*
 * Exposes the three views of the activity_verify_birthday layout and a bindable
 * VerifyBirthdayViewModel variable, along with static factories that inflate or bind that layout.
 * Overloads without a component fetch DataBindingUtil's default component and forward to the
 * deprecated versions, which call ViewDataBinding's bind or inflateInternal with the layout id and
 * cast the result. Setting the model is abstract so the subclass can mark itself dirty and
 * schedule a rebind; getModel only returns the stored field.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.ui.signup.birthday.VerifyBirthdayViewModel;

public abstract class ActivityVerifyBirthdayBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton buttonContinue;

  @NonNull
  public final AppCompatEditText editTextBirthDate;

  @NonNull
  public final TextView textViewAgeWarning;

  /**
   * Written only through setModel in the subclass; null is accepted, and the subclass then binds a
   * null birth date text.
   */
  @Bindable
  protected VerifyBirthdayViewModel mModel;

  /**
   * Stores the views looked up by the subclass; _localFieldCount is the number of observable slots
   * the base class reserves for this binding.
   */
  protected ActivityVerifyBirthdayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton buttonContinue, AppCompatEditText editTextBirthDate,
      TextView textViewAgeWarning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContinue = buttonContinue;
    this.editTextBirthDate = editTextBirthDate;
    this.textViewAgeWarning = textViewAgeWarning;
  }

  public static ActivityVerifyBirthdayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVerifyBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Implementations must store the model in mModel, since getModel and the binding pass both read
   * that field.
   */
  public abstract void setModel(@Nullable VerifyBirthdayViewModel model);

  @Nullable
  public VerifyBirthdayViewModel getModel() {
    return mModel;
  }

  @Deprecated
  public static ActivityVerifyBirthdayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the lookup returning the binding registered for
    // R.layout.activity_verify_birthday.
    return (ActivityVerifyBirthdayBinding)bind(component, view, R.layout.activity_verify_birthday);
  }

  @Deprecated
  @NonNull
  public static ActivityVerifyBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityVerifyBirthdayBinding)inflateInternal(inflater, R.layout.activity_verify_birthday, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller decides where the root goes.
   */
  @NonNull
  public static ActivityVerifyBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVerifyBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityVerifyBirthdayBinding)inflateInternal(inflater, R.layout.activity_verify_birthday, null, false, component);
  }
}
