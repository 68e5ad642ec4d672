/*
 * Declares the typed handle for a profile rating info row and the static ways to obtain it. Each
 * inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.item_profile_rating_info_item, and each bind overload looks up the binding for a view
 * that is already inflated. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). Subclasses fill the two view fields through the protected
 * constructor.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;

/**
 * Binding for R.layout.item_profile_rating_info_item, one explanation row of the profile rating
 * screen: an icon and its text.
 */
public abstract class ItemProfileRatingInfoItemBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView icProfileRatingInfoItem;

  @NonNull
  public final com.lordavex.who.customviews.WhoTextView tvProfileRatingInfoItem;

  /**
   * Receives views already cast from the bindings array; _localFieldCount is forwarded so
   * ViewDataBinding can size its table of field observers.
   */
  protected ItemProfileRatingInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView icProfileRatingInfoItem,
      com.lordavex.who.customviews.WhoTextView tvProfileRatingInfoItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icProfileRatingInfoItem = icProfileRatingInfoItem;
    this.tvProfileRatingInfoItem = tvProfileRatingInfoItem;
  }

  @NonNull
  public static ItemProfileRatingInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the component overload, supplying whatever default component was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProfileRatingInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemProfileRatingInfoItemBinding>inflateInternal(inflater, R.layout.item_profile_rating_info_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProfileRatingInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProfileRatingInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false inflates the row detached, so no parent layout params
    // are applied to its root.
    return ViewDataBinding.<ItemProfileRatingInfoItemBinding>inflateInternal(inflater, R.layout.item_profile_rating_info_item, null, false, component);
  }

  public static ItemProfileRatingInfoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProfileRatingInfoItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_profile_rating_info_item.
    return (ItemProfileRatingInfoItemBinding)bind(component, view, R.layout.item_profile_rating_info_item);
  }
}
