/*
 * Holds typed references to the views of the call tab layout, fragment_calltab, together with the
 * bindable call tab view model, and provides the static inflate and bind entry points that create
 * it. A caller inflates or binds once, then hands a CallTabViewModel to setModel, and the concrete
 * subclass reads that model to drive the views. Every view field is set once at construction and
 * is non-null. The included profile button appears as its own nested binding rather than as a
 * view.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.ui.main.calltab.CallTabViewModel;

/**
 * The class is abstract so that the subclass decides how setModel marks the model dirty and
 * rebinds. This class only stores the references it is given.
 */
public abstract class FragmentCalltabBinding extends ViewDataBinding {
  @NonNull
  public final WhoButton buttonTapToStart;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout containerPremiumMediaEvent;

  @NonNull
  public final LottieAnimationView dailyAwardLottie;

  @NonNull
  public final ConstraintLayout dailyAwardLottieContainer;

  @NonNull
  public final WhoTextView dailyAwardTimer;

  @NonNull
  public final WhoTextView dailyAwardTitle;

  @NonNull
  public final Guideline glProfileButton;

  @NonNull
  public final Guideline glRatingSection;

  @NonNull
  public final Guideline guidelineWarning;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final AppCompatImageView ivGetMoreInfo;

  @NonNull
  public final AppCompatImageView ivInfo;

  @NonNull
  public final ConstraintLayout layoutCallTab;

  /**
   * This is a nested binding for the included profile button layout, not a plain view. Reach its
   * views through this object and its root through getRoot().
   */
  @NonNull
  public final LayoutMainProfileButtonBinding layoutMainProfileButton;

  @NonNull
  public final LottieAnimationView lottieSlot;

  @NonNull
  public final ImageButton popularRewardButton;

  @NonNull
  public final ConstraintLayout ratingWarningSection;

  @NonNull
  public final LinearLayout rewardAndLottieContainer;

  @NonNull
  public final LinearLayout searchLinearlayout;

  @NonNull
  public final WhoTextView tvGetMoreInfo;

  @NonNull
  public final WhoTextView tvPremiumMediaEventMessage;

  @NonNull
  public final WhoTextView tvRatingWarningDesc;

  @NonNull
  public final WhoTextView tvRatingWarningTitle;

  /**
   * The subclass reads this field while binding, and getModel returns it. In the shown code only
   * setModel writes it, so assigning it directly would skip the rebind request.
   */
  @Bindable
  protected CallTabViewModel mModel;

  /**
   * The first three arguments go to the base binding, and _localFieldCount is the number of
   * observed fields the subclass tracks. Every other argument is stored unchanged into the field
   * of the same name.
   */
  protected FragmentCalltabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WhoButton buttonTapToStart, CardView cardView, ConstraintLayout containerPremiumMediaEvent,
      LottieAnimationView dailyAwardLottie, ConstraintLayout dailyAwardLottieContainer,
      WhoTextView dailyAwardTimer, WhoTextView dailyAwardTitle, Guideline glProfileButton,
      Guideline glRatingSection, Guideline guidelineWarning, ImageView imageLogo,
      AppCompatImageView ivGetMoreInfo, AppCompatImageView ivInfo,
      ConstraintLayout layoutCallTab, LayoutMainProfileButtonBinding layoutMainProfileButton,
      LottieAnimationView lottieSlot, ImageButton popularRewardButton,
      ConstraintLayout ratingWarningSection, LinearLayout rewardAndLottieContainer,
      LinearLayout searchLinearlayout, WhoTextView tvGetMoreInfo,
      WhoTextView tvPremiumMediaEventMessage, WhoTextView tvRatingWarningDesc,
      WhoTextView tvRatingWarningTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonTapToStart = buttonTapToStart;
    this.cardView = cardView;
    this.containerPremiumMediaEvent = containerPremiumMediaEvent;
    this.dailyAwardLottie = dailyAwardLottie;
    this.dailyAwardLottieContainer = dailyAwardLottieContainer;
    this.dailyAwardTimer = dailyAwardTimer;
    this.dailyAwardTitle = dailyAwardTitle;
    this.glProfileButton = glProfileButton;
    this.glRatingSection = glRatingSection;
    this.guidelineWarning = guidelineWarning;
    this.imageLogo = imageLogo;
    this.ivGetMoreInfo = ivGetMoreInfo;
    this.ivInfo = ivInfo;
    this.layoutCallTab = layoutCallTab;
    this.layoutMainProfileButton = layoutMainProfileButton;
    this.lottieSlot = lottieSlot;
    this.popularRewardButton = popularRewardButton;
    this.ratingWarningSection = ratingWarningSection;
    this.rewardAndLottieContainer = rewardAndLottieContainer;
    this.searchLinearlayout = searchLinearlayout;
    this.tvGetMoreInfo = tvGetMoreInfo;
    this.tvPremiumMediaEventMessage = tvPremiumMediaEventMessage;
    this.tvRatingWarningDesc = tvRatingWarningDesc;
    this.tvRatingWarningTitle = tvRatingWarningTitle;
  }

  /**
   * Implementations store the model and schedule a rebind. Passing null is accepted and leaves the
   * state-driven views bound to null values.
   */
  public abstract void setModel(@Nullable CallTabViewModel model);

  /**
   * Returns whatever setModel last stored, or null before the first call.
   */
  @Nullable
  public CallTabViewModel getModel() {
    return mModel;
  }

  /**
   * Inflates with no parent, without attaching, and with the default binding component. The caller
   * must add the returned root to a container itself.
   */
  @NonNull
  public static FragmentCalltabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Because root is null and attachToRoot is false, layout_* attributes on the layout's root are
   * not applied from any parent.
   */
  @Deprecated
  @NonNull
  public static FragmentCalltabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCalltabBinding>inflateInternal(inflater, R.layout.fragment_calltab, null, false, component);
  }

  /**
   * With attachToRoot false the parent only supplies layout params. With true, the inflated root
   * is also added to the parent.
   */
  @NonNull
  public static FragmentCalltabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCalltabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCalltabBinding>inflateInternal(inflater, R.layout.fragment_calltab, root, attachToRoot, component);
  }

  /**
   * Binds a view that was already inflated from fragment_calltab, using the default component.
   */
  public static FragmentCalltabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCalltabBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding is created for the view, and the cast relies on that id
    // being fragment_calltab.
    return (FragmentCalltabBinding)bind(component, view, R.layout.fragment_calltab);
  }
}
