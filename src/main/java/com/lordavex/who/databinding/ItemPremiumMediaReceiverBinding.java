/*
 * Exposes the views of item_premium_media_receiver: the profile picture card and image, the
 * selection check image, the VIP badge image, the container, the description and user name texts,
 * and the separator view. Static factories either inflate that layout or bind an existing root.
 * Non-deprecated overloads supply DataBindingUtil's default component and forward to the
 * deprecated ones. Those call ViewDataBinding's inflateInternal or bind with
 * R.layout.item_premium_media_receiver and cast the result to this class.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;

public abstract class ItemPremiumMediaReceiverBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardViewProfilePicture;

  @NonNull
  public final AppCompatImageView imageViewProfilePicture;

  @NonNull
  public final AppCompatImageView imageViewSelectionCheckBox;

  @NonNull
  public final AppCompatImageView imageViewVipBadge;

  @NonNull
  public final ConstraintLayout layoutReceiverContainer;

  @NonNull
  public final WhoTextView textViewDescription;

  @NonNull
  public final WhoTextView textViewUserName;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewItemSeperator;

  /**
   * Three AppCompatImageView parameters and two WhoTextView parameters sit side by side. Swapping
   * any of them still compiles but wires the wrong view to a field, so subclasses must keep this
   * exact order.
   */
  protected ItemPremiumMediaReceiverBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardViewProfilePicture,
      AppCompatImageView imageViewProfilePicture, AppCompatImageView imageViewSelectionCheckBox,
      AppCompatImageView imageViewVipBadge, ConstraintLayout layoutReceiverContainer,
      WhoTextView textViewDescription, WhoTextView textViewUserName, View viewItemSeperator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewProfilePicture = cardViewProfilePicture;
    this.imageViewProfilePicture = imageViewProfilePicture;
    this.imageViewSelectionCheckBox = imageViewSelectionCheckBox;
    this.imageViewVipBadge = imageViewVipBadge;
    this.layoutReceiverContainer = layoutReceiverContainer;
    this.textViewDescription = textViewDescription;
    this.textViewUserName = textViewUserName;
    this.viewItemSeperator = viewItemSeperator;
  }

  public static ItemPremiumMediaReceiverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPremiumMediaReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated root is added to root. With false, root is used only to
    // build layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPremiumMediaReceiverBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the new root is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPremiumMediaReceiverBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the view is the root of an item_premium_media_receiver
    // hierarchy.
    return (ItemPremiumMediaReceiverBinding)bind(component, view, R.layout.item_premium_media_receiver);
  }

  @Deprecated
  @NonNull
  public static ItemPremiumMediaReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemPremiumMediaReceiverBinding)inflateInternal(inflater, R.layout.item_premium_media_receiver, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemPremiumMediaReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Works like the four-argument overload with a null parent and attachToRoot false.
    return (ItemPremiumMediaReceiverBinding)inflateInternal(inflater, R.layout.item_premium_media_receiver, null, false, component);
  }
}
