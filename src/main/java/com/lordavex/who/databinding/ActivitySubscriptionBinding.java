/*
 * Declares the views of the subscription screen as final fields and offers static ways to get a
 * binding for it, either by binding an already inflated view or by inflating the layout. Each
 * shortcut overload fills in the default binding component and forwards to the overload that takes
 * the component. That overload calls the base class with the fixed layout id and casts the result.
 * Subclasses supply the views through the protected constructor.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.InfiniteCirclePageIndicator;
import com.lordavex.who.customviews.InfiniteViewPager;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;

/**
 * Abstract, so callers obtain an instance only through bind or inflate.
 */
public abstract class ActivitySubscriptionBinding extends ViewDataBinding {
  @NonNull
  public final WhoButton buttonNotnow;

  @NonNull
  public final LinearLayout buttonPurchase;

  @NonNull
  public final LinearLayout buttonsLinearlayout;

  @NonNull
  public final InfiniteCirclePageIndicator infiniteCirclePageIndicator;

  @NonNull
  public final WhoTextView textviewSubcriptionPrice;

  @NonNull
  public final WhoTextView textviewSubscriptionTerms;

  @NonNull
  public final InfiniteViewPager viewpager;

  /**
   * _localFieldCount tells the base class how many observable fields to track; the view arguments
   * are stored exactly as given.
   */
  protected ActivitySubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WhoButton buttonNotnow, LinearLayout buttonPurchase, LinearLayout buttonsLinearlayout,
      InfiniteCirclePageIndicator infiniteCirclePageIndicator,
      WhoTextView textviewSubcriptionPrice, WhoTextView textviewSubscriptionTerms,
      InfiniteViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonNotnow = buttonNotnow;
    this.buttonPurchase = buttonPurchase;
    this.buttonsLinearlayout = buttonsLinearlayout;
    this.infiniteCirclePageIndicator = infiniteCirclePageIndicator;
    this.textviewSubcriptionPrice = textviewSubcriptionPrice;
    this.textviewSubscriptionTerms = textviewSubscriptionTerms;
    this.viewpager = viewpager;
  }

  public static ActivitySubscriptionBinding bind(@NonNull View view) {
    // Binds with the default component; view must be the root of the subscription layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySubscriptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding class the base class builds for the view, so the cast
    // depends on it matching this type.
    return (ActivitySubscriptionBinding)bind(component, view, R.layout.activity_subscription);
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated tree is returned unattached.
    return (ActivitySubscriptionBinding)inflateInternal(inflater, R.layout.activity_subscription, null, false, component);
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given and attachToRoot is true, the new views are added to root; otherwise root
    // only supplies layout parameters.
    return (ActivitySubscriptionBinding)inflateInternal(inflater, R.layout.activity_subscription, root, attachToRoot, component);
  }
}
