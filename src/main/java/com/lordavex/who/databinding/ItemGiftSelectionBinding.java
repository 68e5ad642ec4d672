/*
 * Gives typed access to the three views of the item_gift_selection layout: the gift image, the
 * linear layout that holds it, and the cost text. The static factories either wrap a view already
 * inflated from that layout or inflate it anew. Variants without a component argument substitute
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated versions, which carry
 * R.layout.item_gift_selection. The concrete binding built for the layout supplies the views to
 * the protected constructor.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;

public abstract class ItemGiftSelectionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageViewGift;

  @NonNull
  public final LinearLayoutCompat linearLayoutGift;

  @NonNull
  public final WhoTextView textViewGiftCost;

  /**
   * _localFieldCount sizes the base class's observer slots; the views arrive already resolved from
   * the layout.
   */
  protected ItemGiftSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageViewGift, LinearLayoutCompat linearLayoutGift,
      WhoTextView textViewGiftCost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewGift = imageViewGift;
    this.linearLayoutGift = linearLayoutGift;
    this.textViewGiftCost = textViewGiftCost;
  }

  /**
   * Expects the root view of an inflated item_gift_selection layout, since the layout id is fixed.
   */
  public static ItemGiftSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout params; attachToRoot decides whether the inflated view is added to it.
   */
  @NonNull
  public static ItemGiftSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGiftSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemGiftSelectionBinding)bind(component, view, R.layout.item_gift_selection);
  }

  @Deprecated
  @NonNull
  public static ItemGiftSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemGiftSelectionBinding)inflateInternal(inflater, R.layout.item_gift_selection, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGiftSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGiftSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so no container layout params apply and the view is returned detached.
    return (ItemGiftSelectionBinding)inflateInternal(inflater, R.layout.item_gift_selection, null, false, component);
  }
}
