/*
 * Gives typed access to the four views of the welcome error dialog layout: a try-again button, a
 * warning image and two text views. Every factory method ends in one of two ViewDataBinding
 * helpers with R.layout.fragment_welcome_error_dialog, bind for an existing view tree or
 * inflateInternal for a new one, and casts the result to this type. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent(), so callers need not supply one. The view
 * fields are set once in the constructor and never change.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;

@SuppressWarnings("unchecked")
public abstract class FragmentWelcomeErrorDialogBinding extends ViewDataBinding {
  @NonNull
  public final WhoButton buttonTryAgain;

  @NonNull
  public final AppCompatImageView imageViewWarning;

  @NonNull
  public final WhoTextView textViewDescription;

  @NonNull
  public final WhoTextView textViewTitle;

  /**
   * Subclasses pass in views they have already located. _localFieldCount is the number of
   * observable fields the subclass tracks, and it goes straight to ViewDataBinding.
   */
  protected FragmentWelcomeErrorDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WhoButton buttonTryAgain, AppCompatImageView imageViewWarning,
      WhoTextView textViewDescription, WhoTextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonTryAgain = buttonTryAgain;
    this.imageViewWarning = imageViewWarning;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
  }

  /**
   * Attaches to a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentWelcomeErrorDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWelcomeErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWelcomeErrorDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentWelcomeErrorDialogBinding)bind(component, view, R.layout.fragment_welcome_error_dialog);
  }

  @Deprecated
  @NonNull
  public static FragmentWelcomeErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentWelcomeErrorDialogBinding)inflateInternal(inflater, R.layout.fragment_welcome_error_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWelcomeErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and with attachToRoot false, so the returned root is detached and
    // the caller must add it to a container or dialog.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWelcomeErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentWelcomeErrorDialogBinding)inflateInternal(inflater, R.layout.fragment_welcome_error_dialog, null, false, component);
  }
}
