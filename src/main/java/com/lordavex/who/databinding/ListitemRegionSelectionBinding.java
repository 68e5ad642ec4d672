/*
 * Exposes the two views of the listitem_region_selection layout as final fields and offers static
 * factories that create the binding. The inflate overloads without a component fill in
 * DataBindingUtil's default component and end in ViewDataBinding.inflateInternal with this layout
 * id. The bind overloads do the same for a view that is already inflated.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;

/**
 * Binding for R.layout.listitem_region_selection, one region in the language selection list, with
 * a tick when it is selected.
 */
public abstract class ListitemRegionSelectionBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageViewSelected;

  @NonNull
  public final com.lordavex.who.customviews.WhoTextView textViewRegion;

  /**
   * _localFieldCount is passed on to ViewDataBinding; the two views are assigned once and never
   * change.
   */
  protected ListitemRegionSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView imageViewSelected,
      com.lordavex.who.customviews.WhoTextView textViewRegion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewSelected = imageViewSelected;
    this.textViewRegion = textViewRegion;
  }

  @NonNull
  public static ListitemRegionSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemRegionSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout parameters and the row is not
    // added to it.
    return ViewDataBinding.<ListitemRegionSelectionBinding>inflateInternal(inflater, R.layout.listitem_region_selection, root, attachToRoot, component);
  }

  @NonNull
  public static ListitemRegionSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemRegionSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null parent and false means the row is neither attached nor given layout
    // parameters from a parent.
    return ViewDataBinding.<ListitemRegionSelectionBinding>inflateInternal(inflater, R.layout.listitem_region_selection, null, false, component);
  }

  public static ListitemRegionSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemRegionSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding lookup which layout the view was inflated from.
    return (ListitemRegionSelectionBinding)bind(component, view, R.layout.listitem_region_selection);
  }
}
