/*
 * Holds the range slider and its label from the custom range slider layout as public final fields,
 * and offers static factories to inflate or bind that layout. Each factory hands
 * R.layout.layout_custom_range_slider to ViewDataBinding.bind or inflateInternal and casts the
 * result to this type. Overloads that omit the component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overload that takes one.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.RangeSlider;
import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;

@SuppressWarnings("unused")
public abstract class LayoutCustomRangeSliderBinding extends ViewDataBinding {
  @NonNull
  public final RangeSlider rangeSlider;

  @NonNull
  public final WhoTextView tvRange;

  /**
   * Both views are resolved by the subclass before this constructor runs. The fields are final, so
   * they cannot be swapped out later.
   */
  protected LayoutCustomRangeSliderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RangeSlider rangeSlider, WhoTextView tvRange) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rangeSlider = rangeSlider;
    this.tvRange = tvRange;
  }

  public static LayoutCustomRangeSliderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCustomRangeSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCustomRangeSliderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library mapping layout_custom_range_slider to a subclass of this
    // type, so the view passed in should be that layout's root.
    return (LayoutCustomRangeSliderBinding)bind(component, view, R.layout.layout_custom_range_slider);
  }

  @Deprecated
  @NonNull
  public static LayoutCustomRangeSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutCustomRangeSliderBinding)inflateInternal(inflater, R.layout.layout_custom_range_slider, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCustomRangeSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCustomRangeSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must place getRoot() into a
    // hierarchy.
    return (LayoutCustomRangeSliderBinding)inflateInternal(inflater, R.layout.layout_custom_range_slider, null, false, component);
  }
}
