/*
 * Holds final references to the blur consent dialog's four views: a remove button, a remember
 * checkbox, a close image and a description text. It has no bindable variables. The static inflate
 * and bind methods either inflate fragment_blur_consent_dialog or wrap a view already inflated
 * from it.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;

public abstract class FragmentBlurConsentDialogBinding extends ViewDataBinding {
  @NonNull
  public final WhoButton buttonRemove;

  @NonNull
  public final AppCompatCheckBox checkBoxRemember;

  @NonNull
  public final AppCompatImageView imageViewClose;

  @NonNull
  public final WhoTextView textViewDescription;

  /**
   * The four views arrive already cast from the implementing subclass's slot array and are stored
   * unchanged.
   */
  protected FragmentBlurConsentDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WhoButton buttonRemove, AppCompatCheckBox checkBoxRemember,
      AppCompatImageView imageViewClose, WhoTextView textViewDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonRemove = buttonRemove;
    this.checkBoxRemember = checkBoxRemember;
    this.imageViewClose = imageViewClose;
    this.textViewDescription = textViewDescription;
  }

  /**
   * Uses the default binding component; with attachToRoot true the dialog view is added to root.
   */
  @NonNull
  public static FragmentBlurConsentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBlurConsentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates fragment_blur_consent_dialog with the given component, or none when null.
   */
  @Deprecated
  @NonNull
  public static FragmentBlurConsentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBlurConsentDialogBinding>inflateInternal(inflater, R.layout.fragment_blur_consent_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentBlurConsentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means no container layout params are applied and the view is left unattached.
    return ViewDataBinding.<FragmentBlurConsentDialogBinding>inflateInternal(inflater, R.layout.fragment_blur_consent_dialog, null, false, component);
  }

  /**
   * Wraps an existing view without inflating it again.
   */
  public static FragmentBlurConsentDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBlurConsentDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_blur_consent_dialog.
    return (FragmentBlurConsentDialogBinding)bind(component, view, R.layout.fragment_blur_consent_dialog);
  }
}
