/*
 * Typed view holder for the fragment_draw_over_permission_dialog layout: two WhoButtons, a close
 * image button and two WhoTextViews, plus a bindable DrawOverPermissionViewModel held in mModel.
 * Subclasses must implement setModel, which stores the model and handles any rebind. getModel only
 * reads the field and returns null until a model is set. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(), and every factory reaches inflateInternal or
 * ViewDataBinding.bind with this layout id.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.ui.dialog.drawoverpermission.DrawOverPermissionViewModel;

public abstract class FragmentDrawOverPermissionDialogBinding extends ViewDataBinding {
  @NonNull
  public final WhoButton buttonDeleteChat;

  @NonNull
  public final WhoButton buttonUnblock;

  @NonNull
  public final AppCompatImageButton imageButtonClose;

  @NonNull
  public final WhoTextView textViewDescription;

  @NonNull
  public final WhoTextView textViewTitle;

  @Bindable
  protected DrawOverPermissionViewModel mModel;

  protected FragmentDrawOverPermissionDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WhoButton buttonDeleteChat, WhoButton buttonUnblock,
      AppCompatImageButton imageButtonClose, WhoTextView textViewDescription,
      WhoTextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonDeleteChat = buttonDeleteChat;
    this.buttonUnblock = buttonUnblock;
    this.imageButtonClose = imageButtonClose;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
  }

  /**
   * Implementations store the model and schedule a rebind. Click handling reads the stored field
   * when a click arrives, so null is allowed and makes clicks do nothing.
   */
  public abstract void setModel(@Nullable DrawOverPermissionViewModel model);

  @Nullable
  public DrawOverPermissionViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentDrawOverPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDrawOverPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDrawOverPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Used when the caller supplies a parent. With attachToRoot false, the parent only supplies
    // layout params and the caller adds the view itself.
    return ViewDataBinding.<FragmentDrawOverPermissionDialogBinding>inflateInternal(inflater, R.layout.fragment_draw_over_permission_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentDrawOverPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDrawOverPermissionDialogBinding>inflateInternal(inflater, R.layout.fragment_draw_over_permission_dialog, null, false, component);
  }

  public static FragmentDrawOverPermissionDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDrawOverPermissionDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentDrawOverPermissionDialogBinding)bind(component, view, R.layout.fragment_draw_over_permission_dialog);
  }
}
