/*
 * Gives callers direct access to five views of the received live-chat text row and several ways to
 * obtain the binding for that layout. Every overload reaches ViewDataBinding with the same layout
 * resource; those without a component first fetch DataBindingUtil's default. The class has no data
 * variable, so the caller drives these views itself.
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
 * Binding for R.layout.listitem_message_type_live_chat_text_addressee, a text message received in
 * the live chat of a call, with the divider, progress and text of its translation.
 */
public abstract class ListitemMessageTypeLiveChatTextAddresseeBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat rootView;

  @NonNull
  public final com.lordavex.who.customviews.WhoTextView textTextview;

  /**
   * A plain View, so only visibility and layout properties apply to it, not text.
   */
  @NonNull
  public final android.view.View transitionDivider;

  @NonNull
  public final android.widget.ProgressBar transitionProgressBar;

  @NonNull
  public final com.lordavex.who.customviews.WhoTextView transitionTextview;

  /**
   * Two parameters share the WhoTextView type, so swapping them would still compile but would
   * point textTextview and transitionTextview at each other's views.
   */
  protected ListitemMessageTypeLiveChatTextAddresseeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.LinearLayoutCompat rootView,
      com.lordavex.who.customviews.WhoTextView textTextview,
      android.view.View transitionDivider,
      android.widget.ProgressBar transitionProgressBar,
      com.lordavex.who.customviews.WhoTextView transitionTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.textTextview = textTextview;
    this.transitionDivider = transitionDivider;
    this.transitionProgressBar = transitionProgressBar;
    this.transitionTextview = transitionTextview;
  }

  @NonNull
  public static ListitemMessageTypeLiveChatTextAddresseeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component obtained from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemMessageTypeLiveChatTextAddresseeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the row to root at once; false returns it detached, with root's
    // layout parameters.
    return ViewDataBinding.<ListitemMessageTypeLiveChatTextAddresseeBinding>inflateInternal(inflater, R.layout.listitem_message_type_live_chat_text_addressee, root, attachToRoot, component);
  }

  @NonNull
  public static ListitemMessageTypeLiveChatTextAddresseeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemMessageTypeLiveChatTextAddresseeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Builds the row with no parent and no layout parameters from a container.
    return ViewDataBinding.<ListitemMessageTypeLiveChatTextAddresseeBinding>inflateInternal(inflater, R.layout.listitem_message_type_live_chat_text_addressee, null, false, component);
  }

  public static ListitemMessageTypeLiveChatTextAddresseeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemMessageTypeLiveChatTextAddresseeBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding produced for this layout id, so the view must come from this layout.
    return (ListitemMessageTypeLiveChatTextAddresseeBinding)bind(component, view, R.layout.listitem_message_type_live_chat_text_addressee);
  }
}
