/*
 * Exposes the views of a subscription screen that offers three purchase options, along with static
 * factories that bind an existing view tree or inflate the layout. Options one and two each have
 * period, period description, price, discount and total-price text views, while option three has
 * only period, period description and price. Each shortcut factory fills in the default binding
 * component and forwards to the variant that takes it. That variant hands the fixed layout id to
 * the base class and casts the result. The protected constructor copies each view argument into
 * its final field.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.InfiniteCirclePageIndicator;
import com.lordavex.who.customviews.InfiniteViewPager;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;

/**
 * Abstract, so instances come only from the bind and inflate factories.
 */
public abstract class ActivitySubscriptionThreeOptionsBinding extends ViewDataBinding {
  @NonNull
  public final WhoButton buttonNotnow;

  @NonNull
  public final LinearLayout buttonPurchase;

  @NonNull
  public final LinearLayout buttonsLinearlayout;

  /**
   * Unlike the single-option subscription binding, this layout has a separate close button
   * alongside buttonNotnow.
   */
  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final InfiniteCirclePageIndicator infiniteCirclePageIndicator;

  /**
   * One container per option, held as a plain LinearLayout; nothing in this class attaches
   * listeners, so click or selection handling is up to the caller.
   */
  @NonNull
  public final LinearLayout linearlayoutSubscriptionOption1;

  @NonNull
  public final LinearLayout linearlayoutSubscriptionOption2;

  @NonNull
  public final LinearLayout linearlayoutSubscriptionOption3;

  /**
   * Discount and total-price views exist only for options 1 and 2, so code that fills all three
   * options in a loop must skip these two for the third.
   */
  @NonNull
  public final WhoTextView textviewSubscriptionOption1Discount;

  @NonNull
  public final WhoTextView textviewSubscriptionOption1Period;

  @NonNull
  public final WhoTextView textviewSubscriptionOption1PeriodDesc;

  @NonNull
  public final WhoTextView textviewSubscriptionOption1Price;

  @NonNull
  public final WhoTextView textviewSubscriptionOption1TotalPrice;

  @NonNull
  public final WhoTextView textviewSubscriptionOption2Discount;

  @NonNull
  public final WhoTextView textviewSubscriptionOption2Period;

  @NonNull
  public final WhoTextView textviewSubscriptionOption2PeriodDesc;

  @NonNull
  public final WhoTextView textviewSubscriptionOption2Price;

  @NonNull
  public final WhoTextView textviewSubscriptionOption2TotalPrice;

  @NonNull
  public final WhoTextView textviewSubscriptionOption3Period;

  @NonNull
  public final WhoTextView textviewSubscriptionOption3PeriodDesc;

  @NonNull
  public final WhoTextView textviewSubscriptionOption3Price;

  @NonNull
  public final WhoTextView textviewSubscriptionTerms;

  /**
   * texviewSubscriptionOption1 and texviewSubscriptionOption2 are fields separate from the
   * textviewSubscriptionOption ones and have no third counterpart.
   */
  @NonNull
  public final WhoTextView texviewSubscriptionOption1;

  @NonNull
  public final WhoTextView texviewSubscriptionOption2;

  /**
   * The same pager and page indicator types also appear in the single-option subscription binding.
   */
  @NonNull
  public final InfiniteViewPager viewpager;

  /**
   * Parameters follow the field order; most are WhoTextView, so swapping two of them would still
   * compile and would put a view into the wrong field.
   */
  protected ActivitySubscriptionThreeOptionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WhoButton buttonNotnow, LinearLayout buttonPurchase,
      LinearLayout buttonsLinearlayout, AppCompatImageButton closeButton,
      InfiniteCirclePageIndicator infiniteCirclePageIndicator,
      LinearLayout linearlayoutSubscriptionOption1, LinearLayout linearlayoutSubscriptionOption2,
      LinearLayout linearlayoutSubscriptionOption3,
      WhoTextView textviewSubscriptionOption1Discount,
      WhoTextView textviewSubscriptionOption1Period,
      WhoTextView textviewSubscriptionOption1PeriodDesc,
      WhoTextView textviewSubscriptionOption1Price,
      WhoTextView textviewSubscriptionOption1TotalPrice,
      WhoTextView textviewSubscriptionOption2Discount,
      WhoTextView textviewSubscriptionOption2Period,
      WhoTextView textviewSubscriptionOption2PeriodDesc,
      WhoTextView textviewSubscriptionOption2Price,
      WhoTextView textviewSubscriptionOption2TotalPrice,
      WhoTextView textviewSubscriptionOption3Period,
      WhoTextView textviewSubscriptionOption3PeriodDesc,
      WhoTextView textviewSubscriptionOption3Price, WhoTextView textviewSubscriptionTerms,
      WhoTextView texviewSubscriptionOption1, WhoTextView texviewSubscriptionOption2,
      InfiniteViewPager viewpager) {
    // Registers the observed local field count with the base class before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonNotnow = buttonNotnow;
    this.buttonPurchase = buttonPurchase;
    this.buttonsLinearlayout = buttonsLinearlayout;
    this.closeButton = closeButton;
    this.infiniteCirclePageIndicator = infiniteCirclePageIndicator;
    this.linearlayoutSubscriptionOption1 = linearlayoutSubscriptionOption1;
    this.linearlayoutSubscriptionOption2 = linearlayoutSubscriptionOption2;
    this.linearlayoutSubscriptionOption3 = linearlayoutSubscriptionOption3;
    this.textviewSubscriptionOption1Discount = textviewSubscriptionOption1Discount;
    this.textviewSubscriptionOption1Period = textviewSubscriptionOption1Period;
    this.textviewSubscriptionOption1PeriodDesc = textviewSubscriptionOption1PeriodDesc;
    this.textviewSubscriptionOption1Price = textviewSubscriptionOption1Price;
    this.textviewSubscriptionOption1TotalPrice = textviewSubscriptionOption1TotalPrice;
    this.textviewSubscriptionOption2Discount = textviewSubscriptionOption2Discount;
    this.textviewSubscriptionOption2Period = textviewSubscriptionOption2Period;
    this.textviewSubscriptionOption2PeriodDesc = textviewSubscriptionOption2PeriodDesc;
    this.textviewSubscriptionOption2Price = textviewSubscriptionOption2Price;
    this.textviewSubscriptionOption2TotalPrice = textviewSubscriptionOption2TotalPrice;
    this.textviewSubscriptionOption3Period = textviewSubscriptionOption3Period;
    this.textviewSubscriptionOption3PeriodDesc = textviewSubscriptionOption3PeriodDesc;
    this.textviewSubscriptionOption3Price = textviewSubscriptionOption3Price;
    this.textviewSubscriptionTerms = textviewSubscriptionTerms;
    this.texviewSubscriptionOption1 = texviewSubscriptionOption1;
    this.texviewSubscriptionOption2 = texviewSubscriptionOption2;
    this.viewpager = viewpager;
  }

  public static ActivitySubscriptionThreeOptionsBinding bind(@NonNull View view) {
    // Uses the default component; the view must be the root of the three-option layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySubscriptionThreeOptionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id decides which binding class the base class builds, so the cast depends on it
    // matching this type.
    return (ActivitySubscriptionThreeOptionsBinding)bind(component, view, R.layout.activity_subscription_three_options);
  }

  @NonNull
  public static ActivitySubscriptionThreeOptionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubscriptionThreeOptionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivitySubscriptionThreeOptionsBinding)inflateInternal(inflater, R.layout.activity_subscription_three_options, null, false, component);
  }

  @NonNull
  public static ActivitySubscriptionThreeOptionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the parent and attach choice through unchanged, adding only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubscriptionThreeOptionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Every inflate path ends here with the three-option layout id, and the cast relies on that id
    // producing this binding type.
    return (ActivitySubscriptionThreeOptionsBinding)inflateInternal(inflater, R.layout.activity_subscription_three_options, root, attachToRoot, component);
  }
}
