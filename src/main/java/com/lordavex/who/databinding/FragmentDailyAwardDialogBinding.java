/*
 * Holds typed references to every view of the fragment_daily_award_dialog layout and a
 * DailyAwardViewModel slot for the data-binding runtime to read from. Callers first obtain an
 * instance through one of the inflate overloads, which build the layout, or through bind, which
 * wraps a view that is already inflated. They then pass a model to setModel. All the view fields
 * are final and are filled once in the constructor. Only the model may change after construction.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.ui.dialog.dailyaward.DailyAwardViewModel;

/**
 * Abstract because setModel and the expression evaluation that pushes model values into these
 * views live in a concrete subclass that the data-binding runtime supplies for this layout.
 */
public abstract class FragmentDailyAwardDialogBinding extends ViewDataBinding {
  /**
   * Each view field is marked NonNull and final, so it is set exactly once by the constructor and
   * can be read directly without null checks while the binding lives.
   */
  @NonNull
  public final WhoTextView claimExitButton;

  @NonNull
  public final ImageView dailyLoginButtonImage;

  /**
   * Days one to four each share the same six views: Claimed, CoinAmount, CoinImage, Container,
   * Header and Price. In the layout, day one's claimed overlay is a FrameLayout, while days two to
   * four use ConstraintLayout, so code that treats the four overlays alike must use a common
   * supertype such as View.
   */
  @NonNull
  public final FrameLayout day1Claimed;

  @NonNull
  public final WhoTextView day1CoinAmount;

  @NonNull
  public final ImageView day1CoinImage;

  @NonNull
  public final ConstraintLayout day1Container;

  @NonNull
  public final WhoTextView day1Header;

  @NonNull
  public final CardView day1Price;

  @NonNull
  public final ConstraintLayout day2Claimed;

  @NonNull
  public final WhoTextView day2CoinAmount;

  @NonNull
  public final ImageView day2CoinImage;

  @NonNull
  public final ConstraintLayout day2Container;

  @NonNull
  public final WhoTextView day2Header;

  @NonNull
  public final CardView day2Price;

  @NonNull
  public final ConstraintLayout day3Claimed;

  @NonNull
  public final WhoTextView day3CoinAmount;

  @NonNull
  public final ImageView day3CoinImage;

  @NonNull
  public final ConstraintLayout day3Container;

  @NonNull
  public final WhoTextView day3Header;

  @NonNull
  public final CardView day3Price;

  @NonNull
  public final ConstraintLayout day4Claimed;

  @NonNull
  public final WhoTextView day4CoinAmount;

  @NonNull
  public final ImageView day4CoinImage;

  @NonNull
  public final ConstraintLayout day4Container;

  @NonNull
  public final WhoTextView day4Header;

  @NonNull
  public final CardView day4Price;

  /**
   * Day five has only a coin amount and a header here. Its image and card are reached through the
   * grandPrice and grandPrize fields below, not through day5 fields.
   */
  @NonNull
  public final WhoTextView day5CoinAmount;

  @NonNull
  public final WhoTextView day5Header;

  @NonNull
  public final ConstraintLayout grandPriceContainer;

  @NonNull
  public final ImageView grandPriceImage;

  @NonNull
  public final WhoTextView grandPriceTitle;

  @NonNull
  public final CardView grandPrizeCardView;

  @NonNull
  public final ImageView grandPrizeCurrentAward;

  @NonNull
  public final ImageView greyBackground;

  @NonNull
  public final ConstraintLayout greyBackgroundContainer;

  @NonNull
  public final ImageView headerImageView;

  @NonNull
  public final WhoTextView headerTextView;

  /**
   * Guidelines are included because they have ids in the layout. Changing their position from code
   * moves every view constrained to them.
   */
  @NonNull
  public final Guideline horizontalGuide1;

  @NonNull
  public final Guideline horizontalGuide2;

  @NonNull
  public final AppCompatImageView ivPhoneNumberVerificationReward;

  @NonNull
  public final ImageView ivPhoneNumberVerificationRewardRightArrow;

  @NonNull
  public final ConstraintLayout outerContainer;

  @NonNull
  public final Guideline outerVerticalGuide1;

  @NonNull
  public final Guideline outerVerticalGuide2;

  @NonNull
  public final ConstraintLayout phoneNumberVerificationRewardContainer;

  @NonNull
  public final WhoTextView returnTomorrowText;

  @NonNull
  public final ConstraintLayout rewardsContainer;

  @NonNull
  public final WhoTextView timerTextView;

  @NonNull
  public final WhoTextView tvPhoneNumberVerificationRewardAmount;

  @NonNull
  public final WhoTextView tvPhoneNumberVerificationRewardDesc;

  @NonNull
  public final Guideline verticalGuideEnd2;

  @NonNull
  public final Guideline verticalGuideStart2;

  /**
   * Marked Bindable so the subclass can notify observers when the model changes. Code outside the
   * subclass should change it only through setModel, because assigning the field directly would
   * skip that notification.
   */
  @Bindable
  protected DailyAwardViewModel mModel;

  /**
   * The parameter order must match the order in which the runtime hands over the views it found.
   * Reordering or adding a parameter without matching that order would put the wrong views into
   * the fields.
   */
  protected FragmentDailyAwardDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WhoTextView claimExitButton, ImageView dailyLoginButtonImage, FrameLayout day1Claimed,
      WhoTextView day1CoinAmount, ImageView day1CoinImage, ConstraintLayout day1Container,
      WhoTextView day1Header, CardView day1Price, ConstraintLayout day2Claimed,
      WhoTextView day2CoinAmount, ImageView day2CoinImage, ConstraintLayout day2Container,
      WhoTextView day2Header, CardView day2Price, ConstraintLayout day3Claimed,
      WhoTextView day3CoinAmount, ImageView day3CoinImage, ConstraintLayout day3Container,
      WhoTextView day3Header, CardView day3Price, ConstraintLayout day4Claimed,
      WhoTextView day4CoinAmount, ImageView day4CoinImage, ConstraintLayout day4Container,
      WhoTextView day4Header, CardView day4Price, WhoTextView day5CoinAmount,
      WhoTextView day5Header, ConstraintLayout grandPriceContainer, ImageView grandPriceImage,
      WhoTextView grandPriceTitle, CardView grandPrizeCardView, ImageView grandPrizeCurrentAward,
      ImageView greyBackground, ConstraintLayout greyBackgroundContainer, ImageView headerImageView,
      WhoTextView headerTextView, Guideline horizontalGuide1, Guideline horizontalGuide2,
      AppCompatImageView ivPhoneNumberVerificationReward, ImageView ivPhoneNumberVerificationRewardRightArrow,
      ConstraintLayout outerContainer, Guideline outerVerticalGuide1, Guideline outerVerticalGuide2,
      ConstraintLayout phoneNumberVerificationRewardContainer, WhoTextView returnTomorrowText,
      ConstraintLayout rewardsContainer, WhoTextView timerTextView,
      WhoTextView tvPhoneNumberVerificationRewardAmount, WhoTextView tvPhoneNumberVerificationRewardDesc,
      Guideline verticalGuideEnd2, Guideline verticalGuideStart2) {
    // _localFieldCount tells the base class how many observable fields to track for change
    // callbacks. The base class must be set up before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.claimExitButton = claimExitButton;
    this.dailyLoginButtonImage = dailyLoginButtonImage;
    this.day1Claimed = day1Claimed;
    this.day1CoinAmount = day1CoinAmount;
    this.day1CoinImage = day1CoinImage;
    this.day1Container = day1Container;
    this.day1Header = day1Header;
    this.day1Price = day1Price;
    this.day2Claimed = day2Claimed;
    this.day2CoinAmount = day2CoinAmount;
    this.day2CoinImage = day2CoinImage;
    this.day2Container = day2Container;
    this.day2Header = day2Header;
    this.day2Price = day2Price;
    this.day3Claimed = day3Claimed;
    this.day3CoinAmount = day3CoinAmount;
    this.day3CoinImage = day3CoinImage;
    this.day3Container = day3Container;
    this.day3Header = day3Header;
    this.day3Price = day3Price;
    this.day4Claimed = day4Claimed;
    this.day4CoinAmount = day4CoinAmount;
    this.day4CoinImage = day4CoinImage;
    this.day4Container = day4Container;
    this.day4Header = day4Header;
    this.day4Price = day4Price;
    this.day5CoinAmount = day5CoinAmount;
    this.day5Header = day5Header;
    this.grandPriceContainer = grandPriceContainer;
    this.grandPriceImage = grandPriceImage;
    this.grandPriceTitle = grandPriceTitle;
    this.grandPrizeCardView = grandPrizeCardView;
    this.grandPrizeCurrentAward = grandPrizeCurrentAward;
    this.greyBackground = greyBackground;
    this.greyBackgroundContainer = greyBackgroundContainer;
    this.headerImageView = headerImageView;
    this.headerTextView = headerTextView;
    this.horizontalGuide1 = horizontalGuide1;
    this.horizontalGuide2 = horizontalGuide2;
    this.ivPhoneNumberVerificationReward = ivPhoneNumberVerificationReward;
    this.ivPhoneNumberVerificationRewardRightArrow = ivPhoneNumberVerificationRewardRightArrow;
    this.outerContainer = outerContainer;
    this.outerVerticalGuide1 = outerVerticalGuide1;
    this.outerVerticalGuide2 = outerVerticalGuide2;
    this.phoneNumberVerificationRewardContainer = phoneNumberVerificationRewardContainer;
    this.returnTomorrowText = returnTomorrowText;
    this.rewardsContainer = rewardsContainer;
    this.timerTextView = timerTextView;
    this.tvPhoneNumberVerificationRewardAmount = tvPhoneNumberVerificationRewardAmount;
    this.tvPhoneNumberVerificationRewardDesc = tvPhoneNumberVerificationRewardDesc;
    this.verticalGuideEnd2 = verticalGuideEnd2;
    this.verticalGuideStart2 = verticalGuideStart2;
  }

  /**
   * Passing null is allowed. Expressions that read through the model then use their default
   * values.
   */
  public abstract void setModel(@Nullable DailyAwardViewModel model);

  /**
   * Returns null until setModel has been called with a non-null value.
   */
  @Nullable
  public DailyAwardViewModel getModel() {
    return mModel;
  }

  /**
   * With attachToRoot true and a non-null root, the inflated view is added to root right away.
   * With false, root only provides layout parameters, which is the usual choice when a dialog or
   * fragment attaches the view itself.
   */
  @NonNull
  public static FragmentDailyAwardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Builds the layout with no parent and no attachment, so the returned root view has no parent
   * layout parameters until someone adds it to a container.
   */
  @NonNull
  public static FragmentDailyAwardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated because the component is normally left to DataBindingUtil's default, as the
   * overload above does. It always inflates with a null parent and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static FragmentDailyAwardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDailyAwardDialogBinding>inflateInternal(inflater, R.layout.fragment_daily_award_dialog, null, false, component);
  }

  /**
   * Every inflate overload ends here or at the overload above. Both call inflateInternal with this
   * layout's resource id, so renaming the layout file means changing these calls as well.
   */
  @Deprecated
  @NonNull
  public static FragmentDailyAwardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDailyAwardDialogBinding>inflateInternal(inflater, R.layout.fragment_daily_award_dialog, root, attachToRoot, component);
  }

  /**
   * The view is expected to be the root of an already inflated fragment_daily_award_dialog layout.
   * The base bind is given that layout's id to check the view against.
   */
  public static FragmentDailyAwardDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast is needed because the base bind returns a general ViewDataBinding. It matches because
   * the layout id passed in is this binding's own layout.
   */
  @Deprecated
  public static FragmentDailyAwardDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDailyAwardDialogBinding)bind(component, view, R.layout.fragment_daily_award_dialog);
  }
}
