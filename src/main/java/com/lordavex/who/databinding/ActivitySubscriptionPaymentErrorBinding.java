/*
 * Holds the views of the subscription payment error screen and builds a binding for that layout,
 * either from an existing view or by inflating it. The short overloads supply the default binding
 * component and delegate to the longer ones. Those pass the fixed layout id to the base class and
 * cast the result to this type. The protected constructor stores each view reference once, so the
 * fields never change after construction.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;

/**
 * Abstract; callers get an instance only through the static bind and inflate methods.
 */
public abstract class ActivitySubscriptionPaymentErrorBinding extends ViewDataBinding {
  @NonNull
  public final WhoButton buttonSubscriptionUpdate;

  @NonNull
  public final ConstraintLayout constraintlayoutMain;

  @NonNull
  public final FrameLayout framelayoutFreeDays;

  @NonNull
  public final ImageView imageviewBackground;

  @NonNull
  public final WhoTextView textviewDesc;

  @NonNull
  public final WhoTextView textviewFreeDays;

  @NonNull
  public final WhoTextView textviewTitle;

  /**
   * The base call runs first, as Java requires, and receives the count of observed local fields
   * before the views are stored.
   */
  protected ActivitySubscriptionPaymentErrorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WhoButton buttonSubscriptionUpdate, ConstraintLayout constraintlayoutMain,
      FrameLayout framelayoutFreeDays, ImageView imageviewBackground, WhoTextView textviewDesc,
      WhoTextView textviewFreeDays, WhoTextView textviewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSubscriptionUpdate = buttonSubscriptionUpdate;
    this.constraintlayoutMain = constraintlayoutMain;
    this.framelayoutFreeDays = framelayoutFreeDays;
    this.imageviewBackground = imageviewBackground;
    this.textviewDesc = textviewDesc;
    this.textviewFreeDays = textviewFreeDays;
    this.textviewTitle = textviewTitle;
  }

  public static ActivitySubscriptionPaymentErrorBinding bind(@NonNull View view) {
    // Uses the default component; the view must be the root of the payment error layout for the
    // cast below to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySubscriptionPaymentErrorBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySubscriptionPaymentErrorBinding)bind(component, view, R.layout.activity_subscription_payment_error);
  }

  @NonNull
  public static ActivitySubscriptionPaymentErrorBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout parameters are not
    // resolved against a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubscriptionPaymentErrorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivitySubscriptionPaymentErrorBinding)inflateInternal(inflater, R.layout.activity_subscription_payment_error, null, false, component);
  }

  @NonNull
  public static ActivitySubscriptionPaymentErrorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the parent and attach choice through unchanged, adding only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubscriptionPaymentErrorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Every inflate path ends here, with the layout id fixed to the payment error screen.
    return (ActivitySubscriptionPaymentErrorBinding)inflateInternal(inflater, R.layout.activity_subscription_payment_error, root, attachToRoot, component);
  }
}
