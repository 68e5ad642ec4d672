/*
 * Declares the typed binding for the media limit exceeded dialog. It exposes the dialog's five
 * views as public final fields, with static inflate and bind factories over the
 * fragment_media_limit_exceeded_dialog layout. It declares no model variable, so callers only
 * inflate or bind and then work with the views directly.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;

public abstract class FragmentMediaLimitExceededDialogBinding extends ViewDataBinding {
  @NonNull
  public final WhoButton buttonEditSelection;

  /**
   * The layout's root view; in the subclass it is slot 0 of the mapped array.
   */
  @NonNull
  public final CardView cardViewOuter;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final WhoTextView textViewBody;

  @NonNull
  public final WhoTextView textViewHeader;

  /**
   * _localFieldCount goes straight to the base class; the subclass passes zero because it observes
   * nothing.
   */
  protected FragmentMediaLimitExceededDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WhoButton buttonEditSelection, CardView cardViewOuter,
      ConstraintLayout constraintLayout, WhoTextView textViewBody, WhoTextView textViewHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonEditSelection = buttonEditSelection;
    this.cardViewOuter = cardViewOuter;
    this.constraintLayout = constraintLayout;
    this.textViewBody = textViewBody;
    this.textViewHeader = textViewHeader;
  }

  @NonNull
  public static FragmentMediaLimitExceededDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Default component, no parent, not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMediaLimitExceededDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns an unattached view tree, which the caller then
    // adds to a parent.
    return ViewDataBinding.<FragmentMediaLimitExceededDialogBinding>inflateInternal(inflater, R.layout.fragment_media_limit_exceeded_dialog, null, false, component);
  }

  @NonNull
  public static FragmentMediaLimitExceededDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Non-deprecated form for inflating into a parent; it forwards the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMediaLimitExceededDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMediaLimitExceededDialogBinding>inflateInternal(inflater, R.layout.fragment_media_limit_exceeded_dialog, root, attachToRoot, component);
  }

  public static FragmentMediaLimitExceededDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMediaLimitExceededDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base bind result, so the view is expected to be the root of this layout.
    return (FragmentMediaLimitExceededDialogBinding)bind(component, view, R.layout.fragment_media_limit_exceeded_dialog);
  }
}
