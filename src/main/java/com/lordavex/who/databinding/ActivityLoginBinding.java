/*
 * Abstract data-binding base for the login layout, with eight child views and no variables or
 * setters. The subclass's constructor supplies the views, and the static factories create the
 * binding. The inflate overloads differ only in whether a parent and a component are given. The
 * two non-deprecated ones fill in DataBindingUtil's default component and call the deprecated
 * ones, which pass R.layout.activity_login to the library's inflateInternal. bind attaches a
 * binding to an already inflated view of that layout.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;

/**
 * Binding for R.layout.activity_login: the intro video on top, the login button, the link for
 * existing members that reveals the other login buttons, and the terms text.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final com.lordavex.who.customviews.WhoButton buttonLogin;

  @NonNull
  public final com.lordavex.who.customviews.WhoButton buttonLoginWithEmail;

  @NonNull
  public final com.lordavex.who.customviews.WhoButton buttonLoginWithGoogle;

  @NonNull
  public final com.lordavex.who.customviews.WhoButton buttonLoginWithPhone;

  @NonNull
  public final android.widget.LinearLayout layoutOtherLoginButtons;

  @NonNull
  public final com.lordavex.who.domain.mediaplayer.view.MediaPlayerView mediaPlayerViewLogin;

  @NonNull
  public final com.lordavex.who.customviews.WhoTextView textviewAlreadyMember;

  @NonNull
  public final com.lordavex.who.customviews.WhoTextView textviewSubscriptionTerms;

  /**
   * Parameters run in alphabetical order of field name, so the subclass must pass each view in
   * this order, not in layout order.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.lordavex.who.customviews.WhoButton buttonLogin,
      com.lordavex.who.customviews.WhoButton buttonLoginWithEmail,
      com.lordavex.who.customviews.WhoButton buttonLoginWithGoogle,
      com.lordavex.who.customviews.WhoButton buttonLoginWithPhone,
      android.widget.LinearLayout layoutOtherLoginButtons,
      com.lordavex.who.domain.mediaplayer.view.MediaPlayerView mediaPlayerViewLogin,
      com.lordavex.who.customviews.WhoTextView textviewAlreadyMember,
      com.lordavex.who.customviews.WhoTextView textviewSubscriptionTerms) {
    // _localFieldCount sizes the parent's table of watched observable fields; the subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLogin = buttonLogin;
    this.buttonLoginWithEmail = buttonLoginWithEmail;
    this.buttonLoginWithGoogle = buttonLoginWithGoogle;
    this.buttonLoginWithPhone = buttonLoginWithPhone;
    this.layoutOtherLoginButtons = layoutOtherLoginButtons;
    this.mediaPlayerViewLogin = mediaPlayerViewLogin;
    this.textviewAlreadyMember = textviewAlreadyMember;
    this.textviewSubscriptionTerms = textviewSubscriptionTerms;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root; either way the binding of the
    // inflated layout root is returned.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: the root is detached and gets no layout params from a container.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the library bind returns a plain ViewDataBinding.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
