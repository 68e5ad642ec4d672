/*
 * Declares the view handles for the fragment_apply_streamer_unsuccessful layout and its two
 * bindable variables: the activity view model and the ApplyStreamerUnsuccessfulFragment itself. It
 * also provides the static inflate and bind factories. Unlike the successful-page binding, it
 * exposes the copy-clipboard view and the infoBox container, and it holds the fragment in place of
 * a page view model. The overloads without a component pass DataBindingUtil's default component to
 * the overload that takes one.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.customviews.clipboard.SharedIdCopyClipboardView;
import com.lordavex.who.ui.applystreamer.ApplyStreamerViewModel;
import com.lordavex.who.ui.applystreamer.applyresult.unsuccessful.ApplyStreamerUnsuccessfulFragment;
import com.lordavex.who.ui.applystreamer.customviews.ApplyStreamerPageTitle;

public abstract class FragmentApplyStreamerUnsuccessfulBinding extends ViewDataBinding {
  /**
   * View handles are final and are set once from the constructor arguments.
   */
  @NonNull
  public final WhoButton buttonStartVerification;

  @NonNull
  public final SharedIdCopyClipboardView copyClipboardView;

  @NonNull
  public final AppCompatImageView imageViewChecked;

  @NonNull
  public final LinearLayoutCompat infoBox;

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
  protected ApplyStreamerUnsuccessfulFragment mFragment;

  /**
   * _localFieldCount is passed to the base class as the number of observable fields the subclass
   * watches.
   */
  protected FragmentApplyStreamerUnsuccessfulBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WhoButton buttonStartVerification,
      SharedIdCopyClipboardView copyClipboardView, AppCompatImageView imageViewChecked,
      LinearLayoutCompat infoBox, ApplyStreamerPageTitle pageTitle, WhoTextView textViewDescription,
      WhoTextView textViewHelp, WhoTextView textViewHelpDescription, WhoTextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonStartVerification = buttonStartVerification;
    this.copyClipboardView = copyClipboardView;
    this.imageViewChecked = imageViewChecked;
    this.infoBox = infoBox;
    this.pageTitle = pageTitle;
    this.textViewDescription = textViewDescription;
    this.textViewHelp = textViewHelp;
    this.textViewHelpDescription = textViewHelpDescription;
    this.textViewTitle = textViewTitle;
  }

  public abstract void setActivityViewModel(@Nullable ApplyStreamerViewModel activityViewModel);

  @Nullable
  public ApplyStreamerViewModel getActivityViewModel() {
    return mActivityViewModel;
  }

  /**
   * Abstract; the subclass decides how a new fragment updates the views.
   */
  public abstract void setFragment(@Nullable ApplyStreamerUnsuccessfulFragment fragment);

  @Nullable
  public ApplyStreamerUnsuccessfulFragment getFragment() {
    // Returns the last fragment set, or null if none was set.
    return mFragment;
  }

  @NonNull
  public static FragmentApplyStreamerUnsuccessfulBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentApplyStreamerUnsuccessfulBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates R.layout.fragment_apply_streamer_unsuccessful and adds it to root only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentApplyStreamerUnsuccessfulBinding>inflateInternal(inflater, R.layout.fragment_apply_streamer_unsuccessful, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentApplyStreamerUnsuccessfulBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentApplyStreamerUnsuccessfulBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, so the caller must place the returned root view.
    return ViewDataBinding.<FragmentApplyStreamerUnsuccessfulBinding>inflateInternal(inflater, R.layout.fragment_apply_streamer_unsuccessful, null, false, component);
  }

  public static FragmentApplyStreamerUnsuccessfulBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentApplyStreamerUnsuccessfulBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout; the cast narrows the base class's return
    // type.
    return (FragmentApplyStreamerUnsuccessfulBinding)bind(component, view, R.layout.fragment_apply_streamer_unsuccessful);
  }
}
