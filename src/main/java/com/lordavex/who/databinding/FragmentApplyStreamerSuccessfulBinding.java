/*
 * Declares the view handles for the fragment_apply_streamer_successful layout and its two bindable
 * variables: the activity view model and the successful-page model. It also provides the static
 * factories that create a binding from that layout. Subclasses supply the setters, which store a
 * variable and mark the dependent bindings for update. The inflate and bind overloads without a
 * component fill in DataBindingUtil's default component and delegate to the overload that takes
 * one.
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
import com.lordavex.who.ui.applystreamer.ApplyStreamerViewModel;
import com.lordavex.who.ui.applystreamer.applyresult.successful.ApplyStreamerSuccessfulViewModel;
import com.lordavex.who.ui.applystreamer.customviews.ApplyStreamerPageTitle;

public abstract class FragmentApplyStreamerSuccessfulBinding extends ViewDataBinding {
  /**
   * Each view field is set once in the constructor from the view found in the layout and is never
   * reassigned.
   */
  @NonNull
  public final WhoButton buttonStartVerification;

  @NonNull
  public final AppCompatImageView imageViewChecked;

  @NonNull
  public final ApplyStreamerPageTitle pageTitle;

  @NonNull
  public final WhoTextView textViewDescription;

  @NonNull
  public final WhoTextView textViewHelp;

  @NonNull
  public final WhoTextView textViewHelpDescription;

  @NonNull
  public final WhoTextView textViewTitle;

  @Bindable
  protected ApplyStreamerViewModel mActivityViewModel;

  @Bindable
  protected ApplyStreamerSuccessfulViewModel mModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass watches.
   */
  protected FragmentApplyStreamerSuccessfulBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WhoButton buttonStartVerification, AppCompatImageView imageViewChecked,
      ApplyStreamerPageTitle pageTitle, WhoTextView textViewDescription, WhoTextView textViewHelp,
      WhoTextView textViewHelpDescription, WhoTextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonStartVerification = buttonStartVerification;
    this.imageViewChecked = imageViewChecked;
    this.pageTitle = pageTitle;
    this.textViewDescription = textViewDescription;
    this.textViewHelp = textViewHelp;
    this.textViewHelpDescription = textViewHelpDescription;
    this.textViewTitle = textViewTitle;
  }

  /**
   * Abstract so that the implementation can also flag dependent bindings dirty and notify
   * listeners along with storing the value.
   */
  public abstract void setActivityViewModel(@Nullable ApplyStreamerViewModel activityViewModel);

  @Nullable
  public ApplyStreamerViewModel getActivityViewModel() {
    // Returns the last value stored by setActivityViewModel, or null if none was set.
    return mActivityViewModel;
  }

  public abstract void setModel(@Nullable ApplyStreamerSuccessfulViewModel model);

  @Nullable
  public ApplyStreamerSuccessfulViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentApplyStreamerSuccessfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentApplyStreamerSuccessfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the successful layout, attaching it to root only when attachToRoot
    // is true, and returns the binding created for its root view.
    return ViewDataBinding.<FragmentApplyStreamerSuccessfulBinding>inflateInternal(inflater, R.layout.fragment_apply_streamer_successful, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentApplyStreamerSuccessfulBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentApplyStreamerSuccessfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // view hierarchy.
    return ViewDataBinding.<FragmentApplyStreamerSuccessfulBinding>inflateInternal(inflater, R.layout.fragment_apply_streamer_successful, null, false, component);
  }

  public static FragmentApplyStreamerSuccessfulBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentApplyStreamerSuccessfulBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout; the cast narrows the general ViewDataBinding
    // that the base method returns.
    return (FragmentApplyStreamerSuccessfulBinding)bind(component, view, R.layout.fragment_apply_streamer_successful);
  }
}
