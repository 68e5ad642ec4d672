/*
 * Declares the typed view handle for the fragment_premium_media_cancel_dialog layout. It exposes
 * seven final view fields, a bindable PremiumMediaCancelViewModel slot and static inflate and bind
 * entry points. The inflate and bind overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() to the overloads that do. Those overloads hand the layout
 * id to ViewDataBinding, which returns the concrete instance. Callers get a binding, call setModel
 * with the view model and use the view fields directly. setModel is abstract, and the subclass
 * decides what to refresh when the model changes.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.ui.premiummedia.page.PremiumMediaCancelViewModel;

public abstract class FragmentPremiumMediaCancelDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView buttonClose;

  @NonNull
  public final WhoButton buttonNegative;

  @NonNull
  public final WhoButton buttonPositive;

  @NonNull
  public final WhoTextView textViewCancelHidden;

  @NonNull
  public final WhoTextView textViewCancelInfo;

  @NonNull
  public final WhoTextView textViewDescription;

  @NonNull
  public final WhoTextView textViewTitle;

  /**
   * Holds the view model last passed to setModel. getModel returns it, so it is null until a model
   * is set or after setModel(null).
   */
  @Bindable
  protected PremiumMediaCancelViewModel mModel;

  /**
   * Receives views already found in the inflated layout and stores each in its final field.
   * Several parameters share a type, so a swapped argument would compile but wire the wrong view.
   * _localFieldCount is forwarded to ViewDataBinding as the number of observable fields it tracks.
   */
  protected FragmentPremiumMediaCancelDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView buttonClose, WhoButton buttonNegative,
      WhoButton buttonPositive, WhoTextView textViewCancelHidden, WhoTextView textViewCancelInfo,
      WhoTextView textViewDescription, WhoTextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonClose = buttonClose;
    this.buttonNegative = buttonNegative;
    this.buttonPositive = buttonPositive;
    this.textViewCancelHidden = textViewCancelHidden;
    this.textViewCancelInfo = textViewCancelInfo;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
  }

  /**
   * The subclass stores the model in mModel, marks it dirty and requests a rebind, so views update
   * on the next binding pass rather than inside this call.
   */
  public abstract void setModel(@Nullable PremiumMediaCancelViewModel model);

  @Nullable
  public PremiumMediaCancelViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentPremiumMediaCancelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPremiumMediaCancelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPremiumMediaCancelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_premium_media_cancel_dialog and returns the binding created for
    // it. When attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<FragmentPremiumMediaCancelDialogBinding>inflateInternal(inflater, R.layout.fragment_premium_media_cancel_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPremiumMediaCancelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<FragmentPremiumMediaCancelDialogBinding>inflateInternal(inflater, R.layout.fragment_premium_media_cancel_dialog, null, false, component);
  }

  public static FragmentPremiumMediaCancelDialogBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPremiumMediaCancelDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPremiumMediaCancelDialogBinding)bind(component, view, R.layout.fragment_premium_media_cancel_dialog);
  }
}
