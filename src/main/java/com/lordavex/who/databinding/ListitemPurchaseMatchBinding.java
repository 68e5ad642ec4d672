/*
 * Wraps the six views of listitem_purchase_match: a card, its constraint layout, an image, and
 * labels for the amount, the price and a special offer. A new tree comes from inflate, and an
 * existing one from bind, both through ViewDataBinding keyed by listitem_purchase_match. A
 * concrete subclass then passes the views to the protected constructor, which stores them in final
 * fields. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;

@SuppressWarnings("unchecked")
public abstract class ListitemPurchaseMatchBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardViewPurchaseMatchItem;

  @NonNull
  public final ConstraintLayout constraintLayoutPurchaseMatchItem;

  @NonNull
  public final ImageView imageViewPurchaseMatch;

  @NonNull
  public final WhoTextView textViewMatchAmount;

  @NonNull
  public final WhoTextView textViewPurchaseMatchPrice;

  @NonNull
  public final WhoTextView textViewSpecialOfferMatch;

  /**
   * The arguments are positional. The last three are all WhoTextView, so putting amount, price and
   * offer in a different order still compiles but mislabels them.
   */
  protected ListitemPurchaseMatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardViewPurchaseMatchItem, ConstraintLayout constraintLayoutPurchaseMatchItem,
      ImageView imageViewPurchaseMatch, WhoTextView textViewMatchAmount,
      WhoTextView textViewPurchaseMatchPrice, WhoTextView textViewSpecialOfferMatch) {
    // The base class is set up with the root and the observed-field count before the views are
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewPurchaseMatchItem = cardViewPurchaseMatchItem;
    this.constraintLayoutPurchaseMatchItem = constraintLayoutPurchaseMatchItem;
    this.imageViewPurchaseMatch = imageViewPurchaseMatch;
    this.textViewMatchAmount = textViewMatchAmount;
    this.textViewPurchaseMatchPrice = textViewPurchaseMatchPrice;
    this.textViewSpecialOfferMatch = textViewSpecialOfferMatch;
  }

  @NonNull
  public static ListitemPurchaseMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, the same default that bind uses.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListitemPurchaseMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the item is inserted into root immediately. Otherwise root only
    // shapes the layout parameters.
    return ViewDataBinding.<ListitemPurchaseMatchBinding>inflateInternal(inflater, R.layout.listitem_purchase_match, root, attachToRoot, component);
  }

  @NonNull
  public static ListitemPurchaseMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListitemPurchaseMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false gives a detached tree whose root has no parent-derived layout
    // parameters yet.
    return ViewDataBinding.<ListitemPurchaseMatchBinding>inflateInternal(inflater, R.layout.listitem_purchase_match, null, false, component);
  }

  public static ListitemPurchaseMatchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemPurchaseMatchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on this layout id, so the view passed in must be the root of a
    // listitem_purchase_match tree.
    return (ListitemPurchaseMatchBinding)bind(component, view, R.layout.listitem_purchase_match);
  }
}
