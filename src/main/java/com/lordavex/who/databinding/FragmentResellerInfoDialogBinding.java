/*
 * Abstract binding for the reseller info dialog layout. It holds five views as public final fields
 * and the bound AppRulesViewModel in mModel, and offers static factories. Each factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_reseller_info_dialog, and the
 * forms without a component supply DataBindingUtil.getDefaultComponent(). The subclass decides
 * what setModel does.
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
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.ui.dialog.apprules.AppRulesViewModel;

public abstract class FragmentResellerInfoDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView cancelImageview;

  @NonNull
  public final AppCompatImageView imageviewResellerVerified;

  @NonNull
  public final WhoTextView resellerIntroTextview;

  @NonNull
  public final WhoTextView resellerSecondIntroTextview;

  @NonNull
  public final WhoTextView resellerTitleTextview;

  /**
   * Read by getModel and written by the subclass's setModel; null until a model is set.
   */
  @Bindable
  protected AppRulesViewModel mModel;

  /**
   * _localFieldCount is the number of observed fields the base class tracks; each view argument is
   * stored unchanged.
   */
  protected FragmentResellerInfoDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView cancelImageview,
      AppCompatImageView imageviewResellerVerified, WhoTextView resellerIntroTextview,
      WhoTextView resellerSecondIntroTextview, WhoTextView resellerTitleTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelImageview = cancelImageview;
    this.imageviewResellerVerified = imageviewResellerVerified;
    this.resellerIntroTextview = resellerIntroTextview;
    this.resellerSecondIntroTextview = resellerSecondIntroTextview;
    this.resellerTitleTextview = resellerTitleTextview;
  }

  public abstract void setModel(@Nullable AppRulesViewModel model);

  @Nullable
  public AppRulesViewModel getModel() {
    return mModel;
  }

  /**
   * Goes through the four-argument form with the default component; attachToRoot decides whether
   * the view is added to root.
   */
  @NonNull
  public static FragmentResellerInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentResellerInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an already inflated view of this layout rather than inflating a new one.
   */
  public static FragmentResellerInfoDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentResellerInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentResellerInfoDialogBinding>inflateInternal(inflater, R.layout.fragment_reseller_info_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentResellerInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means layout params from a parent are not applied.
    return ViewDataBinding.<FragmentResellerInfoDialogBinding>inflateInternal(inflater, R.layout.fragment_reseller_info_dialog, null, false, component);
  }

  @Deprecated
  public static FragmentResellerInfoDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind returns the base type for the given layout id, so the result is cast here.
    return (FragmentResellerInfoDialogBinding)bind(component, view, R.layout.fragment_reseller_info_dialog);
  }
}
