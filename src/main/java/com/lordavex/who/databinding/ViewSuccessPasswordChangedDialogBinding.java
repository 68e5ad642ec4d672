/*
 * Gives typed access to the OK button, title and description of the
 * view_success_password_changed_dialog layout. Every static factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id, and the library
 * returns the concrete subclass, which finds the three views and stores them in the final fields.
 * The overloads without a component use DataBindingUtil.getDefaultComponent(), so a caller only
 * picks between inflating a new tree, for example as a dialog's content, and wrapping an existing
 * one.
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
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;

public abstract class ViewSuccessPasswordChangedDialogBinding extends ViewDataBinding {
  @NonNull
  public final WhoButton buttonOk;

  @NonNull
  public final WhoTextView textDescription;

  @NonNull
  public final WhoTextView textTitle;

  /**
   * The two WhoTextView arguments share a type, so swapping textDescription and textTitle would
   * compile yet put the title in the description field.
   */
  protected ViewSuccessPasswordChangedDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WhoButton buttonOk, WhoTextView textDescription,
      WhoTextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonOk = buttonOk;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the dialog view stays detached;
   * with true, it is added to root at once.
   */
  @NonNull
  public static ViewSuccessPasswordChangedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the layout_* attributes on the XML root are ignored until the view
   * is added to a container.
   */
  @NonNull
  public static ViewSuccessPasswordChangedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewSuccessPasswordChangedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewSuccessPasswordChangedDialogBinding>inflateInternal(inflater, R.layout.view_success_password_changed_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewSuccessPasswordChangedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewSuccessPasswordChangedDialogBinding>inflateInternal(inflater, R.layout.view_success_password_changed_dialog, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout instead of creating a new tree.
   */
  public static ViewSuccessPasswordChangedDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSuccessPasswordChangedDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewSuccessPasswordChangedDialogBinding)bind(component, view, R.layout.view_success_password_changed_dialog);
  }
}
