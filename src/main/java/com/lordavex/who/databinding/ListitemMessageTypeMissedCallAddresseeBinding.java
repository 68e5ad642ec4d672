/*
 * Defines the binding type for the missed-call addressee row. It exposes date and hour text views,
 * the LinearLayout root and one bindable message held in mData. Callers supply the message through
 * setData, which the concrete class implements to store it and schedule a rebind. getData simply
 * reads the stored field, so it returns null until setData runs. The bind and inflate overloads
 * without a component pass DataBindingUtil's default component on to ViewDataBinding for the
 * listitem_message_type_missed_call_addressee layout.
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

public abstract class ListitemMessageTypeMissedCallAddresseeBinding extends ViewDataBinding {

  @NonNull public final WhoTextView dateTextview;

  @NonNull public final WhoTextView hourTextview;

  @NonNull public final LinearLayout rootView;

  @Bindable
  protected APIBaseConversationMessage mData;

  /**
   * The argument order here (date, hour, root) differs from the slot order in which the concrete
   * class finds the views, so it reorders them when calling this constructor.
   */
  protected ListitemMessageTypeMissedCallAddresseeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WhoTextView dateTextview, WhoTextView hourTextview,
      LinearLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateTextview = dateTextview;
    this.hourTextview = hourTextview;
    this.rootView = rootView;
  }

  public static ListitemMessageTypeMissedCallAddresseeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListitemMessageTypeMissedCallAddresseeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Implementations store the value in mData and trigger a rebind. A null message is accepted and
   * is passed on as is to the binding adapters.
   */
  public abstract void setData(@Nullable APIBaseConversationMessage data);

  @Nullable
  public APIBaseConversationMessage getData() {
    return mData;
  }

  @Deprecated
  @NonNull
  public static ListitemMessageTypeMissedCallAddresseeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Marked deprecated, yet it is still what the three-argument inflate calls with the default
    // component.
    return ViewDataBinding.<ListitemMessageTypeMissedCallAddresseeBinding>inflateInternal(inflater, R.layout.listitem_message_type_missed_call_addressee, root, attachToRoot, component);
  }

  @Deprecated
  public static ListitemMessageTypeMissedCallAddresseeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ListitemMessageTypeMissedCallAddresseeBinding)bind(component, view, R.layout.listitem_message_type_missed_call_addressee);
  }

  @NonNull
  public static ListitemMessageTypeMissedCallAddresseeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the returned root to a
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListitemMessageTypeMissedCallAddresseeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ListitemMessageTypeMissedCallAddresseeBinding>inflateInternal(inflater, R.layout.listitem_message_type_missed_call_addressee, null, false, component);
  }
}
