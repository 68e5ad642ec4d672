/*
 * Exposes the twelve views of the incoming-gift item layout as public final fields. It also offers
 * static factories that inflate that layout or attach to a view already inflated from it. The
 * inflate overloads without a component fetch DataBindingUtil's default one and delegate to the
 * deprecated overloads, which call ViewDataBinding.inflateInternal with
 * R.layout.item_livestream_incoming_gifts. The bind overloads delegate the same way to
 * ViewDataBinding.bind. The fields are set once, by the protected constructor, which a concrete
 * subclass calls with views it has already looked up.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;

public abstract class ItemLivestreamIncomingGiftsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backgroundIv;

  @NonNull
  public final LottieAnimationView giftAnimation;

  @NonNull
  public final ConstraintLayout giftLayout;

  @NonNull
  public final AppCompatImageView icGold;

  @NonNull
  public final AppCompatImageView imgGift;

  @NonNull
  public final AppCompatImageView imgGiftSender;

  /**
   * Container view that holds other views of the item, exposed so callers can change its
   * visibility or layout as a whole.
   */
  @NonNull
  public final LinearLayoutCompat livestreamGiftContainer;

  @NonNull
  public final WhoTextView sentTv;

  @NonNull
  public final WhoTextView tvGiftCoin;

  @NonNull
  public final WhoTextView tvGiftSenderName;

  @NonNull
  public final AppCompatImageView vipBadgeIv;

  @NonNull
  public final WhoTextView vipSentTv;

  /**
   * Only stores the references it is given. The subclass passes 0 as _localFieldCount, so this
   * binding observes no fields.
   */
  protected ItemLivestreamIncomingGiftsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView backgroundIv, LottieAnimationView giftAnimation,
      ConstraintLayout giftLayout, AppCompatImageView icGold, AppCompatImageView imgGift,
      AppCompatImageView imgGiftSender, LinearLayoutCompat livestreamGiftContainer,
      WhoTextView sentTv, WhoTextView tvGiftCoin, WhoTextView tvGiftSenderName,
      AppCompatImageView vipBadgeIv, WhoTextView vipSentTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundIv = backgroundIv;
    this.giftAnimation = giftAnimation;
    this.giftLayout = giftLayout;
    this.icGold = icGold;
    this.imgGift = imgGift;
    this.imgGiftSender = imgGiftSender;
    this.livestreamGiftContainer = livestreamGiftContainer;
    this.sentTv = sentTv;
    this.tvGiftCoin = tvGiftCoin;
    this.tvGiftSenderName = tvGiftSenderName;
    this.vipBadgeIv = vipBadgeIv;
    this.vipSentTv = vipSentTv;
  }

  @NonNull
  public static ItemLivestreamIncomingGiftsBinding inflate(@NonNull LayoutInflater inflater) {
    // Fetches the default component and goes through the two-argument overload, which inflates
    // with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLivestreamIncomingGiftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload but with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLivestreamIncomingGiftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the gift layout and returns the binding created for it; when
    // attachToRoot is false, root only supplies layout params.
    return ViewDataBinding.<ItemLivestreamIncomingGiftsBinding>inflateInternal(inflater, R.layout.item_livestream_incoming_gifts, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemLivestreamIncomingGiftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent, so the caller must add the returned root to a
    // hierarchy itself.
    return ViewDataBinding.<ItemLivestreamIncomingGiftsBinding>inflateInternal(inflater, R.layout.item_livestream_incoming_gifts, null, false, component);
  }

  public static ItemLivestreamIncomingGiftsBinding bind(@NonNull View view) {
    // Wraps an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLivestreamIncomingGiftsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns a general ViewDataBinding looked up by this
    // layout id.
    return (ItemLivestreamIncomingGiftsBinding)bind(component, view, R.layout.item_livestream_incoming_gifts);
  }
}
