/*
 * Exposes the views of the selection_information layout and offers two ways to get a binding for
 * it: wrap an already inflated view with bind, or inflate the layout with inflate. Each overload
 * ends in the library's bind or inflateInternal with the same layout id and casts the result to
 * this type, so whatever the library builds for this layout must extend this class. Overloads
 * without a component argument pass DataBindingUtil's default component.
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
import com.lordavex.who.customviews.WhoTextView;

public abstract class SelectionInformationBinding extends ViewDataBinding {
  /**
   * Assigned once by the constructor; the concrete subclass passes the view it found under the
   * filter_info id.
   */
  @NonNull
  public final WhoTextView filterInfo;

  protected SelectionInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WhoTextView filterInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterInfo = filterInfo;
  }

  /**
   * Shorthand for the two-argument bind with the default component; the view is expected to come
   * from this layout.
   */
  public static SelectionInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SelectionInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectionInformationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SelectionInformationBinding)bind(component, view, R.layout.selection_information);
  }

  @Deprecated
  @NonNull
  public static SelectionInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SelectionInformationBinding)inflateInternal(inflater, R.layout.selection_information, root, attachToRoot, component);
  }

  @NonNull
  public static SelectionInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelectionInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container.
    return (SelectionInformationBinding)inflateInternal(inflater, R.layout.selection_information, null, false, component);
  }
}
