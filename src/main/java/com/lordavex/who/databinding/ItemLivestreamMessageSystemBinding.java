/*
 * Declares the binding for the item_livestream_message_system layout: a single system message text
 * view, a bindable LiveMessageViewState and static factories for inflating or wrapping that
 * layout. Public factory overloads supply DataBindingUtil's default component and forward to
 * deprecated ones that take it explicitly. Pushing the state into the view is left to setData,
 * implemented in ItemLivestreamMessageSystemBindingImpl.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.stream.messaging.LiveMessageViewState;

public abstract class ItemLivestreamMessageSystemBinding extends ViewDataBinding {
  @NonNull
  public final WhoTextView livestreamMessageSystemMessage;

  /**
   * Last value given to setData, null until set; the subclass reads it on each rebind.
   */
  @Bindable
  protected LiveMessageViewState mData;

  protected ItemLivestreamMessageSystemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WhoTextView livestreamMessageSystemMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.livestreamMessageSystemMessage = livestreamMessageSystemMessage;
  }

  /**
   * Implementations must store the value in mData and schedule a rebind for the text to change.
   */
  public abstract void setData(@Nullable LiveMessageViewState data);

  @Nullable
  public LiveMessageViewState getData() {
    return mData;
  }

  @NonNull
  public static ItemLivestreamMessageSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the view to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLivestreamMessageSystemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout parameters are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemLivestreamMessageSystemBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLivestreamMessageSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLivestreamMessageSystemBinding>inflateInternal(inflater, R.layout.item_livestream_message_system, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemLivestreamMessageSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLivestreamMessageSystemBinding>inflateInternal(inflater, R.layout.item_livestream_message_system, null, false, component);
  }

  @Deprecated
  public static ItemLivestreamMessageSystemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this layout resource.
    return (ItemLivestreamMessageSystemBinding)bind(component, view, R.layout.item_livestream_message_system);
  }
}
