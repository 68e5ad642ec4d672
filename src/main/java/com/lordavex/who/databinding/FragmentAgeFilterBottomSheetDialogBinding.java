/*
 * Holds typed references to eight views of the fragment_age_filter_bottom_sheet_dialog layout.
 * These are several WhoTextViews, the ConstraintLayout container, a tutorial container typed only
 * as View, a RangeSlider and a WhoButton. The class declares no bindable variables, so callers use
 * it only to reach these views, and the constructor only stores them after the base class is set
 * up. The overloads that take no component pass DataBindingUtil's default component to the
 * deprecated overloads. Those inflate or bind through ViewDataBinding with the layout id.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.RangeSlider;
import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;

public abstract class FragmentAgeFilterBottomSheetDialogBinding extends ViewDataBinding {
  @NonNull
  public final WhoTextView agePreferenceTv;

  @NonNull
  public final WhoTextView ageRangeTextview;

  @NonNull
  public final WhoTextView cancelTv;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Typed only as View, so anything beyond View methods needs a cast by the caller.
   */
  @NonNull
  public final View containerAgeFilterTutorial;

  @NonNull
  public final WhoTextView headerTextview;

  /**
   * Its values are neither read nor set in this class; callers configure the slider and read the
   * selected range themselves.
   */
  @NonNull
  public final RangeSlider rangeSlider;

  @NonNull
  public final WhoButton saveBtn;

  /**
   * Parameters are positional, so subclasses must pass views in this order; each field is final
   * and fixed once constructed.
   */
  protected FragmentAgeFilterBottomSheetDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WhoTextView agePreferenceTv, WhoTextView ageRangeTextview,
      WhoTextView cancelTv, ConstraintLayout container, View containerAgeFilterTutorial,
      WhoTextView headerTextview, RangeSlider rangeSlider, WhoButton saveBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agePreferenceTv = agePreferenceTv;
    this.ageRangeTextview = ageRangeTextview;
    this.cancelTv = cancelTv;
    this.container = container;
    this.containerAgeFilterTutorial = containerAgeFilterTutorial;
    this.headerTextview = headerTextview;
    this.rangeSlider = rangeSlider;
    this.saveBtn = saveBtn;
  }

  @NonNull
  public static FragmentAgeFilterBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; the inflated view joins root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAgeFilterBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAgeFilterBottomSheetDialogBinding bind(@NonNull View view) {
    // view must be the root of this layout's inflated tree for the cast in the deprecated bind to
    // succeed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAgeFilterBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the caller's root and attach choice through with the layout id; the result is typed
    // to this class.
    return ViewDataBinding.<FragmentAgeFilterBottomSheetDialogBinding>inflateInternal(inflater, R.layout.fragment_age_filter_bottom_sheet_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAgeFilterBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAgeFilterBottomSheetDialogBinding>inflateInternal(inflater, R.layout.fragment_age_filter_bottom_sheet_dialog, null, false, component);
  }

  @Deprecated
  public static FragmentAgeFilterBottomSheetDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base bind result, which assumes view came from
    // fragment_age_filter_bottom_sheet_dialog.
    return (FragmentAgeFilterBottomSheetDialogBinding)bind(component, view, R.layout.fragment_age_filter_bottom_sheet_dialog);
  }
}
