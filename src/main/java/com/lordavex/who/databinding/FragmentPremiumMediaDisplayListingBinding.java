/*
 * Exposes the views of the fragment_premium_media_display_listing layout as typed final fields: a
 * back button, three guidelines, the media RecyclerView, two WhoTextView labels and a shadow view.
 * Callers get an instance only through the static inflate and bind factories. Each factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this one layout id, and the object
 * built there passes the found views into the protected constructor. The class declares no
 * bindable variable, so it offers view access only.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;

public abstract class FragmentPremiumMediaDisplayListingBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineTopBarBottom;

  @NonNull
  public final RecyclerView recyclerViewMediaList;

  @NonNull
  public final WhoTextView textViewNumberOfPhotosAndVideos;

  @NonNull
  public final WhoTextView textViewSenderName;

  @NonNull
  public final View viewShadow;

  /**
   * Each view reference is stored once in a final field, so the binding keeps the same view
   * objects for its whole lifetime. _localFieldCount goes to ViewDataBinding, which sizes its
   * tracking of observable fields from it.
   */
  protected FragmentPremiumMediaDisplayListingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton buttonBack, Guideline guidelineLeft,
      Guideline guidelineRight, Guideline guidelineTopBarBottom, RecyclerView recyclerViewMediaList,
      WhoTextView textViewNumberOfPhotosAndVideos, WhoTextView textViewSenderName, View viewShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBack = buttonBack;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTopBarBottom = guidelineTopBarBottom;
    this.recyclerViewMediaList = recyclerViewMediaList;
    this.textViewNumberOfPhotosAndVideos = textViewNumberOfPhotosAndVideos;
    this.textViewSenderName = textViewSenderName;
    this.viewShadow = viewShadow;
  }

  @NonNull
  public static FragmentPremiumMediaDisplayListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default component, which is null unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPremiumMediaDisplayListingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, so the view is inflated with no parent and is not
    // attached, and layout params from a parent are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPremiumMediaDisplayListingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPremiumMediaDisplayListingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Marked @Deprecated, yet the three-argument inflate ends here. inflateInternal inflates this
    // layout id and returns the binding for its root.
    return ViewDataBinding.<FragmentPremiumMediaDisplayListingBinding>inflateInternal(inflater, R.layout.fragment_premium_media_display_listing, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPremiumMediaDisplayListingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentPremiumMediaDisplayListingBinding>inflateInternal(inflater, R.layout.fragment_premium_media_display_listing, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPremiumMediaDisplayListingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to a view that is already inflated instead of inflating one. The cast assumes the view
    // came from this same layout.
    return (FragmentPremiumMediaDisplayListingBinding)bind(component, view, R.layout.fragment_premium_media_display_listing);
  }
}
