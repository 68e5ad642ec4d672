/*
 * Typed access to the views of the layout fragment_crazy_sale_overlay, plus one bindable
 * CrazySaleViewModel that the layout's expressions can read. A caller gets an instance from bind
 * or inflate, which route through the ViewDataBinding machinery keyed by the layout id, and then
 * supplies the view model with setModel. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take one. The
 * view fields are fixed at construction, while the model is the only part meant to change over the
 * binding's life. setModel is abstract, so the concrete binding decides how a new model reaches
 * the views.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.customviews.countdown.CountdownTimerView;
import com.lordavex.who.ui.dialog.crazysale.CrazySaleViewModel;

@SuppressWarnings("unchecked")
public abstract class FragmentCrazySaleOverlayBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonPurchase;

  @NonNull
  public final CountdownTimerView countdownTimer;

  @NonNull
  public final ConstraintLayout crazySaleContainer;

  @NonNull
  public final WhoTextView discountPercentageTextview;

  /**
   * The Guideline fields, like the other helper views here, are ConstraintLayout positioning aids;
   * changing their placement moves the views constrained to them.
   */
  @NonNull
  public final Guideline guidelineTitleEnd;

  @NonNull
  public final Guideline guidelineTitleStart;

  @NonNull
  public final AppCompatImageView imageviewCloseDialog;

  @NonNull
  public final AppCompatImageView imageviewCoin;

  @NonNull
  public final AppCompatImageView imageviewCreditCard;

  @NonNull
  public final AppCompatImageView imageviewCrown;

  @NonNull
  public final AppCompatImageView imageviewOtherPackagesIcon;

  @NonNull
  public final AppCompatImageView imageviewVipBadge;

  @NonNull
  public final ConstraintLayout layoutCoinOffer;

  @NonNull
  public final LinearLayout layoutVipGifts;

  @NonNull
  public final LinearLayout privilegesLayout;

  @NonNull
  public final WhoTextView textviewCrazySaleEnjoy;

  @NonNull
  public final WhoTextView textviewDescription;

  @NonNull
  public final WhoTextView textviewNewPrice;

  @NonNull
  public final WhoTextView textviewNewPriceButton;

  @NonNull
  public final WhoTextView textviewOldPrice;

  @NonNull
  public final WhoTextView textviewOldPriceButton;

  @NonNull
  public final WhoTextView textviewOtherPackages;

  @NonNull
  public final WhoTextView textviewPrivileges;

  @NonNull
  public final View view4;

  @NonNull
  public final View viewWhiteLine;

  @Bindable
  protected CrazySaleViewModel mModel;

  /**
   * Only subclasses call this with views already found in the inflated tree; _localFieldCount
   * tells ViewDataBinding how many observable fields to track.
   */
  protected FragmentCrazySaleOverlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout buttonPurchase, CountdownTimerView countdownTimer,
      ConstraintLayout crazySaleContainer, WhoTextView discountPercentageTextview,
      Guideline guidelineTitleEnd, Guideline guidelineTitleStart,
      AppCompatImageView imageviewCloseDialog, AppCompatImageView imageviewCoin,
      AppCompatImageView imageviewCreditCard, AppCompatImageView imageviewCrown,
      AppCompatImageView imageviewOtherPackagesIcon, AppCompatImageView imageviewVipBadge,
      ConstraintLayout layoutCoinOffer, LinearLayout layoutVipGifts, LinearLayout privilegesLayout,
      WhoTextView textviewCrazySaleEnjoy, WhoTextView textviewDescription,
      WhoTextView textviewNewPrice, WhoTextView textviewNewPriceButton,
      WhoTextView textviewOldPrice, WhoTextView textviewOldPriceButton,
      WhoTextView textviewOtherPackages, WhoTextView textviewPrivileges, View view4,
      View viewWhiteLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonPurchase = buttonPurchase;
    this.countdownTimer = countdownTimer;
    this.crazySaleContainer = crazySaleContainer;
    this.discountPercentageTextview = discountPercentageTextview;
    this.guidelineTitleEnd = guidelineTitleEnd;
    this.guidelineTitleStart = guidelineTitleStart;
    this.imageviewCloseDialog = imageviewCloseDialog;
    this.imageviewCoin = imageviewCoin;
    this.imageviewCreditCard = imageviewCreditCard;
    this.imageviewCrown = imageviewCrown;
    this.imageviewOtherPackagesIcon = imageviewOtherPackagesIcon;
    this.imageviewVipBadge = imageviewVipBadge;
    this.layoutCoinOffer = layoutCoinOffer;
    this.layoutVipGifts = layoutVipGifts;
    this.privilegesLayout = privilegesLayout;
    this.textviewCrazySaleEnjoy = textviewCrazySaleEnjoy;
    this.textviewDescription = textviewDescription;
    this.textviewNewPrice = textviewNewPrice;
    this.textviewNewPriceButton = textviewNewPriceButton;
    this.textviewOldPrice = textviewOldPrice;
    this.textviewOldPriceButton = textviewOldPriceButton;
    this.textviewOtherPackages = textviewOtherPackages;
    this.textviewPrivileges = textviewPrivileges;
    this.view4 = view4;
    this.viewWhiteLine = viewWhiteLine;
  }

  public static FragmentCrazySaleOverlayBinding bind(@NonNull View view) {
    // Forwards with the default component, which is null unless the app installed one through
    // DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCrazySaleOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Each concrete binding supplies the body, so the way a new model, or null, updates the views
   * depends on the subclass used.
   */
  public abstract void setModel(@Nullable CrazySaleViewModel model);

  @Nullable
  public CrazySaleViewModel getModel() {
    return mModel;
  }

  @Deprecated
  public static FragmentCrazySaleOverlayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding type, and the cast holds because this layout id maps to a
    // subclass of this type.
    return (FragmentCrazySaleOverlayBinding)bind(component, view, R.layout.fragment_crazy_sale_overlay);
  }

  @Deprecated
  @NonNull
  public static FragmentCrazySaleOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this fixed layout through the given inflater, so only root and
    // attachToRoot vary between callers.
    return (FragmentCrazySaleOverlayBinding)inflateInternal(inflater, R.layout.fragment_crazy_sale_overlay, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCrazySaleOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for content without a parent; the default component is filled in before forwarding.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCrazySaleOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false gives a detached view with no layout parameters from a parent, which
    // suits content whose host adds the view itself.
    return (FragmentCrazySaleOverlayBinding)inflateInternal(inflater, R.layout.fragment_crazy_sale_overlay, null, false, component);
  }
}
