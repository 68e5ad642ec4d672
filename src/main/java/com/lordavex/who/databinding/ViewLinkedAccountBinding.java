/*
 * Exposes the image, the action container and three WhoTextView fields of the view_linked_account
 * layout as typed handles. Instances are created by inflating that layout or by binding a view
 * already inflated from it. The overloads without a component fetch DataBindingUtil's default
 * component and forward to the deprecated overloads, which pass the layout id to ViewDataBinding;
 * the subclass created there fills all five fields.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;

public abstract class ViewLinkedAccountBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageLinkedAccount;

  @NonNull
  public final FrameLayout layoutActions;

  @NonNull
  public final WhoTextView textConnected;

  @NonNull
  public final WhoTextView textLinkedAccount;

  @NonNull
  public final WhoTextView textLogin;

  /**
   * All five views are final and assigned only here; the parent constructor runs first and records
   * the root view.
   */
  protected ViewLinkedAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageLinkedAccount, FrameLayout layoutActions, WhoTextView textConnected,
      WhoTextView textLinkedAccount, WhoTextView textLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageLinkedAccount = imageLinkedAccount;
    this.layoutActions = layoutActions;
    this.textConnected = textConnected;
    this.textLinkedAccount = textLinkedAccount;
    this.textLogin = textLogin;
  }

  @NonNull
  public static ViewLinkedAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewLinkedAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the inflated root gets no layout parameters from a container, and the caller
    // must add it to a view hierarchy.
    return ViewDataBinding.<ViewLinkedAccountBinding>inflateInternal(inflater, R.layout.view_linked_account, null, false, bindingComponent);
  }

  @NonNull
  public static ViewLinkedAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewLinkedAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ViewLinkedAccountBinding>inflateInternal(inflater, R.layout.view_linked_account, root, attachToRoot, bindingComponent);
  }

  public static ViewLinkedAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewLinkedAccountBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id selects which generated binding the library creates for the given view.
    return (ViewLinkedAccountBinding)bind(bindingComponent, view, R.layout.view_linked_account);
  }
}
