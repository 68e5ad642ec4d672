/*
 * Gives typed references to the views of the R.layout.activity_special_offer layout, together with
 * the static methods that create them. inflate builds a new view tree, and bind wraps one that
 * already exists. Both routes go through ViewDataBinding with this layout id, and the overloads
 * without a component use DataBindingUtil's default. The abstract class declares no variables. Its
 * state is only the final view fields, which the constructor fills once.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;

/**
 * Callers obtain instances through inflate or bind; the concrete subclass behind them supplies the
 * constructor arguments.
 */
public abstract class ActivitySpecialOfferBinding extends ViewDataBinding {
  @NonNull
  public final WhoButton buttonAcceptOffer;

  @NonNull
  public final WhoButton buttonSubscriptionTwoPriceOffer;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final ConstraintLayout constraintlayoutCall;

  @NonNull
  public final ConstraintLayout constraintlayoutFirstPage;

  @NonNull
  public final ConstraintLayout constraintlayoutLike;

  @NonNull
  public final ConstraintLayout constraintlayoutMain;

  @NonNull
  public final ConstraintLayout constraintlayoutMessage;

  @NonNull
  public final ConstraintLayout constraintlayoutSecondPage;

  @NonNull
  public final ConstraintLayout constraintlayoutSpecialOffer;

  @NonNull
  public final ConstraintLayout constraintlayoutSureText;

  @NonNull
  public final FrameLayout framelayoutCancel;

  @NonNull
  public final FrameLayout framelayoutLimited;

  @NonNull
  public final ImageView imageviewBackground;

  @NonNull
  public final ImageView imageviewCall;

  @NonNull
  public final ImageView imageviewHeart;

  @NonNull
  public final ImageView imageviewMessage;

  @NonNull
  public final LinearLayout linearlayoutFeatureImages;

  /**
   * Uses androidx NestedScrollView, unlike a plain ScrollView, so it can take part in nested
   * scrolling with scrolling parents or children.
   */
  @NonNull
  public final NestedScrollView scrollviewSecondPage;

  @NonNull
  public final WhoTextView textview;

  @NonNull
  public final WhoTextView textviewCancel;

  @NonNull
  public final WhoTextView textviewKidding;

  @NonNull
  public final WhoTextView textviewLimited;

  /**
   * The declared type, not the name, decides what can be called here. This field is a WhoButton,
   * while most textview-prefixed fields are WhoTextView.
   */
  @NonNull
  public final WhoButton textviewNotAcceptOffer;

  @NonNull
  public final WhoTextView textviewOfferDetail;

  @NonNull
  public final WhoTextView textviewOfferDetail2;

  @NonNull
  public final WhoTextView textviewOfferPremiumCount;

  @NonNull
  public final WhoTextView textviewOfferPriceMonthly;

  @NonNull
  public final WhoTextView textviewOfferPriceMonthly2;

  @NonNull
  public final WhoTextView textviewSpecialOffer;

  @NonNull
  public final WhoTextView textviewSubscriptionTerms;

  @NonNull
  public final WhoTextView textviewSubscriptionTerms2;

  @NonNull
  public final WhoTextView textviewSure;

  @NonNull
  public final WhoTextView textviewUsername;

  /**
   * The first three parameters belong to ViewDataBinding. The rest match the field order one for
   * one. The many WhoTextView and ConstraintLayout parameters sit next to each other, so a
   * reordering would still compile but assign views to the wrong fields.
   */
  protected ActivitySpecialOfferBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WhoButton buttonAcceptOffer, WhoButton buttonSubscriptionTwoPriceOffer,
      AppCompatImageButton closeButton, ConstraintLayout constraintlayoutCall,
      ConstraintLayout constraintlayoutFirstPage, ConstraintLayout constraintlayoutLike,
      ConstraintLayout constraintlayoutMain, ConstraintLayout constraintlayoutMessage,
      ConstraintLayout constraintlayoutSecondPage, ConstraintLayout constraintlayoutSpecialOffer,
      ConstraintLayout constraintlayoutSureText, FrameLayout framelayoutCancel,
      FrameLayout framelayoutLimited, ImageView imageviewBackground, ImageView imageviewCall,
      ImageView imageviewHeart, ImageView imageviewMessage, LinearLayout linearlayoutFeatureImages,
      NestedScrollView scrollviewSecondPage, WhoTextView textview, WhoTextView textviewCancel,
      WhoTextView textviewKidding, WhoTextView textviewLimited, WhoButton textviewNotAcceptOffer,
      WhoTextView textviewOfferDetail, WhoTextView textviewOfferDetail2,
      WhoTextView textviewOfferPremiumCount, WhoTextView textviewOfferPriceMonthly,
      WhoTextView textviewOfferPriceMonthly2, WhoTextView textviewSpecialOffer,
      WhoTextView textviewSubscriptionTerms, WhoTextView textviewSubscriptionTerms2,
      WhoTextView textviewSure, WhoTextView textviewUsername) {
    // Passed on first so the base binding knows its root view and component before any field is
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAcceptOffer = buttonAcceptOffer;
    this.buttonSubscriptionTwoPriceOffer = buttonSubscriptionTwoPriceOffer;
    this.closeButton = closeButton;
    this.constraintlayoutCall = constraintlayoutCall;
    this.constraintlayoutFirstPage = constraintlayoutFirstPage;
    this.constraintlayoutLike = constraintlayoutLike;
    this.constraintlayoutMain = constraintlayoutMain;
    this.constraintlayoutMessage = constraintlayoutMessage;
    this.constraintlayoutSecondPage = constraintlayoutSecondPage;
    this.constraintlayoutSpecialOffer = constraintlayoutSpecialOffer;
    this.constraintlayoutSureText = constraintlayoutSureText;
    this.framelayoutCancel = framelayoutCancel;
    this.framelayoutLimited = framelayoutLimited;
    this.imageviewBackground = imageviewBackground;
    this.imageviewCall = imageviewCall;
    this.imageviewHeart = imageviewHeart;
    this.imageviewMessage = imageviewMessage;
    this.linearlayoutFeatureImages = linearlayoutFeatureImages;
    this.scrollviewSecondPage = scrollviewSecondPage;
    this.textview = textview;
    this.textviewCancel = textviewCancel;
    this.textviewKidding = textviewKidding;
    this.textviewLimited = textviewLimited;
    this.textviewNotAcceptOffer = textviewNotAcceptOffer;
    this.textviewOfferDetail = textviewOfferDetail;
    this.textviewOfferDetail2 = textviewOfferDetail2;
    this.textviewOfferPremiumCount = textviewOfferPremiumCount;
    this.textviewOfferPriceMonthly = textviewOfferPriceMonthly;
    this.textviewOfferPriceMonthly2 = textviewOfferPriceMonthly2;
    this.textviewSpecialOffer = textviewSpecialOffer;
    this.textviewSubscriptionTerms = textviewSubscriptionTerms;
    this.textviewSubscriptionTerms2 = textviewSubscriptionTerms2;
    this.textviewSure = textviewSure;
    this.textviewUsername = textviewUsername;
  }

  /**
   * Fills in DataBindingUtil's default component and forwards to the deprecated overload. With
   * attachToRoot true, the new tree is added to root; otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivitySpecialOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated in favour of the overloads that use the default component. It still carries all
   * parent-based inflation through inflateInternal for activity_special_offer.
   */
  @Deprecated
  @NonNull
  public static ActivitySpecialOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySpecialOfferBinding>inflateInternal(inflater, R.layout.activity_special_offer, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent. Layout parameters on the root element are therefore not applied until
   * the view is added somewhere.
   */
  @NonNull
  public static ActivitySpecialOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySpecialOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false yields a detached tree that the caller is responsible
    // for placing.
    return ViewDataBinding.<ActivitySpecialOfferBinding>inflateInternal(inflater, R.layout.activity_special_offer, null, false, component);
  }

  /**
   * Wraps views already inflated from activity_special_offer, for example after setContentView,
   * rather than creating new ones.
   */
  public static ActivitySpecialOfferBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySpecialOfferBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view carrying this layout. The base bind chooses the binding from the
    // layout id passed here.
    return (ActivitySpecialOfferBinding)bind(component, view, R.layout.activity_special_offer);
  }
}
