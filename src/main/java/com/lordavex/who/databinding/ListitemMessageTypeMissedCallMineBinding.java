/*
 * Defines the binding type for the missed-call "mine" row. It exposes date and hour text views, a
 * LinearLayout root and the bindable message mData. setData is abstract; the concrete class stores
 * the message, flags it dirty and requests a rebind. getData returns the stored field, which stays
 * null until setData is called. The static bind and inflate overloads without a component supply
 * DataBindingUtil's default component and reach ViewDataBinding with the
 * listitem_message_type_missed_call_mine layout resource.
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

public abstract class ListitemMessageTypeMissedCallMineBinding extends ViewDataBinding {

  @NonNull public final WhoTextView dateTextview;

  @NonNull public final WhoTextView hourTextview;

  @NonNull public final LinearLayout rootView;

  @Bindable
  protected APIBaseConversationMessage mData;

  /**
   * The parameters are ordered date, hour, root, while the concrete class locates the views as
   * root, date, hour, so it reorders them here.
   */
  protected ListitemMessageTypeMissedCallMineBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WhoTextView dateTextview, WhoTextView hourTextview,
      LinearLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateTextview = dateTextview;
    this.hourTextview = hourTextview;
    this.rootView = rootView;
  }

  public static ListitemMessageTypeMissedCallMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListitemMessageTypeMissedCallMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Implementations keep the value in mData and schedule a rebind. Null is allowed and reaches the
   * binding adapters unchanged.
   */
  public abstract void setData(@Nullable APIBaseConversationMessage data);

  @Nullable
  public APIBaseConversationMessage getData() {
    return mData;
  }

  @Deprecated
  @NonNull
  public static ListitemMessageTypeMissedCallMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated, yet it is still the overload that the three-argument inflate forwards to.
    return ViewDataBinding.<ListitemMessageTypeMissedCallMineBinding>inflateInternal(inflater, R.layout.listitem_message_type_missed_call_mine, root, attachToRoot, component);
  }

  @Deprecated
  public static ListitemMessageTypeMissedCallMineBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ListitemMessageTypeMissedCallMineBinding)bind(component, view, R.layout.listitem_message_type_missed_call_mine);
  }

  @NonNull
  public static ListitemMessageTypeMissedCallMineBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, so the returned root still has to be added to a hierarchy
    // by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListitemMessageTypeMissedCallMineBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ListitemMessageTypeMissedCallMineBinding>inflateInternal(inflater, R.layout.listitem_message_type_missed_call_mine, null, false, component);
  }
}
