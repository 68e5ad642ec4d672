/*
 * Holds typed references to the views of the apply-streamer in-review layout and to two nullable
 * view models: an ApplyStreamerViewModel in mActivityViewModel and an
 * ApplyStreamerInReviewViewModel in mModel. Static inflate overloads all reach inflateInternal
 * with R.layout.fragment_apply_streamer_in_review, and bind wraps a view that already exists. Both
 * setters are abstract: a subclass stores each value and handles rebinding. The getters return
 * whatever was last stored and are null until set.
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
import com.lordavex.who.customviews.clipboard.SharedIdCopyClipboardView;
import com.lordavex.who.ui.applystreamer.ApplyStreamerViewModel;
import com.lordavex.who.ui.applystreamer.applyresult.inreview.ApplyStreamerInReviewViewModel;
import com.lordavex.who.ui.applystreamer.customviews.ApplyStreamerPageTitle;

public abstract class FragmentApplyStreamerInReviewBinding extends ViewDataBinding {
  @NonNull
  public final WhoButton buttonStartVerification;

  @NonNull
  public final ConstraintLayout constraintLayoutContainer;

  @NonNull
  public final SharedIdCopyClipboardView copyClipboardView;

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
  public final WhoTextView textViewReviewStatus;

  @NonNull
  public final WhoTextView textViewTitle;

  /**
   * This is a second, separate variable, so a layout expression can reach the activity-level model
   * alongside the fragment's own model.
   */
  @Bindable
  protected ApplyStreamerViewModel mActivityViewModel;

  /**
   * The fragment-level model, stored apart from mActivityViewModel; setting one does not change
   * the other.
   */
  @Bindable
  protected ApplyStreamerInReviewViewModel mModel;

  /**
   * A subclass passes each view already cast, in this parameter order, including the custom page
   * title and the clipboard view; they end up in final fields.
   */
  protected FragmentApplyStreamerInReviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WhoButton buttonStartVerification,
      ConstraintLayout constraintLayoutContainer, SharedIdCopyClipboardView copyClipboardView,
      AppCompatImageView imageViewChecked, ApplyStreamerPageTitle pageTitle,
      WhoTextView textViewDescription, WhoTextView textViewHelp,
      WhoTextView textViewHelpDescription, WhoTextView textViewReviewStatus,
      WhoTextView textViewTitle) {
    // The base class reserves _localFieldCount observable slots; the subclass decides how many.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonStartVerification = buttonStartVerification;
    this.constraintLayoutContainer = constraintLayoutContainer;
    this.copyClipboardView = copyClipboardView;
    this.imageViewChecked = imageViewChecked;
    this.pageTitle = pageTitle;
    this.textViewDescription = textViewDescription;
    this.textViewHelp = textViewHelp;
    this.textViewHelpDescription = textViewHelpDescription;
    this.textViewReviewStatus = textViewReviewStatus;
    this.textViewTitle = textViewTitle;
  }

  /**
   * Subclasses store the value in mActivityViewModel; until then getActivityViewModel returns
   * null.
   */
  public abstract void setActivityViewModel(@Nullable ApplyStreamerViewModel activityViewModel);

  @Nullable
  public ApplyStreamerViewModel getActivityViewModel() {
    return mActivityViewModel;
  }

  /**
   * Subclasses store the value in mModel; getModel returns it, or null before the first call.
   */
  public abstract void setModel(@Nullable ApplyStreamerInReviewViewModel model);

  @Nullable
  public ApplyStreamerInReviewViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentApplyStreamerInReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This uses the default component; the overloads that take a component are deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentApplyStreamerInReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentApplyStreamerInReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attach, the inflated view is returned detached, and LayoutInflater
    // gives its root no parent layout params.
    return ViewDataBinding.<FragmentApplyStreamerInReviewBinding>inflateInternal(inflater, R.layout.fragment_apply_streamer_in_review, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentApplyStreamerInReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The given root lets LayoutInflater build layout params for the inflated root and, when
    // attachToRoot is true, add it to the parent.
    return ViewDataBinding.<FragmentApplyStreamerInReviewBinding>inflateInternal(inflater, R.layout.fragment_apply_streamer_in_review, root, attachToRoot, component);
  }

  public static FragmentApplyStreamerInReviewBinding bind(@NonNull View view) {
    // This binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentApplyStreamerInReviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having come from fragment_apply_streamer_in_review, the layout
    // id passed here.
    return (FragmentApplyStreamerInReviewBinding)bind(component, view, R.layout.fragment_apply_streamer_in_review);
  }
}
