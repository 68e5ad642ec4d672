/*
 * Declares the typed view references for the coin purchase layout and the static ways to get them.
 * Each inflate overload without a component fills in DataBindingUtil's default component and ends
 * in inflateInternal with R.layout.activity_purchase_coin. bind wraps a view of that layout that
 * is already inflated. Since this class is abstract, any instance those calls return is a concrete
 * subclass. That subclass hands the thirteen views to the constructor, which only stores them.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lordavex.who.R;
import com.lordavex.who.customviews.SpecialOfferCoinBannerView;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;

public abstract class ActivityPurchaseCoinBinding extends ViewDataBinding {
  @NonNull
  public final WhoButton buttonPurchaseContinue;

  @NonNull
  public final ConstraintLayout constraintLayoutContinue;

  /**
   * Typed as LinearLayout despite its constraintLayout name, so callers get LinearLayout methods,
   * not ConstraintLayout ones.
   */
  @NonNull
  public final LinearLayout constraintLayoutCostsInfo;

  @NonNull
  public final ConstraintLayout constraintLayoutPurchaseInfo;

  @NonNull
  public final ConstraintLayout constraintlayoutCoinUser;

  @NonNull
  public final LinearLayout linearLayoutCoinItems;

  @NonNull
  public final RecyclerView recyclerViewCoinItems;

  @NonNull
  public final SpecialOfferCoinBannerView specialOfferBanner;

  @NonNull
  public final WhoTextView textViewCoinUserCoinCount;

  @NonNull
  public final WhoTextView textViewGenderCost;

  @NonNull
  public final WhoTextView textViewMessageCost;

  @NonNull
  public final WhoTextView textviewCoinPurchaseDesc;

  @NonNull
  public final WhoTextView textviewCoinPurchaseTitle;

  /**
   * Views arrive in this fixed parameter order, not layout order, and each lands unchanged in its
   * same-named final field. A subclass must pass them in exactly this order.
   */
  protected ActivityPurchaseCoinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WhoButton buttonPurchaseContinue, ConstraintLayout constraintLayoutContinue,
      LinearLayout constraintLayoutCostsInfo, ConstraintLayout constraintLayoutPurchaseInfo,
      ConstraintLayout constraintlayoutCoinUser, LinearLayout linearLayoutCoinItems,
      RecyclerView recyclerViewCoinItems, SpecialOfferCoinBannerView specialOfferBanner,
      WhoTextView textViewCoinUserCoinCount, WhoTextView textViewGenderCost,
      WhoTextView textViewMessageCost, WhoTextView textviewCoinPurchaseDesc,
      WhoTextView textviewCoinPurchaseTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonPurchaseContinue = buttonPurchaseContinue;
    this.constraintLayoutContinue = constraintLayoutContinue;
    this.constraintLayoutCostsInfo = constraintLayoutCostsInfo;
    this.constraintLayoutPurchaseInfo = constraintLayoutPurchaseInfo;
    this.constraintlayoutCoinUser = constraintlayoutCoinUser;
    this.linearLayoutCoinItems = linearLayoutCoinItems;
    this.recyclerViewCoinItems = recyclerViewCoinItems;
    this.specialOfferBanner = specialOfferBanner;
    this.textViewCoinUserCoinCount = textViewCoinUserCoinCount;
    this.textViewGenderCost = textViewGenderCost;
    this.textViewMessageCost = textViewMessageCost;
    this.textviewCoinPurchaseDesc = textviewCoinPurchaseDesc;
    this.textviewCoinPurchaseTitle = textviewCoinPurchaseTitle;
  }

  @NonNull
  public static ActivityPurchaseCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component and goes through the overload that inflates detached from any
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPurchaseCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params for the inflated view; when attachToRoot is true, root also
    // becomes its parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPurchaseCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the detached variant below, tying this class to
    // R.layout.activity_purchase_coin.
    return ViewDataBinding.<ActivityPurchaseCoinBinding>inflateInternal(inflater, R.layout.activity_purchase_coin, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPurchaseCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and a false attachToRoot create the view detached, so the caller must add the
    // returned root to a hierarchy itself.
    return ViewDataBinding.<ActivityPurchaseCoinBinding>inflateInternal(inflater, R.layout.activity_purchase_coin, null, false, component);
  }

  public static ActivityPurchaseCoinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPurchaseCoinBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup uses activity_purchase_coin, so view should be the root of that layout for the
    // cast to this type to hold.
    return (ActivityPurchaseCoinBinding)bind(component, view, R.layout.activity_purchase_coin);
  }
}
