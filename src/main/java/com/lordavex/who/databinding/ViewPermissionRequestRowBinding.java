/*
 * Holds final references to the five views of view_permission_request_row: a vertical Guideline,
 * two AppCompatImageViews and two WhoTextViews. It also offers static inflate and bind factories.
 * Calls without a component argument use DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated component-taking overloads. Those overloads pass this layout's id to
 * ViewDataBinding.inflateInternal or bind.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;

/**
 * Declares no bindable variables; callers fill in the row's icon, status and texts through the
 * public fields.
 */
public abstract class ViewPermissionRequestRowBinding extends ViewDataBinding {
  /**
   * Exposed so code can shift the guideline at runtime; it is a positioning aid and draws nothing.
   */
  @NonNull
  public final Guideline guidelineVerticalDelimiter;

  @NonNull
  public final AppCompatImageView imageViewPermissionIcon;

  @NonNull
  public final AppCompatImageView imageViewPermissionStatus;

  @NonNull
  public final WhoTextView textViewPermissionDescription;

  @NonNull
  public final WhoTextView textViewPermissionName;

  /**
   * The parameter order must match the order in which the subclass passes its mapped slots; the
   * two AppCompatImageViews and the two WhoTextViews could be swapped without a compile error.
   */
  protected ViewPermissionRequestRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guidelineVerticalDelimiter,
      AppCompatImageView imageViewPermissionIcon, AppCompatImageView imageViewPermissionStatus,
      WhoTextView textViewPermissionDescription, WhoTextView textViewPermissionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineVerticalDelimiter = guidelineVerticalDelimiter;
    this.imageViewPermissionIcon = imageViewPermissionIcon;
    this.imageViewPermissionStatus = imageViewPermissionStatus;
    this.textViewPermissionDescription = textViewPermissionDescription;
    this.textViewPermissionName = textViewPermissionName;
  }

  /**
   * Inflates with no parent and attachToRoot false.
   */
  @NonNull
  public static ViewPermissionRequestRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout params; attachToRoot true adds the row to root immediately.
   */
  @NonNull
  public static ViewPermissionRequestRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPermissionRequestRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewPermissionRequestRowBinding>inflateInternal(inflater, R.layout.view_permission_request_row, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewPermissionRequestRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewPermissionRequestRowBinding>inflateInternal(inflater, R.layout.view_permission_request_row, null, false, component);
  }

  /**
   * The view must be the root of view_permission_request_row.
   */
  public static ViewPermissionRequestRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPermissionRequestRowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the base type returned by ViewDataBinding.bind.
    return (ViewPermissionRequestRowBinding)bind(component, view, R.layout.view_permission_request_row);
  }
}
