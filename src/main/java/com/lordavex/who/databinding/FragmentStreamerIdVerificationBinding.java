/*
 * Holds the view references for the streamer ID verification screen together with two bindable
 * variables: the shared ApplyStreamerViewModel and the StreamerIdVerificationFragment hosting the
 * layout. Every inflate and bind factory ends at the layout resource
 * fragment_streamer_id_verification, and the data binding library returns the concrete subclass.
 * That subclass implements both setters, reads the view model's state into the page title, and
 * routes the two click targets to the fragment and the view model. The nine view fields are set
 * once in the constructor. The two variables live in mActivityViewModel and mFragment and are null
 * until set.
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
import com.lordavex.who.ui.applystreamer.customviews.ApplyStreamerPageTitle;
import com.lordavex.who.ui.applystreamer.idverification.verification.StreamerIdVerificationFragment;

public abstract class FragmentStreamerIdVerificationBinding extends ViewDataBinding {
  @NonNull
  public final WhoButton buttonStartVerification;

  @NonNull
  public final SharedIdCopyClipboardView copyClipboardView;

  @NonNull
  public final AppCompatImageView imageViewVerifyIcon;

  @NonNull
  public final LinearLayoutCompat infoBox;

  @NonNull
  public final ApplyStreamerPageTitle pageTitle;

  @NonNull
  public final WhoTextView textViewHelp;

  @NonNull
  public final WhoTextView textViewHelpDescription;

  @NonNull
  public final WhoTextView textViewVerifySubtitle;

  @NonNull
  public final WhoTextView textViewVerifyTitle;

  /**
   * Read by the subclass for its state, the page title click listener and the help text click;
   * null until setActivityViewModel is called.
   */
  @Bindable
  protected ApplyStreamerViewModel mActivityViewModel;

  /**
   * Receives the start verification click; while it is null, that click does nothing.
   */
  @Bindable
  protected StreamerIdVerificationFragment mFragment;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The view arguments
   * arrive already cast from the subclass's mapped bindings array.
   */
  protected FragmentStreamerIdVerificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WhoButton buttonStartVerification,
      SharedIdCopyClipboardView copyClipboardView, AppCompatImageView imageViewVerifyIcon,
      LinearLayoutCompat infoBox, ApplyStreamerPageTitle pageTitle, WhoTextView textViewHelp,
      WhoTextView textViewHelpDescription, WhoTextView textViewVerifySubtitle,
      WhoTextView textViewVerifyTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonStartVerification = buttonStartVerification;
    this.copyClipboardView = copyClipboardView;
    this.imageViewVerifyIcon = imageViewVerifyIcon;
    this.infoBox = infoBox;
    this.pageTitle = pageTitle;
    this.textViewHelp = textViewHelp;
    this.textViewHelpDescription = textViewHelpDescription;
    this.textViewVerifySubtitle = textViewVerifySubtitle;
    this.textViewVerifyTitle = textViewVerifyTitle;
  }

  public abstract void setActivityViewModel(@Nullable ApplyStreamerViewModel activityViewModel);

  @Nullable
  public ApplyStreamerViewModel getActivityViewModel() {
    return mActivityViewModel;
  }

  public abstract void setFragment(@Nullable StreamerIdVerificationFragment fragment);

  @Nullable
  public StreamerIdVerificationFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentStreamerIdVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component; attachToRoot true adds the inflated root to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentStreamerIdVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStreamerIdVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, passing the layout resource id that ties this class to the
    // verification layout.
    return ViewDataBinding.<FragmentStreamerIdVerificationBinding>inflateInternal(inflater, R.layout.fragment_streamer_id_verification, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentStreamerIdVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root is inflated detached, without parent-derived layout parameters.
    return ViewDataBinding.<FragmentStreamerIdVerificationBinding>inflateInternal(inflater, R.layout.fragment_streamer_id_verification, null, false, component);
  }

  public static FragmentStreamerIdVerificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStreamerIdVerificationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of this layout, because the result is cast to this type.
    return (FragmentStreamerIdVerificationBinding)bind(component, view, R.layout.fragment_streamer_id_verification);
  }
}
