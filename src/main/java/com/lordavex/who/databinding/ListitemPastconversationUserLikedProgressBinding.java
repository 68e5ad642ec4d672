/*
 * Exposes the container card of the liked-users loading item and creates bindings for
 * R.layout.listitem_pastconversation_user_liked_progress. Inflate overloads go through
 * ViewDataBinding.inflateInternal and bind overloads through ViewDataBinding.bind, and the forms
 * without a component use DataBindingUtil.getDefaultComponent(). The one view field is set once in
 * the constructor and is read by the owner afterwards.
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
 * Binding for R.layout.listitem_pastconversation_user_liked_progress, the loading card of the
 * liked-users list.
 */
public abstract class ListitemPastconversationUserLikedProgressBinding extends ViewDataBinding {
  /**
   * The only view this binding exposes. It is final, so it refers to the same card for the life of
   * the binding.
   */
  @NonNull
  public final androidx.cardview.widget.CardView containerView;

  /**
   * The concrete subclass passes the card it located, along with its count of observed fields.
   */
  protected ListitemPastconversationUserLikedProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.cardview.widget.CardView containerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerView = containerView;
  }

  /**
   * With attachToRoot false, the parent only supplies layout params and the caller adds the view.
   */
  @NonNull
  public static ListitemPastconversationUserLikedProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemPastconversationUserLikedProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListitemPastconversationUserLikedProgressBinding>inflateInternal(inflater, R.layout.listitem_pastconversation_user_liked_progress, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes have no container to apply to.
   */
  @NonNull
  public static ListitemPastconversationUserLikedProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemPastconversationUserLikedProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ListitemPastconversationUserLikedProgressBinding>inflateInternal(inflater, R.layout.listitem_pastconversation_user_liked_progress, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout. The cast relies on the layout id
   * choosing this type.
   */
  public static ListitemPastconversationUserLikedProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemPastconversationUserLikedProgressBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListitemPastconversationUserLikedProgressBinding)bind(component, view, R.layout.listitem_pastconversation_user_liked_progress);
  }
}
