/*
 * Typed view holder for the coin special-offer dialog layout. It exposes each of its twelve views
 * as a public final field and holds a SpecialOfferCoinViewModel as the layout's one bound
 * variable. The static inflate and bind methods all resolve to the library's inflateInternal or
 * bind with fragment_special_offer_coin_dialog, which creates the concrete subclass. Callers pass
 * the model through setModel, which the subclass implements so that setting it marks the views for
 * rebinding.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.customviews.countdown.CountdownTimerView;
import com.lordavex.who.ui.dialog.specialoffer.coin.SpecialOfferCoinViewModel;

public abstract class FragmentSpecialOfferCoinDialogBinding extends ViewDataBinding {
  @Bindable
  protected SpecialOfferCoinViewModel mModel;

  @NonNull
  public final WhoTextView actualPriceTextView;

  @NonNull
  public final WhoTextView closeTextView;

  @NonNull
  public final AppCompatImageView coinIconImageView;

  @NonNull
  public final AppCompatImageView coinOfferImageView;

  @NonNull
  public final WhoTextView coinValueTextView;

  @NonNull
  public final CountdownTimerView countdownTimer;

  @NonNull
  public final WhoTextView discountPercentageTextView;

  @NonNull
  public final WhoTextView discountPriceTextView;

  @NonNull
  public final Guideline guidelineVerticalEnd;

  @NonNull
  public final Guideline guidelineVerticalStart;

  @NonNull
  public final WhoButton purchaseButton;

  @NonNull
  public final AppCompatImageView specialOfferImageView;

  /**
   * Receives the views found by the subclass in this parameter order, which differs from their
   * slot numbers in the layout map. Arguments must therefore stay matched by name, since several
   * share a type.
   */
  protected FragmentSpecialOfferCoinDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WhoTextView actualPriceTextView, WhoTextView closeTextView,
      AppCompatImageView coinIconImageView, AppCompatImageView coinOfferImageView,
      WhoTextView coinValueTextView, CountdownTimerView countdownTimer,
      WhoTextView discountPercentageTextView, WhoTextView discountPriceTextView,
      Guideline guidelineVerticalEnd, Guideline guidelineVerticalStart, WhoButton purchaseButton,
      AppCompatImageView specialOfferImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actualPriceTextView = actualPriceTextView;
    this.closeTextView = closeTextView;
    this.coinIconImageView = coinIconImageView;
    this.coinOfferImageView = coinOfferImageView;
    this.coinValueTextView = coinValueTextView;
    this.countdownTimer = countdownTimer;
    this.discountPercentageTextView = discountPercentageTextView;
    this.discountPriceTextView = discountPriceTextView;
    this.guidelineVerticalEnd = guidelineVerticalEnd;
    this.guidelineVerticalStart = guidelineVerticalStart;
    this.purchaseButton = purchaseButton;
    this.specialOfferImageView = specialOfferImageView;
  }

  /**
   * Uses the default binding component. As with LayoutInflater, the view joins root only when
   * attachToRoot is true.
   */
  @NonNull
  public static FragmentSpecialOfferCoinDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSpecialOfferCoinDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSpecialOfferCoinDialogBinding>inflateInternal(inflater, R.layout.fragment_special_offer_coin_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view is never attached.
   */
  @NonNull
  public static FragmentSpecialOfferCoinDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSpecialOfferCoinDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSpecialOfferCoinDialogBinding>inflateInternal(inflater, R.layout.fragment_special_offer_coin_dialog, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_special_offer_coin_dialog; the cast assumes that
   * layout.
   */
  public static FragmentSpecialOfferCoinDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSpecialOfferCoinDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSpecialOfferCoinDialogBinding)bind(component, view, R.layout.fragment_special_offer_coin_dialog);
  }

  /**
   * Implementations store the model and schedule a rebind, so the price, discount and coin texts
   * follow its state.
   */
  public abstract void setModel(@Nullable SpecialOfferCoinViewModel model);

  /**
   * Returns the last model set, or null before any is set.
   */
  @Nullable
  public SpecialOfferCoinViewModel getModel() {
    return mModel;
  }
}
