/*
 * Exposes the views of the listitem_message_type_support layout and one bindable variable, the
 * conversation message shown in the row. Callers obtain an instance through inflate or bind, then
 * hand it a message with setData. setData is abstract, so storing the message and scheduling a
 * rebind are left to a concrete subclass; getData only returns what was stored.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.api.message.APIBaseConversationMessage;
import com.lordavex.who.customviews.WhoTextView;

public abstract class ListitemMessageTypeSupportBinding extends ViewDataBinding {
  @NonNull
  public final WhoTextView hourTextview;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final WhoTextView textAction;

  @NonNull
  public final WhoTextView textMessage;

  /**
   * The message currently bound to the row. It stays null until setData stores one, and the row
   * must render sensibly in that state.
   */
  @Bindable
  protected APIBaseConversationMessage mData;

  protected ListitemMessageTypeSupportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WhoTextView hourTextview, LinearLayout rootView, WhoTextView textAction,
      WhoTextView textMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hourTextview = hourTextview;
    this.rootView = rootView;
    this.textAction = textAction;
    this.textMessage = textMessage;
  }

  @Nullable
  public APIBaseConversationMessage getData() {
    return mData;
  }

  /**
   * Implementations must store data in mData and request a rebind; a null message is allowed.
   */
  public abstract void setData(@Nullable APIBaseConversationMessage data);

  @NonNull
  public static ListitemMessageTypeSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemMessageTypeSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListitemMessageTypeSupportBinding>inflateInternal(inflater, R.layout.listitem_message_type_support, root, attachToRoot, component);
  }

  @NonNull
  public static ListitemMessageTypeSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemMessageTypeSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the row detached from any parent, with default layout params from inflation alone.
    return ViewDataBinding.<ListitemMessageTypeSupportBinding>inflateInternal(inflater, R.layout.listitem_message_type_support, null, false, component);
  }

  public static ListitemMessageTypeSupportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemMessageTypeSupportBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from the support layout, since the base bind
    // resolves the binding from that layout id.
    return (ListitemMessageTypeSupportBinding)bind(component, view, R.layout.listitem_message_type_support);
  }
}
