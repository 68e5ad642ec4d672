/*
 * Binds the listitem_purchase_coin layout, an offer card with an amount label, a price label and
 * two special-offer labels. The coin image is not a plain view field: layoutImageViewCoin is the
 * binding of an embedded layout. inflate creates the tree and bind wraps an existing one, both
 * through ViewDataBinding keyed by this layout id, and a concrete subclass passes the found views
 * to the protected constructor. Calls that leave out the component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;

@SuppressWarnings("unchecked")
public abstract class ListitemPurchaseCoinBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardViewCoinItem;

  @NonNull
  public final ConstraintLayout constraintLayoutCoinItem;

  /**
   * A nested binding, so the coin image view is reached through this object's own fields rather
   * than directly from here.
   */
  @NonNull
  public final LayoutImageViewCoinBinding layoutImageViewCoin;

  /**
   * Typed as ConstraintLayout. Code that treats it as a LinearLayout would fail to compile.
   */
  @NonNull
  public final ConstraintLayout linearLayoutCoinItem;

  @NonNull
  public final WhoTextView textViewCoinAmount;

  @NonNull
  public final WhoTextView textViewCoinPrice;

  @NonNull
  public final WhoTextView textViewSpecialOffer;

  @NonNull
  public final WhoTextView textViewSpecialOfferCoin;

  /**
   * Views arrive by position. The two ConstraintLayouts and the four WhoTextViews share types, so
   * reordering them compiles but binds the wrong views.
   */
  protected ListitemPurchaseCoinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardViewCoinItem, ConstraintLayout constraintLayoutCoinItem,
      LayoutImageViewCoinBinding layoutImageViewCoin, ConstraintLayout linearLayoutCoinItem,
      WhoTextView textViewCoinAmount, WhoTextView textViewCoinPrice,
      WhoTextView textViewSpecialOffer, WhoTextView textViewSpecialOfferCoin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewCoinItem = cardViewCoinItem;
    this.constraintLayoutCoinItem = constraintLayoutCoinItem;
    this.layoutImageViewCoin = layoutImageViewCoin;
    this.linearLayoutCoinItem = linearLayoutCoinItem;
    this.textViewCoinAmount = textViewCoinAmount;
    this.textViewCoinPrice = textViewCoinPrice;
    this.textViewSpecialOffer = textViewSpecialOffer;
    this.textViewSpecialOfferCoin = textViewSpecialOfferCoin;
  }

  @NonNull
  public static ListitemPurchaseCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListitemPurchaseCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the item to root at once. With false, root only provides layout
    // parameters.
    return ViewDataBinding.<ListitemPurchaseCoinBinding>inflateInternal(inflater, R.layout.listitem_purchase_coin, root, attachToRoot, component);
  }

  @NonNull
  public static ListitemPurchaseCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListitemPurchaseCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent, so the root's layout parameters stay unresolved until
    // the view is added to a container.
    return ViewDataBinding.<ListitemPurchaseCoinBinding>inflateInternal(inflater, R.layout.listitem_purchase_coin, null, false, component);
  }

  public static ListitemPurchaseCoinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemPurchaseCoinBinding bind(@NonNull View view, @Nullable Object component) {
    // The library chooses the binding from this layout id. The cast succeeds only for a
    // listitem_purchase_coin binding.
    return (ListitemPurchaseCoinBinding)bind(component, view, R.layout.listitem_purchase_coin);
  }
}
