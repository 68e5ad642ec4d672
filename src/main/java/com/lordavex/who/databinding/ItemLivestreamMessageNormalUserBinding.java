/*
 * Holds typed references to the views of the item_livestream_message_normal_user layout and offers
 * static factories that either inflate that layout or wrap a view already inflated from it. Each
 * non-deprecated overload fills in DataBindingUtil's default component and forwards to a
 * deprecated overload that takes the component explicitly. The eight view fields are final and set
 * once in the constructor, so they point at the same views for the life of the binding. Unlike the
 * two other message bindings here, it declares no bindable data variable.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;

public abstract class ItemLivestreamMessageNormalUserBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView giftIconIv;

  @NonNull
  public final WhoTextView livestreamMessageUserMessage;

  @NonNull
  public final AppCompatImageView supporterBadgeIv;

  @NonNull
  public final ConstraintLayout userNameFlow;

  @NonNull
  public final WhoTextView usernameTv;

  @NonNull
  public final ConstraintLayout vipMessageLayoutCl;

  @NonNull
  public final WhoTextView vipTypeTv;

  @NonNull
  public final WhoTextView vipUserMessageTv;

  /**
   * Takes the already located views in parameter order, so a subclass must pass them in exactly
   * this order; swapping two views of the same type, such as the two ConstraintLayouts, would
   * still compile but wire the wrong view to the field.
   */
  protected ItemLivestreamMessageNormalUserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView giftIconIv,
      WhoTextView livestreamMessageUserMessage, AppCompatImageView supporterBadgeIv,
      ConstraintLayout userNameFlow, WhoTextView usernameTv, ConstraintLayout vipMessageLayoutCl,
      WhoTextView vipTypeTv, WhoTextView vipUserMessageTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giftIconIv = giftIconIv;
    this.livestreamMessageUserMessage = livestreamMessageUserMessage;
    this.supporterBadgeIv = supporterBadgeIv;
    this.userNameFlow = userNameFlow;
    this.usernameTv = usernameTv;
    this.vipMessageLayoutCl = vipMessageLayoutCl;
    this.vipTypeTv = vipTypeTv;
    this.vipUserMessageTv = vipUserMessageTv;
  }

  @NonNull
  public static ItemLivestreamMessageNormalUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLivestreamMessageNormalUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no container layout parameters until it is
    // added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemLivestreamMessageNormalUserBinding bind(@NonNull View view) {
    // Wraps an existing view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLivestreamMessageNormalUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root-aware inflate path ends here, with the layout resource fixed; component may be
    // null.
    return ViewDataBinding.<ItemLivestreamMessageNormalUserBinding>inflateInternal(inflater, R.layout.item_livestream_message_normal_user, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemLivestreamMessageNormalUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLivestreamMessageNormalUserBinding>inflateInternal(inflater, R.layout.item_livestream_message_normal_user, null, false, component);
  }

  @Deprecated
  public static ItemLivestreamMessageNormalUserBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this layout resource.
    return (ItemLivestreamMessageNormalUserBinding)bind(component, view, R.layout.item_livestream_message_normal_user);
  }
}
