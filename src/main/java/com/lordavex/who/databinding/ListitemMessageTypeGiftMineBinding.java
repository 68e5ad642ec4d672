/*
 * Declares the view handles and message slot of the sent-gift row, plus the static entry points
 * that produce a binding for it. Each inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with the same layout resource. The shorter forms pass on the default
 * binding component obtained from DataBindingUtil. The concrete subclass receives the views,
 * already looked up, through the protected constructor. It also implements setData, which feeds
 * mData into the views on the next binding pass.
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

/**
 * Binding for the sent gift row: a card with the gift picture and the time under it; the adapter
 * only sets data.
 */
public abstract class ListitemMessageTypeGiftMineBinding extends ViewDataBinding {
  @NonNull
  public final com.lordavex.who.customviews.WhoTextView hourTextview;

  @NonNull
  public final android.widget.ImageView imageviewGiftThumbnail;

  @NonNull
  public final androidx.cardview.widget.CardView rootView;

  /**
   * Read back by getData and written only by the subclass's setData, which also marks the binding
   * dirty.
   */
  @Bindable
  protected com.lordavex.who.api.message.APIBaseConversationMessage mData;

  /**
   * The subclass passes views it has already looked up, so the public fields are set once and stay
   * final.
   */
  protected ListitemMessageTypeGiftMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.lordavex.who.customviews.WhoTextView hourTextview,
      android.widget.ImageView imageviewGiftThumbnail,
      androidx.cardview.widget.CardView rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hourTextview = hourTextview;
    this.imageviewGiftThumbnail = imageviewGiftThumbnail;
    this.rootView = rootView;
  }

  public abstract void setData(@Nullable com.lordavex.who.api.message.APIBaseConversationMessage data);

  @Nullable
  public com.lordavex.who.api.message.APIBaseConversationMessage getData() {
    return mData;
  }

  @NonNull
  public static ListitemMessageTypeGiftMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemMessageTypeGiftMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends layout parameters and the row is not added to
    // it.
    return ViewDataBinding.<ListitemMessageTypeGiftMineBinding>inflateInternal(inflater, R.layout.listitem_message_type_gift_mine, root, attachToRoot, component);
  }

  @NonNull
  public static ListitemMessageTypeGiftMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemMessageTypeGiftMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the row is neither attached nor given layout parameters from a
    // container.
    return ViewDataBinding.<ListitemMessageTypeGiftMineBinding>inflateInternal(inflater, R.layout.listitem_message_type_gift_mine, null, false, component);
  }

  public static ListitemMessageTypeGiftMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemMessageTypeGiftMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this same layout.
    return (ListitemMessageTypeGiftMineBinding)bind(component, view, R.layout.listitem_message_type_gift_mine);
  }
}
