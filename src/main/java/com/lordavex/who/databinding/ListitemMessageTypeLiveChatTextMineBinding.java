/*
 * Declares typed handles for the five views of the listitem_message_type_live_chat_text_mine
 * layout, plus static entry points that create or attach a binding for it. Each bind and inflate
 * overload without a component argument passes DataBindingUtil's default component to the matching
 * overload that takes one. Those overloads ask ViewDataBinding to inflate or attach this layout
 * resource and cast the result to this type. The five view fields are final and are filled once by
 * the protected constructor from whatever views the subclass resolved.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;

public abstract class ListitemMessageTypeLiveChatTextMineBinding extends ViewDataBinding {

  @NonNull public final LinearLayoutCompat rootView;

  @NonNull public final WhoTextView textTextview;

  @NonNull public final View transitionDivider;

  @NonNull public final ProgressBar transitionProgressBar;

  @NonNull public final WhoTextView transitionTextview;

  /**
   * Subclasses must pass the views in exactly this order. _localFieldCount is the number of
   * observable fields the binding tracks, and the concrete class passes 0.
   */
  protected ListitemMessageTypeLiveChatTextMineBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat rootView, WhoTextView textTextview,
      View transitionDivider, ProgressBar transitionProgressBar, WhoTextView transitionTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.textTextview = textTextview;
    this.transitionDivider = transitionDivider;
    this.transitionProgressBar = transitionProgressBar;
    this.transitionTextview = transitionTextview;
  }

  /**
   * The lookup is keyed by this layout's resource id, so the view given should be the root of that
   * layout.
   */
  public static ListitemMessageTypeLiveChatTextMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListitemMessageTypeLiveChatTextMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated, yet it is still the target that the three-argument inflate forwards to with
   * the default component.
   */
  @Deprecated
  @NonNull
  public static ListitemMessageTypeLiveChatTextMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListitemMessageTypeLiveChatTextMineBinding>inflateInternal(inflater, R.layout.listitem_message_type_live_chat_text_mine, root, attachToRoot, component);
  }

  /**
   * Casts whatever ViewDataBinding's bind returns for this layout id to this type.
   */
  @Deprecated
  public static ListitemMessageTypeLiveChatTextMineBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ListitemMessageTypeLiveChatTextMineBinding)bind(component, view, R.layout.listitem_message_type_live_chat_text_mine);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root to a
   * view hierarchy itself.
   */
  @NonNull
  public static ListitemMessageTypeLiveChatTextMineBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListitemMessageTypeLiveChatTextMineBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ListitemMessageTypeLiveChatTextMineBinding>inflateInternal(inflater, R.layout.listitem_message_type_live_chat_text_mine, null, false, component);
  }
}
