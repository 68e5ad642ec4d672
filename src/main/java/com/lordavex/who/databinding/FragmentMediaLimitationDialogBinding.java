/*
 * Declares the typed binding for the media limitation dialog. It exposes two action buttons, a
 * media list and three text views as public final fields, with static inflate and bind factories
 * over the fragment_media_limitation_dialog layout. It declares no bindable model, so any list
 * content, text changes or click handling are applied by whatever holds the binding after
 * inflating.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;

public abstract class FragmentMediaLimitationDialogBinding extends ViewDataBinding {
  @NonNull
  public final WhoButton buttonEditSelection;

  @NonNull
  public final WhoButton buttonRemoveAndContinue;

  @NonNull
  public final RecyclerView recyclerViewMedia;

  @NonNull
  public final WhoTextView textViewActionInfo;

  @NonNull
  public final WhoTextView textViewDescription;

  @NonNull
  public final WhoTextView textViewTitle;

  /**
   * The views arrive already cast by the concrete subclass, and _localFieldCount goes straight to
   * the base class.
   */
  protected FragmentMediaLimitationDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WhoButton buttonEditSelection, WhoButton buttonRemoveAndContinue,
      RecyclerView recyclerViewMedia, WhoTextView textViewActionInfo,
      WhoTextView textViewDescription, WhoTextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonEditSelection = buttonEditSelection;
    this.buttonRemoveAndContinue = buttonRemoveAndContinue;
    this.recyclerViewMedia = recyclerViewMedia;
    this.textViewActionInfo = textViewActionInfo;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
  }

  @NonNull
  public static FragmentMediaLimitationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Default component, with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMediaLimitationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns an unattached view tree; the caller either adds it to a parent or uses the root
    // directly.
    return ViewDataBinding.<FragmentMediaLimitationDialogBinding>inflateInternal(inflater, R.layout.fragment_media_limitation_dialog, null, false, component);
  }

  @NonNull
  public static FragmentMediaLimitationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Non-deprecated form for inflating into a parent; it forwards the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMediaLimitationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMediaLimitationDialogBinding>inflateInternal(inflater, R.layout.fragment_media_limitation_dialog, root, attachToRoot, component);
  }

  public static FragmentMediaLimitationDialogBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMediaLimitationDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base bind result, so the view is expected to be the root of this layout.
    return (FragmentMediaLimitationDialogBinding)bind(component, view, R.layout.fragment_media_limitation_dialog);
  }
}
