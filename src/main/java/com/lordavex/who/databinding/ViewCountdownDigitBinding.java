/*
 * Wraps the layout for a single countdown digit, which holds one WhoTextView exposed as textDigit.
 * Callers either inflate view_countdown_digit through one of the inflate overloads or wrap an
 * existing view through bind. The overloads that omit the component supply DataBindingUtil's
 * default and defer to the component-taking versions.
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

public abstract class ViewCountdownDigitBinding extends ViewDataBinding {
  @NonNull
  public final WhoTextView textDigit;

  /**
   * Keeps the single text view handed over by the subclass. The other arguments go straight to
   * ViewDataBinding.
   */
  protected ViewCountdownDigitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WhoTextView textDigit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textDigit = textDigit;
  }

  @NonNull
  public static ViewCountdownDigitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCountdownDigitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root. attachToRoot decides whether the result is added to root or only
    // measured against its layout parameters.
    return ViewDataBinding.<ViewCountdownDigitBinding>inflateInternal(inflater, R.layout.view_countdown_digit, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCountdownDigitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCountdownDigitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<ViewCountdownDigitBinding>inflateInternal(inflater, R.layout.view_countdown_digit, null, false, component);
  }

  public static ViewCountdownDigitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an already inflated view_countdown_digit view rather than creating one.
   */
  @Deprecated
  public static ViewCountdownDigitBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewCountdownDigitBinding)bind(component, view, R.layout.view_countdown_digit);
  }
}
