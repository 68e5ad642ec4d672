/*
 * Describes the binding for the item_livestream_message_streamer_get_gift layout: three view
 * fields, one bindable LiveMessageViewState, and static factories for inflating or wrapping that
 * layout. The factories work like those of the other message bindings, with the public overloads
 * supplying DataBindingUtil's default component. Storing the state and pushing it into the views
 * is left to the abstract setData, implemented in ItemLivestreamMessageStreamerGetGiftBindingImpl,
 * whose executeBindings reads mData from here.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.stream.messaging.LiveMessageViewState;

public abstract class ItemLivestreamMessageStreamerGetGiftBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView livestreamMessageGiftImageForStreamer;

  @NonNull
  public final WhoTextView livestreamMessageTextMessage;

  @NonNull
  public final WhoTextView livestreamMessageTextUser;

  /**
   * Last value given to setData; null until it is called, and read by the subclass on every
   * rebind.
   */
  @Bindable
  protected LiveMessageViewState mData;

  /**
   * Views arrive in parameter order; a subclass maps its looked-up views onto this order.
   */
  protected ItemLivestreamMessageStreamerGetGiftBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView livestreamMessageGiftImageForStreamer,
      WhoTextView livestreamMessageTextMessage, WhoTextView livestreamMessageTextUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.livestreamMessageGiftImageForStreamer = livestreamMessageGiftImageForStreamer;
    this.livestreamMessageTextMessage = livestreamMessageTextMessage;
    this.livestreamMessageTextUser = livestreamMessageTextUser;
  }

  /**
   * Implementations must store the value in mData and schedule a rebind, or the views will keep
   * showing the old message.
   */
  public abstract void setData(@Nullable LiveMessageViewState data);

  @Nullable
  public LiveMessageViewState getData() {
    // Returns the stored value only; it reads nothing back from the views.
    return mData;
  }

  @NonNull
  public static ItemLivestreamMessageStreamerGetGiftBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new view to root; false only borrows root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLivestreamMessageStreamerGetGiftBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout parameters are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemLivestreamMessageStreamerGetGiftBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLivestreamMessageStreamerGetGiftBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Both root-aware inflate overloads end here with this layout resource.
    return ViewDataBinding.<ItemLivestreamMessageStreamerGetGiftBinding>inflateInternal(inflater, R.layout.item_livestream_message_streamer_get_gift, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemLivestreamMessageStreamerGetGiftBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemLivestreamMessageStreamerGetGiftBinding>inflateInternal(inflater, R.layout.item_livestream_message_streamer_get_gift, null, false, component);
  }

  @Deprecated
  public static ItemLivestreamMessageStreamerGetGiftBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from this layout resource.
    return (ItemLivestreamMessageStreamerGetGiftBinding)bind(component, view, R.layout.item_livestream_message_streamer_get_gift);
  }
}
