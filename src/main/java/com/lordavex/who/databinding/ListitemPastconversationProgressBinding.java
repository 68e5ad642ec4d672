/*
 * Creates bindings for the progress card layout, which exposes no views through fields. Each
 * inflate overload routes to ViewDataBinding.inflateInternal and each bind overload to
 * ViewDataBinding.bind, all with R.layout.listitem_pastconversation_progress. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.listitem_pastconversation_progress, the loading card at the end of the past
 * conversations list.
 */
public abstract class ListitemPastconversationProgressBinding extends ViewDataBinding {
  /**
   * Takes no view arguments because no view in the layout is exposed. The subclass passes 0
   * observed fields.
   */
  protected ListitemPastconversationProgressBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot false, the parent only provides layout params and the caller adds the view,
   * which is what a RecyclerView adapter needs.
   */
  @NonNull
  public static ListitemPastconversationProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemPastconversationProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListitemPastconversationProgressBinding>inflateInternal(inflater, R.layout.listitem_pastconversation_progress, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes have no container to resolve
   * against.
   */
  @NonNull
  public static ListitemPastconversationProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemPastconversationProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ListitemPastconversationProgressBinding>inflateInternal(inflater, R.layout.listitem_pastconversation_progress, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout. The cast relies on that layout id
   * picking this binding type.
   */
  public static ListitemPastconversationProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemPastconversationProgressBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListitemPastconversationProgressBinding)bind(component, view, R.layout.listitem_pastconversation_progress);
  }
}
