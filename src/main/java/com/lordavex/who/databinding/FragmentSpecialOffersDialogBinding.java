/*
 * Declares the views and model slot for the fragment_special_offers_dialog layout, bound to a
 * MultipleOffersViewModel. A subclass supplies the view references through the constructor and
 * implements setModel. The static inflate and bind methods build the concrete binding from the
 * layout id through ViewDataBinding. The overloads that take no component use DataBindingUtil's
 * default component.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.domain.mediaplayer.view.MediaPlayerView;
import com.lordavex.who.ui.dialog.specialoffer.multiple.MultipleOffersViewModel;

public abstract class FragmentSpecialOffersDialogBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrierCoinPricesTop;

  @NonNull
  public final Barrier barrierHeaderBottom;

  @NonNull
  public final AppCompatImageButton buttonCloseDialog;

  @NonNull
  public final WhoButton buttonPurchaseContinue;

  @NonNull
  public final ConstraintLayout constraintLayoutCoinAmount;

  @NonNull
  public final FrameLayout framelayoutAutoCountDown;

  @NonNull
  public final AppCompatImageView imageViewCoin2;

  @NonNull
  public final ImageView imageviewFirstFrameVideo;

  @NonNull
  public final LinearLayout linearlayoutCoinPrices;

  @NonNull
  public final LinearLayout linearlayoutCoinPricesFirst;

  @NonNull
  public final MediaPlayerView mediaPlayerViewSpecialOffers;

  @NonNull
  public final ProgressBar progressBarAutoClose;

  @NonNull
  public final WhoTextView textViewCoins2;

  @NonNull
  public final WhoTextView textviewCoinAmount;

  @NonNull
  public final WhoTextView textviewCoinDiscountPrice;

  @NonNull
  public final WhoTextView textviewCoinDiscountPriceFirst;

  @NonNull
  public final WhoTextView textviewCoinFormalPrice;

  @NonNull
  public final WhoTextView textviewCoinFormalPriceFirst;

  @NonNull
  public final WhoTextView textviewCountDown;

  @NonNull
  public final WhoTextView textviewSkip;

  @NonNull
  public final WhoTextView textviewSpecialOfferDiscount;

  /**
   * Set only through the subclass's setModel; it stays null until a model is supplied, and
   * getModel returns it unchanged.
   */
  @Bindable
  protected MultipleOffersViewModel mModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks. The view
   * arguments are stored in the same order as the fields above, so a subclass must pass them in
   * exactly this order.
   */
  protected FragmentSpecialOffersDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrierCoinPricesTop, Barrier barrierHeaderBottom,
      AppCompatImageButton buttonCloseDialog, WhoButton buttonPurchaseContinue,
      ConstraintLayout constraintLayoutCoinAmount, FrameLayout framelayoutAutoCountDown,
      AppCompatImageView imageViewCoin2, ImageView imageviewFirstFrameVideo,
      LinearLayout linearlayoutCoinPrices, LinearLayout linearlayoutCoinPricesFirst,
      MediaPlayerView mediaPlayerViewSpecialOffers, ProgressBar progressBarAutoClose,
      WhoTextView textViewCoins2, WhoTextView textviewCoinAmount,
      WhoTextView textviewCoinDiscountPrice, WhoTextView textviewCoinDiscountPriceFirst,
      WhoTextView textviewCoinFormalPrice, WhoTextView textviewCoinFormalPriceFirst,
      WhoTextView textviewCountDown, WhoTextView textviewSkip,
      WhoTextView textviewSpecialOfferDiscount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierCoinPricesTop = barrierCoinPricesTop;
    this.barrierHeaderBottom = barrierHeaderBottom;
    this.buttonCloseDialog = buttonCloseDialog;
    this.buttonPurchaseContinue = buttonPurchaseContinue;
    this.constraintLayoutCoinAmount = constraintLayoutCoinAmount;
    this.framelayoutAutoCountDown = framelayoutAutoCountDown;
    this.imageViewCoin2 = imageViewCoin2;
    this.imageviewFirstFrameVideo = imageviewFirstFrameVideo;
    this.linearlayoutCoinPrices = linearlayoutCoinPrices;
    this.linearlayoutCoinPricesFirst = linearlayoutCoinPricesFirst;
    this.mediaPlayerViewSpecialOffers = mediaPlayerViewSpecialOffers;
    this.progressBarAutoClose = progressBarAutoClose;
    this.textViewCoins2 = textViewCoins2;
    this.textviewCoinAmount = textviewCoinAmount;
    this.textviewCoinDiscountPrice = textviewCoinDiscountPrice;
    this.textviewCoinDiscountPriceFirst = textviewCoinDiscountPriceFirst;
    this.textviewCoinFormalPrice = textviewCoinFormalPrice;
    this.textviewCoinFormalPriceFirst = textviewCoinFormalPriceFirst;
    this.textviewCountDown = textviewCountDown;
    this.textviewSkip = textviewSkip;
    this.textviewSpecialOfferDiscount = textviewSpecialOfferDiscount;
  }

  /**
   * Subclasses store the model in mModel and schedule a rebind; a null model is accepted.
   */
  public abstract void setModel(@Nullable MultipleOffersViewModel model);

  @Nullable
  public MultipleOffersViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentSpecialOffersDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not supply one; the work happens in the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSpecialOffersDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload above, but without a parent, so the inflated root is not attached
    // anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSpecialOffersDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which binding class ViewDataBinding builds; attachToRoot decides
    // whether the inflated view is added to root.
    return ViewDataBinding.<FragmentSpecialOffersDialogBinding>inflateInternal(inflater, R.layout.fragment_special_offers_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSpecialOffersDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view comes back detached, and the parent's
    // layout params are not applied to its root.
    return ViewDataBinding.<FragmentSpecialOffersDialogBinding>inflateInternal(inflater, R.layout.fragment_special_offers_dialog, null, false, component);
  }

  public static FragmentSpecialOffersDialogBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads without one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSpecialOffersDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view that was already inflated from fragment_special_offers_dialog; the cast relies
    // on that layout id giving this binding type.
    return (FragmentSpecialOffersDialogBinding)bind(component, view, R.layout.fragment_special_offers_dialog);
  }
}
