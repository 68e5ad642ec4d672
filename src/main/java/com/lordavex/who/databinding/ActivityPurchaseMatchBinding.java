/*
 * Declares the typed view references for the match purchase layout and the static factories that
 * produce them. Overloads without a component supply DataBindingUtil's default and end in
 * inflateInternal with R.layout.activity_purchase_match. bind attaches to a view of that layout
 * that is already inflated. Since the class is abstract, any instance returned is a concrete
 * subclass, which passes the ten views in this constructor's parameter order.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;

public abstract class ActivityPurchaseMatchBinding extends ViewDataBinding {
  @NonNull
  public final WhoButton buttonPurchaseContinue;

  @NonNull
  public final ConstraintLayout constraintLayoutContinue;

  @NonNull
  public final ConstraintLayout constraintLayoutMatchPurchaseItems;

  @NonNull
  public final ConstraintLayout constraintLayoutPurchaseInfo;

  @NonNull
  public final ImageView imageViewCoinMatch;

  @NonNull
  public final RecyclerView recyclerViewMatchPurchaseItems;

  @NonNull
  public final WhoTextView textViewBottomInfo;

  @NonNull
  public final WhoTextView textViewPurchaseMatchDesc;

  @NonNull
  public final WhoTextView textViewPurchaseMatchTitle;

  @NonNull
  public final WhoTextView textViewPurchaseMatchUserProfileRemainingTime;

  /**
   * Each argument is stored unchanged in its same-named final field. Nothing here checks for null,
   * so the NonNull annotations hold only if the caller passes real views.
   */
  protected ActivityPurchaseMatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WhoButton buttonPurchaseContinue, ConstraintLayout constraintLayoutContinue,
      ConstraintLayout constraintLayoutMatchPurchaseItems,
      ConstraintLayout constraintLayoutPurchaseInfo, ImageView imageViewCoinMatch,
      RecyclerView recyclerViewMatchPurchaseItems, WhoTextView textViewBottomInfo,
      WhoTextView textViewPurchaseMatchDesc, WhoTextView textViewPurchaseMatchTitle,
      WhoTextView textViewPurchaseMatchUserProfileRemainingTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonPurchaseContinue = buttonPurchaseContinue;
    this.constraintLayoutContinue = constraintLayoutContinue;
    this.constraintLayoutMatchPurchaseItems = constraintLayoutMatchPurchaseItems;
    this.constraintLayoutPurchaseInfo = constraintLayoutPurchaseInfo;
    this.imageViewCoinMatch = imageViewCoinMatch;
    this.recyclerViewMatchPurchaseItems = recyclerViewMatchPurchaseItems;
    this.textViewBottomInfo = textViewBottomInfo;
    this.textViewPurchaseMatchDesc = textViewPurchaseMatchDesc;
    this.textViewPurchaseMatchTitle = textViewPurchaseMatchTitle;
    this.textViewPurchaseMatchUserProfileRemainingTime = textViewPurchaseMatchUserProfileRemainingTime;
  }

  @NonNull
  public static ActivityPurchaseMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component and goes through the overload that inflates detached from any
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPurchaseMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params; when attachToRoot is true, root also becomes the parent of the
    // inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPurchaseMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This is where the layout id is tied to this class; the other inflate overloads funnel here
    // or to the detached variant below.
    return ViewDataBinding.<ActivityPurchaseMatchBinding>inflateInternal(inflater, R.layout.activity_purchase_match, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPurchaseMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above, but a null root and a false attachToRoot mean the caller must add the
    // returned root view itself.
    return ViewDataBinding.<ActivityPurchaseMatchBinding>inflateInternal(inflater, R.layout.activity_purchase_match, null, false, component);
  }

  public static ActivityPurchaseMatchBinding bind(@NonNull View view) {
    // Defaults the component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPurchaseMatchBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup uses activity_purchase_match, so view should be the root of that layout for the
    // cast to this type to hold.
    return (ActivityPurchaseMatchBinding)bind(component, view, R.layout.activity_purchase_match);
  }
}
