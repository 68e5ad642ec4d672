/*
 * Declares the view references and bindable message fields for a second image or video message
 * list item, which besides the thumbnail, source icon and label, play button and hour holds two
 * progress bars and a percent text view. Static inflate and bind methods pass this item's own
 * layout resource to the data-binding runtime and return the subclass that implements the abstract
 * setters.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.api.message.APIBaseConversationMessage;
import com.lordavex.who.api.message.ConversationMessageType;
import com.lordavex.who.customviews.WhoTextView;

public abstract class ListitemMessageTypeVideoAndImageMineBinding extends ViewDataBinding {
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
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressbarError;

  @NonNull
  public final CardView rootView;

  @NonNull
  public final WhoTextView textviewPercent;

  @NonNull
  public final WhoTextView textviewThumbnailSource;

  /**
   * Message last given to setData and returned by getData.
   */
  @Bindable
  protected APIBaseConversationMessage mData;

  /**
   * Message type last given to setMessageType and returned by getMessageType.
   */
  @Bindable
  protected ConversationMessageType mMessageType;

  protected ListitemMessageTypeVideoAndImageMineBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton buttonPlayVideo, WhoTextView hourTextview,
      ImageView imageviewMediaThumbnail, ImageView imageviewThumbnailSource,
      LinearLayout linearlayout, ProgressBar progressBar, ProgressBar progressbarError,
      CardView rootView, WhoTextView textviewPercent, WhoTextView textviewThumbnailSource) {
    // Hands the local field count to ViewDataBinding; the ten view references below are then set
    // once and are final.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonPlayVideo = buttonPlayVideo;
    this.hourTextview = hourTextview;
    this.imageviewMediaThumbnail = imageviewMediaThumbnail;
    this.imageviewThumbnailSource = imageviewThumbnailSource;
    this.linearlayout = linearlayout;
    this.progressBar = progressBar;
    this.progressbarError = progressbarError;
    this.rootView = rootView;
    this.textviewPercent = textviewPercent;
    this.textviewThumbnailSource = textviewThumbnailSource;
  }

  /**
   * Left to the subclass, which decides how the message reaches the views.
   */
  public abstract void setData(@Nullable APIBaseConversationMessage data);

  @Nullable
  public APIBaseConversationMessage getData() {
    return mData;
  }

  /**
   * Left to the subclass; whether the type affects the views depends on it.
   */
  public abstract void setMessageType(@Nullable ConversationMessageType messageType);

  @Nullable
  public ConversationMessageType getMessageType() {
    return mMessageType;
  }

  @NonNull
  public static ListitemMessageTypeVideoAndImageMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; when attachToRoot is false, root only supplies layout
    // parameters and the caller adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListitemMessageTypeVideoAndImageMineBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the new item is unattached and gets no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListitemMessageTypeVideoAndImageMineBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Takes an explicit binding component and inflates this item's layout without a parent.
    return ViewDataBinding.<ListitemMessageTypeVideoAndImageMineBinding>inflateInternal(inflater, com.lordavex.who.R.layout.listitem_message_type_video_and_image_mine, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ListitemMessageTypeVideoAndImageMineBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // Takes an explicit binding component plus the parent and attach choice passed to
    // inflateInternal.
    return ViewDataBinding.<ListitemMessageTypeVideoAndImageMineBinding>inflateInternal(inflater, com.lordavex.who.R.layout.listitem_message_type_video_and_image_mine, root, attachToRoot, bindingComponent);
  }

  public static ListitemMessageTypeVideoAndImageMineBinding bind(@NonNull View view) {
    // Uses the default binding component for a view that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemMessageTypeVideoAndImageMineBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view should come from this item's layout, because the result is cast to this binding
    // type.
    return (ListitemMessageTypeVideoAndImageMineBinding)bind(bindingComponent, view, com.lordavex.who.R.layout.listitem_message_type_video_and_image_mine);
  }
}
