/*
 * Declares the view references and bindable message fields for an image or video message list
 * item, plus the static entry points that create it. inflate and bind hand this item's layout
 * resource to the data-binding runtime, which returns the subclass implementing the abstract
 * setters; overloads without a component use DataBindingUtil's default one.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.api.message.APIBaseConversationMessage;
import com.lordavex.who.api.message.ConversationMessageType;
import com.lordavex.who.customviews.WhoTextView;

public abstract class ListitemMessageTypeVideoAndImageAddresseeBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonPlayVideo;

  @NonNull
  public final WhoTextView hourTextview;

  @NonNull
  public final ImageView imageviewMediaThumbnail;

  @NonNull
  public final ImageView imageviewThumbnailSource;

  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final CardView rootView;

  @NonNull
  public final WhoTextView textviewThumbnailSource;

  /**
   * Message last given to setData; getData returns it and the subclass reads it when rebinding.
   */
  @Bindable
  protected APIBaseConversationMessage mData;

  /**
   * Message type last given to setMessageType; getMessageType returns it.
   */
  @Bindable
  protected ConversationMessageType mMessageType;

  protected ListitemMessageTypeVideoAndImageAddresseeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton buttonPlayVideo, WhoTextView hourTextview,
      ImageView imageviewMediaThumbnail, ImageView imageviewThumbnailSource,
      LinearLayout linearlayout, CardView rootView, WhoTextView textviewThumbnailSource) {
    // Passes the local field count to ViewDataBinding; each view reference below is stored once
    // and is final.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonPlayVideo = buttonPlayVideo;
    this.hourTextview = hourTextview;
    this.imageviewMediaThumbnail = imageviewMediaThumbnail;
    this.imageviewThumbnailSource = imageviewThumbnailSource;
    this.linearlayout = linearlayout;
    this.rootView = rootView;
    this.textviewThumbnailSource = textviewThumbnailSource;
  }

  /**
   * The subclass stores the message and schedules a rebind.
   */
  public abstract void setData(@Nullable APIBaseConversationMessage data);

  @Nullable
  public APIBaseConversationMessage getData() {
    return mData;
  }

  /**
   * What changing the type does is up to the subclass.
   */
  public abstract void setMessageType(@Nullable ConversationMessageType messageType);

  @Nullable
  public ConversationMessageType getMessageType() {
    return mMessageType;
  }

  @NonNull
  public static ListitemMessageTypeVideoAndImageAddresseeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListitemMessageTypeVideoAndImageAddresseeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the item is unattached and gets no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListitemMessageTypeVideoAndImageAddresseeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Variant taking an explicit binding component; it always inflates with no parent and without
    // attaching.
    return ViewDataBinding.<ListitemMessageTypeVideoAndImageAddresseeBinding>inflateInternal(inflater, com.lordavex.who.R.layout.listitem_message_type_video_and_image_addressee, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ListitemMessageTypeVideoAndImageAddresseeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // Variant taking an explicit binding component together with a parent and attach choice.
    return ViewDataBinding.<ListitemMessageTypeVideoAndImageAddresseeBinding>inflateInternal(inflater, com.lordavex.who.R.layout.listitem_message_type_video_and_image_addressee, root, attachToRoot, bindingComponent);
  }

  public static ListitemMessageTypeVideoAndImageAddresseeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemMessageTypeVideoAndImageAddresseeBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view should be the root of this item's layout, since the result is cast to this binding
    // type.
    return (ListitemMessageTypeVideoAndImageAddresseeBinding)bind(bindingComponent, view, com.lordavex.who.R.layout.listitem_message_type_video_and_image_addressee);
  }
}
