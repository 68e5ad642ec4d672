/*
 * Exposes the two views of fragment_options_bottom_sheet, a MenuOptionFlowView and the root
 * ConstraintLayout, as final fields. It also provides static inflate and bind factories for that
 * layout. Overloads without a component use DataBindingUtil.getDefaultComponent() and forward to
 * the deprecated overloads, which call the library with the layout id fixed, so each result can be
 * cast to this type.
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

import com.lordavex.who.R;
import com.lordavex.who.ui.optionbottomsheet.MenuOptionFlowView;

public abstract class FragmentOptionsBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final MenuOptionFlowView menuOptionFlowView;

  /**
   * Holds the layout's root, so it is the same view the binding reports as its root.
   */
  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  protected FragmentOptionsBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MenuOptionFlowView menuOptionFlowView,
      ConstraintLayout rootConstraintLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuOptionFlowView = menuOptionFlowView;
    this.rootConstraintLayout = rootConstraintLayout;
  }

  /**
   * Valid only for a root view inflated from fragment_options_bottom_sheet.
   */
  public static FragmentOptionsBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOptionsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree joins root. Otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOptionsBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentOptionsBottomSheetBinding)bind(component, view, R.layout.fragment_options_bottom_sheet);
  }

  @Deprecated
  @NonNull
  public static FragmentOptionsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentOptionsBottomSheetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_options_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOptionsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOptionsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentOptionsBottomSheetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_options_bottom_sheet, null, false, component);
  }
}
