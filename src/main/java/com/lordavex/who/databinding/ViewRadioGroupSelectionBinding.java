/*
 * Declares the binding for a layout whose single view is a radio group, with static factories that
 * inflate or bind that layout. Each factory ends in ViewDataBinding.inflateInternal or bind with
 * the layout id. The returned binding exposes the group through radioGroupView and has no bindable
 * variables.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ViewRadioGroupSelectionBinding extends ViewDataBinding {
  @NonNull
  public final RadioGroup radioGroupView;

  /**
   * Keeps the radio group passed by the subclass as the layout's only view field.
   */
  protected ViewRadioGroupSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioGroup radioGroupView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioGroupView = radioGroupView;
  }

  @NonNull
  public static ViewRadioGroupSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload with the default component. When attachToRoot is false,
    // root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewRadioGroupSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewRadioGroupSelectionBinding>inflateInternal(inflater, com.lordavex.who.R.layout.view_radio_group_selection, root, attachToRoot, component);
  }

  @NonNull
  public static ViewRadioGroupSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewRadioGroupSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewRadioGroupSelectionBinding>inflateInternal(inflater, com.lordavex.who.R.layout.view_radio_group_selection, null, false, component);
  }

  public static ViewRadioGroupSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewRadioGroupSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the data binding runtime create the matching binding for an existing
    // view.
    return (ViewRadioGroupSelectionBinding)bind(component, view, com.lordavex.who.R.layout.view_radio_group_selection);
  }
}
