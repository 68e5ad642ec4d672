/*
 * Holds typed references to the two buttons and two text views of the fragment_warning_dialog
 * layout, and offers static factories that inflate that layout or bind to an already inflated
 * copy. The non-deprecated factories fill in DataBindingUtil's default component and call the
 * deprecated overloads. Those pass the layout id to ViewDataBinding and cast the result to this
 * type.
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

public abstract class FragmentWarningDialogBinding extends ViewDataBinding {
  @NonNull
  public final WhoButton buttonCancel;

  @NonNull
  public final WhoButton buttonConfirm;

  @NonNull
  public final WhoTextView textDescription;

  @NonNull
  public final WhoTextView textTitle;

  /**
   * Subclasses must pass views in exactly this order; two parameters share each type, so swapping
   * buttonCancel and buttonConfirm, or the two texts, would still compile.
   */
  protected FragmentWarningDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WhoButton buttonCancel, WhoButton buttonConfirm, WhoTextView textDescription,
      WhoTextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  public static FragmentWarningDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The root supplies layout parameters and becomes the parent only when attachToRoot is true.
   */
  @NonNull
  public static FragmentWarningDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWarningDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWarningDialogBinding)bind(component, view, R.layout.fragment_warning_dialog);
  }

  @Deprecated
  @NonNull
  public static FragmentWarningDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentWarningDialogBinding)inflateInternal(inflater, R.layout.fragment_warning_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWarningDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, the same as the three-argument form with null
   * and false.
   */
  @Deprecated
  @NonNull
  public static FragmentWarningDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentWarningDialogBinding)inflateInternal(inflater, R.layout.fragment_warning_dialog, null, false, component);
  }
}
