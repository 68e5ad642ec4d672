/*
 * Gives typed access to a countdown digit group layout. It holds a container, a group name text, a
 * separator text and two CountdownDigitView children for the first and second digit. Instances
 * come from inflating view_countdown_digit_group or from binding to a view already built from it.
 * The component-less inflate and bind overloads add DataBindingUtil.getDefaultComponent() and
 * forward to the component-taking overloads, which do the work.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.customviews.countdown.CountdownDigitView;

public abstract class ViewCountdownDigitGroupBinding extends ViewDataBinding {
  /**
   * Container of the layout. It is slot 0 of the view array the subclass builds.
   */
  @NonNull
  public final LinearLayoutCompat layoutDigits;

  @NonNull
  public final WhoTextView textGroupName;

  @NonNull
  public final WhoTextView textSeparator;

  /**
   * Located by view id rather than a binding tag, unlike the three fields above.
   */
  @NonNull
  public final CountdownDigitView viewFirstDigit;

  @NonNull
  public final CountdownDigitView viewSecondDigit;

  /**
   * Copies the five views supplied by the subclass. This constructor does no lookup of its own.
   */
  protected ViewCountdownDigitGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat layoutDigits, WhoTextView textGroupName,
      WhoTextView textSeparator, CountdownDigitView viewFirstDigit,
      CountdownDigitView viewSecondDigit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutDigits = layoutDigits;
    this.textGroupName = textGroupName;
    this.textSeparator = textSeparator;
    this.viewFirstDigit = viewFirstDigit;
    this.viewSecondDigit = viewSecondDigit;
  }

  @NonNull
  public static ViewCountdownDigitGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCountdownDigitGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view becomes a child of root. Otherwise root only
    // shapes its layout parameters.
    return ViewDataBinding.<ViewCountdownDigitGroupBinding>inflateInternal(inflater, R.layout.view_countdown_digit_group, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCountdownDigitGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCountdownDigitGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent, so the new view is returned unattached.
    return ViewDataBinding.<ViewCountdownDigitGroupBinding>inflateInternal(inflater, R.layout.view_countdown_digit_group, null, false, component);
  }

  public static ViewCountdownDigitGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCountdownDigitGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an existing view that was inflated from the digit group layout.
    return (ViewCountdownDigitGroupBinding)bind(component, view, R.layout.view_countdown_digit_group);
  }
}
