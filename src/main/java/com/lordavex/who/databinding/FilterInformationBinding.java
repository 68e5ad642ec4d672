/*
 * Gives typed access to the two views of the filter_information layout that have ids, a
 * WhoTextView and an ImageView, and provides the static ways to obtain that access. The inflate
 * and bind overloads that take no component fill in DataBindingUtil's default component and
 * forward to the deprecated overloads. Those deprecated overloads hand R.layout.filter_information
 * to ViewDataBinding. The constructor only stores the view references after the base class is set
 * up.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;

public abstract class FilterInformationBinding extends ViewDataBinding {
  @NonNull
  public final WhoTextView filterInfo;

  @NonNull
  public final ImageView imageView;

  /**
   * Subclasses pass in views already found in the inflated tree; both fields are final, so the
   * references stay fixed for the lifetime of the binding.
   */
  protected FilterInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WhoTextView filterInfo, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterInfo = filterInfo;
    this.imageView = imageView;
  }

  @NonNull
  public static FilterInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FilterInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FilterInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FilterInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.filter_information under root and attaches it only when
    // attachToRoot is true; the result is typed as this class, so the layout must resolve to a
    // FilterInformationBinding subclass.
    return ViewDataBinding.<FilterInformationBinding>inflateInternal(inflater, R.layout.filter_information, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FilterInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FilterInformationBinding>inflateInternal(inflater, R.layout.filter_information, null, false, component);
  }

  @Deprecated
  public static FilterInformationBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated against the filter_information layout id; the cast
    // assumes view is the root of that layout.
    return (FilterInformationBinding)bind(component, view, R.layout.filter_information);
  }
}
