/*
 * Gives typed access to the five views of the custom_login_edit_text layout: a WhoEditText, a
 * WhoTextView, an AppCompatImageView, and a FrameLayout and ConstraintLayout that contain them.
 * There are no bindable variables. Instances are created by inflate, which builds the tree from
 * the layout, or by bind, which wraps a view already inflated from it. The overloads without a
 * component forward to DataBindingUtil.getDefaultComponent().
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoEditText;
import com.lordavex.who.customviews.WhoTextView;

public abstract class CustomLoginEditTextBinding extends ViewDataBinding {
  @NonNull
  public final WhoEditText editTextInput;

  @NonNull
  public final FrameLayout layoutFrame;

  @NonNull
  public final AppCompatImageView loginEditTextWarningIcon;

  @NonNull
  public final ConstraintLayout loginInputLayout;

  @NonNull
  public final WhoTextView titleTextView;

  /**
   * Stores each supplied view in a final field once; nothing here checks the arguments, so the
   * caller must pass views in this type and order.
   */
  protected CustomLoginEditTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WhoEditText editTextInput, FrameLayout layoutFrame,
      AppCompatImageView loginEditTextWarningIcon, ConstraintLayout loginInputLayout,
      WhoTextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editTextInput = editTextInput;
    this.layoutFrame = layoutFrame;
    this.loginEditTextWarningIcon = loginEditTextWarningIcon;
    this.loginInputLayout = loginInputLayout;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static CustomLoginEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CustomLoginEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must add the returned root to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static CustomLoginEditTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomLoginEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The shorter inflate overloads both end up here, inflating R.layout.custom_login_edit_text
    // with the given component.
    return ViewDataBinding.<CustomLoginEditTextBinding>inflateInternal(inflater, R.layout.custom_login_edit_text, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CustomLoginEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CustomLoginEditTextBinding>inflateInternal(inflater, R.layout.custom_login_edit_text, null, false, component);
  }

  @Deprecated
  public static CustomLoginEditTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when view was inflated from custom_login_edit_text.
    return (CustomLoginEditTextBinding)bind(component, view, R.layout.custom_login_edit_text);
  }
}
