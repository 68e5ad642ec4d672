/*
 * Wraps listitem_inbox_progress, whose single referenced view is the ConstraintLayout mainContent.
 * The static factories either inflate that layout or bind an existing view of it. They all defer
 * to ViewDataBinding with R.layout.listitem_inbox_progress and the default component when none is
 * supplied.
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

public abstract class ListitemInboxProgressBinding extends ViewDataBinding {
  /**
   * This is the row's main container. Its visibility or size is the only handle this binding
   * offers on the progress row.
   */
  @NonNull
  public final ConstraintLayout mainContent;

  /**
   * The single view arrives already located, and the local field count goes to ViewDataBinding
   * unchanged.
   */
  protected ListitemInboxProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout mainContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainContent = mainContent;
  }

  @NonNull
  public static ListitemInboxProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListitemInboxProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemInboxProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here. With attachToRoot true, the progress row joins root immediately.
    return ViewDataBinding.<ListitemInboxProgressBinding>inflateInternal(inflater, R.layout.listitem_inbox_progress, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ListitemInboxProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so no parent layout params are applied to the root.
    return ViewDataBinding.<ListitemInboxProgressBinding>inflateInternal(inflater, R.layout.listitem_inbox_progress, null, false, component);
  }

  public static ListitemInboxProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemInboxProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from listitem_inbox_progress.
    return (ListitemInboxProgressBinding)bind(component, view, R.layout.listitem_inbox_progress);
  }
}
