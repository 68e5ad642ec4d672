/*
 * Declares the typed handle for an expandable rating detail row with an expand icon, a container,
 * a title and an explanation text. Each inflate overload funnels into inflateInternal with
 * R.layout.item_rating_more_info_item, each bind overload casts the binding found for an inflated
 * view, and the overloads without a component pass DataBindingUtil.getDefaultComponent(). A
 * subclass provides all four views through the protected constructor.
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
 * Binding for R.layout.item_rating_more_info_item, one expandable row of the rating details
 * screen: a title with an arrow that opens its explanation.
 */
public abstract class ItemRatingMoreInfoItemBinding extends ViewDataBinding {
  /**
   * The expand icon that sits beside the title.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView icExpandInfo;

  /**
   * A LinearLayout inside the row, exposed separately from the row's root.
   */
  @NonNull
  public final android.widget.LinearLayout ratingMoreInfoItemContainer;

  @NonNull
  public final com.lordavex.who.customviews.WhoTextView tvMoreInfoExplanation;

  @NonNull
  public final com.lordavex.who.customviews.WhoTextView tvMoreInfoTitle;

  /**
   * Parameters are in alphabetical order of field name, so a subclass must pass its casts in this
   * same order.
   */
  protected ItemRatingMoreInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView icExpandInfo,
      android.widget.LinearLayout ratingMoreInfoItemContainer,
      com.lordavex.who.customviews.WhoTextView tvMoreInfoExplanation,
      com.lordavex.who.customviews.WhoTextView tvMoreInfoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icExpandInfo = icExpandInfo;
    this.ratingMoreInfoItemContainer = ratingMoreInfoItemContainer;
    this.tvMoreInfoExplanation = tvMoreInfoExplanation;
    this.tvMoreInfoTitle = tvMoreInfoTitle;
  }

  @NonNull
  public static ItemRatingMoreInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRatingMoreInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which resource is inflated; the result is typed by the generic argument.
    return ViewDataBinding.<ItemRatingMoreInfoItemBinding>inflateInternal(inflater, R.layout.item_rating_more_info_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRatingMoreInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRatingMoreInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with null as parent and attachToRoot false.
    return ViewDataBinding.<ItemRatingMoreInfoItemBinding>inflateInternal(inflater, R.layout.item_rating_more_info_item, null, false, component);
  }

  public static ItemRatingMoreInfoItemBinding bind(@NonNull View view) {
    // Looks up this row's binding on an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRatingMoreInfoItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_rating_more_info_item.
    return (ItemRatingMoreInfoItemBinding)bind(component, view, R.layout.item_rating_more_info_item);
  }
}
