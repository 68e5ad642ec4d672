/*
 * Defines the binding type for the live-chat warning layout, which exposes a single text view and
 * has no bindable variables. The bind and inflate overloads without a component fall through to
 * the ones that take DataBindingUtil's default component. Those in turn ask ViewDataBinding to
 * inflate or attach listitem_message_type_live_chat_warning and cast the result to this type.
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

public abstract class ListitemMessageTypeLiveChatWarningBinding extends ViewDataBinding {

  @NonNull public final WhoTextView textTextview;

  /**
   * textTextview is the layout's only handle, and the concrete class passes the inflated root view
   * itself as this argument.
   */
  protected ListitemMessageTypeLiveChatWarningBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WhoTextView textTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textTextview = textTextview;
  }

  /**
   * Attaches to an existing view through the default component and the warning layout's resource
   * id.
   */
  public static ListitemMessageTypeLiveChatWarningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListitemMessageTypeLiveChatWarningBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListitemMessageTypeLiveChatWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated, yet it is still what the three-argument inflate forwards to.
    return ViewDataBinding.<ListitemMessageTypeLiveChatWarningBinding>inflateInternal(inflater, R.layout.listitem_message_type_live_chat_warning, root, attachToRoot, component);
  }

  @Deprecated
  public static ListitemMessageTypeLiveChatWarningBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ListitemMessageTypeLiveChatWarningBinding)bind(component, view, R.layout.listitem_message_type_live_chat_warning);
  }

  @NonNull
  public static ListitemMessageTypeLiveChatWarningBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent and without attaching, leaving placement of the returned view to the
   * caller.
   */
  @Deprecated
  @NonNull
  public static ListitemMessageTypeLiveChatWarningBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ListitemMessageTypeLiveChatWarningBinding>inflateInternal(inflater, R.layout.listitem_message_type_live_chat_warning, null, false, component);
  }
}
