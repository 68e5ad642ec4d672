/*
 * Holds typed references to the views of the item_old_vip_purchase_history layout and offers
 * static factories that either inflate that layout or bind a root view that is already inflated.
 * The overloads without a component argument fill in DataBindingUtil's default component and
 * forward to the deprecated overloads. Those call ViewDataBinding's bind or inflateInternal with
 * R.layout.item_old_vip_purchase_history and cast the result to this type. The constructor only
 * stores the view references that a concrete subclass gives it.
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

public abstract class ItemOldVipPurchaseHistoryBinding extends ViewDataBinding {
  @NonNull
  public final WhoTextView coinPurchaseAmountTextView;

  @NonNull
  public final WhoTextView coinPurchaseDateTextView;

  @NonNull
  public final CircularRevealRelativeLayout purchaseHistoryCoin;

  @NonNull
  public final ConstraintLayout vipPurchaseItem;

  /**
   * Subclasses pass in the child views they have already located. The fields are final, so each
   * instance stays tied to the views found when it was built.
   */
  protected ItemOldVipPurchaseHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WhoTextView coinPurchaseAmountTextView, WhoTextView coinPurchaseDateTextView,
      CircularRevealRelativeLayout purchaseHistoryCoin, ConstraintLayout vipPurchaseItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinPurchaseAmountTextView = coinPurchaseAmountTextView;
    this.coinPurchaseDateTextView = coinPurchaseDateTextView;
    this.purchaseHistoryCoin = purchaseHistoryCoin;
    this.vipPurchaseItem = vipPurchaseItem;
  }

  public static ItemOldVipPurchaseHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing a parent with attachToRoot false lets the root's layout_ attributes be resolved
   * against that parent without adding the view to it. Passing true also adds the view.
   */
  @NonNull
  public static ItemOldVipPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemOldVipPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflation goes through the null-root overload below, so the layout_
    // attributes on the root element have no parent to apply to.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOldVipPurchaseHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding made for this layout id being an instance of this class.
    // Otherwise a ClassCastException is thrown.
    return (ItemOldVipPurchaseHistoryBinding)bind(component, view, R.layout.item_old_vip_purchase_history);
  }

  @Deprecated
  @NonNull
  public static ItemOldVipPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemOldVipPurchaseHistoryBinding)inflateInternal(inflater, R.layout.item_old_vip_purchase_history, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemOldVipPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemOldVipPurchaseHistoryBinding)inflateInternal(inflater, R.layout.item_old_vip_purchase_history, null, false, component);
  }
}
