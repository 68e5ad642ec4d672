/*
 * Declares the typed handle for the rating "more info" footer, exposing only its inner
 * LinearLayout. Each inflate overload reaches inflateInternal with
 * R.layout.item_profile_rating_more_info, each bind overload casts the binding found for an
 * inflated view, and the overloads without a component use DataBindingUtil.getDefaultComponent().
 * The protected constructor is how a subclass supplies the container.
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
 * Binding for R.layout.item_profile_rating_more_info, the "more info" footer of the profile
 * rating list; the whole container is the button.
 */
public abstract class ItemProfileRatingMoreInfoBinding extends ViewDataBinding {
  /**
   * Filled from the view tagged profile_rating_info_item_container, which sits inside the root and
   * is not the root itself.
   */
  @NonNull
  public final android.widget.LinearLayout profileRatingInfoItemContainer;

  protected ItemProfileRatingMoreInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout profileRatingInfoItemContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileRatingInfoItemContainer = profileRatingInfoItemContainer;
  }

  @NonNull
  public static ItemProfileRatingMoreInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the deprecated component overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProfileRatingMoreInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemProfileRatingMoreInfoBinding>inflateInternal(inflater, R.layout.item_profile_rating_more_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProfileRatingMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProfileRatingMoreInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching, leaving the caller to add the view.
    return ViewDataBinding.<ItemProfileRatingMoreInfoBinding>inflateInternal(inflater, R.layout.item_profile_rating_more_info, null, false, component);
  }

  public static ItemProfileRatingMoreInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProfileRatingMoreInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Relies on the view carrying this layout's binding; the cast narrows the general
    // ViewDataBinding result.
    return (ItemProfileRatingMoreInfoBinding)bind(component, view, R.layout.item_profile_rating_more_info);
  }
}
