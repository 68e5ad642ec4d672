/*
 * Holds the text view of the sent live-chat gift row and the ways to get a binding for it, either
 * by inflating the layout or by binding an existing view. Overloads without a component look up
 * the default one from DataBindingUtil and delegate to those that take it. Nothing is bound from
 * data here; the row's text is set on textTextview.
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
 * Binding for R.layout.listitem_message_type_live_chat_gift_mine, a gift message sent in
 * the live chat of a call; the screen writes the gift text into textTextview.
 */
public abstract class ListitemMessageTypeLiveChatGiftMineBinding extends ViewDataBinding {
  @NonNull
  public final com.lordavex.who.customviews.WhoTextView textTextview;

  /**
   * _localFieldCount tells the base class how many observable fields to track; the concrete class
   * passes 0.
   */
  protected ListitemMessageTypeLiveChatGiftMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.lordavex.who.customviews.WhoTextView textTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textTextview = textTextview;
  }

  @NonNull
  public static ListitemMessageTypeLiveChatGiftMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemMessageTypeLiveChatGiftMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding attached to its root view.
    return ViewDataBinding.<ListitemMessageTypeLiveChatGiftMineBinding>inflateInternal(inflater, R.layout.listitem_message_type_live_chat_gift_mine, root, attachToRoot, component);
  }

  @NonNull
  public static ListitemMessageTypeLiveChatGiftMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemMessageTypeLiveChatGiftMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the caller must add the returned root to a container itself.
    return ViewDataBinding.<ListitemMessageTypeLiveChatGiftMineBinding>inflateInternal(inflater, R.layout.listitem_message_type_live_chat_gift_mine, null, false, component);
  }

  public static ListitemMessageTypeLiveChatGiftMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemMessageTypeLiveChatGiftMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class is built for the view.
    return (ListitemMessageTypeLiveChatGiftMineBinding)bind(component, view, R.layout.listitem_message_type_live_chat_gift_mine);
  }
}
