/*
 * Abstract binding for the restart app dialog layout. It exposes four views as public final fields
 * and keeps the bound RestartAppViewModel in mModel. The static inflate and bind factories all
 * resolve to R.layout.fragment_restart_app_dialog, and the forms without a component use
 * DataBindingUtil.getDefaultComponent().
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
import com.lordavex.who.ui.dialog.restart.RestartAppViewModel;

public abstract class FragmentRestartAppDialogBinding extends ViewDataBinding {
  @NonNull
  public final WhoButton buttonClose;

  @NonNull
  public final AppCompatImageView imageViewTutorialIcon;

  @NonNull
  public final WhoTextView textViewFirstInfo;

  @NonNull
  public final WhoTextView textViewTitle;

  /**
   * Bindable model returned by getModel and stored by the subclass's setModel; null until set.
   */
  @Bindable
  protected RestartAppViewModel mModel;

  /**
   * _localFieldCount goes to the base class as the number of observed fields; the views are stored
   * as given.
   */
  protected FragmentRestartAppDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WhoButton buttonClose, AppCompatImageView imageViewTutorialIcon,
      WhoTextView textViewFirstInfo, WhoTextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonClose = buttonClose;
    this.imageViewTutorialIcon = imageViewTutorialIcon;
    this.textViewFirstInfo = textViewFirstInfo;
    this.textViewTitle = textViewTitle;
  }

  public abstract void setModel(@Nullable RestartAppViewModel model);

  @Nullable
  public RestartAppViewModel getModel() {
    return mModel;
  }

  /**
   * attachToRoot decides whether the inflated view is added to root; the default component is
   * supplied.
   */
  @NonNull
  public static FragmentRestartAppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRestartAppDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentRestartAppDialogBinding bind(@NonNull View view) {
    // Binds a view that is already inflated from this layout instead of creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRestartAppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRestartAppDialogBinding>inflateInternal(inflater, R.layout.fragment_restart_app_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentRestartAppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means no parent layout params are applied to the new root.
    return ViewDataBinding.<FragmentRestartAppDialogBinding>inflateInternal(inflater, R.layout.fragment_restart_app_dialog, null, false, component);
  }

  @Deprecated
  public static FragmentRestartAppDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because bind returns the general binding type for the layout id.
    return (FragmentRestartAppDialogBinding)bind(component, view, R.layout.fragment_restart_app_dialog);
  }
}
