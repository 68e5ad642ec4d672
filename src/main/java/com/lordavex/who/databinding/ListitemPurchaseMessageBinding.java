/*
 * Wraps the six views of listitem_purchase_message: a card, its constraint layout, an image, and
 * labels for the amount, the price and a special offer. Fresh trees come from inflate and existing
 * ones from bind, both routed through ViewDataBinding with the layout id
 * listitem_purchase_message. A concrete subclass hands the views to the protected constructor,
 * which keeps them in final fields. Overloads that omit the component use
 * DataBindingUtil.getDefaultComponent().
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
public abstract class ListitemPurchaseMessageBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardViewPurchaseMessageItem;

  @NonNull
  public final ConstraintLayout constraintLayoutPurchaseMessageItem;

  @NonNull
  public final ImageView imageViewPurchaseMessage;

  @NonNull
  public final WhoTextView textViewPurchaseMessageAmount;

  @NonNull
  public final WhoTextView textViewPurchaseMessagePrice;

  /**
   * Named textViewSpecialOfferMatch even in this message layout. Code that reaches it must use
   * this exact name.
   */
  @NonNull
  public final WhoTextView textViewSpecialOfferMatch;

  /**
   * Positional arguments: the three WhoTextViews share a type, so reordering them compiles but
   * shows the amount, price and offer in the wrong labels.
   */
  protected ListitemPurchaseMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardViewPurchaseMessageItem,
      ConstraintLayout constraintLayoutPurchaseMessageItem, ImageView imageViewPurchaseMessage,
      WhoTextView textViewPurchaseMessageAmount, WhoTextView textViewPurchaseMessagePrice,
      WhoTextView textViewSpecialOfferMatch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewPurchaseMessageItem = cardViewPurchaseMessageItem;
    this.constraintLayoutPurchaseMessageItem = constraintLayoutPurchaseMessageItem;
    this.imageViewPurchaseMessage = imageViewPurchaseMessage;
    this.textViewPurchaseMessageAmount = textViewPurchaseMessageAmount;
    this.textViewPurchaseMessagePrice = textViewPurchaseMessagePrice;
    this.textViewSpecialOfferMatch = textViewSpecialOfferMatch;
  }

  @NonNull
  public static ListitemPurchaseMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component before delegating to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListitemPurchaseMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated item is added to root at once. With false, root is used
    // only for layout parameters.
    return ViewDataBinding.<ListitemPurchaseMessageBinding>inflateInternal(inflater, R.layout.listitem_purchase_message, root, attachToRoot, component);
  }

  @NonNull
  public static ListitemPurchaseMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListitemPurchaseMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the resulting tree is detached and its root's layout
    // parameters are resolved only later.
    return ViewDataBinding.<ListitemPurchaseMessageBinding>inflateInternal(inflater, R.layout.listitem_purchase_message, null, false, component);
  }

  public static ListitemPurchaseMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemPurchaseMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns the binding registered for listitem_purchase_message. Any other view
    // would not yield this type for the cast.
    return (ListitemPurchaseMessageBinding)bind(component, view, R.layout.listitem_purchase_message);
  }
}
