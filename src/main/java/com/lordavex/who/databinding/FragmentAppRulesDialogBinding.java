/*
 * Holds typed references to the views of the app rules dialog layout and its nullable
 * AppRulesViewModel. It also offers static factories that inflate or bind that layout. Every
 * inflate overload ends in inflateInternal with R.layout.fragment_app_rules_dialog, and bind wraps
 * a view that already exists. setModel is left to a subclass, which stores the value in mModel;
 * getModel returns that value and is null until a model is set.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.ui.dialog.apprules.AppRulesViewModel;

public abstract class FragmentAppRulesDialogBinding extends ViewDataBinding {
  @NonNull
  public final WhoButton buttonAcceptRules;

  @NonNull
  public final ConstraintLayout constraintLayoutRule1;

  @NonNull
  public final AppCompatImageView imageViewRule1;

  @NonNull
  public final AppCompatImageView imageviewBunny2;

  @NonNull
  public final AppCompatImageView imageviewBunny3;

  @NonNull
  public final AppCompatImageView imageviewNoSmokeAlcohol;

  @NonNull
  public final WhoTextView textViewRule1Desc;

  @NonNull
  public final WhoTextView textViewRule1Title;

  @NonNull
  public final WhoTextView textviewRule1;

  @NonNull
  public final WhoTextView textviewRule2;

  @NonNull
  public final WhoTextView textviewRule3;

  @NonNull
  public final View viewRule2Divider;

  @NonNull
  public final View viewRule3Divider;

  @Bindable
  protected AppRulesViewModel mModel;

  /**
   * A subclass supplies each view already cast to its type, in this parameter order; the fields
   * are final, so the view set is fixed once the binding is built.
   */
  protected FragmentAppRulesDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WhoButton buttonAcceptRules, ConstraintLayout constraintLayoutRule1,
      AppCompatImageView imageViewRule1, AppCompatImageView imageviewBunny2,
      AppCompatImageView imageviewBunny3, AppCompatImageView imageviewNoSmokeAlcohol,
      WhoTextView textViewRule1Desc, WhoTextView textViewRule1Title, WhoTextView textviewRule1,
      WhoTextView textviewRule2, WhoTextView textviewRule3, View viewRule2Divider,
      View viewRule3Divider) {
    // _localFieldCount is the number of observable slots that the base class reserves for this
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAcceptRules = buttonAcceptRules;
    this.constraintLayoutRule1 = constraintLayoutRule1;
    this.imageViewRule1 = imageViewRule1;
    this.imageviewBunny2 = imageviewBunny2;
    this.imageviewBunny3 = imageviewBunny3;
    this.imageviewNoSmokeAlcohol = imageviewNoSmokeAlcohol;
    this.textViewRule1Desc = textViewRule1Desc;
    this.textViewRule1Title = textViewRule1Title;
    this.textviewRule1 = textviewRule1;
    this.textviewRule2 = textviewRule2;
    this.textviewRule3 = textviewRule3;
    this.viewRule2Divider = viewRule2Divider;
    this.viewRule3Divider = viewRule3Divider;
  }

  public abstract void setModel(@Nullable AppRulesViewModel model);

  @Nullable
  public AppRulesViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentAppRulesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This delegates with the default DataBindingComponent; the component-taking overloads are
    // deprecated, so callers use this one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAppRulesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppRulesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the view is returned detached, and LayoutInflater
    // gives its root no layout params from a parent.
    return ViewDataBinding.<FragmentAppRulesDialogBinding>inflateInternal(inflater, R.layout.fragment_app_rules_dialog, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAppRulesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root and attachToRoot on lets LayoutInflater size the root against the parent and,
    // if asked, add it there.
    return ViewDataBinding.<FragmentAppRulesDialogBinding>inflateInternal(inflater, R.layout.fragment_app_rules_dialog, root, attachToRoot, component);
  }

  public static FragmentAppRulesDialogBinding bind(@NonNull View view) {
    // This binds with the default component, like the default inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppRulesDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_app_rules_dialog, the layout id passed
    // here.
    return (FragmentAppRulesDialogBinding)bind(component, view, R.layout.fragment_app_rules_dialog);
  }
}
