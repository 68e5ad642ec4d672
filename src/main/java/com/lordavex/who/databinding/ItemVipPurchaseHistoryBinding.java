/*
 * Exposes four views of the item_vip_purchase_history layout, two text views, a
 * CircularRevealRelativeLayout and the ConstraintLayout root, as final fields for a
 * purchase-history row. Instances come from an inflate overload, which ends in
 * ViewDataBinding.inflateInternal with that layout id, or from bind on an already inflated root.
 * ItemVipPurchaseHistoryBindingImpl passes the views in the constructor's parameter order.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.circularreveal.CircularRevealRelativeLayout;
import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;

public abstract class ItemVipPurchaseHistoryBinding extends ViewDataBinding {
  @NonNull
  public final WhoTextView coinPurchaseAmountTextView;

  @NonNull
  public final WhoTextView coinPurchaseDateTextView;

  /**
   * Typed as the Material library's CircularRevealRelativeLayout, so its reveal methods are
   * available without a cast.
   */
  @NonNull
  public final CircularRevealRelativeLayout purchaseHistoryCoin;

  /**
   * This is the layout's root; the subclass passes bindings[0] here.
   */
  @NonNull
  public final ConstraintLayout vipPurchaseItem;

  /**
   * The views arrive as amount text, date text, coin layout and root, the same order in which the
   * fields are declared.
   */
  protected ItemVipPurchaseHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WhoTextView coinPurchaseAmountTextView,
      WhoTextView coinPurchaseDateTextView,
      CircularRevealRelativeLayout purchaseHistoryCoin,
      ConstraintLayout vipPurchaseItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinPurchaseAmountTextView = coinPurchaseAmountTextView;
    this.coinPurchaseDateTextView = coinPurchaseDateTextView;
    this.purchaseHistoryCoin = purchaseHistoryCoin;
    this.vipPurchaseItem = vipPurchaseItem;
  }

  /**
   * A non-null parent supplies layout params for the root; attachToRoot true also attaches the row
   * to that parent.
   */
  @NonNull
  public static ItemVipPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root's XML layout params are dropped.
   */
  @NonNull
  public static ItemVipPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets a caller supply its own binding component; it still always inflates with a null parent
   * and no attaching.
   */
  @NonNull
  @Deprecated
  public static ItemVipPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVipPurchaseHistoryBinding>inflateInternal(inflater, R.layout.item_vip_purchase_history, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ItemVipPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVipPurchaseHistoryBinding>inflateInternal(inflater, R.layout.item_vip_purchase_history, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an inflated item_vip_purchase_history layout, because the lookup
   * uses that layout id and casts the result.
   */
  public static ItemVipPurchaseHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVipPurchaseHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemVipPurchaseHistoryBinding) bind(component, view, R.layout.item_vip_purchase_history);
  }
}
