/*
 * Typed view holder for the gift special-offer dialog layout, with one public final field per view
 * of that layout. mModel holds the SpecialOfferGiftViewModel bound to it. The static inflate and
 * bind methods all end in the data binding library's inflateInternal or bind with
 * fragment_special_offer_gift_dialog, which produces the concrete subclass. That subclass passes
 * the located views into the constructor. Two ConstraintLayout Group fields let a set of views
 * change visibility together.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.SpecialGiftVipProfileImageView;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.ui.dialog.specialoffer.gift.SpecialOfferGiftViewModel;

public abstract class FragmentSpecialOfferGiftDialogBinding extends ViewDataBinding {
  /**
   * Written through the abstract setModel and read back by getModel; null until a model is set.
   */
  @Bindable
  protected SpecialOfferGiftViewModel mModel;

  @NonNull
  public final WhoButton acceptButton;

  @NonNull
  public final WhoTextView closeTextView;

  @NonNull
  public final AppCompatImageView coinGiftImageView;

  @NonNull
  public final AppCompatImageView coinIconImageView;

  @NonNull
  public final WhoTextView coinValueTextView;

  @NonNull
  public final WhoTextView freeCoinTextView;

  @NonNull
  public final WhoTextView freeVipTextView;

  @NonNull
  public final WhoTextView giftDescriptionTextView;

  /**
   * A Group applies its visibility to every view it references, so one change shows or hides its
   * whole set.
   */
  @NonNull
  public final Group groupSpecialGiftCoin;

  @NonNull
  public final Group groupSpecialGiftVip;

  @NonNull
  public final Guideline guidelineVerticalEnd;

  @NonNull
  public final Guideline guidelineVerticalStart;

  /**
   * A Barrier places itself at the outer edge of the views it references, so other views can align
   * after the largest of them.
   */
  @NonNull
  public final Barrier specialGiftBarrier;

  @NonNull
  public final AppCompatImageView specialOfferImageView;

  @NonNull
  public final AppCompatImageView vipBadgeImageView;

  @NonNull
  public final SpecialGiftVipProfileImageView vipProfileImageView;

  @NonNull
  public final WhoTextView vipUserNameTextView;

  /**
   * Parameters arrive in the order of the field declarations. The subclass must keep that order,
   * since many share a type and a swap would still compile.
   */
  protected FragmentSpecialOfferGiftDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WhoButton acceptButton, WhoTextView closeTextView,
      AppCompatImageView coinGiftImageView, AppCompatImageView coinIconImageView,
      WhoTextView coinValueTextView, WhoTextView freeCoinTextView, WhoTextView freeVipTextView,
      WhoTextView giftDescriptionTextView, Group groupSpecialGiftCoin, Group groupSpecialGiftVip,
      Guideline guidelineVerticalEnd, Guideline guidelineVerticalStart,
      Barrier specialGiftBarrier, AppCompatImageView specialOfferImageView,
      AppCompatImageView vipBadgeImageView, SpecialGiftVipProfileImageView vipProfileImageView,
      WhoTextView vipUserNameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptButton = acceptButton;
    this.closeTextView = closeTextView;
    this.coinGiftImageView = coinGiftImageView;
    this.coinIconImageView = coinIconImageView;
    this.coinValueTextView = coinValueTextView;
    this.freeCoinTextView = freeCoinTextView;
    this.freeVipTextView = freeVipTextView;
    this.giftDescriptionTextView = giftDescriptionTextView;
    this.groupSpecialGiftCoin = groupSpecialGiftCoin;
    this.groupSpecialGiftVip = groupSpecialGiftVip;
    this.guidelineVerticalEnd = guidelineVerticalEnd;
    this.guidelineVerticalStart = guidelineVerticalStart;
    this.specialGiftBarrier = specialGiftBarrier;
    this.specialOfferImageView = specialOfferImageView;
    this.vipBadgeImageView = vipBadgeImageView;
    this.vipProfileImageView = vipProfileImageView;
    this.vipUserNameTextView = vipUserNameTextView;
  }

  /**
   * Uses the default binding component; the new view joins root only when attachToRoot is true.
   */
  @NonNull
  public static FragmentSpecialOfferGiftDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSpecialOfferGiftDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSpecialOfferGiftDialogBinding>inflateInternal(inflater, R.layout.fragment_special_offer_gift_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so nothing is attached.
   */
  @NonNull
  public static FragmentSpecialOfferGiftDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSpecialOfferGiftDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSpecialOfferGiftDialogBinding>inflateInternal(inflater, R.layout.fragment_special_offer_gift_dialog, null, false, component);
  }

  /**
   * Expects a view inflated from fragment_special_offer_gift_dialog, as the cast in the component
   * overload assumes.
   */
  public static FragmentSpecialOfferGiftDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSpecialOfferGiftDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSpecialOfferGiftDialogBinding)bind(component, view, R.layout.fragment_special_offer_gift_dialog);
  }

  /**
   * Left to the concrete binding class. getModel returns mModel, so it reflects the model only if
   * the implementation writes that field.
   */
  public abstract void setModel(@Nullable SpecialOfferGiftViewModel model);

  @Nullable
  public SpecialOfferGiftViewModel getModel() {
    return mModel;
  }
}
