/*
 * Gives typed access to the two views of the color picker layout, a RecyclerView list and an
 * indicator view. The access comes either from inflating the layout or from attaching to a view
 * that already holds it. Each overload without a component argument forwards to its twin with
 * DataBindingUtil's default component. So every path ends in inflateInternal or the base class
 * bind, with the same layout resource.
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

public abstract class ViewColorPickerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listColors;

  @NonNull
  public final View viewIndicator;

  /**
   * Only stores views the subclass has already located. The root view and the count of observed
   * fields go to the base class.
   */
  protected ViewColorPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listColors, View viewIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listColors = listColors;
    this.viewIndicator = viewIndicator;
  }

  @NonNull
  public static ViewColorPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the new view is not added
   * to it.
   */
  @NonNull
  @Deprecated
  public static ViewColorPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewColorPickerBinding>inflateInternal(inflater, R.layout.view_color_picker, root, attachToRoot, component);
  }

  @NonNull
  public static ViewColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the inflated view detached and without parent
    // layout parameters.
    return ViewDataBinding.<ViewColorPickerBinding>inflateInternal(inflater, R.layout.view_color_picker, null, false, component);
  }

  public static ViewColorPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Attaches to an existing view inflated from view_color_picker instead of inflating a new one.
   */
  @Deprecated
  public static ViewColorPickerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewColorPickerBinding)bind(component, view, R.layout.view_color_picker);
  }
}
