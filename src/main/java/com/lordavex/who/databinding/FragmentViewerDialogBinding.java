/*
 * Holds the typed views of the viewer dialog layout: a RecyclerView, three WhoTextView fields and
 * a plain divider View. It declares no data variable, so it has no setter or getter. The
 * constructor just stores the views. The inflate and bind overloads all resolve to
 * R.layout.fragment_viewer_dialog and use DataBindingUtil's default component when none is given.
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
import com.lordavex.who.customviews.WhoTextView;

public abstract class FragmentViewerDialogBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvViewers;

  @NonNull
  public final WhoTextView tvViewerCount;

  @NonNull
  public final WhoTextView tvViewerCountTitle;

  @NonNull
  public final WhoTextView tvViewerVipCount;

  /**
   * Typed as a plain View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View viewDivider;

  protected FragmentViewerDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvViewers, WhoTextView tvViewerCount, WhoTextView tvViewerCountTitle,
      WhoTextView tvViewerVipCount, View viewDivider) {
    // The fields are final, so the views set here stay the same for the binding's lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvViewers = rvViewers;
    this.tvViewerCount = tvViewerCount;
    this.tvViewerCountTitle = tvViewerCountTitle;
    this.tvViewerVipCount = tvViewerVipCount;
    this.viewDivider = viewDivider;
  }

  @NonNull
  public static FragmentViewerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentViewerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; with attachToRoot false it only lends layout parameters.
    return ViewDataBinding.<FragmentViewerDialogBinding>inflateInternal(inflater, R.layout.fragment_viewer_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentViewerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentViewerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentViewerDialogBinding>inflateInternal(inflater, R.layout.fragment_viewer_dialog, null, false, component);
  }

  public static FragmentViewerDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentViewerDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Use this when the layout was inflated elsewhere and only a binding to it is needed.
    return (FragmentViewerDialogBinding)bind(component, view, R.layout.fragment_viewer_dialog);
  }
}
