/*
 * Gives typed access to the fifteen views of the view_special_offer_coin_banner layout: price,
 * discount and coin texts, a countdown timer, two ConstraintLayout groups, several image views and
 * a plain bottom view. Each static factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout's id, and the library returns the concrete subclass, which
 * looks the views up and hands them to the protected constructor. The overloads without a
 * component use DataBindingUtil.getDefaultComponent(), so callers only choose between inflating a
 * new tree and binding one that exists.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.customviews.countdown.CountdownTimerView;

public abstract class ViewSpecialOfferCoinBannerBinding extends ViewDataBinding {
  @NonNull
  public final WhoTextView actualPriceTextView;

  /**
   * Typed only as View, so code that needs more than the base View methods has to cast it.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final AppCompatImageView coinImageView;

  @NonNull
  public final WhoTextView coinTextView;

  @NonNull
  public final CountdownTimerView countdownTimer;

  @NonNull
  public final WhoTextView crazySaleTextView;

  @NonNull
  public final WhoTextView discountPercentageTextView;

  @NonNull
  public final WhoTextView discountPriceTextView;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so the
   * crazy offer views can be shown or hidden together through this one field.
   */
  @NonNull
  public final Group groupCrazyOffer;

  /**
   * Same mechanism as groupCrazyOffer, for the views referenced by the special offer group.
   */
  @NonNull
  public final Group groupSpecialOffer;

  @NonNull
  public final AppCompatImageView imageviewCrazySale;

  @NonNull
  public final AppCompatImageView imageviewCrown;

  @NonNull
  public final AppCompatImageView imageviewSpecialOffer;

  @NonNull
  public final AppCompatImageView imageviewSpecialOfferCoin;

  @NonNull
  public final AppCompatImageView vipStateBadgeImage;

  /**
   * The subclass passes each view in the order of these parameters, and each is stored unchanged;
   * swapping two arguments of the same type, such as two WhoTextViews, would compile yet wire the
   * wrong view to the field.
   */
  protected ViewSpecialOfferCoinBannerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WhoTextView actualPriceTextView, View bottomView,
      AppCompatImageView coinImageView, WhoTextView coinTextView,
      CountdownTimerView countdownTimer, WhoTextView crazySaleTextView,
      WhoTextView discountPercentageTextView, WhoTextView discountPriceTextView,
      Group groupCrazyOffer, Group groupSpecialOffer, AppCompatImageView imageviewCrazySale,
      AppCompatImageView imageviewCrown, AppCompatImageView imageviewSpecialOffer,
      AppCompatImageView imageviewSpecialOfferCoin, AppCompatImageView vipStateBadgeImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actualPriceTextView = actualPriceTextView;
    this.bottomView = bottomView;
    this.coinImageView = coinImageView;
    this.coinTextView = coinTextView;
    this.countdownTimer = countdownTimer;
    this.crazySaleTextView = crazySaleTextView;
    this.discountPercentageTextView = discountPercentageTextView;
    this.discountPriceTextView = discountPriceTextView;
    this.groupCrazyOffer = groupCrazyOffer;
    this.groupSpecialOffer = groupSpecialOffer;
    this.imageviewCrazySale = imageviewCrazySale;
    this.imageviewCrown = imageviewCrown;
    this.imageviewSpecialOffer = imageviewSpecialOffer;
    this.imageviewSpecialOfferCoin = imageviewSpecialOfferCoin;
    this.vipStateBadgeImage = vipStateBadgeImage;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the new view is not added to it;
   * with true, it is added right away.
   */
  @NonNull
  public static ViewSpecialOfferCoinBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the layout_* attributes on the XML root are not applied until the
   * view is added to a container.
   */
  @NonNull
  public static ViewSpecialOfferCoinBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets the caller supply its own binding component in place of the default one.
   */
  @Deprecated
  @NonNull
  public static ViewSpecialOfferCoinBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewSpecialOfferCoinBannerBinding>inflateInternal(inflater, R.layout.view_special_offer_coin_banner, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewSpecialOfferCoinBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewSpecialOfferCoinBannerBinding>inflateInternal(inflater, R.layout.view_special_offer_coin_banner, null, false, component);
  }

  /**
   * Wraps a banner view that has already been inflated, for instance by an enclosing layout,
   * instead of creating a new one.
   */
  public static ViewSpecialOfferCoinBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSpecialOfferCoinBannerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewSpecialOfferCoinBannerBinding)bind(component, view, R.layout.view_special_offer_coin_banner);
  }
}
