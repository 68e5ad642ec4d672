/*
 * Holds typed references to the eleven views of the fragment_selection_gender layout. These
 * include a male and a female label, each paired with a selected-mark image, a progress guideline
 * and a progress view, a background, an icon, a title, a description and a continue button. Static
 * factories either inflate the layout or bind an existing tree from it. The short overloads add
 * DataBindingUtil's default component and forward to overloads that pass the layout id to the
 * ViewDataBinding helpers and cast the result. A subclass must locate every view and pass it
 * through the protected constructor.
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
import com.lordavex.who.customviews.WhoTextView;

public abstract class FragmentSelectionGenderBinding extends ViewDataBinding {
  @NonNull
  public final WhoButton buttonContinue;

  @NonNull
  public final Guideline guidelineProgress;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final AppCompatImageView imageViewIcon;

  @NonNull
  public final AppCompatImageView imageViewSelectedFemale;

  @NonNull
  public final AppCompatImageView imageViewSelectedMale;

  @NonNull
  public final WhoTextView textViewDescription;

  @NonNull
  public final WhoTextView textViewFemale;

  @NonNull
  public final WhoTextView textViewMale;

  @NonNull
  public final WhoTextView textViewTitle;

  @NonNull
  public final View viewSignUpProgress;

  /**
   * Parameters arrive in field-name order rather than layout order, so a caller must match each
   * view to the right position; _localFieldCount sizes the base class's observed field table.
   */
  protected FragmentSelectionGenderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WhoButton buttonContinue, Guideline guidelineProgress,
      ImageView imageBackground, AppCompatImageView imageViewIcon,
      AppCompatImageView imageViewSelectedFemale, AppCompatImageView imageViewSelectedMale,
      WhoTextView textViewDescription, WhoTextView textViewFemale, WhoTextView textViewMale,
      WhoTextView textViewTitle, View viewSignUpProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContinue = buttonContinue;
    this.guidelineProgress = guidelineProgress;
    this.imageBackground = imageBackground;
    this.imageViewIcon = imageViewIcon;
    this.imageViewSelectedFemale = imageViewSelectedFemale;
    this.imageViewSelectedMale = imageViewSelectedMale;
    this.textViewDescription = textViewDescription;
    this.textViewFemale = textViewFemale;
    this.textViewMale = textViewMale;
    this.textViewTitle = textViewTitle;
    this.viewSignUpProgress = viewSignUpProgress;
  }

  /**
   * view is expected to be the root of a tree inflated from fragment_selection_gender; the default
   * component may be null when none was set.
   */
  public static FragmentSelectionGenderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSelectionGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root lends layout params to the inflated tree, and attachToRoot true also adds
    // the tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectionGenderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the layout id resolving to the binding for this layout.
    return (FragmentSelectionGenderBinding)bind(component, view, R.layout.fragment_selection_gender);
  }

  @Deprecated
  @NonNull
  public static FragmentSelectionGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates and then binds in one call, so all eleven fields are set on return.
    return (FragmentSelectionGenderBinding)inflateInternal(inflater, R.layout.fragment_selection_gender, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectionGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectionGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Matches the four-argument form with a null root and attachToRoot false.
    return (FragmentSelectionGenderBinding)inflateInternal(inflater, R.layout.fragment_selection_gender, null, false, component);
  }
}
