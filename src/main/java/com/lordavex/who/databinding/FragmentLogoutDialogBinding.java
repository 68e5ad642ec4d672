/*
 * Declares the typed binding for the logout dialog layout. It holds the logout button, the
 * verified image and the title text view as public final fields, and keeps a bindable
 * LogoutViewModel. Static inflate and bind factories produce the concrete binding. Callers inflate
 * or bind first, then call setModel so that the subclass can send clicks to the model.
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
import com.lordavex.who.ui.logout.LogoutViewModel;

public abstract class FragmentLogoutDialogBinding extends ViewDataBinding {
  @NonNull
  public final WhoButton buttonLogout;

  @NonNull
  public final AppCompatImageView imageviewResellerVerified;

  @NonNull
  public final WhoTextView resellerTitleTextview;

  /**
   * Only the subclass's setModel writes this. getModel reads it back, and the click handlers read
   * it when a click happens, so it can be null until a model is set.
   */
  @Bindable
  protected LogoutViewModel mModel;

  /**
   * The view arguments arrive already cast from the subclass's mapped views array.
   * _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected FragmentLogoutDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WhoButton buttonLogout, AppCompatImageView imageviewResellerVerified,
      WhoTextView resellerTitleTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLogout = buttonLogout;
    this.imageviewResellerVerified = imageviewResellerVerified;
    this.resellerTitleTextview = resellerTitleTextview;
  }

  public abstract void setModel(@Nullable LogoutViewModel model);

  @Nullable
  public LogoutViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentLogoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortest form: it forwards the default binding component, and that overload inflates with no
    // parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLogoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root view has no layout parent until
    // the caller adds it to one.
    return ViewDataBinding.<FragmentLogoutDialogBinding>inflateInternal(inflater, R.layout.fragment_logout_dialog, null, false, component);
  }

  @NonNull
  public static FragmentLogoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, but it supplies the default component, so this is the
    // non-deprecated way to inflate into a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLogoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLogoutDialogBinding>inflateInternal(inflater, R.layout.fragment_logout_dialog, root, attachToRoot, component);
  }

  public static FragmentLogoutDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLogoutDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result, so the view is expected to be the root of the
    // fragment_logout_dialog layout.
    return (FragmentLogoutDialogBinding)bind(component, view, R.layout.fragment_logout_dialog);
  }
}
