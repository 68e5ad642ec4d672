/*
 * Typed view holder for the name-selection screen layout, with one public final field per view, so
 * callers reach the name input, continue button and progress views without lookups. Instances come
 * only from the static inflate and bind methods. Each of these ends in the data binding library's
 * inflateInternal or bind with the fixed fragment_selection_name resource, which yields the
 * concrete subclass that fills these fields. No model setter is declared, so the binding exposes
 * only views.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoEditText;
import com.lordavex.who.customviews.WhoTextView;

public abstract class FragmentSelectionNameBinding extends ViewDataBinding {
  @NonNull
  public final WhoButton buttonContinue;

  @NonNull
  public final WhoEditText edittextName;

  @NonNull
  public final Guideline guidelineProgress;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final AppCompatImageView imageViewIcon;

  @NonNull
  public final WhoTextView textViewTitle;

  @NonNull
  public final View viewSignUpProgress;

  /**
   * Called by the concrete subclass after it has located each view. The first three arguments go
   * to the library base class, where the local field count sizes its table of observed fields.
   */
  protected FragmentSelectionNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WhoButton buttonContinue, WhoEditText edittextName, Guideline guidelineProgress,
      ImageView imageBackground, AppCompatImageView imageViewIcon, WhoTextView textViewTitle,
      View viewSignUpProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContinue = buttonContinue;
    this.edittextName = edittextName;
    this.guidelineProgress = guidelineProgress;
    this.imageBackground = imageBackground;
    this.imageViewIcon = imageViewIcon;
    this.textViewTitle = textViewTitle;
    this.viewSignUpProgress = viewSignUpProgress;
  }

  /**
   * Inflates with whichever binding component is registered as the default. As with
   * LayoutInflater, the new view is added to root only when attachToRoot is true.
   */
  @NonNull
  public static FragmentSelectionNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectionNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectionNameBinding>inflateInternal(inflater, R.layout.fragment_selection_name, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view is never attached and gets no layout params from a
   * parent.
   */
  @NonNull
  public static FragmentSelectionNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectionNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectionNameBinding>inflateInternal(inflater, R.layout.fragment_selection_name, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_selection_name; the cast in the component overload
   * assumes that layout.
   */
  public static FragmentSelectionNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectionNameBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSelectionNameBinding)bind(component, view, R.layout.fragment_selection_name);
  }
}
