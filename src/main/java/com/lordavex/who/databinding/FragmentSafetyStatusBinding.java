/*
 * Gives typed access to the six views of the fragment_safety_status layout, among them a checkbox,
 * a close button and a LinearLayout. It also offers static factories that inflate that layout or
 * attach to a tree already inflated from it. The short overloads supply DataBindingUtil's default
 * component and delegate to the deprecated ones, which pass the layout id to the ViewDataBinding
 * helpers and cast the result to this type. The fields are set once in the protected constructor
 * and are final afterwards.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;

public abstract class FragmentSafetyStatusBinding extends ViewDataBinding {
  @NonNull
  public final WhoButton buttonOkay;

  @NonNull
  public final AppCompatCheckBox checkboxSafetyDontAsk;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final LinearLayout linearlayoutSafetyStatusPrivate;

  @NonNull
  public final WhoTextView textViewDescription;

  @NonNull
  public final WhoTextView textViewTitle;

  /**
   * The base constructor receives _localFieldCount to size its observed field table; the six views
   * are then stored unchanged.
   */
  protected FragmentSafetyStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WhoButton buttonOkay, AppCompatCheckBox checkboxSafetyDontAsk,
      AppCompatImageButton closeButton, LinearLayout linearlayoutSafetyStatusPrivate,
      WhoTextView textViewDescription, WhoTextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonOkay = buttonOkay;
    this.checkboxSafetyDontAsk = checkboxSafetyDontAsk;
    this.closeButton = closeButton;
    this.linearlayoutSafetyStatusPrivate = linearlayoutSafetyStatusPrivate;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
  }

  /**
   * view is expected to be the root of a fragment_safety_status tree; the default component may be
   * null if none was set.
   */
  public static FragmentSafetyStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSafetyStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; either way, a non-null root supplies
    // its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSafetyStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the fragment_safety_status id selecting the binding class for this
    // layout.
    return (FragmentSafetyStatusBinding)bind(component, view, R.layout.fragment_safety_status);
  }

  @Deprecated
  @NonNull
  public static FragmentSafetyStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal both inflates and binds, so the returned object already has every view field
    // filled.
    return (FragmentSafetyStatusBinding)inflateInternal(inflater, R.layout.fragment_safety_status, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSafetyStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSafetyStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form with no parent and attachToRoot false.
    return (FragmentSafetyStatusBinding)inflateInternal(inflater, R.layout.fragment_safety_status, null, false, component);
  }
}
