/*
 * Wraps the eight views of the fragment_selection_language layout in typed final fields, including
 * a RecyclerView for the list of regions next to a title, a description, an icon, a background,
 * progress markers and a continue button. Static factories inflate the layout or bind a tree
 * already inflated from it. The overloads without a component fetch DataBindingUtil's default one
 * and forward it to overloads that pass the layout id to the ViewDataBinding helpers and cast the
 * result to this type. The fields can only be filled through the protected constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;

public abstract class FragmentSelectionLanguageBinding extends ViewDataBinding {
  @NonNull
  public final WhoButton buttonContinue;

  @NonNull
  public final Guideline guidelineProgress;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final AppCompatImageView imageViewIcon;

  @NonNull
  public final RecyclerView recyclerViewRegions;

  @NonNull
  public final WhoTextView textViewDescription;

  @NonNull
  public final WhoTextView textViewTitle;

  @NonNull
  public final View viewSignUpProgress;

  /**
   * Views are stored in the order given; _localFieldCount goes to the base class to size its
   * observed field table.
   */
  protected FragmentSelectionLanguageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WhoButton buttonContinue, Guideline guidelineProgress,
      ImageView imageBackground, AppCompatImageView imageViewIcon,
      RecyclerView recyclerViewRegions, WhoTextView textViewDescription,
      WhoTextView textViewTitle, View viewSignUpProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContinue = buttonContinue;
    this.guidelineProgress = guidelineProgress;
    this.imageBackground = imageBackground;
    this.imageViewIcon = imageViewIcon;
    this.recyclerViewRegions = recyclerViewRegions;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
    this.viewSignUpProgress = viewSignUpProgress;
  }

  /**
   * view is expected to be the root of a fragment_selection_language tree; the default component
   * may be null if none was set.
   */
  public static FragmentSelectionLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSelectionLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root gives the tree its layout params, and attachToRoot true also adds the tree
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectionLanguageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id mapping to the binding for this layout.
    return (FragmentSelectionLanguageBinding)bind(component, view, R.layout.fragment_selection_language);
  }

  @Deprecated
  @NonNull
  public static FragmentSelectionLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates and binds together, so all eight fields are filled on return.
    return (FragmentSelectionLanguageBinding)inflateInternal(inflater, R.layout.fragment_selection_language, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectionLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectionLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false, leaving the tree
    // unattached.
    return (FragmentSelectionLanguageBinding)inflateInternal(inflater, R.layout.fragment_selection_language, null, false, component);
  }
}
