/*
 * Holds the only view of the received live-chat gift row, plus the static helpers that inflate or
 * bind that layout. The short overloads add the default binding component and call the deprecated
 * ones, which pass the layout resource to ViewDataBinding. No data variable is declared, so
 * content has to be set on textTextview directly.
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
 * Binding for R.layout.listitem_message_type_live_chat_gift_addressee, a gift message received in
 * the live chat of a call; the screen writes the gift text into textTextview.
 */
public abstract class ListitemMessageTypeLiveChatGiftAddresseeBinding extends ViewDataBinding {
  @NonNull
  public final com.lordavex.who.customviews.WhoTextView textTextview;

  /**
   * Stores the text view handed in by the subclass, which looks it up from the inflated root.
   */
  protected ListitemMessageTypeLiveChatGiftAddresseeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.lordavex.who.customviews.WhoTextView textTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textTextview = textTextview;
  }

  @NonNull
  public static ListitemMessageTypeLiveChatGiftAddresseeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemMessageTypeLiveChatGiftAddresseeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the row is returned unattached and root only supplies layout
    // parameters.
    return ViewDataBinding.<ListitemMessageTypeLiveChatGiftAddresseeBinding>inflateInternal(inflater, R.layout.listitem_message_type_live_chat_gift_addressee, root, attachToRoot, component);
  }

  @NonNull
  public static ListitemMessageTypeLiveChatGiftAddresseeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemMessageTypeLiveChatGiftAddresseeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the row has no container at all.
    return ViewDataBinding.<ListitemMessageTypeLiveChatGiftAddresseeBinding>inflateInternal(inflater, R.layout.listitem_message_type_live_chat_gift_addressee, null, false, component);
  }

  public static ListitemMessageTypeLiveChatGiftAddresseeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemMessageTypeLiveChatGiftAddresseeBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from this layout; the result is cast to this type.
    return (ListitemMessageTypeLiveChatGiftAddresseeBinding)bind(component, view, R.layout.listitem_message_type_live_chat_gift_addressee);
  }
}
