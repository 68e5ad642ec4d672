/*
 * Gives typed access to the gift image, the coin image, the price row, the cost text and the
 * container of item_premium_media_gift. It creates bindings by inflating that layout or by binding
 * an existing root. Overloads without a component supply DataBindingUtil's default component and
 * forward to the deprecated ones, which call inflateInternal or bind with
 * R.layout.item_premium_media_gift and cast to this type. The constructor stores the five views a
 * concrete subclass hands to it.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;

public abstract class ItemPremiumMediaGiftBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageViewCoin;

  @NonNull
  public final AppCompatImageView imageViewGift;

  @NonNull
  public final ConstraintLayout layoutGiftContainer;

  @NonNull
  public final LinearLayoutCompat layoutGiftPrice;

  @NonNull
  public final WhoTextView textViewGiftCost;

  /**
   * The parameter order is coin image, gift image, container, price row, cost text. Both images
   * share a type, so swapping them still compiles but wires the wrong view to each field.
   */
  protected ItemPremiumMediaGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageViewCoin, AppCompatImageView imageViewGift,
      ConstraintLayout layoutGiftContainer, LinearLayoutCompat layoutGiftPrice,
      WhoTextView textViewGiftCost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewCoin = imageViewCoin;
    this.imageViewGift = imageViewGift;
    this.layoutGiftContainer = layoutGiftContainer;
    this.layoutGiftPrice = layoutGiftPrice;
    this.textViewGiftCost = textViewGiftCost;
  }

  public static ItemPremiumMediaGiftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPremiumMediaGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root with attachToRoot false lets layout params come from that parent while leaving
    // attachment to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPremiumMediaGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPremiumMediaGiftBinding bind(@NonNull View view, @Nullable Object component) {
    // Binding a view that belongs to another layout makes this cast fail.
    return (ItemPremiumMediaGiftBinding)bind(component, view, R.layout.item_premium_media_gift);
  }

  @Deprecated
  @NonNull
  public static ItemPremiumMediaGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemPremiumMediaGiftBinding)inflateInternal(inflater, R.layout.item_premium_media_gift, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemPremiumMediaGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemPremiumMediaGiftBinding)inflateInternal(inflater, R.layout.item_premium_media_gift, null, false, component);
  }
}
