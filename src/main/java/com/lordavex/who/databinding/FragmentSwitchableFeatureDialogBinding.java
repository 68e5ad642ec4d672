/*
 * Declares the typed view fields and the fragment variable for the switchable feature dialog
 * layout, plus static entry points that either inflate that layout or attach to a view that is
 * already inflated. Every inflate and bind overload ends in the ViewDataBinding helpers with
 * R.layout.fragment_switchable_feature_dialog. The overloads without a component argument pass the
 * default component from DataBindingUtil. The concrete subclass fills the view fields through the
 * constructor and implements setFragment, while getFragment just returns the stored reference.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.ui.preferences.SwitchableFeatureInfoDialogFragment;

public abstract class FragmentSwitchableFeatureDialogBinding extends ViewDataBinding {
  @NonNull
  public final WhoButton buttonCancel;

  @NonNull
  public final WhoButton buttonConfirm;

  @NonNull
  public final ConstraintLayout layoutFaceFilterTurnOn;

  @NonNull
  public final WhoTextView textViewBody;

  @NonNull
  public final WhoTextView textViewTitle;

  @Bindable
  protected SwitchableFeatureInfoDialogFragment mFragment;

  protected FragmentSwitchableFeatureDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WhoButton buttonCancel, WhoButton buttonConfirm,
      ConstraintLayout layoutFaceFilterTurnOn, WhoTextView textViewBody,
      WhoTextView textViewTitle) {
    // The local field count tells the base class how many observable slots to reserve for
    // listening to changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.layoutFaceFilterTurnOn = layoutFaceFilterTurnOn;
    this.textViewBody = textViewBody;
    this.textViewTitle = textViewTitle;
  }

  public abstract void setFragment(@Nullable SwitchableFeatureInfoDialogFragment fragment);

  @Nullable
  public SwitchableFeatureInfoDialogFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentSwitchableFeatureDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSwitchableFeatureDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentSwitchableFeatureDialogBinding>inflateInternal(inflater, R.layout.fragment_switchable_feature_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSwitchableFeatureDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSwitchableFeatureDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the result is not attached and gets no parent layout parameters.
    return ViewDataBinding.<FragmentSwitchableFeatureDialogBinding>inflateInternal(inflater, R.layout.fragment_switchable_feature_dialog, null, false, component);
  }

  public static FragmentSwitchableFeatureDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSwitchableFeatureDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base class which binding type to build for the view.
    return (FragmentSwitchableFeatureDialogBinding)bind(component, view, R.layout.fragment_switchable_feature_dialog);
  }
}
