/*
 * Gives typed access to the views of the fragment_premium_media_event_info_dialog layout and holds
 * one bindable variable, the dialog fragment. The views are an outer card, a confirm button, a
 * header, two message bodies, and three time label/value pairs with two separator texts between
 * them. Code sets the fragment through setFragment, which the subclass implements so that a change
 * also schedules a rebind. getFragment only reads the stored field. Instances come only from the
 * static inflate and bind factories, which pass this layout id to ViewDataBinding.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.ui.premiummedia.PremiumMediaEventInfoDialogFragment;

public abstract class FragmentPremiumMediaEventInfoDialogBinding extends ViewDataBinding {
  @NonNull
  public final WhoButton btnConfirm;

  @NonNull
  public final CardView cardViewOuter;

  @NonNull
  public final WhoTextView tvFirstSeperator;

  @NonNull
  public final WhoTextView tvMessageFirstBody;

  @NonNull
  public final WhoTextView tvMessageHeader;

  @NonNull
  public final WhoTextView tvMessageSecondBody;

  @NonNull
  public final WhoTextView tvSecondSeperator;

  @NonNull
  public final WhoTextView tvTimeFirstLabel;

  @NonNull
  public final WhoTextView tvTimeFirstValue;

  @NonNull
  public final WhoTextView tvTimeSecondLabel;

  @NonNull
  public final WhoTextView tvTimeSecondValue;

  @NonNull
  public final WhoTextView tvTimeThirdLabel;

  @NonNull
  public final WhoTextView tvTimeThirdValue;

  /**
   * Holds the value last passed to setFragment. It is null until that call, so getFragment callers
   * and click handling must allow for null.
   */
  @Bindable
  protected PremiumMediaEventInfoDialogFragment mFragment;

  /**
   * Assigns the thirteen views in parameter order. Every parameter after cardViewOuter is a
   * WhoTextView, so passing two of them in swapped order would still compile but point fields at
   * the wrong views.
   */
  protected FragmentPremiumMediaEventInfoDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WhoButton btnConfirm, CardView cardViewOuter,
      WhoTextView tvFirstSeperator, WhoTextView tvMessageFirstBody, WhoTextView tvMessageHeader,
      WhoTextView tvMessageSecondBody, WhoTextView tvSecondSeperator, WhoTextView tvTimeFirstLabel,
      WhoTextView tvTimeFirstValue, WhoTextView tvTimeSecondLabel, WhoTextView tvTimeSecondValue,
      WhoTextView tvTimeThirdLabel, WhoTextView tvTimeThirdValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.cardViewOuter = cardViewOuter;
    this.tvFirstSeperator = tvFirstSeperator;
    this.tvMessageFirstBody = tvMessageFirstBody;
    this.tvMessageHeader = tvMessageHeader;
    this.tvMessageSecondBody = tvMessageSecondBody;
    this.tvSecondSeperator = tvSecondSeperator;
    this.tvTimeFirstLabel = tvTimeFirstLabel;
    this.tvTimeFirstValue = tvTimeFirstValue;
    this.tvTimeSecondLabel = tvTimeSecondLabel;
    this.tvTimeSecondValue = tvTimeSecondValue;
    this.tvTimeThirdLabel = tvTimeThirdLabel;
    this.tvTimeThirdValue = tvTimeThirdValue;
  }

  /**
   * FragmentPremiumMediaEventInfoDialogBindingImpl stores the value, marks it dirty, notifies
   * property id 6 and requests a rebind. Passing null clears the fragment, and confirm clicks then
   * do nothing.
   */
  public abstract void setFragment(@Nullable PremiumMediaEventInfoDialogFragment fragment);

  @Nullable
  public PremiumMediaEventInfoDialogFragment getFragment() {
    // Returns the stored reference directly and does not trigger any binding pass.
    return mFragment;
  }

  @NonNull
  public static FragmentPremiumMediaEventInfoDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, like the other factories that are not deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPremiumMediaEventInfoDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to add the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPremiumMediaEventInfoDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPremiumMediaEventInfoDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The returned binding has no fragment set until setFragment is called.
    return ViewDataBinding.<FragmentPremiumMediaEventInfoDialogBinding>inflateInternal(inflater, R.layout.fragment_premium_media_event_info_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPremiumMediaEventInfoDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentPremiumMediaEventInfoDialogBinding>inflateInternal(inflater, R.layout.fragment_premium_media_event_info_dialog, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPremiumMediaEventInfoDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view of this layout instead of inflating a new one.
    return (FragmentPremiumMediaEventInfoDialogBinding)bind(component, view, R.layout.fragment_premium_media_event_info_dialog);
  }
}
